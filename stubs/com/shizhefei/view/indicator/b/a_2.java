// Stand-in for the indicator library's text transition, under the short names the app's calls use:
// a(selected, unselected) sets the tab text colours, a(selectedSize, unselectedSize) the text sizes
// in sp; apply styles a tab's TextView as selected or not.
package com.shizhefei.view.indicator.b;

import android.view.View;
import android.widget.TextView;

public class a_2 {
    private int selectColor = 0xff000000;
    private int unselectColor = 0xff888888;
    private float selectSize;
    private float unselectSize;

    public a_2 a(int selectColor, int unselectColor) {
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
        return this;
    }

    public a_2 a(float selectSize, float unselectSize) {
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
