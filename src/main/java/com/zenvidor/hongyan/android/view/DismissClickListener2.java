/*
 * Dismisses the MedalDialog it was built with whenever the view it is attached to is clicked;
 * MedalDialog.bind attaches it to the dialog's root layout.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

/**
 * 点击捕获
 */
class DismissClickListener2 implements View.OnClickListener
{

    final MedalDialog dialog;

    DismissClickListener2(MedalDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
