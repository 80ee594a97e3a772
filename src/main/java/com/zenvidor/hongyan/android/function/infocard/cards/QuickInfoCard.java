/*
 * Builds a small one-column popup with only gift sending and report modules, added in that
 * sequence. Its width is 26% of the default display width.
 */
package com.zenvidor.hongyan.android.function.infocard.cards;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.module.ReportModule;
import com.zenvidor.hongyan.android.function.infocard.module.SendGiftModule;

public class QuickInfoCard extends InfoCard {

    public QuickInfoCard(Context context) {
        super(context);

        addCardModule(new SendGiftModule(this));
        addCardModule(new ReportModule(this));
    }

    @Override
    public int popupWidth() {
        Context context = getContext();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The result is truncated to whole pixels. For example, a 1440 px screen gives 374.4,
        // which becomes 374.
        return (int) (display.getWidth() * 0.26f);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
