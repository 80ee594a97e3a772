/*
 * Hosts the new-user recommendation screen by setting its layout. Back first runs the superclass
 * back handling and then also starts MainActivity.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Bundle;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.activity.MainActivity;

public class NewUserRecommendGirlActivity extends IActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MainActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newuser_recommend_girl);
    }

}
