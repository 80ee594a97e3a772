/*
 * Draws the lift-ban notice, LiftBanMessage, as a chat row in Rong IM. newView inflates the row
 * and keeps its single TextView in a holder set as the view tag, and bindView reuses that holder
 * to show the notice text. getContentSummary gives a fixed string resource for conversation
 * previews, and clicks are ignored.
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

/**
 * 解言消息提示
 */
@ProviderTag(messageContent = LiftBanMessage.class, showProgress = false)
public class LiftBanMessageProvider extends IContainerItemProvider.MessageProvider<LiftBanMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_liftbean_message_item_layout, null);
        LiftBanViewHolder holder = new LiftBanViewHolder();
        holder.contentText = (TextView) view.findViewById(R.id.content_tv);
        view.setTag(holder);
        return view;
    }

    class LiftBanViewHolder {
        TextView contentText;
    }

    @Override
    public void bindView(View view, int i, LiftBanMessage ungagmessageItem, UIMessage uiMessage) {
        // The tag is the holder set in newView, so the view must come from this provider's
        // newView.
        LiftBanViewHolder holder = (LiftBanViewHolder) view.getTag();
        holder.contentText.setText(ungagmessageItem.getBancancelmessage());
    }


    @Override
    public Spannable getContentSummary(LiftBanMessage shareLocationMessageItem) {
        // The summary does not depend on the message; it is always the same resource text.
        return new SpannableString(ResourceUtils.getString2(R.string.str_release_shutup));
    }

    @Override
    public void onItemClick(View view, int i, LiftBanMessage ungagmessageItem, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, LiftBanMessage ungagmessageItem, UIMessage uiMessage) {

    }

}
