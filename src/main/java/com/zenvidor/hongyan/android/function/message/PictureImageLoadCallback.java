/*
 * Receives bitmaps from AlbumBitmapCacheHelper for one pager page and puts them into that page's
 * image view.
 */
package com.zenvidor.hongyan.android.function.message;

import android.graphics.Bitmap;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;

class PictureImageLoadCallback implements AlbumBitmapCacheHelper.ILoadImageCallback {
    final ImPicturePagerActivity.PicturePagerAdapter adapter;
    final ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder;

    PictureImageLoadCallback(ImPicturePagerActivity.PicturePagerAdapter adapter, ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {
        // A null bitmap leaves the image view showing whatever it had before. The path and extra
        // arguments are not used.
        if (bitmap != null) {
            this.holder.imageView.setImageBitmap(bitmap);
        }
    }
}
