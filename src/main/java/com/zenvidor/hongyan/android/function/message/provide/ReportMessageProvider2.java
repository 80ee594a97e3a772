/*
 * Renders BanaccountMessage items in the conversation list as a reason, a result and a time range
 * in three cached text views. The summary is a fixed string, and the item ignores clicks and long
 * clicks.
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

@ProviderTag(messageContent = BanaccountMessage.class, showProgress = false)
public class ReportMessageProvider2 extends IContainerItemProvider.MessageProvider<BanaccountMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent. The holder on the tag saves bindView from looking up the
        // three text views again on each recycle.
        View view = LayoutInflater.from(context).inflate(R.layout.im_report_message_item_layout, null);
        ReportHolder holder = new ReportHolder();
        holder.reasonText = (TextView) view.findViewById(R.id.reson_tv);
        holder.resultText = (TextView) view.findViewById(R.id.result_tv);
        holder.timeText = (TextView) view.findViewById(R.id.time_tv);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, BanaccountMessage banaccountMessage, UIMessage uiMessage) {
        ReportHolder holder = (ReportHolder) view.getTag();
        holder.reasonText.setText(banaccountMessage.getReason());
        holder.resultText.setText(banaccountMessage.getResult());
        // Start and end are joined with a hyphen, so values a and b show as a-b. Through string
        // concatenation, a null part appears as the text null.
        holder.timeText.setText(banaccountMessage.getStart() + "-" + banaccountMessage.getEnd());
    }

    @Override
    public Spannable getContentSummary(BanaccountMessage banaccountMessage) {
        // The same fixed preview string is used for every message, whatever its reason or result.
        return new SpannableString(ResourceUtils.getString2(R.string.str_jubao_tips));
    }

    @Override
    public void onItemClick(View view, int i, BanaccountMessage banaccountMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, BanaccountMessage banaccountMessage, UIMessage uiMessage) {

    }


    /**
     * Per-view cache of the three text views, filled once in newView.
     */
    class ReportHolder {
        TextView reasonText;
        TextView resultText;
        TextView timeText;
    }
}
