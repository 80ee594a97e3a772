/*
 * Aligns the card's arrow with the anchor's center once the popup window has its real screen
 * position, then updates the window.
 */
package com.zenvidor.hongyan.android.function.infocard;

import android.widget.LinearLayout;

class PopupPositionTask implements Runnable {
    final InfoCard popup;
    final int anchorRight;
    final int anchorLeft;
    final int paddingLeft;
    final int arrowWidth;
    final int anchorBottom;
    final int contentHeight;
    final int screenHeight;

    PopupPositionTask(InfoCard popup, int anchorRight, int anchorLeft, int paddingLeft, int arrowWidth, int anchorBottom, int contentHeight, int screenHeight) {
        this.popup = popup;
        this.anchorRight = anchorRight;
        this.anchorLeft = anchorLeft;
        this.paddingLeft = paddingLeft;
        this.arrowWidth = arrowWidth;
        this.anchorBottom = anchorBottom;
        this.contentHeight = contentHeight;
        this.screenHeight = screenHeight;
    }

    public void run() {
        int[] location = new int[2];
        this.popup.getContentView().getLocationOnScreen(location);
        int popupLeft = location[0];
        int arrowMargin;
        // If the anchor is wider than the popup, the arrow is centered in the popup; otherwise it
        // goes to the anchor's center. Example: an anchor from 100 to 300, popup left 50, padding
        // 20 and arrow width 40 give 200 - 50 - 20 - 20 = 110.
        if(this.anchorRight - this.anchorLeft > popup.popupWidth()) {
            arrowMargin = popup.popupWidth()/2 - this.paddingLeft - this.arrowWidth/2;
        }else {
            arrowMargin = (this.anchorRight + this.anchorLeft) / 2 - popupLeft - this.paddingLeft - this.arrowWidth/2;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(arrowMargin, 0, 0, 0);
        // Same test InfoCard uses to choose which arrow is visible.
        if((this.anchorBottom + this.contentHeight >= this.screenHeight)) {
            this.popup.triangleBottom.setLayoutParams(params);
        }else {
            this.popup.triangleTop.setLayoutParams(params);
        }
        this.popup.update();

    }

}
