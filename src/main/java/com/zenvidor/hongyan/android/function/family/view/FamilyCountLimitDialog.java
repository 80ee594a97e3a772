/*
 * Dialog that tells the user a family count limit was reached. The caller sets the message with
 * setHint, and tapping the acknowledge area closes the dialog.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;


public class FamilyCountLimitDialog extends Dialog implements View.OnClickListener {

  private TextView hintView;
  private LinearLayout acknowledgeLayout;

  public FamilyCountLimitDialog(Context context) {
    super(context, R.style.transparent_dialog_shadow);
    setContentView(R.layout.dialog_family_count_limit);
    hintView = (TextView) findViewById(R.id.tv_hint);
    acknowledgeLayout = (LinearLayout) findViewById(R.id.ll_acknowledge);

    acknowledgeLayout.setOnClickListener(this);
  }

  /**
   * The dialog keeps the last hint set, so each new message needs its own call, before or after
   * show.
   */
  public void setHint(String hint) {
    hintView.setText(hint);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_acknowledge:
        dismiss();
        break;
    }
  }
}
