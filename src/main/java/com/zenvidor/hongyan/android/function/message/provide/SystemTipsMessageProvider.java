/*
 * Shows PublicMessage content as a centered tip row without a portrait, and parses its text as
 * HTML. newView inflates the layout and stores a holder with its one text view as the view's tag.
 * bindView reads that holder back, so it needs a view that newView produced. The conversation
 * summary uses the same HTML parsing, so markup appears as styled text rather than raw tags.
 * Clicks are ignored.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = PublicMessage.class, showSummaryWithName = false, showProgress = false, showPortrait = false, centerInHorizontal = true,
             showWarning = false)
public class SystemTipsMessageProvider extends IContainerItemProvider.MessageProvider<PublicMessage> {

    class SystemTipsViewHolder {
        TextView text;
    }

    @Override
    public void bindView(View v, int position, PublicMessage content, UIMessage message) {
        final SystemTipsViewHolder holder = (SystemTipsViewHolder) v.getTag();
        // Html.fromHtml turns tags in the message body into styled spans, so "<b>Hi</b>" shows a
        // bold "Hi".
        holder.text.setText(Html.fromHtml(content.getMsgContent()));
    }

    @Override
    public Spannable getContentSummary(PublicMessage data) {
        // Wrapping the parsed result in a SpannableString keeps the spans that fromHtml produced
        // in the summary.
        return new SpannableString(Html.fromHtml(data.getMsgContent()));
    }

    @Override
    public void onItemClick(View view, int position, PublicMessage content, UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_system_tips_message, null);
        // The holder is attached as the view's tag so bindView can find the text view without
        // another lookup.
        SystemTipsViewHolder holder = new SystemTipsViewHolder();
        holder.text = (TextView) view.findViewById(R.id.msg_tips_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, PublicMessage content, UIMessage message) {
    }
}
