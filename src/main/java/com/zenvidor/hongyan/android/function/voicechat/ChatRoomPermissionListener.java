/*
 * Dialog button listener that hands the chat room activity to the floating-permission compat
 * library so it can run its permission step.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.DialogInterface;

class ChatRoomPermissionListener implements DialogInterface.OnClickListener {

    final ChatRoomActivity activity;

    ChatRoomPermissionListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button on the dialog reaches this call.
        com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat.get().apply(activity);
    }
}
