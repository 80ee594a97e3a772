/*
 * Records a tapped plan in VipFragment's grid. It sets selectedSvip and writes the position into
 * the shared CommentDraftCache draft index, which VipConfigAdapter reads to highlight the cell,
 * and then redraws the grid.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;
import android.widget.AdapterView;

class SvipItemClickListener2 implements AdapterView.OnItemClickListener {
    final VipFragment fragment;

    SvipItemClickListener2(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same svip_config list the adapter displays, so config is
        // already set whenever a cell exists to tap.
        this.fragment.selectedSvip = this.fragment.config.getSvip_config().get(position);
        com.zenvidor.hongyan.android.audioplay.CommentDraftCache.getInstance(view.getContext()).setDraftIndex(position);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
