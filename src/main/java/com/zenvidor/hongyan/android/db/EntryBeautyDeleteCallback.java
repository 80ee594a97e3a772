package com.zenvidor.hongyan.android.db;

import com.zenvidor.hongyan.android.function.message.bean.EntryBeautyBean;

import java.util.List;

/**
 * Records the first entry to a beauty: inserts a row only when none exists yet.
 */
class EntryBeautyDeleteCallback implements DbManager.EntryBeautyResultCallback {
    final DbManager manager;
    final String beautyId;

    EntryBeautyDeleteCallback(DbManager manager, String beautyId) {
        this.manager = manager;
        this.beautyId = beautyId;
    }

    /**
     * List results are ignored.
     */
    @Override
    public void onEntryBeautyList(List<EntryBeautyBean> beanList) {
    }

    /**
     * Only a null bean, meaning no row exists yet, leads to an insert. An existing row is left as
     * it is.
     */
    @Override
    public void onEntryBeauty(EntryBeautyBean bean) {
        if (bean == null) {
            manager.insertBeautyId(beautyId, null);
        }
    }
}
