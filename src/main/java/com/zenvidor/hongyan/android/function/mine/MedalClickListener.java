/*
 * Shows a medal dialog for the tapped medal view.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.common.bean.Medal;
import com.zenvidor.hongyan.android.view.MedalDialog;

class MedalClickListener implements View.OnClickListener {
    final BeautyMineFragment fragment;

    MedalClickListener(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The medal is read from the view's tag, so each medal view must carry a Medal tag or the
        // cast fails.
        Medal medal = (Medal)view.getTag();
        MedalDialog dialog = new MedalDialog(this.fragment.getActivity());
        dialog.bind(medal);
        dialog.show();
    }
}
