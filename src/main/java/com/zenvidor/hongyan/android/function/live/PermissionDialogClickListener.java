package com.zenvidor.hongyan.android.function.live;

import android.content.DialogInterface;

/**
 * The camera permission notice only needs acknowledging; the button closes it.
 */
class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final LiveChatFragment fragment;

    PermissionDialogClickListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button, whatever which is, only closes the notice.
        dialog.dismiss();
    }
}
