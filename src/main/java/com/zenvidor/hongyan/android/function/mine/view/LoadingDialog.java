/*
 * Shows a dialog announcing a successful submission, with HTML-formatted tip text and one confirm
 * button. Both the button and cancelling hand off to listener classes that dismiss the dialog,
 * finish the join guide screen through the activity stack, and finish the host activity.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.mine.joinhongyan.JoinHongyanGuideActivity;

public class LoadingDialog extends BaseWidthDialog {

	private Button okButton;
	private TextView tipsText;

	Activity activity;

	public LoadingDialog(Context context) {
		super(context);
		// The cast requires an Activity context, so any other context throws ClassCastException
		// here. The listeners later call finish() on this stored activity.
		activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_success_dialog);
		okButton = (Button) findViewById(R.id.suer_btn);
		tipsText = (TextView) findViewById(R.id.shut_up_tips);
		tipsText.setText(Html.fromHtml(getContext().getResources().getString(R.string.str_submit_success_tips)));
		okButton.setOnClickListener(new SubmitSuccessOkListener(this));
		setOnCancelListener(new SubmitSuccessCancelListener(this));
	}

	final void closeJoinGuide() {
		ActivityStackManager.getInstance().finishActivityByName(JoinHongyanGuideActivity.class.getName());
	}
}
