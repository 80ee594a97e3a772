/*
 * Full-screen phone and password login that runs in two stages. performLogin checks the network
 * and both fields, then posts the credentials to the loginwithnum endpoint with a
 * LoginV3JsonCallback. An activity result of 12321 with RESULT_OK leads to showLoadingAndConnect,
 * which connects to RongIM with the stored token. The connection result reaches
 * LoginV3ConnectCallback, which is registered in RongListeners. fetchAccountInfo refreshes that
 * token through a RefreshRongTokenRequest whose string callback holds this activity. The counters
 * and flags are package-visible so those callbacks can read and change them.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RefreshRongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.toast.ToastHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.Map;

public class LoginV3Activity extends SystemBarTintActivity implements View.OnClickListener {
    DeskPrefs userStore;
    RelativeLayout loadingLayout;
    EditText accountEdit;
    EditText passwordEdit;
    Button loginButton;
    private TextView forgetPasswordText;
    private RelativeLayout wrongDialogLayout;
    private Button dialogFindPasswordButton;
    /**
     * Read and reset only in performLogin: when it equals 5, the next validated tap shows the
     * wrong-password dialog instead of sending a request.
     */
    int failCount;
    /**
     * Set back to 0 by every login tap that passes the input checks.
     */
    int retryCount = 0;
    boolean isConnecting = false;
    boolean isLoginPending = false;
    /**
     * Built by the field initializer, so it exists before onCreate, and connectRongIM can register
     * it at any time.
     */
    RongIMClient.ConnectCallback connectCallback = new LoginV3ConnectCallback(this);

    private void initView() {
        accountEdit = (EditText) findViewById(R.id.etAccount);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        forgetPasswordText.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        wrongDialogLayout = (RelativeLayout) findViewById(R.id.layout_wrong_dialog);
        dialogFindPasswordButton = (Button) findViewById(R.id.btn_dialog_find_password);
        dialogFindPasswordButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v3);
        userStore = DeskPrefs.open(this);
        initView();
        restoreSavedAccount();
    }

    //连接融云服务器
    final void connectRongIM() {
        final String mToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        // Registration happens before connect, so the callback is already installed in
        // RongListeners before the default callback handed to RongIM can receive a result.
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mToken, RongListeners.getDefaultConnectCallback());
    }

    //回填账号密码
    private void restoreSavedAccount() {
        // Same precedence as the fragment: a non-empty saved phone and password win, then the
        // first saved-account map, and with a null list the saved values are used even when blank.
        List<Map<String, String>> loginAccountList = userStore.getUserLogins();
        String phoneNumber = userStore.getString("phone", "");
        String password = userStore.getString("password", "");
        if (loginAccountList != null) {
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
                accountEdit.setText(phoneNumber);
                passwordEdit.setText(password);
            } else if (loginAccountList.size() > 0) {
                Map<String, String> loginMap = loginAccountList.get(0);
                // With several entries, the last key the map iterates is the one left in the
                // fields.
                for (String key : loginMap.keySet()) {
                    accountEdit.setText(key);
                    passwordEdit.setText(loginMap.get(key));
                }
            }
        } else {
            accountEdit.setText(phoneNumber);
            passwordEdit.setText(password);
        }
    }

    final void showLoadingAndConnect() {
        // Skipped while the activity is finishing, so a closing screen neither shows the overlay
        // nor opens a connection.
        if (!this.isFinishing()) {
            loadingLayout.setVisibility(View.VISIBLE);
            connectRongIM();
        }
    }

    //获取融云token
    final void fetchAccountInfo() {
        final RefreshRongTokenRequest request = new RefreshRongTokenRequest(new LoginV3StringCallback(this));
        request.get2();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12321: RESULT_OK continues to the IM connection, and any other result code
        // only hides the overlay.
        if (requestCode == 12321) {
            if (resultCode == RESULT_OK) {
                showLoadingAndConnect();
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                performLogin(v);
                break;
            case R.id.btn_dialog_find_password:
            case R.id.tv_forget_password:
                FindPasswordActivity.start(this, true);
                break;
        }
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, LoginV3Activity.class);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    //错误信息提示
    void showError(final String errorMessage) {
        // A finishing activity gets neither the overlay change nor the toast.
        if (!this.isFinishing()) {
            loadingLayout.setVisibility(View.GONE);
            ToastHelper.showToast(errorMessage);
        }
    }

    //去登陆
    private void performLogin(final View view) {
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        //检查网络
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper.showToast(this.getString(R.string.network_unconnected));
            return;
        }
        //账号为空
        final String phoneNumber = accountEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToastRes(R.string.str_input_account_and_number);
            return;
        }
        //密码为空
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastRes(R.string.str_input_password);
            return;
        }
        // Example: with failCount at 5, the tap shows the wrong-password dialog, sends nothing and
        // sets failCount to 0, so the following tap sends a request again.
        if (failCount == 5) {
            failCount = 0;
            wrongDialogLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            // The login button is disabled while the request is in flight, which blocks repeat
            // submissions.
            loginButton.setEnabled(false);
            final String url = ApiUrls.apiUrl("loginwithnum");
            ThirdPartyBindRequest request = new ThirdPartyBindRequest(url, phoneNumber, password,
                    new LoginV3JsonCallback(this));
            request.get2();

        }
        // Runs after both branches, so retryCount restarts from 0 for each validated tap whether
        // or not a request was sent.
        retryCount = 0;
    }
}
