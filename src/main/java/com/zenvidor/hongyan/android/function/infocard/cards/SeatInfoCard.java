/*
 * Builds a one-column popup holding only the mic seat module, which frees or takes a seat on tap.
 * The width is 26% of the display width.
 */
package com.zenvidor.hongyan.android.function.infocard.cards;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.module.OfflineMicroModule;

/**
 * 下麦和占麦
 */
public class SeatInfoCard extends InfoCard {

    public SeatInfoCard(Context context) {
        super(context);

        addCardModule(new OfflineMicroModule(this));
    }

    @Override
    public int popupWidth() {
        Context context = getContext();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The float product is cast down to whole pixels. For example, 1080 px gives 280.
        return (int) (display.getWidth() * 0.26f);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
