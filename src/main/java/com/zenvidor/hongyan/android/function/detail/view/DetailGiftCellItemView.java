package com.zenvidor.hongyan.android.function.detail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

/**
 * One cell of the gift grid: picture, name and price; the chosen cell is drawn selected.
 */
public class DetailGiftCellItemView extends LinearLayout {

    private View giftView;
    private ImageView iconView;
    private TextView nameView;
    private TextView priceView;
    private View comboView;

    public DetailGiftCellItemView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated children sit inside this view and findViewById
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.view_detail_gift_cell_disc, this, true);
        giftView = findViewById(R.id.ll_gift_view);
        iconView = (ImageView) findViewById(R.id.iv_gift_cell_icon);
        nameView = (TextView) findViewById(R.id.tv_gift_cell_name);
        priceView = (TextView) findViewById(R.id.tv_gift_cell_price);
        comboView = findViewById(R.id.tv_gift_cell_combo);
    }

    /**
     * When gifts may be sent in a row, gifts that can be comboed carry the combo mark.
     */
    public void bindGift(GiftBean gift, boolean repeatSend) {
        // A gift without a picture passes a null url to the loader.
        ImageLoaderHelper.getInstance().displayImage(gift.getImg() != null ? gift.getImg().getImg2() : null, iconView);
        nameView.setText(gift.getName());
        priceView.setText(getResources().getString(R.string.gift_cell_price_disc, gift.getGold()));
        // The mark shows only when repeat sending is on and the gift is a combo gift; GONE leaves
        // no empty space.
        comboView.setVisibility(repeatSend && gift.isLianGift() ? VISIBLE : GONE);
    }

    public void setSelectedState(boolean selected) {
        // Selection is set on the inner view, whose background shows the chosen state.
        giftView.setSelected(selected);
    }
}
