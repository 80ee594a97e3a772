/*
 * Writes a page's download percentage into its progress text and keeps the progress text and bar
 * visible until the load is complete.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PictureProgressListener implements ImageLoadingProgressListener {
    final ImPicturePagerActivity.PicturePagerAdapter adapter;
    final ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder;

    PictureProgressListener(ImPicturePagerActivity.PicturePagerAdapter adapter, ImPicturePagerActivity.PicturePagerAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The percentage uses integer math with the multiplication done first. For example, 512 of
        // 2048 gives 51200 / 2048 = 25%.
        this.holder.progressText.setText((current * 100) / total + "%");
        // When current equals total, both indicators are hidden. Any other update makes them
        // visible again.
        if (current == total) {
            this.holder.progressText.setVisibility(View.GONE);
            this.holder.progressBar.setVisibility(View.GONE);
            return;
        }
        this.holder.progressText.setVisibility(View.VISIBLE);
        this.holder.progressBar.setVisibility(View.VISIBLE);
    }
}
