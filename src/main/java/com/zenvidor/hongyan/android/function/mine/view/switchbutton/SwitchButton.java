package com.zenvidor.hongyan.android.function.mine.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the settings screens.
 */
public class SwitchButton extends Switch {

    /**
     * Adds no behaviour. Layout inflation needs the two-argument constructor.
     */
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
