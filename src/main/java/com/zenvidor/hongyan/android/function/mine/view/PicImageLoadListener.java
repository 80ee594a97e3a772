/*
 * Image-loading callback for MyPicItemView. When an image arrives, it processes it with
 * BitmapUtils.processBitmap and sets it on the target view. The image is greyed with a multiply
 * filter when the owner's status is 0 and left unfiltered otherwise. A null bitmap or a failed
 * load leaves the view with the background_app color instead.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.BitmapUtils;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PicImageLoadListener implements ImageLoadingListener {

    final MyPicItemView owner;


    PicImageLoadListener(MyPicItemView myPicItemView) {
        this.owner = myPicItemView;
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        Bitmap processesdBitmap = BitmapUtils.processBitmap(bitmap);
        if (bitmap != null) {
            // The status is read when the load completes, not when it starts, so a rebind before
            // completion decides the filter.
            if (this.owner.status == 0) {
                // The cast holds for loads started by MyPicItemView.bindUrl, which passes its
                // rounded picture view as the target.
                SelectableRoundedImageView selectableRoundedImageView = (SelectableRoundedImageView) view;
                selectableRoundedImageView.setImageBitmap(processesdBitmap);
                selectableRoundedImageView.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            } else {
                ((SelectableRoundedImageView) view).setImageBitmap(processesdBitmap);
                ((SelectableRoundedImageView) view).clearColorFilter();
            }
            return;
        }
        view.setBackgroundColor(this.owner.getResources().getColor(R.color.background_app));
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason faultType) {
        ((ImageView) view).setBackgroundColor(this.owner.getResources().getColor(R.color.background_app));
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }
}
