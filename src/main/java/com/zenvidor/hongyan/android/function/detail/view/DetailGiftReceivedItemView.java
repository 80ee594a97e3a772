package com.zenvidor.hongyan.android.function.detail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

/**
 * A received gift: its picture with the number received below it.
 */
public class DetailGiftReceivedItemView extends LinearLayout {

    private ImageView iconView;
    private TextView countView;

    public DetailGiftReceivedItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_detail_gift_received_disc, this, true);
        iconView = (ImageView) findViewById(R.id.iv_gift_received_icon);
        countView = (TextView) findViewById(R.id.tv_gift_received_count);
    }

    public void setData(GiftBean gift) {
        // A gift without a picture passes a null url to the loader.
        ImageLoaderHelper.getInstance().displayImage(gift.getImg() != null ? gift.getImg().getImg2() : null, iconView);
        // A count of 3 shows "x3".
        countView.setText("x" + gift.getCount());
    }
}
