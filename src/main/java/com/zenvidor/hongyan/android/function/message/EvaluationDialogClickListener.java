/*
 * A button handler for an evaluation dialog. It hides the soft keyboard using the clicked view's
 * window token, dismisses the dialog, and then either reports to the fragment or navigates back.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EvaluationDialogClickListener implements View.OnClickListener {
    final ConversationFragment fragment;
    final AlertDialog dialog;
    final boolean evaluate;
    final boolean resolved;

    EvaluationDialogClickListener(ConversationFragment fragment, AlertDialog dialog, boolean evaluate, boolean resolved) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.evaluate = evaluate;
        this.resolved = resolved;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
        this.dialog.dismiss();
        if (this.evaluate) {
            // When evaluate is true, the fragment receives false, an empty string, resolved, and
            // true, and the method returns while staying on the screen.
            this.fragment.onCustomServiceEvaluation(false, "", this.resolved, this.evaluate);
            return;
        }
        // Otherwise it pops one child back-stack entry if any exists, or finishes the activity.
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragment.getActivity().finish();
        }
    }
}
