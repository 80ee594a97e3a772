/*
 * Opens InterestSelectActivity when a finger lifts off the view, passing the activity's current
 * selectedInterests as "hobbys" when it is not null. The selection returns to PerfectInfoActivity
 * under request code 101.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.function.mine.InterestSelectActivity;

class InterestTouchListener implements View.OnTouchListener {
    final PerfectInfoActivity activity;

    InterestTouchListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            Intent i = new Intent(activity, InterestSelectActivity.class);
            if (activity.selectedInterests != null) {
                i.putExtra("hobbys", activity.selectedInterests);
            }
            activity.startActivityForResult(i, 101);
        }
        // Returning false leaves the event unconsumed, so the view's other handling still runs.
        return false;
    }
}
