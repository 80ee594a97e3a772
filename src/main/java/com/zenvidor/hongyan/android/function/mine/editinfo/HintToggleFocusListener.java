/*
 * Hides an EditText's hint while it has focus and restores it on blur, keeping the hint in the
 * view's tag in between.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;
import android.widget.EditText;

class HintToggleFocusListener implements View.OnFocusChangeListener {
    final SanWeiInfoActivity activity;

    HintToggleFocusListener(SanWeiInfoActivity suppliedOuter) {
        super();
        this.activity = suppliedOuter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String value = "";
        if (hasFocus) {
            EditText vv = (EditText) v;
            value = vv.getHint().toString();
            vv.setTag(value);
            vv.setHint("");
        } else {
            // Restoring reads the tag saved when focus was gained, so the listener must be
            // attached before the view first takes focus.
            value = v.getTag().toString();
            EditText vv = (EditText) v;
            vv.setHint(value);
        }
    }
}
