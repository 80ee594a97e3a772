package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.view.View;

import io.rong.photoview.PhotoViewAttacher;

/**
 * A tap on the photo closes the picture viewer; taps outside it do nothing.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The tap can arrive after the fragment has left its activity; finishing is then skipped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onOutsidePhotoTap() {
    }
}
