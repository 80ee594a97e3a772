/*
 * Handles a tap in the picture selector's folder list. It writes the chosen folder into the
 * activity's shared currentFolder and copies the row's name into the title. It then hides the
 * folder panel and refreshes both the grid and the folder adapters so they redraw for the new
 * folder.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImPictureSelectorActivity activity ;
    FolderItemClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String folder ;
        // Row 0 stands for all pictures and maps to the empty string; later rows are offset by one
        // into folderNames, so row 3 reads folderNames.get(2).
        if (i == 0){
            folder = "";
        } else {
            folder = activity.folderNames.get(i - 1);
        }
        // Tapping the folder already shown only closes the panel and skips the adapter refresh.
        if (folder.equals(activity.currentFolder)){
            activity.folderLayout.setVisibility(View.GONE);
        } else {
            activity.currentFolder = folder ;
            TextView folderTv = (TextView) view.findViewById(R.id.name);
            activity.folderNameTv.setText(folderTv.getText().toString());
            activity.folderLayout.setVisibility(View.GONE);
            ((ImPictureSelectorActivity.PicGridAdapter) activity.picGrid.getAdapter()).notifyDataSetChanged();
            ((ImPictureSelectorActivity.FolderAdapter)activity.folderList.getAdapter()).notifyDataSetChanged();
        }
    }
}
