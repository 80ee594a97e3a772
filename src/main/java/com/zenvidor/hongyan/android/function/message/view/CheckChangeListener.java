/*
 * Copies the checkbox state into VoiceOrVideoCallDialog.showFace on every change, including
 * changes made from code through setChecked.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final VoiceOrVideoCallDialog dialog;

    CheckChangeListener(VoiceOrVideoCallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.showFace = isChecked;
    }
}
