/*
 * Handles OK in the VIP user's re-invite dialog; it only dismisses the non-cancelable dialog and
 * leaves the invite state as it is.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class VipReinviteDialogListener implements View.OnClickListener {
  final InviteCallController owner;
  final ConfirmDialog dialog;

  VipReinviteDialogListener(InviteCallController owner, ConfirmDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
