/*
 * Follows one photo download for a page of the photo viewer, driving that page holder's progress
 * text and progress bar through the image loader's lifecycle. Starting a load shows both with 0%,
 * and cancellation, completion and failure all hide them again. On completion the loaded URI
 * string is parsed into a Uri and passed to the optional OnDownloadListener, and on failure that
 * listener's onDownloadError is called. A null listener skips only the notification, never the
 * progress updates.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoImageLoadingListener implements ImageLoadingListener {

    private final ImPhotoFragment.PhotoAdapter adapterHolder;

    private final ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder;

    private final ImPhotoFragment.OnDownloadListener fragmentCallback;

    PhotoImageLoadingListener(ImPhotoFragment.PhotoAdapter adapterHolder, ImPhotoFragment.PhotoAdapter.PhotoViewHolder holder, ImPhotoFragment.OnDownloadListener fragmentCallback) {
        this.adapterHolder = adapterHolder;
        this.holder = holder;
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

        // Cancellation only clears the progress indicators; the download listener is not told.
        holder.progressText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (fragmentCallback != null) {
            // Reports the same URI string the loader was given, parsed as a Uri.
            fragmentCallback.onDownloaded(Uri.parse(s));
        }
        holder.progressText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        if (fragmentCallback != null) {
            fragmentCallback.onDownloadError();
        }
        holder.progressText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        /** 开始下载*/
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setText("0%");
    }
}
