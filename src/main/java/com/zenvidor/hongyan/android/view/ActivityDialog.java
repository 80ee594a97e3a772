package com.zenvidor.hongyan.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zenvidor.hongyan.android.R;

public class ActivityDialog extends Dialog {
	/**
	 * Die activity, die gerade aktiv ist.
	 */
	private Context activityContext;

	/**
	 * ActivityDialog mit default Stil erzeugen.
	 * 
	 * @param activityContext
	 *            die Activity, von der aus der Dialog benötigt wird.
	 */
	public ActivityDialog(Context activityContext, boolean cancel) {
		super(activityContext,R.style.app_dialog);
		setCancelable(cancel);
		this.activityContext = activityContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_dialog);
	}

	/**
	 * Shows only when the context is an Activity that is not finishing. Other contexts never show.
	 */
	@Override
	public void show() {
		if (activityContext != null
				&& activityContext instanceof Activity
				&& !((Activity) activityContext).isFinishing()) {
			super.show();
		}
	}
}
