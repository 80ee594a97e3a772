/*
 * Shows one image by placing ImageDetailFragment in the fragment_imagedetail container and handing
 * it the url extra from the launching intent.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.pictureview.ImageDetailFragment;

public class ImageDetailActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_detail);

        Fragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        // A missing url extra gives null, which is passed on as the argument.
        args.putString("url", this.getIntent().getStringExtra("url"));
        fragment.setArguments(args);

        // replace clears anything already in the container before adding the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_imagedetail, fragment).commit();
    }

}
