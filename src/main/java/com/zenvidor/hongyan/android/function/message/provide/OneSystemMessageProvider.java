/*
 * Renders OneSystemMessage items in a Rong IM conversation. newView() inflates the card layout
 * once and caches its child views in a holder stored as the view's tag. bindView() reads that
 * holder back to fill in the title, date and short text for each message, so it must only receive
 * views built by newView(). getContentSummary() supplies the text preview from the title alone.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = OneSystemMessage.class, showProgress= false)
public class OneSystemMessageProvider extends IContainerItemProvider.MessageProvider<OneSystemMessage> {

    /**
     * Holds the card's child views, which are looked up once in newView().
     */
    class OneSystemViewHolder {
        TextView titleView;
        TextView timeView;
        ImageView picView;
        TextView contentView;
        RelativeLayout readAllLayout;
    }

    @Override
    public void bindView(View view, int i, OneSystemMessage content, UIMessage message) {
        // The cast holds only for views whose tag was set by newView().
        OneSystemViewHolder holder = (OneSystemViewHolder) view.getTag();
        holder.titleView.setText(content.getTitle());
        holder.timeView.setText(content.getDate());
        holder.contentView.setText(content.getShort_content());
    }

    @Override
    public Spannable getContentSummary(OneSystemMessage oneSystemMessage) {
        // A null title becomes an empty summary, so null is never passed into SpannableString.
        return new SpannableString(oneSystemMessage.getTitle() == null ? "" : oneSystemMessage.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, OneSystemMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.one_system_message_item_layout, null);
        OneSystemViewHolder holder = new OneSystemViewHolder();
        holder.titleView = (TextView) v.findViewById(R.id.title_tv);
        holder.timeView = (TextView) v.findViewById(R.id.time_tv);
        holder.picView = (ImageView) v.findViewById(R.id.pic_iv);
        holder.contentView = (TextView) v.findViewById(R.id.content_tv);
        holder.readAllLayout = (RelativeLayout) v.findViewById(R.id.read_all_content_ll);
        // Keeping the holder in the tag saves repeated findViewById lookups each time the view is
        // rebound.
        v.setTag(holder);
        return v;
    }

    @Override
    public void onItemLongClick(View view, int i, OneSystemMessage content, UIMessage message) {

    }

}
