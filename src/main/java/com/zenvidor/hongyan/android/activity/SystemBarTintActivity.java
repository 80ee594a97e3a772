package com.zenvidor.hongyan.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.R;

/**
 * Base of the screens that tint the status bar with the app colour.
 */
public class SystemBarTintActivity extends IActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass screen gets the app colour by default; calling again changes it.
        setStatusBarColor2(R.color.statusbar_bg);
    }

    public void setStatusBarColor2(int colorRes) {
        // setStatusBarColor exists from API 21; older devices keep the system's own bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // A translucent status bar ignores the colour, so that flag is cleared and bar
            // background drawing is turned on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * Dark status bar icons on a light bar when light is true.
     */
    public void setLightStatusBarMode(boolean light) {
        // The light status bar flag exists from API 23; below that, the call does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            // The current flags are read first so other UI flags are kept; only the light bit
            // changes.
            int flags = decorView.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
