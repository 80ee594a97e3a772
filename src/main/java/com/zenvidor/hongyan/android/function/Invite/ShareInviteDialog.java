/*
 * Popup that shares an invite image to QQ, QZone, WeChat Moments or WeChat through ShareSDK, then
 * waits for the outcome on the app event bus. The caller supplies two image addresses:
 * setImageUrl, used for QQ and QZone, and setShareUrl, used for both WeChat targets, before a
 * share button is tapped. The constructor registers the popup on the event bus and dismiss
 * unregisters it, so a ShareEvent arriving in between closes the popup with a success or cancel
 * toast. While a share runs, the buttons and title are hidden and a progress bar is shown.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.view.BasePopupWindow;
import com.zenvidor.hongyan.android.function.share.ShareEvent;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;

public class ShareInviteDialog extends BasePopupWindow implements View.OnClickListener {
    private String imageUrl;
    private TextView shareQqTv;
    private TextView shareQzoneTv;
    private TextView shareWechatMomentsTv;
    private TextView shareWechatTv;
    private TextView inviteTitleTv;
    /**
     * A single ShareParams object is used for every platform and is fixed to image sharing; each
     * click overwrites only its image address before sharing.
     */
    private Platform.ShareParams shareParams = new Platform.ShareParams();
    /**
     * The same listener instance is attached to whichever platform is clicked.
     */
    private PlatformActionListener actionListener = new SharePlatformListener(this);
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private String shareUrl;
    /**
     * The constructor's context, kept so runOnUiThread2 can post work when that context is an
     * Activity.
     */
    private Context context2;
    ProgressBar loadingBar;


    public ShareInviteDialog(Context context) {
        super(context, R.layout.share_invite_dialog);
        context2 = context;
        shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered here and unregistered in dismiss; onEvent receives ShareEvent only while this
        // registration lasts.
        sfApplication.registerEventBus(this);
    }

    @Override
    protected void initViews() {
        shareQqTv = (TextView) contentView.findViewById(R.id.share_invite_qq_tv);
        shareQzoneTv = (TextView) contentView.findViewById(R.id.share_invite_qzone_tv);
        shareWechatMomentsTv = (TextView) contentView.findViewById(R.id.share_invite_wechatzone_tv);
        shareWechatTv = (TextView) contentView.findViewById(R.id.share_invite_wechat_tv);
        loadingBar = (ProgressBar) contentView.findViewById(R.id.loading);
        inviteTitleTv = (TextView) contentView.findViewById(R.id.invite_title);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.content_ll);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.view_rl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sfApplication.unregisterEventBus(this);
    }

    @Override
    public void onClick(View v) {
        // The title has no case of its own and falls through to default, so clicking it does
        // nothing in this switch.
        switch (v.getId()) {
            case R.id.share_invite_qq_tv:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(actionListener);
                shareParams.setImageUrl(imageUrl);
                qq.share(shareParams);
                break;
            case R.id.share_invite_qzone_tv:
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(actionListener);
                shareParams.setImageUrl(imageUrl);
                qzone.share(shareParams);
                break;
            case R.id.share_invite_wechatzone_tv:
                Platform wechatzone = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatzone.setPlatformActionListener(actionListener);
                // Both WeChat targets read shareUrl while QQ and QZone read imageUrl, so each
                // target depends on its own setter having been called first.
                shareParams.setImageUrl(shareUrl);
                wechatzone.share(shareParams);
                break;
            case R.id.share_invite_wechat_tv:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(actionListener);
                AppLogger.log("ShareInvite", "url:" + shareUrl);
                shareParams.setImageUrl(shareUrl);
                wechat.share(shareParams);
                break;
            // Tapping the root layout around the content dismisses the popup.
            case R.id.view_rl:
                dismiss();
                break;
            default:
                break;
        }

        // Any click other than the title, including the root-layout tap, hides the buttons and
        // title and shows the progress bar until a ShareEvent arrives.
        if (v != inviteTitleTv) {
            loadingBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            inviteTitleTv.setVisibility(View.GONE);
        }

    }


    // Receives the share result from the event bus.
    public void onEvent(ShareEvent event) {
        // Both outcomes hide the progress bar and dismiss, which also unregisters from the event
        // bus; only the toast differs.
        if (event.success) {
            loadingBar.setVisibility(View.GONE);
            ToastUtils.showToastRes(R.string.share_success);
            dismiss();
        } else {
            loadingBar.setVisibility(View.GONE);
            ToastUtils.showToast(ResourceUtils.getString2(R.string.cancel_invite));
            dismiss();
        }
    }

    @Override
    protected void initListeners() {
        shareQqTv.setOnClickListener(this);
        shareQzoneTv.setOnClickListener(this);
        shareWechatMomentsTv.setOnClickListener(this);
        shareWechatTv.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        inviteTitleTv.setOnClickListener(this);
    }


    /**
     * Image address read only by the QQ and QZone buttons, at click time.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
    }

    /**
     * Image address read by the WeChat and WeChat Moments buttons; the WeChat button also logs it.
     */
    public void setShareUrl(String url) {
        shareUrl = url;
    }

    /**
     * Posts resp to the UI thread only when the constructor was given an Activity; with any other
     * context the runnable is silently dropped.
     */
    void runOnUiThread2(Runnable resp) {
        if(context2 instanceof Activity) {
            ((Activity) context2).runOnUiThread(resp);
        }
    }

}
