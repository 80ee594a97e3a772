/*
 * Renders ZhengYouLingMessage items as a title and subtitle in the conversation list. newView
 * caches both text views in a holder on the view's tag, and bindView copies the message texts into
 * them. getContentSummary returns a fixed string. Clicking an item asks the hosting
 * ImConversationActivity to fetch common config.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.ImConversationActivity;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ZhengYouLingMessage.class, showProgress = false)
public class ZhengYouLingProvider extends IContainerItemProvider.MessageProvider<ZhengYouLingMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = View.inflate(context, R.layout.im_zheng_you_ling_message_item, null);
        ZhengYouLingHolder holder = new ZhengYouLingHolder();
        TextView titleText = (TextView) view.findViewById(R.id.title);
        TextView sureButton = (TextView) view.findViewById(R.id.subTitle);
        holder.titleText = titleText;
        holder.subTitleText = sureButton;
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, ZhengYouLingMessage zhengYouLingMessage, UIMessage uiMessage) {
        ZhengYouLingHolder holder = (ZhengYouLingHolder) view.getTag();
        // An empty or null title or subtitle is skipped, which leaves that text view unchanged
        // from what it already shows.
        if (!TextUtils.isEmpty(zhengYouLingMessage.getTitle())) {
            holder.titleText.setText(zhengYouLingMessage.getTitle());
        }
        if (!TextUtils.isEmpty(zhengYouLingMessage.getSubTitle())) {
            holder.subTitleText.setText(zhengYouLingMessage.getSubTitle());
        }
    }

    @Override
    public Spannable getContentSummary(ZhengYouLingMessage zhengYouLingMessage) {
        return new SpannableString(ResourceUtils.getString2(R.string.str_receive_zhengyouling));
    }

    /**
     * The item view's context must be an ImConversationActivity, or the cast throws. The click
     * does not read the message or the position.
     */
    @Override
    public void onItemClick(View view, int i, ZhengYouLingMessage zhengYouLingMessage, UIMessage uiMessage) {
        ((ImConversationActivity) view.getContext()).fetchCommonConfig();
    }


    @Override
    public void onItemLongClick(View view, int i, ZhengYouLingMessage zhengYouLingMessage, UIMessage uiMessage) {

    }

    /**
     * Both text views are found once in newView and reused on every bind.
     */
    class ZhengYouLingHolder {
        public TextView titleText;
        public TextView subTitleText;
    }
}
