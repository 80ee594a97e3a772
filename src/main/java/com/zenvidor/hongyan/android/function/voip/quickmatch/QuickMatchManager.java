/*
 * Runs a quick-match flow on the main thread. startMatch sends a MatchIdleRequest tagged with the
 * previous match id, and each non-null result passed to deliverMatchResult becomes the current
 * match. That result resets the wait time and restarts a CountdownTask on a main-looper handler,
 * and may also trigger a beauty-info request. requestCall places a call tied to the current match,
 * and cancelRequests aborts whichever requests are still pending.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.module.plugin.request.BeautyVoiceOrVideoInfoRequest;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.invitecall.InviteCallRequest;
import com.zenvidor.hongyan.android.function.voip.request.CallRequest;

public class QuickMatchManager {
    /**
     * Static, so it is shared by every instance: cancelRequests on any manager cancels the most
     * recent call request created by any of them.
     */
    private static CallRequest callRequest;
    QuickMatchBean currentMatch;
    private int defaultWaitSeconds = 20;
    Handler handler = new Handler(Looper.getMainLooper());
    OnMatchEndListener listener;
    private BeautyVoiceOrVideoInfoRequest mBeautyVoiceOrVideoInfoRequest;
    Context mContext;
    private int matchType;
    private MatchIdleRequest quickMatchRequest;
    BeautyWearInfoBean wearInfo;
    /**
     * Field initialisers run in order, so this starts at 20.
     */
    int waitSeconds = this.defaultWaitSeconds;

    public interface OnMatchEndListener {
        void onMatchEnd();
    }

    public QuickMatchManager(Context context) {
        this.mContext = context;
    }

    final void startInviteCall() {
        refreshWaitSeconds();
        new InviteCallRequest(null).get2();
    }

    public void refreshWaitSeconds() {
        // Clearing every pending callback also stops any running CountdownTask chain; without a
        // match the wait falls back to 20 seconds.
        this.handler.removeCallbacksAndMessages(null);
        if (this.currentMatch != null) {
            this.waitSeconds = this.currentMatch.getMax_wait_seconds();
        } else {
            this.waitSeconds = this.defaultWaitSeconds;
        }
    }

    public void cancelRequests() {
        if (this.quickMatchRequest != null) {
            this.quickMatchRequest.cancel();
        }
        if (this.mBeautyVoiceOrVideoInfoRequest != null) {
            this.mBeautyVoiceOrVideoInfoRequest.cancel();
        }
        if (callRequest != null) {
            callRequest.cancel();
        }
    }

    private void resetCountdown() {
        // Removing pending callbacks first keeps a single countdown chain alive instead of
        // stacking one per result.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.post(new CountdownTask(this));
    }

    public void startMatch(int matchType) {
        this.matchType = matchType;
        // Sends "0" before any match has arrived, otherwise the id of the last match received.
        requestQuickMatch(this.currentMatch != null ? this.currentMatch.getMatch_id() : "0", matchType);
    }

    // Gives the delayed runnable access to the private result handler
    static void deliverMatchResult(QuickMatchManager quickMatchManager, QuickMatchBean quickMatchBean) {
        quickMatchManager.onMatchResult(quickMatchBean);
    }

    private void onMatchResult(QuickMatchBean quickMatchBean) {
        // A null result is ignored, so the previous match and its countdown stay in place.
        if (quickMatchBean != null) {
            this.currentMatch = quickMatchBean;
            this.waitSeconds = quickMatchBean.getMax_wait_seconds();
            resetCountdown();
            // Beauty info for the matched uid is fetched only while the account is not approved.
            if (!AccountManager.getInstance().isShenheApproved()) {
                requestBeautyInfo(quickMatchBean.getBeauty_uid(), this.matchType, CallSource.QUICK_MATCH.getValue());
            }
        }
    }

    private void requestQuickMatch(String str, int i) {
        // Each call builds a fresh request and overwrites the field, so cancelRequests only
        // reaches the latest one.
        this.quickMatchRequest = new MatchIdleRequest(str, i, new QuickMatchCallback(this, this.mContext));
        if (!this.quickMatchRequest.isLoading()) {
            this.quickMatchRequest.get2();
        }
    }

    final void requestCall(String str, int i, int i2, BeautyVoiceOrVideoInfoBean beautyVoiceOrVideoInfoBean) {
        // Needs currentMatch set by an earlier match result, since its match id is read here.
        callRequest = new CallRequest(str, i, i2, null, this.currentMatch.getMatch_id(), new VoipCallCallback(this, str, i, beautyVoiceOrVideoInfoBean));
        if (!callRequest.isLoading()) {
            callRequest.get2();
        }
    }

    private void requestBeautyInfo(String str, int i, int i2) {
        this.mBeautyVoiceOrVideoInfoRequest = new BeautyVoiceOrVideoInfoRequest(str, new BeautyInfoCallback(this, i, str, i2));
        if (!this.mBeautyVoiceOrVideoInfoRequest.isLoading()) {
            this.mBeautyVoiceOrVideoInfoRequest.get2();
        }
    }

    final void showNoDataDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.mContext);
        confirmDialog.setDescriptionRes(R.string.tips_quick_match_nodata);
        // Outside touches cannot dismiss the dialog, so it closes only through the OK button's
        // NoDataDialogClickListener.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setOkButtonRes(R.string.str_ikown, new NoDataDialogClickListener(this, confirmDialog));
        confirmDialog.show();
    }

    public void setListener(OnMatchEndListener onMatchEndListener) {
        this.listener = onMatchEndListener;
    }
}
