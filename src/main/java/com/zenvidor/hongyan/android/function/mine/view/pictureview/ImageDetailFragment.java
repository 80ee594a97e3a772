/*
 * Shows one zoomable picture whose URL comes from the "url" argument set by newInstance.
 * onCreateView builds the image, placeholder and progress views and attaches a PhotoViewAttacher,
 * and onActivityCreated starts the Universal Image Loader request. PictureLoadingListener then
 * switches which of those three views is visible and refreshes the attacher.
 */
package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;

import io.rong.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends BaseFragment {
    private String imageUrl;
    ImageView photoImage;
    ImageView defaultImage;
    ProgressBar loadingBar;
    PhotoViewAttacher photoAttacher;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so photoImage and the other views the listener touches
        // already exist. A null imageUrl is passed straight to the loader.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, photoImage, new PictureLoadingListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built with the plain constructor rather than
        // newInstance, imageUrl stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoImage = (ImageView) v.findViewById(R.id.image);
        defaultImage = (ImageView) v.findViewById(R.id.img_default);
        photoAttacher = new PhotoViewAttacher(photoImage);
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        loadingBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }
}
