/*
 * On each tap of the preview image, switches the preview activity between full-screen and normal.
 * The shared fullScreen flag decides whether the system UI and the top and bottom bars are hidden.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Build;
import android.view.View;

import io.rong.photoview.PhotoViewAttacher;

class PreviewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImPicturePreviewActivity.PreviewListener listener;

    PreviewTapListener(ImPicturePreviewActivity.PreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewTap(View view, float v, float v1) {
        // The flag is flipped first, so the branch below acts on the new state.
        listener.activity.fullScreen = !listener.activity.fullScreen;
        if (listener.activity.fullScreen) {
            // Below API 16 the window flag 1024 is set under mask 1024. The restore branch clears
            // the same bit with value 0 under that mask and leaves other window flags alone.
            if (Build.VERSION.SDK_INT < 16) {
                listener.activity.getWindow().setFlags(1024, 1024);
            } else {
                View decorView = listener.activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(4);
            }

            // INVISIBLE hides the bars but keeps their layout space, so the image area does not
            // shift.
            listener.activity.topBar.setVisibility(View.INVISIBLE);
            listener.activity.bottomBar.setVisibility(View.INVISIBLE);
        } else {
            if (Build.VERSION.SDK_INT < 16) {
                listener.activity.getWindow().setFlags(0, 1024);
            } else {
                View decorView = listener.activity.getWindow().getDecorView();
                // Setting 0 clears every system UI visibility flag on the decor view, not only the
                // one set above.
                decorView.setSystemUiVisibility(0);
            }

            listener.activity.topBar.setVisibility(View.VISIBLE);
            listener.activity.bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
