/*
 * Renders beauty call invitation messages in the IM conversation list. newView inflates the item
 * and caches its child views in a holder on the view's tag. bindView picks the background by call
 * type, fills title and price, and shows either an accept label or a call-back label, depending on
 * whether the invite id is already recorded. A click on the call-back label goes through
 * BeautyCallClickListener and UserInfoCache to BeautyCallVipCallback, which calls startVoipCall
 * with the vipfirst flag. getContentSummary gives the list preview text by call type.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.db.InviteRecordManager;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = BeautyCallInvitationMessage.class, showProgress = false)
public class BeautyCallInvitationProvider extends IContainerItemProvider.MessageProvider<BeautyCallInvitationMessage> {
    /**
     * Inflates without a parent and stores each looked-up child view in a holder on the tag, so
     * every later bind of a recycled view reuses them without calling findViewById again.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = View.inflate(context, R.layout.im_beauty_call_invitation_item, null);
        BeautyCallInvitationHolder holder = new BeautyCallInvitationHolder();
        holder.callLayout = (RelativeLayout) view.findViewById(R.id.call_invitation_rl);
        holder.titleText = (TextView) view.findViewById(R.id.title);
        holder.priceText = (TextView) view.findViewById(R.id.tv_call_price);
        holder.acceptText = (TextView) view.findViewById(R.id.tv_call_accept);
        holder.callBackText = (TextView) view.findViewById(R.id.tv_call_back);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, BeautyCallInvitationMessage beautyCallInvitationMessage, UIMessage uiMessage) {
        // The view must come from newView; a view without this holder tag fails the cast.
        BeautyCallInvitationHolder holder = (BeautyCallInvitationHolder) view.getTag();

        // call type 1 is a video call
        if (beautyCallInvitationMessage.getCallType() == 1) {
            holder.callLayout.setBackgroundResource(R.drawable.call_invitation_message_video);
        } else {
            holder.callLayout.setBackgroundResource(R.drawable.call_invitation_message_voice);
        }
        // Empty title or price is cleared, so a recycled view does not keep the previous item's text.
        if (!TextUtils.isEmpty(beautyCallInvitationMessage.getTitle())) {
            holder.titleText.setText(beautyCallInvitationMessage.getTitle());
        } else {
            holder.titleText.setText("");
        }
        if (!TextUtils.isEmpty(beautyCallInvitationMessage.getPrice())) {
            holder.priceText.setText(beautyCallInvitationMessage.getPrice());
        } else {
            holder.priceText.setText("");
        }

        // An invite id that InviteRecordManager already holds shows the accept label and hides the
        // call-back label. Otherwise the call-back label is shown, hidden accept label aside, and
        // its text is reset from resources.
        if (InviteRecordManager.getInstance(view.getContext().getApplicationContext()).hasInvite(beautyCallInvitationMessage.getInviteId())) {
            holder.callBackText.setVisibility(View.GONE);
            holder.acceptText.setVisibility(View.VISIBLE);
        } else {
            holder.callBackText.setVisibility(View.VISIBLE);
            holder.acceptText.setVisibility(View.GONE);
            holder.callBackText.setText(R.string.str_call_back_now);
        }

        // A new listener is attached on each bind and replaces the one from the view's previous
        // item, so a click acts on the message bound last. It is attached even while the call-back
        // label is hidden.
        holder.callBackText.setOnClickListener(new BeautyCallClickListener(this, view, beautyCallInvitationMessage));
    }

    @Override
    public Spannable getContentSummary(BeautyCallInvitationMessage beautyCallInvitationMessage) {
        SpannableString spannableString = null;
        // Type 0 gives the voice summary, 1 the video summary, and any other value such as 2 the
        // generic invitation summary. bindView instead gives every type but 1 the voice
        // background.
        if (beautyCallInvitationMessage.getCallType() == 0) {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_receive_voice_call));
        } else if (beautyCallInvitationMessage.getCallType() == 1) {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_receive_video_call));

        } else {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_call_invitation_summary));
        }
        return spannableString;
    }

    /**
     * Clicking the bubble itself does nothing; only the call-back label leads to a call.
     */
    @Override
    public void onItemClick(View view, int i, BeautyCallInvitationMessage beautyCallInvitationMessage, UIMessage uiMessage) {
    }

    /**
     * Builds the call request from the conversation's target id and the message's call type and
     * invite id, tags it as an invite call-back, and starts it with scene 32. The context must be
     * an ImConversationActivity, or the cast throws.
     */
    final void startVoipCall(final Activity context, BeautyCallInvitationMessage beautyCallInvitationMessage, final boolean needVip) {
        VoipBean voipBean = new VoipBean();
        voipBean.setTarget_uid((((ImConversationActivity) context).getTargetId()));
        voipBean.setChat_type(beautyCallInvitationMessage.getCallType());
        voipBean.setSource(CallSource.INVITE_CALLBACK_SINGLE.getValue());
        voipBean.setInviteId(beautyCallInvitationMessage.getInviteId());
        voipBean.setNeedVip(needVip);
        VoipCallHelper.startCallWithScene(context, voipBean, 32);
    }

    /**
     * Child views found once in newView; bindView sets their state again on every bind.
     */
    class BeautyCallInvitationHolder {
        public RelativeLayout callLayout;
        public TextView titleText;
        public TextView priceText;
        public TextView callBackText;
        public TextView acceptText;
    }

}
