/*
 * Shows the account security screen: the stored phone and password from the app config, a
 * bind-phone action, and entries for changing the password and unregistering. onCreate builds the
 * views and then requests the bind status, whose result arrives as a UserAccountBindStatusBean
 * through onEventMainThread. Until that bean arrives, the bindStatus field stays null and every
 * click is ignored. A second handler takes AccountSafeEvent results, hiding the loading bar and
 * updating the bind-phone view.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.UserAccountBindStatusRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class AccountSafeActivity extends SystemBarTintActivity implements View.OnClickListener {

    private RelativeLayout passwordLayout;
    private RelativeLayout editPasswordLayout;
    private RelativeLayout cellphoneLayout;
    private RelativeLayout unregisterLayout;
    private TextView bindPhoneView;
    private ProgressBar loadingBar;
    private Activity activity;
    /**
     * Compared against AccountSafeEvent.type, both to pick the success update and to hold back the
     * error toast.
     */
    private final int mode = 1;
    /**
     * Set by the first status event, whether or not it succeeded; onClick needs it to be non-null.
     */
    private UserAccountBindStatusBean bindStatus = null;

    /**
     * Starting an activity from a non-Activity context, such as the application, requires
     * FLAG_ACTIVITY_NEW_TASK or Android throws; an Activity context keeps the new screen in its
     * own task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void loadBindStatus() {
        new UserAccountBindStatusRequest(new BindStatusCallback(this)).get2();
    }

    public void initViews() {
        activity = this;
        SimpleActionBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_accountsafe);
        titleBar.setOnBackClickListener(new AccountSafeBackListener(this));
        bindPhoneView = (TextView) findViewById(R.id.tv_bindPhone);
        bindPhoneView.setOnClickListener(this);
        editPasswordLayout = (RelativeLayout) findViewById(R.id.ly_editpassword);
        editPasswordLayout.setOnClickListener(this);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        passwordLayout = (RelativeLayout) findViewById(R.id.ly_password);
        cellphoneLayout = (RelativeLayout) findViewById(R.id.rlCellphone);
        unregisterLayout = (RelativeLayout) findViewById(R.id.rlUnregister);
        unregisterLayout.setOnClickListener(this);
        // An empty or missing stored password hides both the password row and the edit-password
        // row; a non-empty one leaves their visibility as the layout defines it.
        if (sfApplication.getInstance().appConfig.getString("password", "").length() <= 0) {
            // not set password
            passwordLayout.setVisibility(View.GONE);
            editPasswordLayout.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_id)).setText(sfApplication.getInstance().appConfig.getString("phone", ""));
        ((TextView) findViewById(R.id.tv_password)).setText(
                sfApplication.getInstance().appConfig.getString("password", ""));
        // The cellphone row is shown only when isShenheApproved returns false.
        cellphoneLayout.setVisibility(AccountManager.getInstance().isShenheApproved() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Taps that come before the bind status has loaded do nothing, so none of the target
        // screens open before a status bean has been received.
        if (bindStatus == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ly_editpassword: //修改密码
                startActivity(new Intent(activity, EditPasswodActivity.class));
                break;
            case R.id.tv_bindPhone:
                startActivity(new Intent(activity, BindPhoneActivity.class));
                break;
            case R.id.rlUnregister:
                startActivity(new Intent(activity, UnregisterAccountActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        initViews();
        loadBindStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }

    public void onEventMainThread(UserAccountBindStatusBean statusBean) {
        bindStatus = statusBean;
        // Only a successful response with getMobile() equal to 1 marks the phone as bound;
        // disabling the view stops later taps on it from reaching onClick.
        if (statusBean.isSuccess && statusBean.getMobile() == 1) {
            bindPhoneView.setText(getString(R.string.str_setting_binded));
            bindPhoneView.setBackgroundColor(getResources().getColor(R.color.white));
            bindPhoneView.setTextColor(getResources().getColor(R.color.mine_font_grey));
            bindPhoneView.setEnabled(false);
        }
    }

    public void onEventMainThread(AccountSafeEvent accountSafeEvent) {
        // The loading bar is hidden for every result, success or error.
        loadingBar.setVisibility(View.GONE);
        if (!accountSafeEvent.error) {
            if (accountSafeEvent.type == mode) {
                bindPhoneView.setText(getString(R.string.str_setting_binded));
                editPasswordLayout.setVisibility(View.VISIBLE);
                bindPhoneView.setTextColor(getResources().getColor(R.color.mine_font_grey));
                bindPhoneView.setBackgroundColor(getResources().getColor(R.color.white));
                bindPhoneView.setEnabled(false);
                return;
            }
            return;
        }
        // An error whose type equals mode shows no toast; an error of any other type shows its
        // message.
        if (accountSafeEvent.type != mode) {
            ToastUtils.showToast(accountSafeEvent.message);
        }
    }
}
