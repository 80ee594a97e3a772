/*
 * Callbacks an account screen receives for a login attempt: success, failure and completion.
 */
package com.zenvidor.hongyan.android.function.account;

public interface AccountStateListener {
    void onLoginSuccess();

    void onLoginFailed();

    void onFinished();
}
