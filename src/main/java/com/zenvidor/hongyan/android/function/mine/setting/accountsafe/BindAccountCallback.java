/*
 * Handles the server reply to the account bind request sent from the bind-phone screen's next menu
 * item. Both outcomes post an AccountSafeEvent of type 1 on the application event bus, flagged as
 * error or not, which is the event type BindPhoneActivity.onEventMainThread reacts to. On success
 * the callback also stores the screen's trimmed password in DeskPrefs. When the screen was opened
 * for registration binding, it then returns RESULT_OK and closes the screen.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class BindAccountCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BindPhoneMenuListener menuListener;

    BindAccountCallback(BindPhoneMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onSuccess(JSONObject jsonObject) {
        AccountSafeEvent accountSafeEvent = new AccountSafeEvent();
        accountSafeEvent.error = false;
        accountSafeEvent.type = 1;
        sfApplication.postEvent(accountSafeEvent);
        // The password is read from the activity's input when the reply arrives. commit() writes
        // synchronously, so the value is stored before the screen can finish below.
        SharedPreferences.Editor edit = DeskPrefs.open(menuListener.activity).getEditor();
        edit.putString("password", menuListener.activity.passwordInput.getText().toString().trim());
        edit.commit();
        // isRegisterBind is true only when the screen was launched through
        // BindPhoneActivity.start, so only that caller receives RESULT_OK.
        if (menuListener.activity.isRegisterBind) {
            menuListener.activity.setResult(Activity.RESULT_OK);
            menuListener.activity.finish();
        }
    }

    /**
     * On failure, the preferences are left untouched and the server's error message travels in the
     * event so the screen can toast it.
     */
    public void onError2(RequestError error) {
        AccountSafeEvent accountSafeEvent = new AccountSafeEvent();
        accountSafeEvent.error = true;
        accountSafeEvent.type = 1;
        accountSafeEvent.message = error.getErrorMessage();
        sfApplication.postEvent(accountSafeEvent);
    }
}
