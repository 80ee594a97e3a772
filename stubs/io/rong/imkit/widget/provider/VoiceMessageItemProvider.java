// Stand-in for the IM SDK's built-in voice message row (written from the app's calls; not the vendor's code):
// the clip's length; a tap plays it. Built in code; RongIM.init registers it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.VoiceMessage;

@ProviderTag(messageContent = VoiceMessage.class, showProgress = false)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ((TextView) v).setText(content.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return new SpannableString("[Voice]");
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        if (content.getMediaUrl() == null) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(view.getContext(), content.getMediaUrl());
        if (player != null) {
            player.setOnCompletionListener(new ReleaseListener());
            player.start();
        }
    }

    private static class ReleaseListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    }
}
