/*
 * Builds the user info popup with profile info, gift sending, a hook-up action, detail page entry,
 * voice call unless the account check reports approval, private chat and report, all in one
 * column. The hook-up module requests the gold balance as soon as it is constructed, so creating
 * this card starts a network request.
 */
package com.zenvidor.hongyan.android.function.infocard.cards;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.module.CallModule;
import com.zenvidor.hongyan.android.function.infocard.module.ChatModule;
import com.zenvidor.hongyan.android.function.infocard.module.HookUpModule;
import com.zenvidor.hongyan.android.function.infocard.module.IndexModule;
import com.zenvidor.hongyan.android.function.infocard.module.ReportModule;
import com.zenvidor.hongyan.android.function.infocard.module.SendGiftModule;
import com.zenvidor.hongyan.android.function.infocard.module.UserInfoModule;

/**
 * 比较完整卡片控制
 */
public class HookUpInfoCard extends InfoCard {

    public HookUpInfoCard(Context context) {
        super(context);

        addCardModule(new UserInfoModule(this));
        addCardModule(new SendGiftModule(this));
        // Constructing HookUpModule at once starts the gold balance request and builds its
        // confirmation dialog.
        addCardModule(new HookUpModule(this));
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
        // The width is 26% of the default display width, truncated. For example, 720 px gives
        // 187.2, which becomes 187.
        return (int) (display.getWidth() * 0.26f);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }
}
