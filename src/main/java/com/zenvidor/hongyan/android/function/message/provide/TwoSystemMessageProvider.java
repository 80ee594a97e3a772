/*
 * Supplies the chat row for TwoSystemMessage content, using a layout with a title, an image and a
 * nested list. newView inflates that layout and stores a holder with the three found views as the
 * view's tag, and bindView reads that holder back. The conversation summary shows the lead item's
 * title, and it is empty when there is no lead item. Clicks and long clicks have no effect.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = TwoSystemMessage.class, showProgress = false)
public class TwoSystemMessageProvider extends IContainerItemProvider.MessageProvider<TwoSystemMessage>{

    /**
     * Caches the views that newView looks up once, so a recycled row can be bound again without
     * calling findViewById again.
     */
    class TwoSystemViewHolder {
        TextView titleTv;
        ImageView picIv;
        ListView listView;
    }

    @Override
    public void bindView(View view, int i, TwoSystemMessage message, UIMessage uiMessage) {
        final TwoSystemViewHolder holder = (TwoSystemViewHolder) view.getTag();
    }

    @Override
    public Spannable getContentSummary(TwoSystemMessage messageContent) {
        // A message without "first" has a null firstMessage here, so its summary is empty.
        if (messageContent.getFirstMessage() == null) {
            return new SpannableString("");
        }
        // The title is wrapped in a SpannableString because the summary method must return a
        // Spannable.
        return new SpannableString(messageContent.getFirstMessage().getTitle());
    }

    @Override
    public void onItemClick(View view, int i, TwoSystemMessage message, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.two_system_message_item_layout, null);
        TwoSystemViewHolder holder = new TwoSystemViewHolder();
        holder.titleTv = (TextView) view.findViewById(R.id.title_tv);
        holder.picIv = (ImageView) view.findViewById(R.id.pic_iv);
        holder.listView = (ListView) view.findViewById(R.id.listview);
        // Storing the holder as the tag is what lets bindView get the views back from the row.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, TwoSystemMessage message, UIMessage uiMessage) {

    }
}
