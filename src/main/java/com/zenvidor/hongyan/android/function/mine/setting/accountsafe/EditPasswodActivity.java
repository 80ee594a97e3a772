/*
 * Lets the user change the password. Three inputs are checked locally, and when all pass, the old
 * and new passwords are sent to the setnewpwd endpoint along with an EditPasswordCallback holding
 * this activity. finishPasswordChange closes the open activities, logs out through logout2 and
 * opens the default login screen, so the flow ends on login instead of returning to the settings.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.ChangePasswordRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class EditPasswodActivity extends SystemBarTintActivity implements View.OnClickListener {

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private String newPassword;
    private String confirmPassword;
    private String oldPassword;
    private Activity activity;

    final void finishPasswordChange() {
        this.finishAllActivities();
        AccountManager.getInstance().logout2();
        LoginNavigator.gotoDefaultLogin(this);
    }

    public void initViews() {
        this.activity = this;
        SimpleActionBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_editpassword);
        titleBar.setOnBackClickListener(new FinishOnClickListener(this));
        this.oldPasswordInput = (EditText) findViewById(R.id.et_oldpwd);
        this.newPasswordInput = (EditText) findViewById(R.id.et_newpwd);
        this.confirmPasswordInput = (EditText) findViewById(R.id.et_newpwd2);
        this.submitButton = (Button) findViewById(R.id.btn_setpwd);
        this.submitButton.setOnClickListener(this);
    }

    public void onClick(View view) {
        // Each field is trimmed first, so input of only spaces counts as empty; for example "  "
        // becomes "" and brings up the old-password prompt.
        this.oldPassword = this.oldPasswordInput.getText().toString().trim();
        this.newPassword = this.newPasswordInput.getText().toString().trim();
        this.confirmPassword = this.confirmPasswordInput.getText().toString().trim();
        // Checks run in a fixed order and only the first failure is shown: old password, new
        // password, confirmation, whether the two new values match, then strength.
        if (this.oldPassword == null || this.oldPassword == "" || this.oldPassword.isEmpty()) {
            ToastUtils.showToastRes(R.string.str_input_oldpwd);
        } else if (this.newPassword == null || this.newPassword == "" || this.newPassword.isEmpty()) {
            ToastUtils.showToastRes(R.string.str_input_newpwd);
        } else if (this.confirmPassword == null || this.confirmPassword == "" || this.confirmPassword.isEmpty()) {
            ToastUtils.showToastRes(R.string.str_input_newpwd2);
        } else if (!this.newPassword.equals(this.confirmPassword)) {
            ToastUtils.showToastRes(R.string.str_illegalpwd);
        } else if (ToastUtils2.checkPassword(this.newPassword) != 100) {
            ToastUtils.showToastRes(R.string.str_pwd_tips);
        } else {
            // Reached only when every check has passed; the server result is handled by
            // EditPasswordCallback, not in this method.
            new ChangePasswordRequest(ApiUrls.buildUrl("setnewpwd"), this.oldPassword, this.newPassword, new EditPasswordCallback(this)).get2();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_passwod);
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }
}
