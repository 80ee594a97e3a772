/*
 * Forwards taps on the invite view, registered by bindViews, to onInviteClicked.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
  final InviteCallController owner;

  InviteClickListener(InviteCallController owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onInviteClicked();
  }
}
