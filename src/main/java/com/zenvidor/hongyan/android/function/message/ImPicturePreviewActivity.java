package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.view.ImPictureSelectorActivity;
import com.zenvidor.hongyan.android.utils.ImageLoader2;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size preview of the pictures handed over in ImPictureSelectorActivity.SelectedPics, where
 * each one can be selected and the selection sent. A tap on a picture hides the bars.
 */
public class ImPicturePreviewActivity extends Activity {
    List<ImPictureSelectorActivity.PicItem> picItems;
    int currentIndex;
    boolean fullScreen;
    View topBar;
    View bottomBar;
    TextView indexText;
    CheckBox selectCheckBox;
    CheckBox originCheckBox;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_picture_preview);
        // This is the same list object as the selector's static field, so changes to its items are
        // seen there.
        this.picItems = ImPictureSelectorActivity.SelectedPics.pics;
        // A null field gives an empty preview rather than a crash.
        if (this.picItems == null) {
            this.picItems = new ArrayList<>();
        }
        // When there are pictures, this must be below their count.
        this.currentIndex = getIntent().getIntExtra("index", 0);
        this.topBar = findViewById(R.id.top_bar);
        this.bottomBar = findViewById(R.id.bottom_bar);
        this.indexText = (TextView) findViewById(R.id.index_total);
        this.selectCheckBox = (CheckBox) findViewById(R.id.select_check);
        this.originCheckBox = (CheckBox) findViewById(R.id.origin_check);
        this.sendButton = (Button) findViewById(R.id.send);
        this.originCheckBox.setChecked(getIntent().getBooleanExtra("sendOrigin", false));
        findViewById(R.id.back).setOnClickListener(new PreviewSendOriginListener(this));
        findViewById(R.id.select_layout).setOnClickListener(new PreviewMaxSelectListener(this));
        findViewById(R.id.origin_layout).setOnClickListener(new PreviewSelectToggleListener(this));
        this.sendButton.setOnClickListener(new PreviewSendListener(this));
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        pager.setAdapter(new PreviewListener(this));
        // With no pictures, the pager, counter and checkbox are left untouched; only the send
        // button is set.
        if (this.picItems.size() > 0) {
            pager.setCurrentItem(this.currentIndex);
            // The counter is one-based: index 2 of 5 shows 3/5.
            this.indexText.setText(String.format("%d/%d", this.currentIndex + 1, this.picItems.size()));
            this.selectCheckBox.setChecked(this.picItems.get(this.currentIndex).selected);
        }
        updateSelectState();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back button.
        new PreviewSendOriginListener(this).onClick(null);
    }

    int getSelectedCount() {
        int count = 0;
        for (ImPictureSelectorActivity.PicItem item : this.picItems) {
            if (item.selected) {
                count++;
            }
        }
        return count;
    }

    void updateSelectState() {
        int count = getSelectedCount();
        // With nothing selected, the plain send label shows. Otherwise the count and 9 are
        // formatted into it.
        this.sendButton.setText(count > 0 ? getString(R.string.rc_picsel_send_count, count, 9) : getString(R.string.rc_send));
    }

    /**
     * One zoomable page per picture, decoded from its file.
     */
    static class PreviewListener extends PagerAdapter {
        final ImPicturePreviewActivity activity;

        PreviewListener(ImPicturePreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return this.activity.picItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PreviewTapListener(this));
            String path = this.activity.picItems.get(position).path;
            // The picture is decoded at screen size. A null result leaves the page blank here; the
            // callback is passed for the later bitmap.
            Bitmap bitmap = ImageLoader2.getBitmap(path, container.getResources().getDisplayMetrics().widthPixels, container.getResources().getDisplayMetrics().heightPixels, new PreviewImageLoadCallback(this, photoView));
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            }
            // Each page fills the pager in both directions.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
