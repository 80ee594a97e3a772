/*
 * Opens ImagePagerActivity when a photo row of MyPhotoAdapter is tapped. It passes the URLs of all
 * kept photos and the tapped photo index read from the view tag, and unlike GirlPhotoClickListener
 * it adds no VIP extra.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.mine.view.pictureview.ImagePagerActivity;

class PhotoAddClickListener implements View.OnClickListener {
    final MyPhotoAdapter adapter;

    PhotoAddClickListener(MyPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the photo index, already shifted past any add row.
        final int i = (int) view.getTag();
        Intent intent = new Intent(adapter.context, ImagePagerActivity.class);

        intent.putStringArrayListExtra("image_urls", adapter.getPhotoUrls());
        intent.putExtra("image_index", i);
        adapter.context.startActivity(intent);
    }
}
