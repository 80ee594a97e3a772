package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.image2.Blur;

/**
 * 图片加载选项
 */
public class ImageOptionsUtils {

    /**
     * RGB_565 has no alpha channel and takes 2 bytes per pixel, half of ARGB_8888. Transparent
     * parts of a picture lose their transparency.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * 头像：加载中、空地址、失败时显示默认头像
     */
    public static DisplayImageOptions getHeaderOptions() {
        return base().showImageOnLoading(R.drawable.default_header)
                .showImageForEmptyUri(R.drawable.default_header)
                .showImageOnFail(R.drawable.default_header)
                .build();
    }

    /**
     * 模糊显示：radius 模糊半径，downSampling 缩小倍数
     */
    public static DisplayImageOptions create(Context context, int radius, int downSampling) {
        // No empty-address image is set here, unlike the avatar options.
        return base().showImageOnLoading(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .postProcessor(new BlurProcessor(context.getApplicationContext(), radius, downSampling))
                .build();
    }

    /**
     * 缩放到固定宽高
     */
    public static DisplayImageOptions getSizedOptions(int width, int height) {
        return base().showImageOnLoading(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .postProcessor(new ScaleProcessor(width, height))
                .build();
    }

    public static DisplayImageOptions imageOptions(int width, int height) {
        return getSizedOptions(width, height);
    }

    /**
     * 其唯一调用处（来电页背景）传入 6、3：模糊半径与缩小倍数
     */
    public static DisplayImageOptions createResizedOptions(Context context, int radius, int downSampling) {
        // Same as create.
        return create(context, radius, downSampling);
    }

    static class BlurProcessor implements BitmapProcessor {
        final Context context;
        final int radius;
        final int downSampling;

        BlurProcessor(Context context, int radius, int downSampling) {
            this.context = context;
            this.radius = radius;
            this.downSampling = downSampling;
        }

        @Override
        public Bitmap process(Bitmap bitmap) {
            Bitmap blurred = Blur.create(context).setRadius(radius).setDownSampling(downSampling).load(bitmap).execute();
            // Shows the unblurred bitmap when the blur gives nothing.
            return blurred != null ? blurred : bitmap;
        }
    }

    /**
     * height 不大于0时按宽度等比缩放
     */
    static class ScaleProcessor implements BitmapProcessor {
        final int width;
        final int height;

        ScaleProcessor(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public Bitmap process(Bitmap bitmap) {
            // A width of 0 or below, or an empty bitmap, leaves the bitmap unchanged. This also
            // keeps the division below from dividing by zero.
            if (width <= 0 || bitmap.getWidth() <= 0) {
                return bitmap;
            }
            // E.g. width 300, height 0, bitmap 600x400: h = round(400 * 300 / 600) = 200.
            int h = height > 0 ? height : Math.round((float) bitmap.getHeight() * width / bitmap.getWidth());
            return BitmapUtils.scaleBitmap(bitmap, width, h);
        }
    }
}
