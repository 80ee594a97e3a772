/*
 * Renders ShutupMessage items in a Rong IM conversation, using the same layout and the same
 * summary string as the report provider. newView() inflates the card and caches its three text
 * views in a holder set as the view's tag. bindView() reads that holder back to show the reason,
 * the result and the start-end range.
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

@ProviderTag(messageContent = ShutupMessage.class, showProgress = false)
public class ShutupMessageProvider extends IContainerItemProvider.MessageProvider<ShutupMessage> {

    /**
     * Keeps the card's text views so that rebinding skips findViewById.
     */
    class ShutupViewHolder {
        TextView reasonView;
        TextView resultView;
        TextView timeView;
    }


    @Override
    public void bindView(View view, int i, ShutupMessage content, UIMessage message) {
        // Only views from newView() carry this holder in their tag.
        ShutupViewHolder holder = (ShutupViewHolder) view.getTag();
        holder.reasonView.setText(content.getReason());
        holder.resultView.setText(content.getResult());
        // A start of "9:00" and an end of "18:00" display as 9:00-18:00.
        holder.timeView.setText(content.getStart() + "-" + content.getEnd());
    }

    @Override
    public Spannable getContentSummary(ShutupMessage reportMessage) {
        // The summary ignores the message fields and shows the same string resource each time.
        return new SpannableString(ResourceUtils.getString2(R.string.str_jubao_tips));
    }

    @Override
    public void onItemClick(View view, int i, ShutupMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.im_report_message_item_layout, null);
        ShutupViewHolder holder = new ShutupViewHolder();
        holder.reasonView = (TextView) v.findViewById(R.id.reson_tv);
        holder.resultView = (TextView) v.findViewById(R.id.result_tv);
        holder.timeView = (TextView) v.findViewById(R.id.time_tv);
        v.setTag(holder);
        return v;
    }

    @Override
    public void onItemLongClick(View view, int i, ShutupMessage content, UIMessage message) {

    }

}
