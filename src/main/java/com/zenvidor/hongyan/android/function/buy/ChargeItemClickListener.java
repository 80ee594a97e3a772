/*
 * Stores the tapped grid position as the fragment's selectedIndex, which ChargeInfoCallback
 * re-applies after the next options load.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class ChargeItemClickListener implements GoldCoinAdapter.OnItemClickListener {
    final HongyanbiChargeFragment fragment;

    ChargeItemClickListener(HongyanbiChargeFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.selectedIndex = position;
    }
}
