/*
 * Closes QRegisterV3Activity by calling finish when the MessageDialog button wired to this
 * listener is clicked; nothing is saved first.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.view.MessageDialog;

class BackCallback implements MessageDialog.ButtonClickListener {

    final QRegisterV3Activity activity;

    BackCallback(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
