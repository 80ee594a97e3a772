package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;

/**
 * Dialog shown at 80% of the screen width.
 */
public class BaseDialog extends BaseWidthDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Both constructors only pass through to BaseWidthDialog.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
