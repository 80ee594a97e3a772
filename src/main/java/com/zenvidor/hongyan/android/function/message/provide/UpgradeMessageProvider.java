/*
 * Renders UpgradeMessage content as a chat row that shows a level name with a matching badge image
 * to its right. newView inflates the layout and stores a holder with the text view as the view's
 * tag. bindView reads that holder, picks a drawable from the level string, and sets both the image
 * and the text. The conversation summary is a fixed upgrade string that does not depend on the
 * message's name or level.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

@ProviderTag(messageContent = UpgradeMessage.class, showProgress = false)
public class UpgradeMessageProvider extends IContainerItemProvider.MessageProvider<UpgradeMessage> {

    class UpgradeViewHolder {
        TextView userLevelTv;
    }

    @Override
    public void bindView(View view, int i, UpgradeMessage message, UIMessage uiMessage) {
        final UpgradeViewHolder holder = (UpgradeViewHolder) view.getTag();
        String userLevelName = message.getName();
        String level = message.getLevel();
        Drawable drawable = null;
        // Only the exact strings "1" to "6" map to badges. Any other value, such as "7" or "01",
        // leaves drawable null, so the row shows no badge. level must be non-null because equals
        // is called on it.
        if (level.equals("1")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_nanjue_one);
        } else if (level.equals("2")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_zijue_two);
        } else if (level.equals("3")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_bojue_three);
        } else if (level.equals("4")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_houjue_four);
        } else if (level.equals("5")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_gongjue_five);
        } else if (level.equals("6")) {
            drawable = view.getContext().getResources().getDrawable(R.drawable.user_level_guowang_six);
        }
        // The drawable goes in the right slot, which places the badge after the text. A null here
        // also clears any badge left over from the row's previous binding.
        holder.userLevelTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        holder.userLevelTv.setText(userLevelName);
    }

    @Override
    public Spannable getContentSummary(UpgradeMessage data) {
        // Every upgrade message gets this same summary, whatever its name or level.
        return new SpannableString(ResourceUtils.getString2(R.string.str_upgrade_tips_5));
    }

    @Override
    public void onItemClick(View view, int i, UpgradeMessage data, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_upgrade_message_item_layout, null);
        UpgradeViewHolder holder = new UpgradeViewHolder();
        holder.userLevelTv = (TextView) view.findViewById(R.id.user_level_tv);
        // The holder is attached as the view's tag so bindView can reach the text view.
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, UpgradeMessage data, UIMessage uiMessage) {

    }
}
