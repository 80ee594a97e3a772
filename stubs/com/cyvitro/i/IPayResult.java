// Stand-in for the payment kit's IPayResult callback, written from the app's calls.
package com.cyvitro.i;

public interface IPayResult {
    void PayResult(boolean success);
}
