package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;
import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos given as the "photos" argument (a list of uris); local files are
 * decoded, remote ones downloaded with progress.
 */
public class ImPhotoFragment extends Fragment {
    ViewPager viewPager;
    PhotoAdapter photoAdapter;
    int currentPosition;
    OnDownloadListener downloadListener;

    public interface OnDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_photo_fragment, container, false);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With no arguments or no "photos" entry the pager gets an empty list and shows no pages
        // instead of failing.
        List<Uri> photos = getArguments() == null ? null : getArguments().<Uri>getParcelableArrayList("photos");
        // The adapter keeps this list object, so the page count follows it.
        this.photoAdapter = new PhotoAdapter(photos == null ? new ArrayList<Uri>() : photos, this);
        this.viewPager.setAdapter(this.photoAdapter);
        this.viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        // Download results reach the activity only if it implements OnDownloadListener; otherwise
        // the listener stays null and pages get null.
        if (getActivity() instanceof OnDownloadListener) {
            this.downloadListener = (OnDownloadListener) getActivity();
        }
        return view;
    }

    /**
     * Pages carry their position as view id, so the selected page can be found again.
     */
    static class PhotoAdapter extends PagerAdapter {
        private final List<Uri> photos;
        private final ImPhotoFragment fragment;

        PhotoAdapter(List<Uri> photos, ImPhotoFragment fragment) {
            this.photos = photos;
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return this.photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.im_picture_pager_item, container, false);
            PhotoViewHolder holder = new PhotoViewHolder();
            holder.imageView = (PhotoView) view.findViewById(R.id.photoView);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.rc_progress);
            holder.progressText = (TextView) view.findViewById(R.id.rc_txt);
            holder.progressTv = holder.progressText;
            holder.progressView = holder.progressBar;
            view.setTag(holder);
            // The id equals the position, for example page 2 gets id 2, so the page for a position
            // can be found with findViewById on the pager. These ids are unique only within the
            // pager.
            view.setId(position);
            // The listener is read when the page is built, not when a download ends.
            bindPage(position, view, this.fragment.downloadListener);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem added.
            container.removeView((View) object);
        }

        void bindPage(int position, View view, OnDownloadListener listener) {
            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            Uri uri = this.photos.get(position);
            // Only file uris are decoded here, scaled to the screen size; every other scheme goes
            // to the image loader, which shows progress.
            if ("file".equals(uri.getScheme())) {
                int width = view.getResources().getDisplayMetrics().widthPixels;
                int height = view.getResources().getDisplayMetrics().heightPixels;
                Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(uri.getPath(), width, height, new PhotoLoadCallback(this, holder));
                // With no bitmap returned at once the view is left unchanged, and only the
                // callback can fill it.
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            } else {
                // Null display options leave the loader's defaults in effect.
                ImageLoader.getInstance().displayImage(uri.toString(), holder.imageView, null, new PhotoImageLoadingListener(this, holder, listener), new PhotoProgressListener(this, holder));
            }
        }

        static class PhotoViewHolder {
            PhotoView imageView;
            ProgressBar progressBar;
            TextView progressText;
            // The progress listener knows the two views by these names.
            TextView progressTv;
            ProgressBar progressView;
        }
    }
}
