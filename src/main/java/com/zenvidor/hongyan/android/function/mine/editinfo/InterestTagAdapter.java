/*
 * Turns each string of a list into a TextView tag for a FlowLayout in PerfectInfoActivity.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class InterestTagAdapter extends TagAdapter<String> {
    final PerfectInfoActivity activity;

    InterestTagAdapter(PerfectInfoActivity activity1, List list) {
        super(list);
        this.activity = activity1;
    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        // Inflated against interestFlowLayout with attachToRoot false, so the parent's layout
        // params apply but the view is returned unattached for the flow layout to add.
        TextView item = (TextView) LayoutInflater.from(activity.context).inflate(R.layout.interest_tag_tv, activity.interestFlowLayout, false);
        item.setText(t);
        return item;
    }
}
