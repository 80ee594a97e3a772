/*
 * Renders call invitation messages in the conversation list and turns each row's button into a way
 * to start a call. newView tags each row with a CallViewHolder. bindView sets the background by
 * call type, fills in title and price, then shows either the answered label or a countdown whose
 * remaining time comes from the invite start time and the offset-adjusted clock. The running timer
 * is kept in the wait-time view's tag so a recycled row can cancel it before rebinding. startCall,
 * reached through the button's listener, picks the call source and starts the call flow.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ServerTimeOffset;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.db.InviteRecordManager;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CallInvitationMessage.class,showProgress = false)
public class CallInvitationProvider extends IContainerItemProvider.MessageProvider<CallInvitationMessage> {

    /**
     * View references are found once in newView and reused on every bind of that row.
     */
    class CallViewHolder {
        public RelativeLayout root;
        public TextView titleView;  //标题
        public TextView priceView;  //金额
        public TextView acceptTimesView;  //等待接听时间
        public TextView callAcceptView; //已接听
        public TextView callBackView;  //接听/回拨按钮
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = View.inflate(context, R.layout.im_call_invitation_item, null);
        CallViewHolder holder = new CallViewHolder();
        holder.root = (RelativeLayout) view.findViewById(R.id.call_invitation_rl);
        holder.titleView = (TextView) view.findViewById(R.id.title);
        holder.priceView = (TextView) view.findViewById(R.id.tv_call_price);
        holder.acceptTimesView = (TextView) view.findViewById(R.id.tv_accept_times);
        holder.callAcceptView = (TextView) view.findViewById(R.id.tv_call_accept);
        holder.callBackView = (TextView) view.findViewById(R.id.tv_call_back);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CallInvitationMessage content, UIMessage message) {
        CallViewHolder holder = (CallViewHolder) v.getTag();

        if (content.getCallType() == 1) {  //视频聊天匹配视频背景图
            holder.root.setBackgroundResource(R.drawable.call_invitation_message_video);
        } else {   //语音聊天匹配语音聊天背景图
            holder.root.setBackgroundResource(R.drawable.call_invitation_message_voice);
        }
        // Null or empty text becomes "" so a recycled row never keeps the previous message's
        // title; the price follows the same rule.
        if (!TextUtils.isEmpty(content.getTitle()))
            holder.titleView.setText(content.getTitle());
        else
            holder.titleView.setText("");
        if (!TextUtils.isEmpty(content.getCallPrice()))
            holder.priceView.setText(content.getCallPrice());
        else
            holder.priceView.setText("");
        // A recycled row may still hold a live timer from another message, and cancelling it stops
        // that timer from overwriting this row.
        if (holder.acceptTimesView.getTag() != null) {
            ((CountDownTimer) holder.acceptTimesView.getTag()).cancel();
        }

        // An invite that is already recorded shows only the answered label, with no countdown and
        // no button.
        if (InviteRecordManager.getInstance(v.getContext().getApplicationContext()).hasInvite(content.getInviteId())) {
            holder.acceptTimesView.setVisibility(View.GONE);
            holder.callBackView.setVisibility(View.GONE);
            holder.callAcceptView.setVisibility(View.VISIBLE);
        } else {
            holder.acceptTimesView.setVisibility(View.VISIBLE);
            holder.callBackView.setVisibility(View.VISIBLE);
            holder.callAcceptView.setVisibility(View.GONE);
            long startInviteTime = content.getStartInviteTime();
            // Subtracting the offset puts the current time on the same adjusted clock used for
            // comparing against the start time.
            long currentTime = System.currentTimeMillis() - ServerTimeOffset.offset;
            int pastSecond = (int) ((currentTime - startInviteTime) / 1000);
            // Once the countdown length, in seconds, has passed, the expired texts are shown and
            // no timer starts.
            if (pastSecond >= content.getCountDownTime()) {
                holder.acceptTimesView.setText(R.string.str_phone_not_accept);
                holder.callBackView.setText(R.string.str_call_back_now);
            } else {
                holder.callBackView.setText(R.string.str_accept_phone_now);
                //邀请时间晚于当前时间时按0秒计算
                int elapsedSecond = pastSecond < 0 ? 0 : pastSecond;
                // Example: a start of 100,000 ms and a current time of 130,500 ms give 30 seconds
                // past; with a 60-second countdown the timer runs for 30,000 ms in 1,000 ms ticks.
                // The view's context must be an Activity for this cast to succeed.
                startCountDown((content.getCountDownTime() - elapsedSecond) * 1000, 1000, holder, (Activity) v.getContext());
            }
        }

        // The listener is set on every bind so the button acts on the message currently shown.
        holder.callBackView.setOnClickListener(new CallInvitationClickListener(this, v, content));
    }


    /**
     * Repeats the elapsed-time check from bindView, so an expired invite is sent with source 5
     * rather than 4. If sfApplication.created is set, a VoipBean is filled from the message and
     * the conversation's target and passed to the user info load callback. Otherwise a plugin
     * update check runs instead.
     */
    final void startCall(Activity activity, CallInvitationMessage content) {
        int source = 4;

        long startInviteTime = content.getStartInviteTime();
        long currentTime = System.currentTimeMillis() - ServerTimeOffset.offset;
        int pastSecond = (int) ((currentTime - startInviteTime) / 1000);
        if (pastSecond >= content.getCountDownTime()) {
            source = 5;
        }

        if (sfApplication.created) {
            VoipBean voipBean = new VoipBean();
            voipBean.setTarget_uid(((ImConversationActivity)activity).getTargetId());
            voipBean.setChat_type(content.getCallType());
            voipBean.setSource(source);
            voipBean.setInviteId(content.getInviteId());
            UserInfoCache.getInstance().load(new VoipVipCallback(this, voipBean, activity));
        } else {
            PluginUpdateManager.getInstance(activity.getApplicationContext()).checkAndUpdate(activity);
        }
    }



    @Override
    public void onItemClick(View v, int position, CallInvitationMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int i, CallInvitationMessage callInvitationMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(CallInvitationMessage message) {
        // Types 0 and 1 get the voice and video summaries; any other value gets the generic
        // invitation summary.
        if (message.getCallType() == 0) {
            return new SpannableString(ResourceUtils.getString2(R.string.str_receive_voice_call));
        } else if (message.getCallType() == 1) {
            return new SpannableString(ResourceUtils.getString2(R.string.str_receive_video_call));
        } else {
            return new SpannableString(ResourceUtils.getString2(R.string.str_call_invitation_summary));
        }
    }


    /**
     * time is in milliseconds and i is the tick interval. The timer is tagged on the view before
     * it starts so the next bind can find and cancel it.
     */
    private void startCountDown(long time, int i, CallViewHolder holder, Activity activity) {
        CountDownTimer timer = new CallCountDownTimer(this, time, i,activity, holder);
        holder.acceptTimesView.setTag(timer);
        timer.start();
    }



}
