/*
 * Click handler that closes the given confirm dialog. It does so only while the fragment still has
 * an activity that is not finishing, and it leaves a null or hidden dialog alone.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final ImConversationListFragment fragment;
    final ConfirmDialog dialog;

    DismissDialogClickListener(ImConversationListFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // With no activity, or one that is finishing, the click does nothing and the dialog is
        // left as it is.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if(dialog != null && dialog.isShowing()){
            // 强制dialog消失
            dialog.dismiss();
        }
    }
}
