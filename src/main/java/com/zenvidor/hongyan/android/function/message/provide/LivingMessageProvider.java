/*
 * Shows a live-broadcast announcement, LivingMessage, as a chat row in Rong IM. newView inflates
 * the row and stores its image and title views in a holder set as the tag. bindView fetches that
 * holder, sets the title and asks Universal Image Loader to load the cover URL into the image.
 * getContentSummary previews the title, and clicks do nothing.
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
import com.zenvidor.hongyan.android.utils.ImageOptionsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 开播的消息提示
 */
@ProviderTag(messageContent = LivingMessage.class, showProgress = false)
public class LivingMessageProvider extends IContainerItemProvider.MessageProvider<LivingMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_living_message_item_layout, null);
        LivingViewHolder holder = new LivingViewHolder();
        holder.liveImage = (ImageView) view.findViewById(R.id.live_image_iv);
        holder.titleText = (TextView) view.findViewById(R.id.live_title_tv);
        view.setTag(holder);
        return view;
    }

    class LivingViewHolder {
        ImageView liveImage;
        TextView titleText;
    }

    @Override
    public void bindView(View view, int i, LivingMessage ungagmessageItem, UIMessage uiMessage) {
        // Works only on views made by newView, whose tag is this holder type.
        LivingViewHolder holder = (LivingViewHolder) view.getTag();
        holder.titleText.setText(ungagmessageItem.getLivetitle());
        // The loader fetches the cover asynchronously and fills the row's ImageView when done,
        // using sized display options from ImageOptionsUtils.
        ImageLoader.getInstance().displayImage(ungagmessageItem.getLiveimage(),holder.liveImage, ImageOptionsUtils.getSizedOptions(200,200));
    }


    @Override
    public Spannable getContentSummary(LivingMessage shareLocationMessageItem) {
        // String.valueOf turns a null title into the text "null" instead of throwing, so the
        // preview still builds for a message decoded without livetitle.
        return new SpannableString(String.valueOf(shareLocationMessageItem.getLivetitle()));
    }

    @Override
    public void onItemClick(View view, int i, LivingMessage ungagmessageItem, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, LivingMessage ungagmessageItem, UIMessage uiMessage) {

    }

}
