/*
 * Shows a full-width bottom menu for one chat user with blacklist and report actions, dimming the
 * activity window while open and restoring it on every dismiss. Adding goes through a confirm
 * dialog: MenuClickListener opens SurePullBlackDialog, its confirm button reaches addToBlacklist,
 * and AddBlacklistCallback handles the reply; removing sends the cancel request directly, answered
 * by RemoveBlacklistCallback. The helper classes read and call this popup's package-private fields
 * and methods, which form their shared state.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;
import com.zenvidor.hongyan.android.function.message.request.BlacklistAddRequest;
import com.zenvidor.hongyan.android.function.message.request.BlacklistCancelRequest;
import com.zenvidor.hongyan.android.view.SurePullBlackDialog;

public class MorePopupWindow extends PopupWindow {
    String userId;
    Activity activity;
    View contentView;
    /**
     * Created anew by showBlacklistConfirm and dismissed by AddBlacklistCallback on either reply;
     * null until the confirm dialog is first shown.
     */
    SurePullBlackDialog blacklistDialog;
    public TextView pullBlackText;
    public TextView reportText;
    public TextView cancelText;
    private TextView picTagText;
    private View anchorView;
    private String picTag;
    /**
     * When true, a successful add finishes the host activity.
     */
    boolean finishOnSuccess;
    /**
     * Selects the menu action: true leads to the add confirm dialog, false to the cancel request
     * and the remove label.
     */
    boolean isBlacklisted;
    BlacklistListener blacklistListener;
    UserBlockedCallback userBlockedCallback;

    /**
     * One listener serves both the blacklist and report texts, dispatching on the view id.
     */
    View.OnClickListener menuClickListener = new MenuClickListener(this);
    View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    public MorePopupWindow(Activity activity, String userId, String picTag, View anchorView, boolean finishOnSuccess, boolean isBlacklisted) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.picTag = picTag;
        this.anchorView = anchorView;
        this.finishOnSuccess = finishOnSuccess;
        this.isBlacklisted = isBlacklisted;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.more_popupwindow_layout, null);
        pullBlackText = ((TextView) contentView.findViewById(R.id.pull_black_tv));
        reportText = (TextView) contentView.findViewById(R.id.report_tv);
        cancelText = ((TextView) contentView.findViewById(R.id.tv_mine_info_cancel_logo));
        picTagText = ((TextView) contentView.findViewById(R.id.tv_handlepic_tag));

        cancelText.setOnClickListener(new CancelClickListener(this));
        pullBlackText.setOnClickListener(menuClickListener);
        reportText.setOnClickListener(menuClickListener);

        this.setContentView(contentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);

        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent_no_color)));
        // Touches above pop_layout dismiss the popup, through OutsideTouchListener.
        contentView.setOnTouchListener(new OutsideTouchListener(this));

        //根据是否对当前用户拉黑
        if (!this.isBlacklisted) {
            pullBlackText.setText(R.string.str_remove_pull_black);
        }

    }

    @Override
    public void dismiss() {
        // Undimming here covers every way the popup closes: cancel, outside tap and menu actions.
        setWindowAlpha(1.0f);
        super.dismiss();
    }

    final void removeBlacklist() {

        BlacklistCancelRequest req = new BlacklistCancelRequest(userId, new RemoveBlacklistCallback(this));
        req.execute();
    }

    final void reportUser() {

        ReportActivity.start(activity, userId);
    }


    final void showBlacklistConfirm() {
        blacklistDialog = new SurePullBlackDialog(activity, confirmClickListener);
        blacklistDialog.show();
    }

    public void showAt(Context context, View rootView) {

        // Anchored at the bottom center of rootView's window; the window dims to 0.4 alpha only
        // after showing.
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景颜色变暗
        setWindowAlpha(0.4f);
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Called from the confirm dialog's button; the reply callback dismisses blacklistDialog, so
     * the dialog must already exist.
     */
    public void addToBlacklist() {

        BlacklistAddRequest req = new BlacklistAddRequest(userId, new AddBlacklistCallback(this, userId));
        req.execute();
    }

    /**
     * 设置监听拉黑以及取消拉黑
     */
    public void setBlacklistListener(BlacklistListener l) {
        this.blacklistListener = l;
    }

    /**
     * 拉黑以及取消拉黑监听
     */
    public interface BlacklistListener {
        void onAdded();

        void onRemoved();
    }

    /**
     * Receives the blocked user's id after a successful add, after BlacklistListener.onAdded.
     */
    public interface UserBlockedCallback {
        void onUserBlocked(String userId);
    }

}
