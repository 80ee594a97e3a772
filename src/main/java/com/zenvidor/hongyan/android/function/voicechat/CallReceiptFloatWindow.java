/*
 * Shows an incoming voice or video call invitation as a system overlay window and tears it down
 * when the call ends. All state lives in static fields, so only one invitation window is tracked
 * at a time. show stores the context and VoipBean, builds the overlay layout parameters and
 * inflates the view. initViews then wires the buttons and registers a CallStateListener with
 * CallProxy, the view is added, and fillContent fills in the caller details and schedules a
 * 60-second NoResponseTimeoutTask and a CallHeartbeatTask on the main-thread handler. dismiss
 * undoes this, and onCallEnd records the end reason before calling it.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.detail.request.UserGoldRequest;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallEventListener;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.DisconnectedBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voicechat.callback.VoipCallbackAdapter;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 通话邀请接收时的悬浮窗口
 */
public class CallReceiptFloatWindow extends VoipCallbackAdapter {
    private static View                   floatView;
    private static WindowManager          windowManager;
    private static int                    screenWidth;
    private static int                    screenHeight;
    private static CircleImageView        avatarView;
    private static TextView               nicknameView;
    private static TextView               chatTypeView;
    private static TextView               refuseButton;
    private static TextView               acceptButton;
    /**
     * Set to true by fillContent and back to false by dismiss; isShown reports it.
     */
    private static Boolean shown = false;
    static com.nineoldandroids.animation.ObjectAnimator     slideAnimator;
    private static VipTipsDialog          failDialog;
    /**
     * Bound to the main looper so posted tasks touch the views on the UI thread; dismiss clears
     * every callback and message queued on it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    static Context context;
    static VoipBean voipBean;

    /**
     * Needs a VoipBean whose target nickname is non-null, because fillContent calls length() on
     * it. initViews must run after inflation and before addView so the listeners are in place
     * before the window can be touched.
     */
    public static void show(Context context, VoipBean voipBean) {
        CallReceiptFloatWindow.context = context;
        CallReceiptFloatWindow.voipBean = voipBean;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // API 26 and above requires TYPE_APPLICATION_OVERLAY for app overlays; older releases use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key and IME input with the window underneath, and
        // FLAG_NOT_TOUCH_MODAL lets touches outside the card reach it too.
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With LEFT | BOTTOM gravity, x and y are offsets from the left and bottom edges, so the
        // card sits flush left, 183 dp above the bottom.
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        floatView = LayoutInflater.from(context).inflate(R.layout.layout_chat_room_phone_receipt, null);
        params.x = 0;
        params.y = DensityUtils.dpToPx(183.0F);

        initViews();
        windowManager.addView(floatView, params);
        fillContent();
    }

    public static Boolean isShown() {
        return shown;
    }

    static void requestRoomDetail() {
        new UserGoldRequest(new RoomCapacityCallback()).get2();
    }

    /**
     * The null check lets dismiss run more than once without calling removeView on a view that is
     * already gone. Clearing the handler also cancels the 60-second timeout, so it cannot fire
     * after the window closes.
     */
    static void dismiss() {
        ToastUtils2.hideToast(context);
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        VoipManager.getInstance().setCallActive(false);
        VoipManager.getInstance().setUserJoined(false);
        CallProxy.getInstance().setCallListener((CallEventListener) null);
        handler.removeCallbacksAndMessages(null);
        shown = false;
        floatView = null;
    }

    private static void fillContent() {
        shown = true;
        ToastUtils2.showPersistentToast(context, true);
        // The no-response timeout fires after 60 * 1000 = 60000 ms unless dismiss removes it
        // first.
        handler.postDelayed(new NoResponseTimeoutTask(), 60 * 1000);
        // Bounces the accept button from 0 to -50 px and back over 330 ms. A repeat count of 2
        // gives three plays, and repeat mode 2 is REVERSE. The animator is only built here; this
        // method does not start it.
        slideAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(acceptButton, "translationY", new float[]{0.0F, -50.0F, 0.0F});
        slideAnimator.setDuration(330L);
        slideAnimator.setRepeatCount(2);
        slideAnimator.setRepeatMode(2);
        handler.post(new CallHeartbeatTask());
        ImageLoader.displayImage(voipBean.getTarget_header(), avatarView);
        // Chat type 1 chooses the video background and invitation text; every other value falls
        // back to voice.
        if (voipBean.getChat_type() == 1) {
            floatView.findViewById(R.id.ly_main_content).setBackground(context.getResources().getDrawable(R.drawable.bg_chat_room_phone_receipt_video));
        } else {
            floatView.findViewById(R.id.ly_main_content).setBackground(context.getResources().getDrawable(R.drawable.bg_chat_room_phone_receipt_voice));
        }

        // Names longer than six characters are cut and suffixed: "ABCDEFGHI" becomes "ABCDEF...",
        // while a name of exactly six characters is shown unchanged.
        nicknameView.setText(voipBean.getTarget_nickname().length() > 6 ? voipBean.getTarget_nickname().substring(0, 6) + "..." : voipBean.getTarget_nickname());
        chatTypeView.setText(voipBean.getChat_type() == 1 ? context.getString(R.string.str_invite_video_call2) :
            context.getString(R.string.str_invite_audio_call2));
    }

    /**
     * Reads child views from floatView, so show must inflate it first. The call listener
     * registered here is removed again in dismiss.
     */
    private static void initViews() {
        avatarView = floatView.findViewById(R.id.civ_avatar);
        nicknameView = floatView.findViewById(R.id.tv_nickname);
        chatTypeView = floatView.findViewById(R.id.tv_chat_type);
        refuseButton = floatView.findViewById(R.id.btn_refuse);
        acceptButton = floatView.findViewById(R.id.btn_accept);

        acceptButton.setOnClickListener(new VipCheckClickListener());
        refuseButton.setOnClickListener(new RejectClickListener());
        CallProxy.getInstance().setCallListener(new CallStateListener());
    }

    /**
     * The dialog is created on the activity currently on top of ActivityStackManager, not on the
     * stored context, because a dialog needs an activity window. The instance is kept in
     * failDialog.
     */
    static void showFailDialog() {
        failDialog = VipTipsDialog.create(ActivityStackManager.getInstance().getCurrentActivity(), new CallBuyDialogListener());
        failDialog.setBackgroundImage(R.drawable.bg_welcome_dialog_shape);
        failDialog.setTitleText(context.getString(R.string.str_receipt_fail_title));
        failDialog.setContentColor(context.getResources().getColor(R.color.primary_text_color));
        failDialog.setNegativeButton(context.getResources().getColor(R.color.primary_text_color), context.getString(R.string.str_look_again), R.drawable.bg_negative_btn);
        failDialog.setPositiveButton(context.getResources().getColor(R.color.white), context.getString(R.string.title_go_to_charge), R.drawable.bg_welcome_btn);
        failDialog.setTitleColor(context.getResources().getColor(R.color.primary_text_color));
        failDialog.setTitleImage(R.drawable.ic_dialog_info_fail);
        failDialog.setContent(context.getString(R.string.str_call_fail_content));
        failDialog.show();
    }

    /**
     * Unlike showFailDialog, this keeps no reference to the dialog and uses only the title and
     * content setters.
     */
    static void showVipFailDialog() {
        VipTipsDialog dialog = VipTipsDialog.create(ActivityStackManager.getInstance().getCurrentActivity(), new CallVipDialogListener());
        dialog.setTitleText(context.getString(R.string.str_receipt_fail_title));
        dialog.setContent(context.getString(R.string.str_vip_fail_content));
        dialog.show();
    }

    /**
     * Only REJECT sends the refusal chat message and the signalling channelInviteRefuse, whose
     * payload is a DisconnectedBean(0) serialised to JSON. Every reason inserts a local reject
     * record carrying reason.getValue() and the chat type, then closes the window. voipBean must
     * already have been set by show.
     */
    public static void onCallEnd(CallEndReason reason) {
        if (reason.equals(CallEndReason.REJECT)) {
            VoipCallMessages.refuseCall(voipBean);
            VoipManager.getInstance().getSignalApi().channelInviteRefuse(voipBean.getChannel_name(), String.valueOf(voipBean.getTarget_uid()), 0, new Gson().toJson(new DisconnectedBean(0)));
        }
        VoipCallMessages.insertRejectMessage(context, voipBean.getTarget_uid(), reason.getValue(), voipBean.getChat_type());
        dismiss();
    }
}
