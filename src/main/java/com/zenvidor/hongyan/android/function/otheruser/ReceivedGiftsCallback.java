/*
 * Fills the activity's gift row once the gift catalogue has loaded. For each received gift entry
 * it finds the catalogue item by id and adds a 64dp item view showing the image and count, then
 * sets the total label from the GiftListV2 given at construction. If the user data has no gift
 * list, it shows a centred "no gift record" message and a total of "0".
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.mine.view.GiftSendItemView;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import java.util.List;

class ReceivedGiftsCallback implements GiftManager.GiftListCallback {
    final OtherUserActivity activity;
    final GiftListV2 giftList;

    ReceivedGiftsCallback(OtherUserActivity activity, GiftListV2 giftList) {
        this.activity = activity;
        this.giftList = giftList;
    }

    @Override
    public void onGiftsLoaded(List<GiftBean> gifts) {
        // One params object is shared by every item: 64dp square with a 10dp right margin,
        // converted to pixels through DensityUtils.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(64.0F), DensityUtils.dip2px(64.0F));
        params.rightMargin = DensityUtils.dip2px(10.0F);
        // Clearing first means a repeated load replaces the row instead of adding duplicate views.
        this.activity.giftLayout.removeAllViews();
        if (this.activity.userBean.getGift_list_v2() != null && this.activity.userBean.getGift_list_v2().getGift_list() != null) {
            List<GiftListV2.GiftNum> giftNums = this.activity.userBean.getGift_list_v2().getGift_list();

            for (int i = 0; i < giftNums.size(); ++i) {
                // Ids that GiftManager does not know are skipped, so fewer items can appear than
                // there are entries.
                GiftBean gift = GiftManager.getInstance().getGiftById((giftNums.get(i)).getGift_id());
                if (gift != null) {
                    GiftSendItemView itemView = new GiftSendItemView(this.activity);
                    itemView.bind(gift.getImg().getImg2(), (giftNums.get(i)).getNum());
                    this.activity.giftLayout.addView(itemView, params);
                }
            }

            // The total comes from the giftList field, not from the items added above. A non-null
            // but empty list reaches this branch, giving an empty row with no placeholder.
            this.activity.giftCountText.setText(this.activity.getString(R.string.str_sendgift_num_title, String.valueOf(this.giftList.getGift_num_sum())));
        } else {
            TextView emptyView = new TextView(this.activity.activityContext);
            emptyView.setText(R.string.tips_no_gift_record);
            // The placeholder spans the full screen width so that CENTER gravity places the text
            // in the middle of the row.
            emptyView.setWidth(DensityUtils.screenWidth);
            emptyView.setTextSize(14.0F);
            emptyView.setTextColor(this.activity.activityContext.getResources().getColor(R.color.fuzhulei_wenzi_yanse));
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            emptyView.setGravity(Gravity.CENTER);
            this.activity.giftLayout.addView(emptyView);
            this.activity.giftCountText.setText(this.activity.getString(R.string.str_sendgift_num_title, "0"));
        }

    }
}
