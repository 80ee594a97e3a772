/*
 * Supplies one inflated TextView per hobby string to the tag layout.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class InterestTagAdapter extends TagAdapter<String> {
    final InterestSelectActivity activity;

    InterestTagAdapter(InterestSelectActivity activity, List hobbies) {
        super(hobbies);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String hobby) {
        // The view is inflated against tagLayout for its layout params but not attached, because
        // the caller adds the returned view itself.
        TextView tagView = (TextView)LayoutInflater.from(this.activity.context).inflate(R.layout.interest_tag_tv_select, this.activity.tagLayout, false);
        tagView.setText(hobby);
        return tagView;
    }
}
