/*
 * Rebuilds the grid of charge options when message 200 arrives, using payChargeList and
 * payChargeInfo set on the activity beforehand. Each list entry is inflated from a layout item,
 * filled with its gold amount and price, and packed two to a horizontal row inside flowRadioGroup.
 * The discount type decides which extra labels an item shows, and the discount tips line is shown
 * or hidden from payChargeInfo. Other message codes are ignored.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;

class ChargeOptionsHandler extends Handler {
    final ChargeActivity activity;

    ChargeOptionsHandler(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            // Without a list the old rows stay; an empty list clears the rows but leaves the tips
            // line as it was, since that update happens inside the loop.
            if (activity.payChargeList == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.flowRadioGroup.removeAllViews();
            LinearLayout subLayout = null;
            for (int i = 0; i < activity.payChargeList.size(); i++) {
                View view = LayoutInflater.from(activity.context).inflate(R.layout.radiobutton_charge_item, null);
                // Zero width with weight 1 lets two items share a row of weight sum 2 equally.
                view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView tvGoldncharge = (TextView) view.findViewById(R.id.tv_gold_charge);
                tvGoldncharge.setText(activity.payChargeList.get(i).getGold() + "");
                TextView tvPayNum = (TextView) view.findViewById(R.id.tv_payNum);
                tvPayNum.setText(activity.getString(R.string.str_rmb_id, activity.payChargeList.get(i).getMoney() + ""));
                // The second entry starts checked; this lookup runs before the button's id is
                // replaced, so it still finds the button by its layout id.
                if (i == 1) {
                    ((RadioButton) view.findViewById(R.id.rb_charge)).setChecked(true);
                }
                // Each option's button id becomes its list index.
                view.findViewById(R.id.rb_charge).setId(i);
                // Even indices start a new row and odd ones complete and add it; with 3 entries,
                // row [0,1] is added at i = 1 and row [2] alone at i = 2, because the last even
                // index adds its own half-filled row.
                if (i % 2 == 0) {
                    subLayout = new LinearLayout(activity.context);
                    subLayout.setWeightSum(2);
                    subLayout.setOrientation(LinearLayout.HORIZONTAL);
                    subLayout.setLayoutParams(layoutParams);
                    subLayout.addView(view);
                    if (i == activity.payChargeList.size() - 1) {
                        activity.flowRadioGroup.addView(subLayout);
                    }
                } else {
                    if (subLayout != null) {
                        subLayout.addView(view);
                        activity.flowRadioGroup.addView(subLayout);
                    }
                }
                // Type 1 shows the discount text as a gold-back label; the first four entries,
                // that is the first two rows, get 12 sp text and a 2 dp left margin.
                if (activity.payChargeList.get(i).getDiscount_type() == 1) {
                    TextView tvGoldBack = (TextView) view.findViewById(R.id.tv_gold_back);
                    tvGoldBack.setVisibility(View.VISIBLE);
                    tvGoldBack.setText(activity.payChargeList.get(i).getDiscount_text());
                    if (i < 4) {
                        tvGoldBack.setTextSize(12);
                        ((LinearLayout.LayoutParams) tvGoldBack.getLayoutParams()).leftMargin = DensityUtils.dipToPx(2);
                    }
                } else {
                    // Of types 2, 3 and 4, only type 3 changes the item here: it shows the old
                    // price struck through plus the discount description.
                    if (activity.payChargeList.get(i).getDiscount_type() == 2
                            || activity.payChargeList.get(i).getDiscount_type() == 3
                            || activity.payChargeList.get(i).getDiscount_type() == 4) {
                        if (activity.payChargeList.get(i).getDiscount_type() == 3) {
                            view.findViewById(R.id.tv_money_old).setVisibility(View.VISIBLE);
                            ((TextView) view.findViewById(R.id.tv_money_old)).
                                    setText("¥" + activity.payChargeList.get(i).getOld_money() + "");
                            ((TextView) view.findViewById(R.id.tv_money_old)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            view.findViewById(R.id.tv_decrease_desc).setVisibility(View.VISIBLE);
                            ((TextView) view.findViewById(R.id.tv_decrease_desc)).
                                    setText(activity.payChargeList.get(i).getDiscount_text());
                        }
                    }
                }
                // The tips line belongs to the activity rather than the item, so every pass sets
                // it to the same state.
                if (!TextUtils.isEmpty(activity.payChargeInfo.getDiscount_tips())) {
                    activity.findViewById(R.id.tv_discount_tips).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.tv_discount_tips)).
                            setText(activity.payChargeInfo.getDiscount_tips());
                } else {
                    activity.findViewById(R.id.tv_discount_tips).setVisibility(View.GONE);
                }
            }
        }
    }
}
