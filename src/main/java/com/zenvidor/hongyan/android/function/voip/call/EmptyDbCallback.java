/*
 * Insert listener for saveLocalRecord that deliberately ignores the insert outcome.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.db.InsertCallback;
import com.zenvidor.hongyan.android.db.OptionType;

class EmptyDbCallback implements InsertCallback {
    final CallRecordManager manager;

    EmptyDbCallback(CallRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(OptionType optionType, long id) {
    }
}
