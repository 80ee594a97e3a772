/*
 * Builds the full user info popup from a fixed sequence of modules: profile info, gift sending,
 * detail page entry, voice call unless the account check reports approval, private chat and
 * report. The card shows them in one column inside a popup whose width comes from the screen
 * width.
 */
package com.zenvidor.hongyan.android.function.infocard.cards;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.module.CallModule;
import com.zenvidor.hongyan.android.function.infocard.module.ChatModule;
import com.zenvidor.hongyan.android.function.infocard.module.IndexModule;
import com.zenvidor.hongyan.android.function.infocard.module.ReportModule;
import com.zenvidor.hongyan.android.function.infocard.module.SendGiftModule;
import com.zenvidor.hongyan.android.function.infocard.module.UserInfoModule;

/**
 * 情况比较完整的卡片控制
 */
public class FullInfoCard extends InfoCard {

    public FullInfoCard(Context context) {
        super(context);

        addCardModule(new UserInfoModule(this));
        addCardModule(new SendGiftModule(this));
        addCardModule(new IndexModule(this));
        //审核版不展示通话功能
        if (!AccountManager.getInstance().isShenheApproved()) {
            addCardModule(new CallModule(this));
        }
        addCardModule(new ChatModule(this));
        addCardModule(new ReportModule(this));
    }

    @Override
    public int popupWidth() {
        Context context = getContext();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // The popup width is 26% of the default display width, truncated to whole pixels. For
        // example, a 1080 px screen gives 1080 × 0.26 = 280.8, which becomes 280.
        return (int) (display.getWidth() * 0.26f);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
