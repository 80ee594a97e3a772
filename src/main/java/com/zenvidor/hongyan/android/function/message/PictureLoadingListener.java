/*
 * An image loading listener for one pager page. It shows the holder's progress text and bar when a
 * load starts, and hides both when the load fails, completes, or is cancelled.
 */
package com.zenvidor.hongyan.android.function.message;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PictureLoadingListener implements ImageLoadingListener {
    final ImPicturePagerActivity.PicturePagerAdapter adapter;
    final ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder;

    PictureLoadingListener(ImPicturePagerActivity.PicturePagerAdapter adapter, ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.holder.progressText.setVisibility(View.VISIBLE);
        this.holder.progressBar.setVisibility(View.VISIBLE);
        // The percentage text starts at 0%, so nothing from an earlier load shows until progress
        // updates replace it.
        this.holder.progressText.setText("0%");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure only hides the indicators and leaves the image view untouched, so it keeps
        // whatever it showed.
        this.holder.progressText.setVisibility(View.GONE);
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Completion and cancellation end the same way as failure, with no progress UI left
        // visible.
        this.holder.progressText.setVisibility(View.GONE);
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.holder.progressText.setVisibility(View.GONE);
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
