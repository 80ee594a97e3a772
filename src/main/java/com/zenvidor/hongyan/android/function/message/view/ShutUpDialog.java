/*
 * Dialog that shows a mute notice with its duration and closes from a confirm button. onCreate
 * sets the layout and then binds the views. setTips fills the notice by formatting the duration
 * into a string resource.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

/**
 * 禁言dialog
 */

public class ShutUpDialog extends Dialog {

	private TextView tipsView;
	private Button confirmButton;

	public ShutUpDialog(Context context, int theme) {
		super(context, theme);
	}

	private void bindViews() {
		this.tipsView = (TextView) this.findViewById(R.id.shut_up_tips);
		this.confirmButton = (Button) this.findViewById(R.id.ikonw_btn);
		// The confirm button only dismisses the dialog.
		this.confirmButton.setOnClickListener(new ShutUpDismissListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.im_shut_up_dialog);
		this.bindViews();
	}

	public void setTips(String duration) {
		// Call this only after the dialog is created. Before onCreate runs bindViews, tipsView is
		// null.
		String tips = String.format(this.getContext().getString(R.string.str_shut_up), duration);
		this.tipsView.setText(tips);
	}
}
