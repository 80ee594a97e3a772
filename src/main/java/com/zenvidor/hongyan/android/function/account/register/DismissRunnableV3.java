/*
 * Hides the loadingLayout of the QRegisterV3Activity held by an ImConnectV3Callback; that callback
 * posts this with runOnUiThread after its retry limit is passed.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

class DismissRunnableV3 implements Runnable {

    final ImConnectV3Callback callback;

    DismissRunnableV3(ImConnectV3Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
