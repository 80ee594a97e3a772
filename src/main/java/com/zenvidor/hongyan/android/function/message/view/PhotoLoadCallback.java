/*
 * Receives a bitmap from the album cache helper for one photo page and sets it on that page
 * holder's image view. A null bitmap is ignored and leaves the current image in place. The error
 * arguments are not examined.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;

class PhotoLoadCallback implements AlbumBitmapCacheHelper.ILoadImageCallback {

    private final ImPhotoFragment.PhotoAdapter adapterHolder;

    private final ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder;

    PhotoLoadCallback(ImPhotoFragment.PhotoAdapter adapterHolder, ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder) {
        this.adapterHolder = adapterHolder;
        this.holder = holder;
    }

    @Override
    public void onLoadImageCallBack(Bitmap bmp, String uri, Object... err) {
        if (bmp != null) {
            holder.imageView.setImageBitmap(bmp);
        }
    }
}
