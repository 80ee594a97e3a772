/*
 * Shows a standalone join guide screen with the join title and a next button handled by
 * NextButtonListener, which receives this activity. start launches it with a plain intent carrying
 * no extras.
 */
package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class JoinHongyanGuideActivity extends SystemBarTintActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, JoinHongyanGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_hongyan_guide);
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.str_join_hongyang);
        // Wired after setContentView, since the next button only exists once the layout is
        // inflated.
        findViewById(R.id.next).setOnClickListener(new NextButtonListener(this));
    }
}
