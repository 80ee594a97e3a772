/*
 * A listener whose two callbacks do nothing. ImUserInfoRefreshRequest uses it because its work
 * happens inside parseResponse.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class EmptyRequestListener implements BaseRequest.ResponseListener<String> {

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onError2(RequestError error) {

    }

}
