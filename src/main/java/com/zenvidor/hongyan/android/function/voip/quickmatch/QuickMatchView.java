/*
 * Fills the matched-call screen of a quick match inside an existing root view. One second after
 * each showMatch it shows a gold-not-enough prompt. showMatch inflates the audio or video stub for
 * the call type, shows the beauty_ user's header and nickname, then queues ShowGoldDialogTask on a
 * main-looper handler. That task calls showGoldNotEnoughDialog, whose two buttons either go to
 * charging or close the activity. The context must be an Activity, since the dialog check and both
 * listeners cast it.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.view.WearHeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuickMatchView {
    /** 视频匹配布局 */
    private View videoLayout;
    /** 语音匹配布局 */
    private View audioLayout;
    private ViewStub videoStub;
    private ViewStub audioStub;
    private View rootView;
    /**
     * Package-private so the click listeners can finish it as an Activity.
     */
    Context context;
    private CircleImageView beautyAvatarView;
    private ImageView myAvatarView;
    private TextView beautyNameText;
    private TextView callStatusText;
    private ImageView videoFakeBackground;
    private ImageView audioFakeBackground;
    private TextView audioNameText;
    private WearHeaderView beautyHeaderView;
    /**
     * Main-looper handler shared with ShowGoldDialogTask, which clears it after showing the
     * dialog.
     */
    Handler handler;

    public QuickMatchView(Context context, View view) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
        rootView = view;
    }


    /**
     * Inflates only the stub for the given call type; fields for the other type stay null. A
     * ViewStub can be inflated once, so a layout already inflated is reused.
     */
    private void inflateStub(int callType, View view) {
        audioStub = view.findViewById(R.id.ic_voip_voice_match);
        videoStub = view.findViewById(R.id.ic_voip_video_match);
        if (callType == CallType.AUDIO.getValue()) {
            if (audioLayout == null) audioLayout = audioStub.inflate();
            audioFakeBackground = (ImageView) audioLayout.findViewById(R.id.iv_quick_match_fake_bg);
            beautyHeaderView = (WearHeaderView) audioLayout.findViewById(R.id.cv_beauty);
            audioNameText = (TextView) audioLayout.findViewById(R.id.tv_name_fake);
        } else {
            if (videoLayout == null) videoLayout = videoStub.inflate();
            callStatusText = (TextView) videoLayout.findViewById(R.id.tv_call_status);
            beautyNameText = (TextView) videoLayout.findViewById(R.id.tv_beauty_name);
            videoFakeBackground = (ImageView) videoLayout.findViewById(R.id.iv_quick_match_fake_bg);
            beautyAvatarView = (CircleImageView) videoLayout.findViewById(R.id.iv_beauty);
            myAvatarView = (ImageView) videoLayout.findViewById(R.id.iv_my_avatar);
        }
    }


    /**
     * 显示快速匹配成功的布局
     *
     * @param bean
     */
    public void showMatch(int callType, final QuickMatchBean bean) {
        // 显示控件
        inflateStub(callType, rootView);
        // Clearing earlier posts means repeated showMatch calls leave only one pending dialog
        // task.
        handler.removeCallbacksAndMessages(null);
        if (callType == CallType.VIDEO.getValue()) {
            // Video shows both the account's own header and the beauty_ header, and the beauty_
            // image also fills the background.
            ImageLoader.displayImage(AccountManager.getInstance().getAccountInfo().getHeader(), myAvatarView);
            if (bean.getBeauty_header() != null) {
                ImageLoader.displayImage(bean.getBeauty_header(), beautyAvatarView);
                ImageLoader.displayImage(bean.getBeauty_header(), videoFakeBackground);
            }
            beautyNameText.setText(bean.getBeauty_nickname());
            callStatusText.setText("00:00");
        } else {
            // The audio branch skips empty headers as well as null ones, while the video branch
            // skips only null.
            if (!TextUtils.isEmpty(bean.getBeauty_header())) {
                ImageLoader.displayImage(bean.getBeauty_header(), audioFakeBackground);
                beautyHeaderView.setHeaderUrl(bean.getBeauty_header());
            }
            audioNameText.setText(bean.getBeauty_nickname());
        }
        // The dialog follows one second after a match is shown, for both call types.
        handler.postDelayed(new ShowGoldDialogTask(this), 1000);
    }

    final void showGoldNotEnoughDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context);
        // Neither outside touches nor back can dismiss the dialog, so the user must choose charge
        // or close, and both finish the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDescriptionRes(R.string.tips_gold_not_enough);
        dialog.setOkButtonRes(R.string.title_go_to_charge, new GoToChargeListener(this));
        dialog.setCancelButtonRes(R.string.title_think_more, new CloseActivityListener(this));
        dialog.setCancelable(false);
        // Skipped while the activity is finishing, because showing a dialog on a finishing
        // activity's window can throw.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

}
