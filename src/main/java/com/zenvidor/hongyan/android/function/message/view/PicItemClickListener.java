/*
 * Click handler for one picture cell. It toggles the cell's checkbox, mirrors that state into the
 * PicItem, and switches the cell mask between a pressed color and the normal drawable. It also
 * refreshes the activity title, and refuses new selections at the cap.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;

class PicItemClickListener implements View.OnClickListener {
    final ImPictureSelectorActivity.FolderAdapter.PicGridViewHolder holder;
    final ImPictureSelectorActivity.FolderAdapter gridAdapter;
    final ImPictureSelectorActivity.PicItem item;

    PicItemClickListener(ImPictureSelectorActivity.FolderAdapter adapter, ImPictureSelectorActivity.FolderAdapter.PicGridViewHolder viewHolder, ImPictureSelectorActivity.PicItem picItem) {
        this.gridAdapter = adapter;
        this.holder = viewHolder;
        this.item = picItem;
    }

    public void onClick(View view) {
        // Unchecking is always allowed. Checking proceeds unless the activity already reports 9
        // selected, in which case a max-selection toast is shown instead.
        if (this.holder.selectBox.getChecked() || this.gridAdapter.activity.getSelectedCount() != 9) {
            this.holder.selectBox.setChecked(!this.holder.selectBox.getChecked());
            // The item's selected flag follows the checkbox after the toggle, keeping the data and
            // the cell in step.
            this.item.selected = this.holder.selectBox.getChecked();
            if (this.item.selected) {
                this.holder.mask.setBackgroundColor(this.gridAdapter.activity.getResources().getColor(R.color.rc_picsel_grid_mask_pressed));
            } else {
                this.holder.mask.setBackgroundDrawable(this.gridAdapter.activity.getResources().getDrawable(R.drawable.rc_sp_grid_mask));
            }

            // The title is refreshed after each toggle so it reflects the new selection.
            this.gridAdapter.activity.refreshTitle();
        } else {
            Toast.makeText(this.gridAdapter.activity.getApplicationContext(), R.string.rc_picsel_selected_max, Toast.LENGTH_SHORT).show();
        }

    }

}
