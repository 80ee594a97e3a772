// Stand-in for the indicator library's text transition, written from the app's calls:
// setColor(selected, unselected) sets the tab text colours, setSize(selectedSize, unselectedSize)
// the text sizes in sp; apply styles a tab's TextView as selected or not.
package com.shizhefei.view.indicator.b;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor = 0xff000000;
    private int unselectColor = 0xff888888;
    private float selectSize;
    private float unselectSize;

    public OnTransitionTextListener setColor(int selectColor, int unselectColor) {
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unselectSize) {
        this.selectSize = selectSize;
        this.unselectSize = unselectSize;
        return this;
    }

    public void apply(View tab, boolean selected) {
        if (!(tab instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tab;
        text.setTextColor(selected ? selectColor : unselectColor);
        float size = selected ? selectSize : unselectSize;
        if (size > 0) {
            text.setTextSize(size);
        }
    }
}
