/*
 * Copy button handler for WithdrawFragment.CopyDialog: it puts the given code on the system
 * clipboard as plain text labelled "code", shows a copy-success toast, dismisses the dialog and
 * finishes the hosting activity.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class CopyCodeListener implements DialogInterface.OnClickListener{
    final WithdrawFragment.CopyDialog owner;
    final String code;

    CopyCodeListener(WithdrawFragment.CopyDialog owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager manager = (ClipboardManager)owner.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("code", code));
        ToastUtils.showToast(owner.fragment.getString(R.string.copy_success));
        dialog.dismiss();
        // Finishing the activity closes the whole withdraw screen, not just the dialog, once the
        // code has been copied.
        owner.fragment.getActivity().finish();
    }
}
