/*
 * Handles a tap on a girl photo. For a non-VIP user at position 3 or later, it shows the adapter's
 * VIP dialog. Otherwise it opens ImagePagerActivity with all photo URLs, the tapped index and the
 * VIP-show extra set to true.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.mine.view.pictureview.ImagePagerActivity;

class GirlPhotoClickListener implements View.OnClickListener {
    final GirlPhotoAdapter adapter;
    final int position;
    final boolean isVip;

    GirlPhotoClickListener(GirlPhotoAdapter adapter, int position, boolean isVip) {
        this.adapter = adapter;
        this.position = position;
        this.isVip = isVip;
    }

    @Override
    public void onClick(View view) {

        // Same test as in onBindViewHolder, using the VIP flag captured at bind time rather than
        // reading it again.
        if (position >= 3 && !isVip) {
            adapter.showVipDialog();
        } else {
            // The index comes from the view tag set in onBindViewHolder, so it equals the adapter
            // position.
            final int i = (int) view.getTag();
            Intent intent = new Intent(adapter.context, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", adapter.getPhotoUrls());
            intent.putExtra("image_index", i);
            intent.putExtra("EXTRA_VIP_SHOW", true);
            adapter.context.startActivity(intent);
        }
    }

}
