// Stand-in for the payment kit's request callback, written from the app's calls.
package com.cyvitro.core.net;

public interface PayQueryCallback {
    void onResult(String response);

    void onError();
}
