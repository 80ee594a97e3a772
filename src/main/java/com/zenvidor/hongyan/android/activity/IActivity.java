/*
 * Base activity that the screens extend to share lifecycle bookkeeping and event-bus reactions.
 * onCreate registers the activity on the event bus and pushes it onto ActivityStackManager, and
 * onDestroy undoes both. Every saved state carries an "isDestory" flag, so an activity restored
 * from saved state redirects once to PermissionActivity and closes. The onEventMainThread
 * overloads react to account bans, being kicked offline, in-app message popups, VIP tips and
 * incoming messages. The stopped flag, canShowMessage and chatTargetId gate whether a message
 * notification appears.
 */
package com.zenvidor.hongyan.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.OtherDeviceLoginDialog;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.message.FakeCallNotificationView;
import com.zenvidor.hongyan.android.function.message.bean.ChatMessageHolder;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.bean.ReceivedMessageEvent;
import com.zenvidor.hongyan.android.function.message.provide.BanaccountMessage;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;
import com.zenvidor.hongyan.android.function.message.view.BeautyOnlineMessageView;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.PhoneReceiptActivity;
import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.AppUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imlib.RongIMClient;

public class IActivity extends AppCompatActivity {
    /**
     * Subclasses can set this to false to keep incoming messages from raising a notification.
     */
    protected boolean canShowMessage = true;
    /**
     * Messages whose sender equals this id produce no notification.
     */
    public String chatTargetId;
    private OtherDeviceLoginDialog otherDeviceLoginDialog;
    private ChatMessageHolder messageBean;
    private FakeCallNotificationView messageHandler;
    /**
     * True from onStop until the next onResume, so notifications are held back while the activity
     * is not visible.
     */
    private boolean stopped = false;

    /**
     * Skipped when the activity is finishing. The dialog cannot be closed by back or outside
     * touch, and its width is set to 90% of the display after show().
     */
    private void showOtherDeviceLoginDialog() {
        if (!isFinishing()) {
            otherDeviceLoginDialog = new OtherDeviceLoginDialog(this, R.style.ShutUpStyle);
            otherDeviceLoginDialog.setCanceledOnTouchOutside(false);
            otherDeviceLoginDialog.setCancelable(false);
            otherDeviceLoginDialog.show();
            adjustDialogWidth(otherDeviceLoginDialog);
        }
    }

    @Override
    public void finish() {

        AppLogger.debug("jump", "finish activity = " + this.getClass().toString());
        super.finish();
    }

    public void refreshUserState() {
        CheckLoginRequest request = new CheckLoginRequest(new RongLoginCallback(IActivity.this));
        request.get2();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data go straight to the superclass with no payment handling.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data.getExtras() != null) {
            String code = data.getExtras().getString("resultCode");
            AppLogger.info("hhq", "respCode:" + code);
            if (!TextUtils.isEmpty(code)) {
                // Any non-empty resultCode, success or failure, clears the busy flag of
                // BuyPayHelper.
                BuyPayHelper.setBusy(false);
                // The match ignores case. On success, sBuyType 1 posts the VIP purchase event
                // without a toast, 2 posts the Youpiao event and shows the buy-success toast, and
                // any other value shows the generic pay-success toast.
                if (code.equalsIgnoreCase("success")) {
                    AccountManager.getInstance().setPayingUser(true);
                    int buyType = BuyPayHelper.sBuyType;
                    if (buyType == 1) {
                        AccountManager.getInstance().postVipPurchaseEvent();
                    } else {
                        if (buyType == 2) {
                            AccountManager.getInstance().postYoupiaoPurchaseEvent();
                            ToastUtils.showToastRes(R.string.str_buy_success);
                        } else {
                            ToastUtils.showToastRes(R.string.tips_paysuccess);
                        }
                    }
                } else {
                    ToastUtils.showToastRes(R.string.title_pay_failed);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ChatMessageHolder getMessageBean() {
        return this.messageBean;
    }

    protected void stopMessageLoop() {
        this.messageHandler.dismiss();
    }

    public void finishAllActivities() {
        ActivityStackManager.getInstance().finishAllActivities();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sfApplication.registerEventBus(this);
        ActivityStackManager.getInstance().pushActivity(this);
        // A non-null bundle means the activity is being recreated. onSaveInstanceState always
        // writes isDestory, so a restored activity carries it. The exiting flag lets only the
        // first restored activity trigger the redirect, and PermissionActivity is excluded because
        // it is the redirect target.
        if (savedInstanceState != null) {
            boolean isDestory = savedInstanceState.getBoolean("isDestory", false);
            if (!ActivityStackManager.isExiting() && isDestory && this.getClass() != PermissionActivity.class) {
                ActivityStackManager.setExiting(true);
                refreshUserState();
                AppLogger.debug("jump", "trigger destroy activity = " + this.getClass().toString());
                PermissionActivity.start(this);
                finish();
                // Returning here skips creating messageHandler and tipView for this instance.
                return;
            }
        }
        this.messageHandler = new FakeCallNotificationView(this);
        tipView = new BeautyOnlineMessageView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
        ActivityStackManager.getInstance().popActivity(this);
        // This only drops the reference; the dialog is not dismissed here.
        if (this.otherDeviceLoginDialog != null) {
            otherDeviceLoginDialog = null;
        }
        if (this.messageHandler != null) {
            this.messageHandler.release();
        }
    }


    /**
     * A ban logs the account out, opens the login screen for its role and shows the ban toast.
     */
    public void onEventMainThread(BanaccountMessage msg) {
        AccountManager.getInstance().logout2();
        LoginNavigator.gotoLoginByRole(this);
        ToastUtils2.showToast(getResources().getString(R.string.str_fenghao));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pause and resume calls are kept paired across all subclasses.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        stopped = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag goes in before super so it is part of the saved bundle.
        outState.putBoolean("isDestory", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    public void setMessageBean(ChatMessageHolder messageBean) {
        this.messageBean = messageBean;
    }

    public void adjustDialogWidth(Dialog dialog) {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 90% of the display width, truncated. For example, a 1080 px wide display
        // gives 972.
        params.width = (int) ((double) display.getWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
    }

    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        // Only being kicked offline by another client is handled. The login state is refreshed and
        // both chat room services are restarted with the flags shown.
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            refreshUserState();
            ChatRoomService.startNotificationService(IActivity.this, false);
            ChatRoomService.startRoomService(IActivity.this, false, true);
        }
    }

    private BeautyOnlineMessageView tipView;

    public void onEventMainThread(ChatMessageHolder message) {
        Log.i("mzh", "电话弹窗状态：" + VoipManager.getInstance().isInCall());
        // Only flagged messages for a logged-in user are shown. Any other message hides the popup
        // if it exists.
        if (message.isFlag() && AccountManager.getInstance().isLogin()) {
            if (this instanceof LaunchPageActivity) {
                // The launch page only stores the message for later use and does not display it.
                setMessageBean(message);
            } else if ((this instanceof MainActivity && VoipManager.getInstance().isInCall())
                    || this instanceof SingleCallActivity) {
                Log.i("mzh", "电话弹窗状态：mainActivity or SignleCallActivity");
                // During a call the message is reposted as a copy with the flag false. Subscribed
                // activities receive it in this same handler and take the hide branch.
                ChatMessageHolder holder = new ChatMessageHolder();
                holder.setFlag(false);
                holder.setText(message.getText());
                sfApplication.postEvent(holder);
            } else {
                if (tipView == null) {
                    tipView = new BeautyOnlineMessageView(this);
                }
                // The content is cast to ExtentionMessage, so flagged messages are expected to
                // carry that type.
                tipView.show((ExtentionMessage) message.getMessage().getContent());
            }
        } else {
            if (tipView != null) {
                tipView.hide();
            }
        }
    }

    public void onEventMainThread(ExtentionValue.VipTipsValueBean tips) {
        // Tips are ignored on the launch page and when logged out. Cancel dismisses the dialog,
        // and the OK button runs the purchase listener.
        if ((tips != null) && AccountManager.getInstance().isLogin() && !(this instanceof LaunchPageActivity)) {
            ConfirmDialog confirmdialog = new ConfirmDialog(this);
            confirmdialog.setTitle(tips.getTitle());
            confirmdialog.setDescription(tips.getMsg());
            confirmdialog.setOkTextColor(Color.parseColor("#FF4A85"));
            confirmdialog.setCancelButton(getString(R.string.cancel), new DialogDismissClickListener(this, confirmdialog));
            confirmdialog.setOkButton(getString(R.string.str_buy_vip_btn), new PurchaseClickListener(this));
            confirmdialog.show();
        }
    }

    public void onEventMainThread(ReceivedMessageEvent mBean) {
        // Each check returns early, in order. Skipped cases are: the current chat partner,
        // disabled messages, a stopped activity, blocked popups, extension message types 4 and 7,
        // a joined VoIP call, and a call or chat room screen in the stack.
        if (!TextUtils.isEmpty(chatTargetId) && chatTargetId.equals(mBean.getMessage().getSenderUserId())) {
            return;
        }
        if (!canShowMessage) {
            return;
        }
        if (stopped) {
            return;
        }
        if (!AppUtils.canShowPopup(this)) {
            return;
        }
        if (mBean.getMessage().getContent() instanceof ExtentionMessage) {
            //扩展类消息，判断是否显示
            ExtentionMessage msg = (ExtentionMessage) (mBean.getMessage().getContent());
            //无需显示类型
            if (msg.getType() == 4
                    || msg.getType() == 7) {
                return;
            }
        }
        if (VoipManager.getInstance().isJoined()) {
            return;
        }
        if (ActivityStackManager.getInstance().getCurrentActivity() instanceof SingleCallActivity
                || ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName())
                || ActivityStackManager.getInstance().hasActivity(PhoneReceiptActivity.class.getName())) {
            return;
        }
        // The notification is raised only when every check above has passed.
        messageHandler.showNotification(mBean.getMessage());
    }
}
