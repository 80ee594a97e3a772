/*
 * Click handler on the find page's title-bar icon that opens the purchase screen from the
 * fragment's current activity with two fixed int arguments.
 */
package com.zenvidor.hongyan.android.function.find;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class PurchaseClickListener implements View.OnClickListener {

    final FindFragment fragment;

    PurchaseClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.start(fragment.getActivity(), 0, 1);
    }

}
