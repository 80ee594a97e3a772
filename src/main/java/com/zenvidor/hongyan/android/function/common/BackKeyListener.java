/*
 * Key listener installed by CommonDialog.blockBackKey: it consumes Back events that are not
 * auto-repeats, so Back does not close the dialog, and returns false for all other keys.
 */
package com.zenvidor.hongyan.android.function.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final CommonDialog owner;

    BackKeyListener(CommonDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //do nothing
            return true;
        } else {
            return false;
        }
    }
}
