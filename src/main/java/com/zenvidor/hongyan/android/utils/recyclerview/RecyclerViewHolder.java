package com.zenvidor.hongyan.android.utils.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

/**
 * View holder of the app's lists with shortcuts for binding texts, images and visibility.
 */
public class RecyclerViewHolder extends DevkitViewHolder {

    public RecyclerViewHolder(View view) {
        super(view);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        super.setText(viewId, text);
        return this;
    }

    public RecyclerViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        ImageLoaderHelper.getInstance().displayImage(url, imageView);
        return this;
    }

    /**
     * Hidden views keep their room.
     */
    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Hidden views give up their room.
     */
    public RecyclerViewHolder setVisibility(int viewId, boolean visible) {
        setGone(viewId, visible);
        return this;
    }

    /**
     * Shows the tag text, or hides the tag when there is none.
     */
    public RecyclerViewHolder setTagText(int viewId, String tag) {
        TextView view = getView(viewId);
        view.setText(tag);
        view.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        return this;
    }
}
