/*
 * Renders level upgrade notices in the conversation list. newView inflates one text view and
 * caches it in a holder on the view's tag. bindView fills that view with HTML-formatted tips built
 * from the message's two grades. getContentSummary returns a fixed summary string, and clicks and
 * long clicks on the item do nothing.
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
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = BeautyUpgradeMessage.class, showProgress = false)

public class BeautyUpgradeProvider extends IContainerItemProvider.MessageProvider<BeautyUpgradeMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_beauty_upgrade_message_item, null);
        BeautyUpgradeHolder holder = new BeautyUpgradeHolder();
        holder.upgradeTipsText = (TextView) view.findViewById(R.id.upgrade_tips_tv);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int i, BeautyUpgradeMessage beautyUpgradeMessage, UIMessage uiMessage) {
        BeautyUpgradeHolder holder = (BeautyUpgradeHolder) view.getTag();
        // Each grade, with one added, fills the resource string's format arguments in order,
        // original grade first and final grade second. For numeric grades 0 and 2, the values
        // passed are 1 and 3.
        String upgradeTips = String.format(ResourceUtils.getString2(R.string.str_level_upgrade_tips), beautyUpgradeMessage.getOriGrade() + 1, beautyUpgradeMessage.getFinalGrade() + 1);
        // The formatted text is parsed as HTML, so markup in the resource string becomes styling
        // in the text view rather than literal tags.
        Spanned spanned = Html.fromHtml(upgradeTips);
        holder.upgradeTipsText.setText(spanned);
    }

    @Override
    public Spannable getContentSummary(BeautyUpgradeMessage beautyUpgradeMessage) {
        return new SpannableString(ResourceUtils.getString2(R.string.str_upgrade_tips_5));
    }

    @Override
    public void onItemClick(View view, int i, BeautyUpgradeMessage beautyUpgradeMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, BeautyUpgradeMessage beautyUpgradeMessage, UIMessage uiMessage) {

    }

    /**
     * Per-view cache of the tips text view, filled once in newView.
     */
    class BeautyUpgradeHolder {
        TextView upgradeTipsText;
    }
}
