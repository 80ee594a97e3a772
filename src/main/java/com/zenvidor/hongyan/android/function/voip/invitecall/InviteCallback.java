/*
 * Handles the invite request result for InviteCallController. Errors whose message contains the
 * minute string go to the re-invite dialog matching VIP status; other errors are toasted.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.HttpCallback;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class InviteCallback extends HttpCallback<InviteCallBean> {
  final InviteCallController owner;

  InviteCallback(InviteCallController owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public void onError(RequestError error) {
    // The error text itself is shown in the dialog.
    if (error.getErrorMsg().contains(ResourceUtils.getString2(R.string.str_minute))) {
      if (!AccountManager.getInstance().getAccountInfo().isVip()) {
        owner.showReinviteDialog(error.getErrorMsg());
      } else {
        owner.showVipReinviteDialog(error.getErrorMsg());
      }
    } else {
      ToastUtils.showToast(error.getErrorMsg());
    }
    // Re-enables the view after any error, so the user can retry.
    owner.rootView.setEnabled(true);
  }

  @Override
  public void onSuccess(InviteCallBean response) {
    // Stored before updateInviteState, which reads its countdown.
    owner.inviteConfig = response;
    owner.updateInviteState(true);
  }
}
