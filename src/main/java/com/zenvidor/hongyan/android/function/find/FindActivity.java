/*
 * Hosts the find page: onCreate sets the layout, gives the action bar a title and a back handler
 * that finishes the activity, and places a NestedFindFragment in the container.
 */
package com.zenvidor.hongyan.android.function.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class FindActivity extends SystemBarTintActivity {

    private SimpleActionBar actionBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, FindActivity.class);
        context.startActivity(intent);
    }

    private void initActionBar() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.week_activity));
        actionBar.setOnBackClickListener(new ActivityBackListener(FindActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);

        initActionBar();

        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            NestedFindFragment nestedFindFragment = new NestedFindFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, nestedFindFragment).commit();
        }
    }

}
