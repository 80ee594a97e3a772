/*
 * Renders AudioAndVideoTipsMessage content as a centered tip row with no portrait, progress or
 * warning, as the ProviderTag annotation sets. newView inflates the layout and caches its two text
 * views in a holder stored as the view's tag, and bindView reads that tag back, so bindView
 * depends on a view that newView produced. The row text joins a call-kind label, a duration and a
 * fixed suffix string, and the second view shows a plus-prefixed amount. Clicks and long clicks do
 * nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = AudioAndVideoTipsMessage.class, showSummaryWithName = false, showProgress = false, showPortrait = false,
             centerInHorizontal = true, showWarning = false)
public class AudioAndVideoTipsMessageProvider extends IContainerItemProvider.MessageProvider<AudioAndVideoTipsMessage> {

    class AudioAndVideoTipsViewHolder {
        TextView audioAndVideoMsgTipsTv;
        TextView hongyanbiTv;
    }

    @Override
    public void bindView(View v, int position, AudioAndVideoTipsMessage content, UIMessage message) {
        final AudioAndVideoTipsViewHolder holder = (AudioAndVideoTipsViewHolder) v.getTag();
        String audioOrVdioText = ResourceUtils.getString2(R.string.str_audio_phone_time);
        // Type 0 picks the audio-call duration label, and every other type value, such as 1, picks
        // the video one.
        if (content.getType() == 0) {
            audioOrVdioText = ResourceUtils.getString2(R.string.str_audio_phone_time);
        } else {
            audioOrVdioText = ResourceUtils.getString2(
                    R.string.str_video_phone_time);
        }
        // A missing time falls back to "00:00", so the row never shows "null".
        String timeStr = "00:00";
        String time = content.getTime();
        if (time != null) {
            timeStr = time;
        }
        // The amount always carries a leading plus sign: a hongyanbi of "15" displays as "+15",
        // and a null one as "+0".
        String hongyanbiStr = "+0";
        String hongyanbi = content.getHongyanbi();
        if (hongyanbi != null) {
            hongyanbiStr = "+" + hongyanbi;
        }
        // Two spaces separate the label, the duration and the trailing resource string, for
        // example label + "  05:12  " + suffix.
        holder.audioAndVideoMsgTipsTv.setText(
                audioOrVdioText + "  " + timeStr + "  " + ResourceUtils.getString2(R.string.str_qinmidu));
        holder.hongyanbiTv.setText(hongyanbiStr);
    }

    @Override
    public Spannable getContentSummary(AudioAndVideoTipsMessage data) {
        // The conversation-list summary uses the same split as bindView: type 0 gives the
        // voice-call string, and any other type gives the video-call string.
        if (data.getType() == 0) {
            return new SpannableString(ResourceUtils.getString2(R.string.str_voice_call));
        } else {
            return new SpannableString(ResourceUtils.getString2(R.string.str_vedio_call));
        }
    }

    @Override
    public void onItemClick(View view, int position, AudioAndVideoTipsMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_audio_and_video_tips_message, null);
        // The holder is built once per inflated view and attached as its tag, so later bindView
        // calls reuse the found views without looking them up again.
        AudioAndVideoTipsViewHolder holder = new AudioAndVideoTipsViewHolder();
        holder.audioAndVideoMsgTipsTv = (TextView) view.findViewById(R.id.audio_and_video_msg_tips_tv);
        holder.hongyanbiTv = (TextView) view.findViewById(R.id.hongyanbi_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, AudioAndVideoTipsMessage content, UIMessage message) {
    }
}
