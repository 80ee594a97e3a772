/*
 * Shows gift messages in a conversation as a bubble with an icon, title, text and reward. newView
 * inflates the row and caches its views in a GiftViewHolder set as the row's tag. bindView reads
 * that holder back, picks a left or right bubble by message direction, and fills the fields from
 * the message. Clicks and long clicks do nothing, and the list summary is a fixed gift string.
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
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 礼物消息的自定义类
 */
@ProviderTag(messageContent = GiftMessage.class, showProgress = false)
public class GiftMessageProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    /**
     * View references are found in newView so that each bind avoids repeated lookups.
     */
    class GiftViewHolder {
        ImageView iconView;  //礼物图标
        TextView titleView;  //标题
        TextView contentView;  //文本
        TextView rewardView;  //价格
        View root;
    }

    @Override
    public Spannable getContentSummary(GiftMessage data) {
        return new SpannableString(ResourceUtils.getString2(R.string.str_gift_message));
    }

    @Override
    public void onItemClick(View view, int i, GiftMessage giftContent, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, GiftMessage giftContent, UIMessage uiMessage) {

    }

    @Override
    public void bindView(View v, int position, GiftMessage content, UIMessage message) {
        GiftViewHolder holder = (GiftViewHolder) v.getTag();

        // Received messages use the left bubble; sent messages, and any other direction, use the
        // right bubble.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            holder.root.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }else{
            holder.root.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }
        // The icon id string is parsed as the gift id of the image; a missing or non-numeric
        // value leaves the icon empty and the rest of the row is still bound.
        try {
            ImageLoader.display(content.getGiftUrl(),holder.iconView, Integer.parseInt(content.getIconID()));
        } catch (NumberFormatException e) {
            // Clearing the image stops a recycled row from showing the previous gift's icon.
            holder.iconView.setImageDrawable(null);
        }
        // Set visible on every bind, so the text shows no matter what state the reused row was
        // left in.
        holder.contentView.setVisibility(View.VISIBLE);


        holder.titleView.setText(content.getTitle());
        holder.contentView.setText(content.getContent());
        holder.rewardView.setText(content.getReward());

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with no parent, so the root's layout attributes in the XML are not turned into
        // layout parameters at this point.
        View view = LayoutInflater.from(context).inflate(R.layout.im_gift_message_item_layout, null);
        GiftViewHolder holder = new GiftViewHolder();
        holder.iconView = (ImageView) view.findViewById(R.id.gitf_icon_iv);
        holder.titleView = (TextView) view.findViewById(R.id.title_tv);
        holder.contentView = (TextView) view.findViewById(R.id.content_tv);
        holder.rewardView = (TextView) view.findViewById(R.id.reward_tv);
        holder.root = view.findViewById(R.id.root_view);

        view.setTag(holder);
        return view;
    }
}
