/*
 * Controls the invite-call button. bindViews must come first. A click checks the re-invite
 * interval since the last start, then disables the view and sends InviteCallRequest. On success
 * InviteCallback stores the config and calls updateInviteState(true), which starts the animation
 * and the per-second CountdownTask. At zero the task calls updateInviteState(false), which
 * restores the idle view.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class InviteCallController {
  /**
   * Static, so every controller shares this handler and its queue.
   */
  static Handler handler = new Handler();
  View rootView;
  private Context context;
  private View.OnClickListener clickListener = new InviteClickListener(this);
  private InviteCallRequest inviteRequest;
  private ImageView animView;
  private Animation animation;
  private TextView inviteTextView;
  TextView countdownView;
  private ImageView logoView;
  /**
   * Recorded when an invite starts; onInviteClicked measures the re-invite interval from it.
   */
  private long startTime;
  /**
   * Null until the first successful request, so the first click skips the interval check.
   */
  InviteCallBean inviteConfig;
  int countdown;
  /**
   * Reset on every state change; if still false when the countdown ends, CountdownTask shows the
   * no-response toast.
   */
  boolean responded = false;
  private Runnable tickTask = new CountdownTask(this);

  public InviteCallController(Context context) {
    this.context = context;
  }

  public void hideInviteView() {
    if (rootView != null) {
      rootView.setVisibility(View.GONE);
    }
  }

  public void stopCountdown() {
    if (handler != null) {
      // Removes every pending task on the shared handler, including any controller's countdown
      // tick.
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void onInviteClicked() {
    if (inviteConfig != null) {
      // Check whether the re-invite interval has passed
      int duration = (int) (System.currentTimeMillis() - startTime) / 1000;
      // Intervals are in seconds and shown as whole minutes when at least 60: 300 gives 5 minutes,
      // while 45 divides to 0 and is shown as 45 seconds.
      int commonInterval = inviteConfig.getInterval() / 60;
      int vipInterval = inviteConfig.getVip_interval() / 60;
      String commonIntervalMinutes = commonInterval > 0 ? context.getString(R.string.str_time_minutes, commonInterval) : context.getString(R.string.str_time_seconds, inviteConfig.getInterval());
      String vipIntervalMinutes = vipInterval > 0 ? context.getString(R.string.str_time_minutes, vipInterval) : context.getString(R.string.str_time_seconds, inviteConfig.getVip_interval());
      // A non-VIP user is stopped while the ordinary interval is unfinished, e.g. interval 300
      // with 120 s elapsed; VIP users are checked against vip_interval instead.
      if (!AccountManager.getInstance().getAccountInfo().isVip() &&
          inviteConfig.getInterval() > duration) {
        // Not Vip, continue with ordinary user
        showReinviteDialog(context.getString(R.string.tips_voip_reinvitecall, commonIntervalMinutes));
        return;
      } else if (AccountManager.getInstance().getAccountInfo().isVip() &&
          inviteConfig.getVip_interval() > duration) {
        // VIP user
        showVipReinviteDialog(context.getString(R.string.tips_iknow_voip_reinvitecall, vipIntervalMinutes));
        return;
      }
    }
    // An invitation
    rootView.setEnabled(false);
    if (inviteRequest == null) {
      // Created once and reused; isLoading stops a second request while one is pending.
      inviteRequest = new InviteCallRequest(new InviteCallback(this, context));
    }
    if (!inviteRequest.isLoading()) {
      inviteRequest.get2();
    }
  }

  public void bindViews(View rootView) {
    this.rootView = rootView;
    animView = (ImageView) this.rootView.findViewById(R.id.iv_anim);
    logoView = (ImageView) this.rootView.findViewById(R.id.iv_invitecall_logo);
    countdownView = (TextView) this.rootView.findViewById(R.id.tv_countdown);
    inviteTextView = (TextView) this.rootView.findViewById(R.id.tv_invitecall);
    // The whole root view is the invite button.
    this.rootView.setOnClickListener(clickListener);
    animation = AnimationUtils.loadAnimation(context, R.anim.voip_invitecall_anim);
  }

  /**
   * Update inviting status (inviting or not).
   *
   * @param executeStatus Execution status: true to start the invitation, false to reset to the idle state
   */
  void updateInviteState(boolean executeStatus) {
    responded = false;
    if (executeStatus) {
      // Reads inviteConfig, so InviteCallback must assign it before calling this.
      countdown = inviteConfig.getCountdown();
      logoView.setVisibility(View.GONE);
      inviteTextView.setText(R.string.title_voip_call_inviting);
      animView.setVisibility(View.VISIBLE);
      countdownView.setVisibility(View.VISIBLE);
      ToastUtils.showToastRes(R.string.title_voip_send_call_inivting);
      animView.startAnimation(animation);
      // Removing before posting keeps a single tick chain; the first tick runs at once.
      handler.removeCallbacks(tickTask);
      handler.post(tickTask);
      // Restarts the re-invite interval clock.
      startTime = System.currentTimeMillis();
    } else {
      logoView.setVisibility(View.VISIBLE);
      inviteTextView.setText(R.string.title_voip_invitecall);

      countdownView.setVisibility(View.GONE);
      handler.removeCallbacks(tickTask);
      animView.clearAnimation();
      animView.setVisibility(View.GONE);

      rootView.setEnabled(true);
    }
  }

  /**
   * Non-cancelable, so only the OK button, whose listener dismisses it, closes the dialog.
   */
  final void showReinviteDialog(String tips) {
    ConfirmDialog dialog = new ConfirmDialog(context);
    dialog.setDescription(tips);
    dialog.setOkButtonRes(R.string.str_ikown, new ReinviteDialogListener(this, dialog));
    dialog.setCancelable(false);
    dialog.show();
  }

  void showVipReinviteDialog(String s) {
    ConfirmDialog dialog = new ConfirmDialog(context);
    dialog.setDescription(s);
    dialog.setOkButtonRes(R.string.str_ikown, new VipReinviteDialogListener(this, dialog));
    dialog.setCancelable(false);
    dialog.show();
  }
}
