/*
 * Keeps the preview activity in step with the pager. On each page selection it stores the new
 * index and shows a 1-based position, for example 3/10 for index 2 of ten pictures. It also sets
 * the select box from that picture's selected flag. Scroll callbacks are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.function.message.view.ImPictureSelectorActivity;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImPicturePreviewActivity activity;

    PreviewPageChangeListener(ImPicturePreviewActivity imPicturePreviewActivity) {
        this.activity = imPicturePreviewActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        this.activity.currentIndex = i;
        this.activity.indexText.setText(String.format("%d/%d", Integer.valueOf(i + 1), Integer.valueOf(this.activity.picItems.size())));
        this.activity.selectCheckBox.setChecked(((ImPictureSelectorActivity.PicItem) this.activity.picItems.get(i)).selected);
    }
}
