/*
 * Handles OK in the ordinary user's re-invite dialog; it only dismisses the non-cancelable dialog,
 * leaving the controller's state unchanged.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class ReinviteDialogListener implements View.OnClickListener {
  final InviteCallController owner;
  final ConfirmDialog dialog;

  ReinviteDialogListener(InviteCallController owner, ConfirmDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
