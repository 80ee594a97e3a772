/*
 * Click listener that dismisses the PhotoPickerDialog it was created with, whichever view was
 * clicked.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

    final PhotoPickerDialog owner;


    DismissClickListener(PhotoPickerDialog photoPickerDialog) {
        owner = photoPickerDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
