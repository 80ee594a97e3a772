/*
 * Collects click counters for one beauty uid during a session. On flush they are written as one
 * UserClick row through DbManager.queryMergedClick. The row carries the current account uid and
 * the timestamp "0", which ClickStatsManager later stamps and uploads. Only recordVipBuy changes a
 * counter, so the other fields are written as 0.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import android.content.Context;

import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

public class ClickStatsRecorder {

    private Context context;
    private String beautyUid;
    private int click1Count;
    private int click2Count;
    private int click3Count;
    private int buyVipCount;
    private int buyYoupiaoCount;
    private int clickNoVipCount;
    private int clickNoYoupiaoCount;
    /**
     * Set by recordVipBuy. While it is false, flush writes nothing.
     */
    private boolean dirty = false;

    public ClickStatsRecorder(Context ctx, String beautyUid) {
        this.beautyUid = beautyUid;
        this.context = ctx;
        DbManager.getInstance(ctx).queryEntryExists(beautyUid);
    }



    public void recordVipBuy() {
        buyVipCount++;
        dirty = true;
    }

    public void flush() {
        if (!dirty)
            return;

        UploadUserClickBean.UserClick entry = new UploadUserClickBean.UserClick();
        entry.setUid(AccountManager.getInstance().getAccountInfo().getUid());
        entry.setBeauty_uid(beautyUid);
        entry.setClick1(click1Count);
        entry.setClick2(click2Count);
        entry.setClick3(click3Count);
        entry.setBuyVip(buyVipCount);
        entry.setBuyYoupiao(buyYoupiaoCount);
        entry.setClick_novip(clickNoVipCount);
        entry.setClick_noyoupiao(clickNoYoupiaoCount);
        // "0" marks the row as not yet stamped, which is the group key uploadNext looks for.
        entry.setTimestamp("0");

        DbManager.getInstance(context).queryMergedClick(entry);
    }



}
