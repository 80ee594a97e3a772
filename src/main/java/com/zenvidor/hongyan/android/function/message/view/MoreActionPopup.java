/*
 * Bottom action sheet in a chat screen with follow, report, pull-black or release, and cancel
 * actions for one user. The constructor inflates the layout and binds the buttons, choosing their
 * labels from the isAttented and isBlacklisted flags. It also installs a touch listener that
 * dismisses the sheet when a tap lands above the panel. showAtAnchor() shows the sheet at the
 * bottom of the activity window and dims the window to 0.4 alpha, and dismiss() restores it to
 * 1.0. Pull-black goes through a SurePullBlackDialog whose confirm button calls addBlacklist(),
 * while release sends its request directly. Callback classes read userId and blacklistDialog.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.message.request.BlacklistAddRequest;
import com.zenvidor.hongyan.android.function.message.request.BlacklistCancelRequest;
import com.zenvidor.hongyan.android.view.SurePullBlackDialog;

public class MoreActionPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because setBackgroundAlpha casts it; follow works only when it is an
     * ImConversationActivity.
     */
    private Context context;
    //用户id
    String userId;
    //对方是否被关注
    private boolean isAttented;
    //对方是否被拉黑
    private boolean isBlacklisted;
    //关注btn
    private TextView attentionTv;
    //举报btn
    private TextView reportTv;
    //拉黑按钮
    private TextView pullBlackTv;
    //取消按钮
    private TextView cancelTv;
    //布局视图
    View contentView;
    //弹出dialog
    SurePullBlackDialog blacklistDialog;
    //确认拉黑listener
    View.OnClickListener dialogListener = new ConfirmClickListener2(this);

    /**
     * Both flags are only assigned here, so the button labels show the state at the time the sheet
     * was built.
     */
    public MoreActionPopup(Context context, String userId, boolean isAttented, boolean isBlacklisted) {
        super(context);
        this.context = context;
        this.userId = userId;
        this.isAttented = isAttented;
        this.isBlacklisted = isBlacklisted;
        // initWindow must come first, because initViews and initTouch both read the contentView it
        // inflates.
        initWindow();
        initViews();
        initTouch();
    }

    private void initViews() {
        attentionTv = (TextView) contentView.findViewById(R.id.tv_attention);
        attentionTv.setOnClickListener(this);
        if (isAttented) {
            attentionTv.setText(R.string.title_attented);
        } else {
            attentionTv.setText(R.string.title_attent);
        }

        reportTv = (TextView) contentView.findViewById(R.id.tv_report);
        reportTv.setOnClickListener(this);

        pullBlackTv = (TextView) contentView.findViewById(R.id.tv_pull_black);
        pullBlackTv.setOnClickListener(this);
        if (isBlacklisted) {
            pullBlackTv.setText(R.string.str_remove_pull_black);
        } else {
            pullBlackTv.setText(R.string.str_pull_black);
        }
        cancelTv = (TextView) contentView.findViewById(R.id.tv_more_cancle);
        cancelTv.setOnClickListener(this);
    }

    /**
     * 解除黑名单
     */
    private void releaseBlacklist() {
        new BlacklistCancelRequest(userId, new ReleaseBlackCallback(this)).execute();
    }

    /**
     * 显示确定拉黑的dialog
     */
    private void showBlacklistDialog() {
        // A new dialog is created on each request and kept in blacklistDialog so that
        // PullBlackCallback can dismiss it once the server replies.
        blacklistDialog = new SurePullBlackDialog(context, dialogListener);
        blacklistDialog.show();
    }

    /**
     * Restores full window opacity before closing, undoing the dimming from showAtAnchor; every
     * button path ends here.
     */
    @Override
    public void dismiss() {
        setBackgroundAlpha(1.0f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                // Follow is delegated to the hosting ImConversationActivity only while it is not
                // finishing; in any other context the tap only closes the sheet.
                if (null != context && context instanceof ImConversationActivity) {
                    if (!((ImConversationActivity) context).isFinishing()) {
                        ((ImConversationActivity) context).followChatTarget();
                    }
                }
                dismiss();
                break;
            case R.id.tv_report:
                // Starts the report screen with the application context and the target userId.
                ReportActivity.start(context.getApplicationContext(), userId);
                dismiss();
                break;
            case R.id.tv_pull_black:
                // An already blacklisted user is released at once. Otherwise a confirmation dialog
                // appears and the request waits for its confirm button. The sheet closes in both
                // cases, while the dialog stays open.
                if (isBlacklisted) {
                    releaseBlacklist();
                } else {
                    showBlacklistDialog();
                }
                dismiss();
                break;
            case R.id.tv_more_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化window
     */
    private void initWindow() {
        contentView = LayoutInflater.from(context).inflate(R.layout.im_more_popuwindow, null);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // A transparent background drawable is set, so the sheet draws no frame of its own.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_no_color)));
    }

    private void initTouch() {
        contentView.setOnTouchListener(new PopupTouchListener(this));
    }

    /**
     * The argument, not the field, supplies the window to attach to, and it must be an Activity
     * for the cast to succeed.
     */
    public void showAtAnchor(Context context) {
        showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setBackgroundAlpha(0.4f);

    }

    /**
     * Sets the alpha of the host Activity window's attributes and applies them. A value of 1.0 is
     * fully opaque, and the 0.4 used while the sheet is shown fades the content behind it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 加入黑名单
     */
    public void addBlacklist() {
        // Reached only after the user confirms in the dialog; PullBlackCallback then shows a toast
        // and dismisses that dialog on both success and error.
        new BlacklistAddRequest(userId, new PullBlackCallback(this)).execute();
    }

}
