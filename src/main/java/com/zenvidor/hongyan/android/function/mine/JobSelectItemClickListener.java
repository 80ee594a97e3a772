/*
 * On a tap in the job list, enables finish, passes the position to CommentDraftCache.setMaxCount,
 * records it as selectedIndex and refreshes the adapter.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

class JobSelectItemClickListener implements AdapterView.OnItemClickListener {
    final JobSelectActivity activity;

    JobSelectItemClickListener(JobSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.finishMenu, R.color.primary_text_color_new, true);
        // The list position itself is the value given to setMaxCount.
        CommentDraftCache.getInstance(view.getContext()).setMaxCount(position);
        this.activity.selectedIndex = position;
        // selectedIndex is set before the refresh, so rows rebinding during the refresh read the
        // new position.
        this.activity.jobAdapter.notifyDataSetChanged();
    }
}
