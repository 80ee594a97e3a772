/*
 * Dismisses the dialog and then goes back: it pops the fragment's child back stack when that stack
 * has entries, and otherwise finishes the host activity.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.AlertDialog;
import android.support.v4.app.FragmentManager;
import android.view.View;

class BackDialogClickListener implements View.OnClickListener {
    final ConversationFragment fragment;
    final AlertDialog dialog;

    BackDialogClickListener(ConversationFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        // When entries exist, only the top one is popped. The activity is finished only when the
        // child stack is empty, so getActivity() must be non-null at that point.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
