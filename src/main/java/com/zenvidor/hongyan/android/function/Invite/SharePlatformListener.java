package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import java.util.HashMap;

/**
 * Share SDK callbacks for the invite dialog.
 */
class SharePlatformListener implements PlatformActionListener {
    final ShareInviteDialog dialog;

    SharePlatformListener(ShareInviteDialog shareInviteDialog) {
        this.dialog = shareInviteDialog;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancel and error are posted to the UI thread because they touch views.
        dialog.runOnUiThread2(new CancelRunnable(this));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // Unlike cancel and error, completion touches the spinner and the dialog directly, without
        // posting to the UI thread.
        dialog.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(R.string.share_success);
        dialog.dismiss();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The error is printed, then the dialog is closed on the UI thread with no toast.
        throwable.printStackTrace();
        dialog.runOnUiThread2(new DismissRunnable(this));
    }
}
