/*
 * Confirm handler for a MessageDialog in UnregisterAccountActivity. Through sfApplication it opens
 * a private conversation with the fixed id "1000", titled with the little_secretary string, then
 * finishes the activity.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.view.MessageDialog;

import io.rong.imlib.model.Conversation;

class UnregisterConfirmListener implements MessageDialog.ButtonClickListener {

    final UnregisterAccountActivity activity;


    UnregisterConfirmListener(UnregisterAccountActivity unregisterAccountActivity) {
        this.activity = unregisterAccountActivity;
    }

    @Override
    public void onClick() {
        sfApplication instance = sfApplication.getInstance();
        UnregisterAccountActivity unregisterAccountActivity = this.activity;
        instance.startConversation(unregisterAccountActivity, Conversation.ConversationType.PRIVATE, "1000", unregisterAccountActivity.getString(R.string.little_secretary));
        // The activity is finished only after it has served as the context for starting the
        // conversation.
        this.activity.finish();
    }
}
