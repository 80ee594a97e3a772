/*
 * Renders VIP expiry notices in the conversation list. newView caches an icon, three text views
 * and a renew button in a holder on the view's tag. bindView sets the icon and fixed texts, the
 * HTML-formatted days warning, the end time, and a PurchaseClickListener on the button.
 * getContentSummary gives a fixed summary, and item clicks and long clicks do nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = VIPExpiredMessage.class, showProgress = false)
public class VipExpiredMessageProvider extends IContainerItemProvider.MessageProvider<VIPExpiredMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_vipexpried_message_item_layout, null);
        VipExpiredHolder holder = new VipExpiredHolder();
        holder.icon = (ImageView) view.findViewById(R.id.true_love_message_iv);
        holder.tipText = (TextView) view.findViewById(R.id.true_love_tip_tv);
        holder.warningText = (TextView) view.findViewById(R.id.true_love_wraming_tips_tv);
        holder.endTimeText = (TextView) view.findViewById(R.id.end_time_tv);
        holder.renewButton = (Button) view.findViewById(R.id.immediately_renew_btn);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, VIPExpiredMessage vipExpiredMessage, UIMessage uiMessage) {
        VipExpiredHolder holder = (VipExpiredHolder) view.getTag();
        // The icon and the fixed tip and button texts are set on every bind, not only taken from
        // the layout.
        holder.icon.setBackgroundResource(R.drawable.icon_im_vip_expricd_message);
        holder.tipText.setText(R.string.str_vip_expried_tips);
        // The message's day count fills the warning string's format argument. The result is parsed
        // as HTML, so markup in the resource becomes styling.
        Spanned text = Html.fromHtml(String.format(ResourceUtils.getString2(R.string.str_vip_past_tips), vipExpiredMessage.getDays()));
        holder.warningText.setText(text);
        // The end value is shown exactly as the message gives it, with no date formatting here.
        holder.endTimeText.setText(vipExpiredMessage.getEnd());
        holder.renewButton.setText(R.string.str_inmediately_renew);
        // A new listener is created on each bind and replaces the button's previous one. It
        // receives this provider, not the message.
        holder.renewButton.setOnClickListener(new PurchaseClickListener(this));
    }

    @Override
    public Spannable getContentSummary(VIPExpiredMessage vipExpiredMessage) {
        return new SpannableString(ResourceUtils.getString2(R.string.str_vip_past_message));
    }

    @Override
    public void onItemClick(View view, int i, VIPExpiredMessage vipExpiredMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, VIPExpiredMessage vipExpiredMessage, UIMessage uiMessage) {

    }

    class VipExpiredHolder {
        ImageView icon;
        TextView tipText;
        TextView warningText;
        TextView endTimeText;
        Button renewButton;
    }
}
