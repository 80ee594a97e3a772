/*
 * Builds a one-column popup holding only the mic seat module, whose row either frees or takes a
 * seat when tapped. The popup width is 26% of the display width.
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
public class MicroPosInfoCard extends InfoCard {

    public MicroPosInfoCard(Context context) {
        super(context);

        addCardModule(new OfflineMicroModule(this));
    }

    @Override
    public int popupWidth() {
        Context context = getContext();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The float product is truncated to whole pixels. For example, 1080 px gives 280.
        return (int) (display.getWidth() * 0.26f);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
