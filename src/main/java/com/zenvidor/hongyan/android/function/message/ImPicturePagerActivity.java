package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture of the "message" extra full size, and lets the user page through the other
 * pictures of the same conversation, loaded ten at a time in each direction.
 */
public class ImPicturePagerActivity extends Activity {
    ViewPager pager;
    PicturePagerAdapter pagerAdapter;
    View directionView;
    ImageMessage imageMessage;
    int messageId;
    Message.MessageDirection direction;
    int currentPosition;
    boolean firstLoad = true;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_picture_pager);
        // The extra must hold a Message whose content is an ImageMessage; anything else fails
        // here.
        Message message = getIntent().getParcelableExtra("message");
        this.imageMessage = (ImageMessage) message.getContent();
        this.messageId = message.getMessageId();
        this.direction = message.getMessageDirection();
        this.conversationType = message.getConversationType();
        this.targetId = message.getTargetId();
        this.pager = (ViewPager) findViewById(R.id.viewpager);
        this.directionView = findViewById(R.id.direction_tv);
        // The direction view shows only for pictures that were received.
        this.directionView.setVisibility(this.direction == Message.MessageDirection.RECEIVE ? View.VISIBLE : View.GONE);
        findViewById(R.id.back).setOnClickListener(new ClosePictureListener(this));
        findViewById(R.id.next).setOnClickListener(new PicturePlayClickListener(this));
        this.pager.addOnPageChangeListener(new PicturePageChangeListener(this));
        this.pagerAdapter = new PicturePagerAdapter(this);
        // One load goes each side of the opened message. Both are asynchronous and may finish in
        // either order.
        getConversationImageUris(this.messageId, RongCommonDefine.GetMessageDirection.FRONT);
        getConversationImageUris(this.messageId, RongCommonDefine.GetMessageDirection.BEHIND);
    }

    void getConversationImageUris(int messageId, RongCommonDefine.GetMessageDirection direction) {
        // Only image messages ("RC:ImgMsg") are fetched, at most 10 per call, counted from the
        // given message id.
        RongIMClient.getInstance().getHistoryMessages(this.conversationType, this.targetId, "RC:ImgMsg", messageId, 10, direction, new PictureLoadCallback(this, direction));
    }

    /**
     * Moves on to the next picture.
     */
    void startPlay() {
        // This stops at the last picture loaded so far.
        if (this.currentPosition < this.pagerAdapter.getCount() - 1) {
            this.pager.setCurrentItem(this.currentPosition + 1, true);
        }
    }

    /**
     * One page. Its large uri decides whether the picture is read from a file or downloaded.
     */
    class PictureInfo {
        private final int messageId;
        private final Uri thumbUri;
        private final Uri largeImageUri;
        private final Message.MessageDirection direction;

        PictureInfo(int messageId, Uri thumbUri, Uri largeImageUri, Message.MessageDirection direction) {
            this.messageId = messageId;
            this.thumbUri = thumbUri;
            this.largeImageUri = largeImageUri;
            this.direction = direction;
        }

        int getMessageId() {
            return this.messageId;
        }

        Message.MessageDirection getDirection() {
            return this.direction;
        }
    }

    /**
     * Pages are tagged with their position as view id, so a selected page can be found again.
     */
    static class PicturePagerAdapter extends PagerAdapter {
        final ImPicturePagerActivity activity;
        private final List<PictureInfo> pictures = new ArrayList<>();

        PicturePagerAdapter(ImPicturePagerActivity activity) {
            this.activity = activity;
        }

        /**
         * Prepending shifts every existing position by the number added: 10 in front moves
         * position 3 to 13. Any tracked current position has to move with it.
         */
        void addData(List<PictureInfo> newPictures, boolean front) {
            if (front) {
                this.pictures.addAll(0, newPictures);
            } else {
                this.pictures.addAll(newPictures);
            }
        }

        PictureInfo getImageInfo(int position) {
            return this.pictures.get(position);
        }

        PictureInfo getItem(int position) {
            return this.pictures.get(position);
        }

        @Override
        public int getCount() {
            return this.pictures.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.im_picture_pager_item, container, false);
            PictureViewHolder holder = new PictureViewHolder();
            holder.imageView = (PhotoView) view.findViewById(R.id.photoView);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.rc_progress);
            holder.progressText = (TextView) view.findViewById(R.id.rc_txt);
            holder.imageView.setOnPhotoTapListener(new PhotoTapCloseListener(this));
            view.setTag(holder);
            // The id is the position at creation, so a page can be found by its position. Rebuilds
            // after data changes renew it.
            view.setId(position);
            updatePhotoView(position, view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * A local file is decoded directly; a remote picture shows its thumbnail while the large
         * one downloads.
         */
        void updatePhotoView(int position, View view) {
            PictureViewHolder holder = (PictureViewHolder) view.getTag();
            PictureInfo info = this.pictures.get(position);
            Uri large = info.largeImageUri;
            // A file large uri is decoded itself. Otherwise the thumbnail is used, but only if it
            // is a file too.
            Uri local = "file".equals(large.getScheme()) ? large : info.thumbUri;
            if (local != null && "file".equals(local.getScheme())) {
                int width = view.getResources().getDisplayMetrics().widthPixels;
                int height = view.getResources().getDisplayMetrics().heightPixels;
                // The bitmap is decoded at screen size. Only a non-null result is set here; the
                // callback is handed in for later delivery.
                Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(local.getPath(), width, height, new PictureImageLoadCallback(this, holder));
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }
            // largeImageUri must not be null. A remote large picture always downloads over any
            // thumbnail already shown, reporting progress to the holder.
            if (!"file".equals(large.getScheme())) {
                ImageLoader.getInstance().displayImage(large.toString(), holder.imageView, null, new PictureLoadingListener(this, holder), new PictureProgressListener(this, holder));
            }
        }

        static class PictureViewHolder {
            PhotoView imageView;
            ProgressBar progressBar;
            TextView progressText;
        }
    }
}
