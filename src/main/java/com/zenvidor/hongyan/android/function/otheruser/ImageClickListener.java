/*
 * Opens ImagePagerActivity on the full list of image URLs, starting at the picture whose position
 * was stored as the clicked view's tag.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.mine.view.pictureview.ImagePagerActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final OtherUserActivity activity;
    final ArrayList imageUrls;

    ImageClickListener(OtherUserActivity activity, ArrayList imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(View view) {
        // Each image view must carry an Integer tag; a missing tag fails when unboxed, and any
        // other type fails the cast.
        int index = ((Integer) view.getTag()).intValue();
        Intent intent = new Intent(this.activity.activityContext, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", this.imageUrls);
        intent.putExtra("image_index", index);
        this.activity.startActivity(intent);
    }
}
