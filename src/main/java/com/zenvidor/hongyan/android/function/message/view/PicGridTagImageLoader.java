/*
 * Image-load callback for the folder adapter. It sets a loaded bitmap as the background of the
 * grid view tagged with its path, without refreshing the adapter afterwards.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class PicGridTagImageLoader implements com.zenvidor.hongyan.android.utils.ImageLoader2.ImageLoadCallback  {

    final ImPictureSelectorActivity.FolderAdapter owner;

    PicGridTagImageLoader(ImPictureSelectorActivity.FolderAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onLoadImageCallBack(Bitmap bitmap, String path, Object... extras) {
        // A null bitmap, or a path that no longer matches any view's tag, leaves the grid
        // unchanged.
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(this.owner.activity.getResources(), bitmap);
            View view = this.owner.activity.gridView.findViewWithTag(path);
            if (view != null) {
                view.setBackgroundDrawable(drawable);
            }
        }

    }
}
