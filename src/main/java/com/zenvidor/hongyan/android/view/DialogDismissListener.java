/*
 * Click listener that dismisses its CommonDialog; bindWrongDialogDismiss attaches it to the outer
 * layout.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final CommonDialog dialog;

	DialogDismissListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
