// Stand-in for PhotoViewAttacher as repackaged in the IM SDK (written from the app's calls; not the library's
// code; PhotoView is not served by the registry): reports single taps on an image view, on the picture
// (as fractions of its width and height) or beside it. No pinch zoom.
package io.rong.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private final ImageView imageView;
    private final GestureDetector detector;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new GestureDetector(imageView.getContext(), this);
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /** The picture changed; taps are always measured against the current one, so nothing is kept. */
    public void update() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (photoTapListener != null) {
            Drawable drawable = imageView.getDrawable();
            RectF rect = null;
            if (drawable != null) {
                rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                Matrix matrix = new Matrix(imageView.getImageMatrix());
                matrix.postTranslate(imageView.getPaddingLeft(), imageView.getPaddingTop());
                matrix.mapRect(rect);
            }
            if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(e.getX(), e.getY())) {
                photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
            } else {
                photoTapListener.onOutsidePhotoTap();
            }
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, e.getX(), e.getY());
        }
        return true;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
