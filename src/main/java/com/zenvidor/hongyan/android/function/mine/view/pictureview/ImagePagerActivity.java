/*
 * Full-screen pager over a list of image URLs passed in the intent, with one ImageDetailFragment
 * per page. An indicator text is formatted from the one-based page number and the page count, and
 * PageChangeListener keeps it current. The start page comes from the intent or, after recreation,
 * from saved state. When the intent sets the VIP flag, PageChangeListener reads vipRestricted and
 * shows the stored VIP dialog through dismissVipDialog.
 */
package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.view.HackyViewPager;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends FragmentActivity {
    private int initialIndex;
    /**
     * Read from the "EXTRA_VIP_SHOW" extra, defaulting to false. PageChangeListener checks it
     * before limiting paging.
     */
    boolean vipRestricted;

    HackyViewPager viewPager;
    TextView indicatorText;
    private VipTipsDialog vipDialog;

    /**
     * A state pager adapter keeps only nearby fragments alive and saves the others as state, so
     * long URL lists do not hold every page in memory.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> urls = new ArrayList<String>();

        public ImagePagerAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A missing "image_urls" extra leaves urls null, which yields an empty pager here
            // rather than an exception.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls.get(position));
        }

    }

    /**
     * Builds and stores the dialog without displaying it; dismissVipDialog displays it later.
     */
    private void showVipDialog() {
        VipTipsDialog dialog = VipTipsDialog.create(this, new VipDialogListener(this));
        dialog.setTitleText(this.getString(R.string.str_vip_watch_pics));
        dialog.setContent(this.getString(R.string.str_vip_watch_pics_tips));
        vipDialog = dialog;
    }

    /**
     * Shows the stored dialog when one exists, and does nothing before showVipDialog has run.
     */
    final void dismissVipDialog() {
        VipTipsDialog dialog = vipDialog;
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        initialIndex = getIntent().getIntExtra("image_index", 0);
        List<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
        vipRestricted = getIntent().getBooleanExtra("EXTRA_VIP_SHOW", false);
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);
        indicatorText = (TextView) findViewById(R.id.indicator);
        // The indicator starts at page 1: with five URLs the format receives 1 and 5. The listener
        // registered next updates it when setCurrentItem moves to another page.
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorText.setText(text);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // A saved position takes priority over the intent's "image_index", so recreation keeps the
        // picture being viewed.
        if (savedInstanceState != null) {
            initialIndex = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(initialIndex);
        showVipDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

}
