/*
 * Runnable that makes the controller's resulting image visible when the handler it is posted to
 * runs it.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

class ShowViewTask implements Runnable {
    final PkController owner;

    ShowViewTask(PkController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.resultingImage.setVisibility(View.VISIBLE);
    }
}
