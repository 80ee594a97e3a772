/*
 * Wraps the header's adjustBottomMargin call as a Runnable so it can be posted and run later.
 */
package com.zenvidor.hongyan.android.view;

class HeaderRunnable implements Runnable {
    final HeaderView header;

    HeaderRunnable(HeaderView header) {
        this.header = header;
    }


    @Override
    public void run() {
        header.adjustBottomMargin();
    }
}
