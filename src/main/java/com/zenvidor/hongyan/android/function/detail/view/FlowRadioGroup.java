package com.zenvidor.hongyan.android.function.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Vertical group whose radio buttons may sit inside nested rows; only one of them is checked at a
 * time, as in a RadioGroup.
 */
public class FlowRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;
    /**
     * One shared listener watches every button, however deeply it is nested.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new ChildCheckListener();

    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * All addView overloads and inflation end up here, so every added child is walked.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Buttons are found only when their row is added; a button added to a row later is not
        // watched.
        watchButtons(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Only removeAllViews resets the checked id; other ways of removing views keep it.
        checkedId = View.NO_ID;
    }

    private void watchButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button added already checked becomes the checked one and unchecks the earlier
            // ones, so the last one added wins.
            if (button.isChecked()) {
                check(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchButtons(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, RadioButton checked) {
        if (view instanceof RadioButton) {
            // Unchecking reaches childListener with isChecked false, which it ignores, so there is
            // no recursion.
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    final void check(RadioButton button) {
        // Set before unchecking, so the id is already current during those callbacks.
        checkedId = button.getId();
        uncheckOthers(this, button);
        if (listener != null) {
            // Fires once, after the other buttons are unchecked.
            listener.onCheckedChanged(this, checkedId);
        }
    }

    private class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Buttons need distinct ids: a button with the same id as the checked one is treated
            // as already checked.
            if (isChecked && buttonView.getId() != checkedId) {
                check((RadioButton) buttonView);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }
}
