/*
 * Click handler that opens the picture selector's folder panel; HideFolderTouchListener and
 * FolderItemClickListener close it again.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class ShowFolderClickListener implements View.OnClickListener {
    final ImPictureSelectorActivity activity ;
    ShowFolderClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        activity.folderLayout.setVisibility(View.VISIBLE);
    }
}
