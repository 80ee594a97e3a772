// Stand-in for the payment kit's polling result listener, written from the app's calls.
package com.cyvitro.core.net;

public interface PayResultListener {
    void onSuccess();

    void onFail();
}
