/*
 * Handles taps on the VipPayDialog plan grid: it records the tapped plan as the selection,
 * remembers the grid position in CommentDraftCache and redraws the grid.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;

class SvipItemClickListener implements AdapterView.OnItemClickListener {
    final VipPayDialog dialog;

    SvipItemClickListener(VipPayDialog payDialog) {
        dialog = payDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the plan's own index field, not its position; PayResultCallback later matches
        // plans by that field.
        dialog.selectedSvipIndex = dialog.payConfig.getSvip_config().get(position).getIndex();
        CommentDraftCache.getInstance(view.getContext()).setDraftIndex(position);
        dialog.monthlyAdapter.notifyDataSetChanged();

    }
}
