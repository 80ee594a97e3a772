/*
 * Click listener that closes the AboutActivity it was built with by calling finish() on every
 * click.
 */
package com.zenvidor.hongyan.android.function.mine.setting.about;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
