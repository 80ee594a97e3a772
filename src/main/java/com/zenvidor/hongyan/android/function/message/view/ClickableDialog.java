package com.zenvidor.hongyan.android.function.message.view;

import android.app.Dialog;
import android.view.View;

/**
 * 实现点击监听的dialog
 */

public class ClickableDialog extends Dialog implements View.OnClickListener {
    /**
     * Passes a null context to Dialog, so a subclass cannot rely on a working context from this
     * constructor.
     */
    protected ClickableDialog() {
        super(null);
    }

    /**
     * Does nothing; subclasses override this to handle clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
