/*
 * Shows the unregister-account page with cancel and confirm actions. Cancel just finishes the
 * screen. Confirm opens a dialog whose positive button hands control to UnregisterConfirmListener,
 * so this class itself never sends an account request.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.view.MessageDialog;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class UnregisterAccountActivity extends SystemBarTintActivity implements View.OnClickListener {

    private TextView cancelView;
    private TextView confirmView;
    private SimpleActionBar actionBar;

    private void showConfirmDialog() {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setTitle(getString(R.string.unregister_account));
        // LinkMovementMethod makes links inside the message text respond to taps.
        builder.setMessage(getString(R.string.unregister_confirm_dialog_content), LinkMovementMethod.getInstance());
        // The dialog's cancel button gets no listener; only the contact-customer-service button
        // carries an action, through UnregisterConfirmListener holding this activity.
        builder.setNegativeButton(getString(R.string.unregister_cancel), null);
        builder.setPositiveButton(getString(R.string.unregister_contact_customer_service), new UnregisterConfirmListener(this));
        builder.create().show();
    }

    /**
     * The action bar gets a white background and a title here but no back listener, so leaving the
     * page relies on the cancel view or the system back.
     */
    public void initViews() {
        actionBar = findViewById(R.id.title_bar);
        cancelView = (TextView) findViewById(R.id.tvCancel);
        confirmView = (TextView) findViewById(R.id.tvConfirm);

        actionBar.setBackgroundColor(getResources().getColor(R.color.white));
        actionBar.setTitle(R.string.unregister_account);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvConfirm:
                showConfirmDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister_account);
        initViews();
    }
}
