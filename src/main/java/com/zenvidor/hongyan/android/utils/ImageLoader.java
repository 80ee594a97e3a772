package com.zenvidor.hongyan.android.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zenvidor.hongyan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 基于 Universal Image Loader 的图片显示入口
 */
public class ImageLoader {

    /**
     * Each is built once, on first use, under the class lock, and then shared by every call.
     */
    private static DisplayImageOptions displayOptions;
    private static DisplayImageOptions circleOptions;

    private static com.nostra13.universalimageloader.core.ImageLoader loader() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /**
     * Builds a new options object on every call; none is kept.
     */
    public static DisplayImageOptions getHeaderOptions() {
        return ImageOptionsUtils.getHeaderOptions();
    }

    public static synchronized DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_img)
                    .showImageForEmptyUri(R.drawable.default_img)
                    .showImageOnFail(R.drawable.default_img)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return displayOptions;
    }

    /**
     * Same placeholders, caching and RGB_565 as the avatar options, plus the circular displayer.
     */
    private static synchronized DisplayImageOptions getCircleOptions() {
        if (circleOptions == null) {
            circleOptions = new DisplayImageOptions.Builder()
                    .cloneFrom(getHeaderOptions())
                    .displayer(new CircleBitmapDisplayer())
                    .build();
        }
        return circleOptions;
    }

    public static void displayImage(String url, ImageView imageView) {
        loader().displayImage(url, imageView, getDisplayOptions());
    }

    /**
     * Same as displayImage; kept so callers using either name behave the same.
     */
    public static void display(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /**
     * iconId 为礼物图标id（礼物消息的 IconID），不是资源id
     */
    public static void display(String url, ImageView imageView, int iconId) {
        // The gift id only decides whether a reload can be skipped; the picture always comes from
        // url.
        loadGiftImage(url, imageView, iconId);
    }

    public static void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public static void displayAvatar(String url, ImageView imageView) {
        loader().displayImage(url, imageView, getHeaderOptions());
    }

    public static void loadHeader(String url, ImageView imageView) {
        displayAvatar(url, imageView);
    }

    public static void displayCircleImage(String url, ImageView imageView) {
        // CircleImageView rounds the picture itself and can't draw the sizeless round drawable
        loader().displayImage(url, imageView, imageView instanceof CircleImageView ? getHeaderOptions() : getCircleOptions());
    }

    /**
     * 同一礼物已显示在该控件上时不重复加载（以礼物id为 tag）
     */
    public static void loadGiftImage(String url, ImageView imageView, int giftId) {
        // An empty url leaves whatever the view shows now; no placeholder is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Skip only when this view already holds this gift and has something drawn; a view whose
        // drawable was cleared loads again.
        Object shown = imageView.getTag(R.id.tag_gift_id);
        if (shown instanceof Integer && (Integer) shown == giftId && imageView.getDrawable() != null) {
            return;
        }
        // The tag is set before loading starts, so a second call for the same gift made while the
        // first is still loading is skipped once a placeholder is drawn.
        imageView.setTag(R.id.tag_gift_id, giftId);
        displayImage(url, imageView);
    }
}
