/*
 * Dialog that is also its own View.OnClickListener; the default onClick is empty and subclasses
 * can override it.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 实现点击监听的dialog
 */

public class ClickableDialog extends Dialog implements View.OnClickListener {
    protected ClickableDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }
}
