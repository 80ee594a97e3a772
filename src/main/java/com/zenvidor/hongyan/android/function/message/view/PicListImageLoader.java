/*
 * Image-load callback for the picture grid adapter. It puts a loaded bitmap as background on the
 * view tagged with its path and refreshes the adapter so the grid redraws.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class PicListImageLoader implements com.zenvidor.hongyan.android.utils.ImageLoader2.ImageLoadCallback {
    final ImPictureSelectorActivity.PicGridAdapter owner;

    PicListImageLoader(ImPictureSelectorActivity.PicGridAdapter adapter) {
        this.owner = adapter;
    }

    public void onLoadImageCallBack(Bitmap bitmap, String path, Object... extras) {
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(this.owner.activity.getResources(), bitmap);
            // Matching by path tag means only a view still showing this image receives the bitmap.
            // A null bitmap or unmatched tag changes nothing.
            View view = this.owner.activity.gridView.findViewWithTag(path);
            if (view != null) {
                view.setBackgroundDrawable(drawable);
                this.owner.notifyDataSetChanged();
            }
        }

    }
}
