/*
 * Renders call result messages as a text bubble with a call-type icon. newView reuses the text
 * message item layout and keeps its text view in a holder. bindView sets the right-hand bubble,
 * the message content and a video or voice icon drawn after the text. getContentSummary picks a
 * video or voice summary using the same type test, and item clicks and long clicks do nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = VoiceOrVideoCallResultMessage.class, showProgress = false)
public class VoiceOrVideoCallResultProvider extends IContainerItemProvider.MessageProvider<VoiceOrVideoCallResultMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        VoiceOrVideoCallResultHolder holder = new VoiceOrVideoCallResultHolder();
        // The layout's android.R.id.text1 view must be an AutoLinkTextView, or this cast throws.
        holder.contentText = (AutoLinkTextView) view.findViewById(android.R.id.text1);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, VoiceOrVideoCallResultMessage voiceOrVideoCallResultMessage, UIMessage uiMessage) {
        VoiceOrVideoCallResultHolder holder = (VoiceOrVideoCallResultHolder) view.getTag();
        // With a null message or a null UI message, the method returns before changing any view in
        // the holder.
        if (uiMessage == null || voiceOrVideoCallResultMessage == null) {
            return;
        }
        holder.contentText.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        holder.contentText.setText(voiceOrVideoCallResultMessage.getContent());
        // The padding between text and icon is in pixels, so 15 means 15px at every screen
        // density.
        holder.contentText.setCompoundDrawablePadding(15);
        // type 1 is a video call, anything else a voice call
        if (voiceOrVideoCallResultMessage.getType() == 1) {
            Drawable drawable = RongContext.getInstance().getResources().getDrawable(R.drawable.rc_voip_video_right);
            // setCompoundDrawables draws only a drawable whose bounds are set, so the intrinsic
            // size is applied first; without this, the icon would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.contentText.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = view.getResources().getDrawable(R.drawable.rc_voip_audio_right_connected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.contentText.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    public Spannable getContentSummary(VoiceOrVideoCallResultMessage voiceOrVideoCallResultMessage) {
        SpannableString spannableString;
        // Any type other than 1, for example 0 or 2, gives the voice call summary.
        if (voiceOrVideoCallResultMessage.getType() == 1) {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_vedio_call));
        } else {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_voice_call));
        }
        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, VoiceOrVideoCallResultMessage voiceOrVideoCallResultMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, VoiceOrVideoCallResultMessage voiceOrVideoCallResultMessage, UIMessage uiMessage) {

    }

    /**
     * Holds the bubble's text view found once in newView.
     */
    class VoiceOrVideoCallResultHolder {
        AutoLinkTextView contentText;
    }
}
