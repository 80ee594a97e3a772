/*
 * A FrameLayout that wraps a single tag view and adds checkable state. When it is checked,
 * android's state_checked is added to its drawable state, so selector drawables and color lists
 * switch appearance. setChecked and toggle refresh that state only when the value actually
 * changes.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean isChecked;

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        // Returns the first child, or null if no child has been added yet.
        return this.getChildAt(0);
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so that state_checked can be merged into the returned array
        // without growing it.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.isChecked()) {
            mergeDrawableStates(drawableState, CHECK_STATE);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change avoids rebuilding the drawable state for repeated calls
        // with the same value.
        if (this.isChecked != checked) {
            this.isChecked = checked;
            // This makes the view rebuild its drawable state through onCreateDrawableState, which
            // adds or drops state_checked.
            this.refreshDrawableState();
        }

    }

    @Override
    public void toggle() {
        this.setChecked(!this.isChecked);
    }
}
