/*
 * Renders voice or video chat messages as an icon plus content text. newView caches an image view
 * and a text view in a holder on the view's tag. bindView picks the icon from the string type and
 * sets the content, and getContentSummary picks the summary using the same test. Clicks and long
 * clicks on the item do nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = VoiceOrVideoChatMessage.class, showProgress = false)
public class VoiceOrVideoChatProvider extends IContainerItemProvider.MessageProvider<VoiceOrVideoChatMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_voice_or_video_message_item_layout, null);
        VoiceOrVideoChatHolder holder = new VoiceOrVideoChatHolder();
        holder.typeIcon = (ImageView) view.findViewById(R.id.chat_type_iv);
        holder.contentText = (TextView) view.findViewById(R.id.chat_content_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, VoiceOrVideoChatMessage voiceOrVideoChatMessage, UIMessage uiMessage) {
        // The view must come from newView; a view with another tag fails this cast.
        VoiceOrVideoChatHolder holder = (VoiceOrVideoChatHolder) view.getTag();
        // A null type throws here; "0" picks the voice icon.
        if (voiceOrVideoChatMessage.getType().equals("0")) {
            holder.typeIcon.setBackgroundResource(R.drawable.icon_im_voice_calls);
        } else {
            // Every type but "0", including "1", an empty string or any unknown value, shows the
            // video icon.
            holder.typeIcon.setBackgroundResource(R.drawable.icon_im_video);
        }
        holder.contentText.setText(voiceOrVideoChatMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(VoiceOrVideoChatMessage voiceOrVideoChatMessage) {
        SpannableString spannableString;
        // As in bindView, "0" is a voice chat.
        if (voiceOrVideoChatMessage.getType().equals("0")) {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_voice_chat));
        } else {
            spannableString = new SpannableString(ResourceUtils.getString2(R.string.str_vedio_chat));
        }
        return spannableString;
    }

    @Override
    public void onItemClick(View view, int i, VoiceOrVideoChatMessage voiceOrVideoChatMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, VoiceOrVideoChatMessage voiceOrVideoChatMessage, UIMessage uiMessage) {

    }


    /**
     * Holds the two child views found once in newView.
     */
    class VoiceOrVideoChatHolder {
        ImageView typeIcon;
        TextView contentText;
    }
}
