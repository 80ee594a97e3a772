/*
 * Find page variant placed by FindActivity, which hides the fragment's title bar because the
 * activity shows its own.
 */
package com.zenvidor.hongyan.android.function.find;

import android.os.Bundle;
import android.view.View;

public class NestedFindFragment extends FindFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void showAdvert(FindOutBean findOutBean) {
        // 嵌套显示的时候不显示advert
    }

}
