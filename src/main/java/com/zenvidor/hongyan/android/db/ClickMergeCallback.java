/*
 * Merges a pending click record into the stored row for the same beauty.
 * DbManager.queryMergedClick looks up the row whose timestamp is "0" through FirstUserClickReader,
 * which calls onClick with that row or with null. With no row, the pending click is inserted as it
 * is. Otherwise the counters are summed and the stored row is updated by its id.
 */
package com.zenvidor.hongyan.android.db;

import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

import java.util.List;
import java.util.Map;

class ClickMergeCallback implements DbManager.ClickResultCallback {
    final DbManager manager;
    final UploadUserClickBean.UserClick oldClick;

    ClickMergeCallback(DbManager manager, UploadUserClickBean.UserClick oldClick) {
        this.manager = manager;
        this.oldClick = oldClick;
    }

    @Override
    public void onClick(UploadUserClickBean.UserClick click) {
        if (click == null) {
            manager.insertClick(oldClick, null);
        } else {
            // Counters are summed field by field: a stored click1 of 3 plus a pending click1 of 2
            // writes 5. The uid, beauty, timestamp and id come from the stored row, so the update
            // targets that row.
            UploadUserClickBean.UserClick mt = new UploadUserClickBean.UserClick();
            mt.setUid(click.getUid());
            mt.setClick3(oldClick.getClick3() + click.getClick3());
            mt.setClick2(oldClick.getClick2() + click.getClick2());
            mt.setClick1(oldClick.getClick1() + click.getClick1());
            mt.setBeauty_uid(click.getBeauty_uid());
            mt.setBuyVip(oldClick.getBuyVip() + click.getBuyVip());
            mt.setBuyYoupiao(oldClick.getBuyYoupiao() + click.getBuyYoupiao());
            mt.setTimestamp(click.getTimestamp());
            mt.setClick_novip(oldClick.getClick_novip() + click.getClick_novip());
            mt.setClick_noyoupiao(oldClick.getClick_noyoupiao() + click.getClick_noyoupiao());
            mt.setId(click.getId());
            manager.updateClick(mt, null);
        }
    }

    @Override
    public void onClickGroups(Map<String, List<UploadUserClickBean.UserClick>> myclicks) {

    }
}
