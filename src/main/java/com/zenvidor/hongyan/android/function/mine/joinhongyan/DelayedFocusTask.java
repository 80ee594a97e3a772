package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the name field once the step is on screen.
 */
class DelayedFocusTask extends TimerTask {
    final FillInformationFragment fragment;

    DelayedFocusTask(FillInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's own thread and may fire after the fragment has left its
        // activity; then there is no service to ask.
        if (fragment.getActivity() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(fragment.nameEdit, 0);
    }
}
