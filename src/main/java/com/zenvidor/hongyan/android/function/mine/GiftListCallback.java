/*
 * Rebuilds the fragment's received-gift row once the gift catalogue is loaded. For each gift id
 * and count in the captured GiftListV2, it looks up the GiftBean, sets its count and adds an item
 * view.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.detail.view.DetailGiftReceivedItemView;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import java.util.List;

class GiftListCallback implements GiftManager.GiftListCallback {
    final BeautyMineFragment fragment;
    final GiftListV2 giftList;

    GiftListCallback(BeautyMineFragment fragment, GiftListV2 giftList) {
        this.fragment = fragment;
        this.giftList = giftList;
    }

    @Override
    public void onGiftsLoaded(List<GiftBean> gifts) {
        // The layout params are recreated on every load and stored on the fragment, with a 10dp
        // right gap between items.
        this.fragment.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.fragment.layoutParams.rightMargin = DensityUtils.dpToPx(10.0F);
        // Old items are cleared first so a repeated load does not duplicate the row.
        this.fragment.giftLayout.removeAllViews();
        List<GiftListV2.GiftNum> giftNums = this.giftList.getGift_list();

        for(int index = 0; index < giftNums.size(); ++index) {
            // Ids the manager cannot resolve are skipped, so the row can hold fewer views than
            // there are entries; the count is set on the bean the manager returned.
            GiftBean gift = GiftManager.getInstance().getGiftById(giftNums.get(index).getGift_id());
            if(gift != null) {
                gift.setCount(giftNums.get(index).getNum());
                DetailGiftReceivedItemView itemView = new DetailGiftReceivedItemView(this.fragment.getActivity());
                itemView.setData(gift);
                this.fragment.giftLayout.addView(itemView, this.fragment.layoutParams);
            }
        }

    }
}
