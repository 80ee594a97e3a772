/*
 * Ends the picture selector with the chosen pictures. It gathers every selected item across
 * folderPics as file URIs and returns them, with the sendOrigin flag, as an OK result before
 * finishing.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

class ReturnSelectedClickListener implements View.OnClickListener {
    final ImPictureSelectorActivity activity ;
    ReturnSelectedClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        ArrayList<Uri> result = new ArrayList<Uri>();
        for (String folder : activity.folderPics.keySet()) {
            for (ImPictureSelectorActivity.PicItem pic : activity.folderPics.get(folder)) {
                if (pic.selected) {
                    result.add(Uri.parse("file://" + pic.path));
                }
            }
        }

        data.putExtra("sendOrigin", activity.sendOrigin);
        // If nothing is selected, an empty list is still returned under RESULT_OK.
        data.putExtra(Intent.EXTRA_RETURN_RESULT, result);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
