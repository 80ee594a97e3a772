/*
 * Handles the response for one message sent by EntrySyncer. On success the message is deleted from
 * the local database. On error it is left in place, so a later syncAll sends it again.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class EntrySyncCallback implements BaseRequest.ResponseListener<String> {

    final EntrySyncer owner;
    final MessageInfoBean bean;

    EntrySyncCallback(EntrySyncer owner, MessageInfoBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onSuccess(String s) {
        owner.dbHelper.deleteMessage(bean, null);
    }

    @Override
    public void onError2(RequestError requestError) {

    }
}
