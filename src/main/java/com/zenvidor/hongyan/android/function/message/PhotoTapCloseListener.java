/*
 * Closes the picture pager when the photo itself is tapped, by finishing the activity reached
 * through the adapter. Taps outside the photo are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import io.rong.photoview.PhotoViewAttacher;

class PhotoTapCloseListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImPicturePagerActivity.PicturePagerAdapter holder;

    PhotoTapCloseListener(ImPicturePagerActivity.PicturePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.holder.activity.finish();
    }

    @Override
    public void onOutsidePhotoTap() {
    }
}
