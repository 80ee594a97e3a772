/*
 * Runs on the UI thread after a call ends. It shows the end tip on whichever audio or video panel
 * exists and posts a CallDisconnectEvent, then takes one of three exits. A non-VIP user whose
 * time-limited call had joined a channel gets the call released and a confirm dialog offering to
 * continue. Otherwise, when call data exists, the stored reason goes to handleDisconnect; without
 * call data the activity just finishes. It reads disconnectReason from the activity, so that field
 * must be set before the task is posted.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.voip.bean.CallDisconnectEvent;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

class CallDisconnectTask implements Runnable {
    final SingleCallActivity activity;

    CallDisconnectTask(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.audioController != null) {
            this.activity.audioController.showCallEndTip(this.activity.disconnectReason);
        }

        if (this.activity.videoController != null) {
            this.activity.videoController.showCallEndTip(this.activity.disconnectReason);
        }

        sfApplication.postEvent(new CallDisconnectEvent());
        // Non-VIP users on a time-limited call are offered to continue
        if (this.activity.channelJoined && this.activity.voipBean != null
                && !AccountManager.getInstance().getAccountInfo().isVip() && this.activity.voipBean.getLimit_time() > 0) {
            // The call is released before the dialog appears, so ring, timeout and engine stop
            // while the user decides. releaseCall runs only once, so a later finish or onDestroy
            // does not repeat the teardown.
            this.activity.releaseCall();
            ConfirmDialog dialog = new ConfirmDialog(this.activity.activityContext);
            String title;
            String button;
            // Only a user hang-up gets the second pair of strings; every other reason gets the
            // first pair.
            if (this.activity.disconnectReason == CallEndReason.HANGUP) {
                title = ResourceUtils.getString2(R.string.title_voip_freetime_usedup2);
                button = ResourceUtils.getString2(R.string.title_continue_voip2);
            } else {
                title = ResourceUtils.getString2(R.string.title_voip_freetime_usedup);
                button = ResourceUtils.getString2(R.string.title_continue_voip);
            }

            // Neither a touch outside nor the back key can close the dialog, so it can only be
            // closed through its button handling.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDescription(title);
            dialog.setOkButton(button, new DialogDismissListener(this, dialog));
            dialog.setCancelable(false);
            dialog.show();
        } else if (this.activity.voipBean != null) {
            this.activity.handleDisconnect(this.activity.disconnectReason);
        } else {
            this.activity.finish();
        }
    }
}
