/*
 * Builds a call-type chooser showing voice and video availability, per-call prices, VIP price tips
 * and the coin balance, all taken from one info bean supplied at construction. The constructor
 * sets the layout, looks up the views and then fills them, giving each channel's row either a call
 * listener or a denied listener depending on its status. Picking an available channel builds a
 * call request, hands it to VoipCallHelper and dismisses the dialog. The views are filled only
 * once, so later changes to the bean are not shown.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

public class VoiceOrVideoDialog extends Dialog {

    /**
     * targetUid and source are copied into each call request that startCall builds.
     */
    private String targetUid;
    private int source;
    /**
     * Set only by the four-argument constructor; the two-argument one leaves it null.
     */
    Context context;

    private TextView vipVideoTips, vipVoiceTips;
    private TextView videoPrice, voicePrice, videoImage, voiceImage, hongyanbiStatus, hongyanbiPay;
    private LinearLayout videoLayout, voiceLayout;
    private TextView videoDisableText, voiceDisableText;

    private BeautyVoiceOrVideoInfoBean info;
    /**
     * Defaults to 0 unless setChannelId runs before a call starts.
     */
    private int channelId;

    public VoiceOrVideoDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initViews() {
        //第一个(语音 视频选择项)
        voiceLayout = (LinearLayout)findViewById(R.id.ll_voice);
        videoLayout = (LinearLayout)findViewById(R.id.ll_video);

        voiceImage = (TextView)findViewById(R.id.voice_image);
        voicePrice = (TextView)findViewById(R.id.voice_price);

        videoImage = (TextView)findViewById(R.id.video_image);
        videoPrice = (TextView)findViewById(R.id.video_price);

        hongyanbiStatus = (TextView)findViewById(R.id.hongyanbi_status);
        hongyanbiPay = (TextView)findViewById(R.id.hongyanbi_pay);

        videoDisableText = (TextView)findViewById(R.id.tv_video_disable);
        voiceDisableText = (TextView)findViewById(R.id.tv_voice_disable);
        vipVoiceTips = (TextView)findViewById(R.id.tv_voice_price);
        vipVideoTips = (TextView)findViewById(R.id.tv_video_price);

        // Only the top-up link is wired here; the voice and video rows get their listeners in the
        // update methods, depending on status.
        hongyanbiPay.setOnClickListener(new BuyVipClickListener(this));
    }

    /**
     * Runs status, then prices, then balance; each step is skipped entirely when info is null,
     * which leaves layout defaults and rows with no click listener.
     */
    private void bindData() {
        updateStatus();
        updatePrices();
        updateBalance();
    }

    private void updateStatus() {
        if (info != null ) {
            updateVideoState(info.getVideo_status());
            updateVoiceState(info.getVoice_status());
        }
    }

    private void updatePrices() {
        if (info != null) {
            // The int cast drops any fraction, so a price of 12.9 shows as 12 followed by the unit
            // text.
            videoPrice.setText((int)info.getVideo_price()
                    +ResourceUtils.getString2(R.string.str_voice_or_video_price));
            voicePrice.setText((int)info.getVoice_price()
                    +ResourceUtils.getString2(R.string.str_voice_or_video_price));

            // For VIP users the tips keep whatever visibility the layout gives them.
            if (!AccountManager.getInstance().getAccountInfo().isVip()) {
                vipVideoTips.setVisibility(View.VISIBLE);
                vipVoiceTips.setVisibility(View.VISIBLE);
                vipVoiceTips.setText(""+info.getVip_voice_price_tips());
                vipVideoTips.setText(""+info.getVip_video_price_tips());
            }
        }
    }

    private void updateBalance() {
        if (info != null) {
            // Example: with video 30, voice 20 and gold 25, the cheaper price is 20, so the
            // balance shows 25 and the top-up link is hidden; with gold 10, the insufficient-funds
            // text and the link show instead.
            int gold = info.getUser_gold();
            // compare against the cheaper of the two call prices
            if (gold >= (info.getVideo_price() >= info.getVoice_price() ? info.getVoice_price() : info.getVideo_price())) {
                hongyanbiStatus.setText(ResourceUtils.getString2(R.string.str_hongyanbi_status) + gold );
                hongyanbiPay.setVisibility(View.GONE);
            } else {
                hongyanbiStatus.setText(ResourceUtils.getString2(R.string.str_not_sufficient_funds_desc));
                hongyanbiPay.setVisibility(View.VISIBLE);
            }

        }
    }

    public VoiceOrVideoDialog(Context context, String targetUid, int source,
                              BeautyVoiceOrVideoInfoBean info) {
        this(context, R.style.CallVoiceAndVideoStyle);
        this.context = context;
        this.targetUid = targetUid;
        this.source = source;
        this.info = info;

        // initViews must follow setContentView, because findViewById searches the content just
        // set.
        setContentView(R.layout.voice_or_video_dialog);
        initViews();
        bindData();
    }

    public String getTargetUid() {
        return targetUid;
    }


    private void updateVoiceState(int status) {
        // Only status 1 enables the row; any other value greys it out and makes taps show a toast.
        if (status == 1) {
            voiceImage.setBackgroundResource(R.drawable.voice_open);
            voiceDisableText.setVisibility(View.GONE);
            voicePrice.setTextColor(getContext().getResources().getColor(R.color.bg_enable));
            voiceLayout.setOnClickListener(new VoiceCallClickListener(this));
        } else {
            voiceImage.setBackgroundResource(R.drawable.voice_close);
            voicePrice.setTextColor(getContext().getResources().getColor(R.color.bg_disable));
            voiceDisableText.setVisibility(View.VISIBLE);
            voiceLayout.setOnClickListener(new VoiceDeniedClickListener(this));
        }
    }

    /**
     * Must be called before the user taps a channel for the id to reach the call.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Does nothing when info is null. chat_type is 1 for video and 0 for voice, and the dialog is
     * dismissed only after the call has been handed off.
     */
    void startCall(boolean isVideo){
        if (info != null) {
            VoipBean voipInfoBean = new VoipBean();
            voipInfoBean.setTarget_uid(getTargetUid());
            if (isVideo) {
                voipInfoBean.setChat_type(1);
            } else {
                voipInfoBean.setChat_type(0);
            }
            voipInfoBean.setSource(source);
            VoipCallHelper.startCallWithScene(context, voipInfoBean, channelId);
            dismiss();
        }
    }

    private void updateVideoState(int status) {
        // Mirrors updateVoiceState: status 1 enables the row and wires a video call, and any other
        // value disables it with a toast on tap.
        if (status == 1) {
            videoImage.setBackgroundResource(R.drawable.video_open);
            videoPrice.setTextColor(getContext().getResources().getColor(R.color.bg_enable));
            videoDisableText.setVisibility(View.GONE);
            videoLayout.setOnClickListener(new VideoCallClickListener(this));
        } else {
            videoLayout.setOnClickListener(new VideoDeniedClickListener(this));
            videoImage.setBackgroundResource(R.drawable.video_close);
            videoDisableText.setVisibility(View.VISIBLE);
            videoPrice.setTextColor(getContext().getResources().getColor(R.color.bg_disable));
        }
    }


}
