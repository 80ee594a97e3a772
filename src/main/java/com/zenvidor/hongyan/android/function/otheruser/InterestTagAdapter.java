/*
 * Supplies the views for the interest tag flow layout, turning each string into its own TextView
 * inflated from the tag layout.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

class InterestTagAdapter extends TagAdapter<String> {
    final OtherUserActivity activity;

    InterestTagAdapter(OtherUserActivity activity, String[] tags) {
        super(tags);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // With attachToRoot false, interestLayout only supplies layout parameters, and the new
        // TextView is returned without being added to it.
        TextView tagView = (TextView) LayoutInflater.from(this.activity.activityContext).inflate(R.layout.interest_tag_tv, this.activity.interestLayout, false);
        tagView.setText(tag);
        return tagView;
    }
}
