/*
 * Dialog base class that sets its window width to 80 percent of DensityUtils.screenWidth each time
 * it is shown.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.DensityUtils;

public class BaseWidthDialog extends Dialog {

    public Context context;

    public BaseWidthDialog(Context context) {
        // Only this constructor applies the CallVoiceAndVideoStyle theme and sets the context
        // field, so context stays null when the two-argument constructor is called directly.
        this(context, R.style.CallVoiceAndVideoStyle);
        this.context = context;
    }

    public BaseWidthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置dialog的width为屏幕宽的80%
     */
    protected void setDialogWidth() {
        AppLogger.debug("dlg", "-----------------base setDialogWidthAndHeight------------------");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a screenWidth of 1080 gives 864 pixels. The cast drops any fraction.
        params.width = (int) ((double)DensityUtils.screenWidth*0.8);
        getWindow().setAttributes(params);

    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), so the width is applied to the window of the dialog as it
        // is displayed.
        setDialogWidth();
    }
}
