/*
 * Reports image download progress from Universal Image Loader into a photo view holder, showing a
 * percentage label and progress view until the received count equals the total.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PhotoProgressListener implements ImageLoadingProgressListener {
    final ImPhotoFragment.PhotoAdapter adapter ;
    final ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder ;
    PhotoProgressListener(ImPhotoFragment.PhotoAdapter adapter, ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder){
        this.adapter = adapter ;
        this.holder = holder ;
    }

    @Override
    public void onProgressUpdate(String s, View view, int i, int i2) {
        // Multiplies before dividing so integer math keeps the fraction: 512 of 2048 gives 51200 /
        // 2048 = 25, shown as "25%".
        holder.progressTv.setText(i * 100 / i2 + "%");
        // Both progress views hide once received equals total; any earlier update makes them
        // visible again.
        if (i == i2){
            holder.progressTv.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
        } else {
            holder.progressTv.setVisibility(View.VISIBLE);
            holder.progressView.setVisibility(View.VISIBLE);
        }
    }
}
