/*
 * MessageSyncTask result listener that ignores the nothing-to-do result and finishes the
 * LockedMsgNotificationActivity when asked to.
 */
package com.zenvidor.hongyan.android.function.message;

class LockedMsgCloseListener implements MessageSyncTask.ResultListener {

    final LockedMsgNotificationActivity activity;

    LockedMsgCloseListener(LockedMsgNotificationActivity lockedMsgNotificationActivity){
        activity = lockedMsgNotificationActivity;
    }

    @Override
    public void onNothing() {
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

}
