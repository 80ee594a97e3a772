/*
 * Login screen offering phone and password sign-in plus QQ and WeChat authorization. Each creation
 * logs the account out, resets the notice flag, logs out of VoIP and prefills saved credentials,
 * and shows the saved-account dropdown when the saved list has entries. Phone login posts to
 * loginwithnum with UserLoginJsonCallback, while QQ and WeChat go through AuthManager with their
 * own callbacks, and isThirdPartyLogin records which path was started last. handleLoginResult
 * reads a result JSON and either opens phone binding or connects to RongIM through RongListeners
 * with UserLoginConnectCallback, which onDestroy detaches again.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.auth.AuthManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RefreshRongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.toast.ToastHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserLoginActivity extends SystemBarTintActivity implements View.OnClickListener {
    DeskPrefs userStore;
    RelativeLayout loadingLayout;
    EditText accountEdit;
    EditText passwordEdit;
    Button loginButton;
    FrameLayout accountDropdownLayout;
    ImageView accountIcon;
    private Button registerButton;
    private View accountSplitLine;
    private RelativeLayout wrongDialogLayout;
    private Button dialogFindPasswordButton;
    /**
     * When it equals 5, performLogin shows the wrong-password dialog instead of sending and resets
     * it to 0.
     */
    int failCount = 0;
    private boolean hideBackIcon = false;
    /**
     * Set to false for the phone button and to true for the QQ and WeChat icons before each path
     * starts.
     */
    boolean isThirdPartyLogin = false;
    /**
     * Dropped in onDestroy right after its RongListeners registration is cleared.
     */
    RongIMClient.ConnectCallback connectCallback = new UserLoginConnectCallback(this);
    private ImageView qqIcon;
    private ImageView wxIcon;
    /**
     * Reset to 0 at the end of every login tap that passes the input checks.
     */
    int tokenError = 0;
    boolean isConnecting = false;

    private void initView() {
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.str_login);
        titleBar.setOnBackClickListener(new UserLoginCloseListener(this));
        titleBar.addMenu(getString(R.string.forget_password), R.id.menu_forget_password, R.color.white);
        titleBar.setOnMenuItemClickListener(this);
        accountEdit = (EditText) findViewById(R.id.account_et);
        passwordEdit = (EditText) findViewById(R.id.pwd_et);
        accountDropdownLayout = (FrameLayout) findViewById(R.id.show_account_fl);
        accountIcon = (ImageView) findViewById(R.id.show_account_iv);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.register_btn);
        accountSplitLine = findViewById(R.id.account_split_line);
        wrongDialogLayout = (RelativeLayout) findViewById(R.id.layout_wrong_dialog);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        dialogFindPasswordButton = (Button) findViewById(R.id.btn_dialog_find_password);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
        wxIcon = (ImageView) findViewById(R.id.iv_wx);
        // Reads hideBackIcon, so onCreate must fill it from the intent before calling initView.
        if (hideBackIcon) titleBar.hideBackIcon();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        // Defaults to false, so a plain launch keeps the back icon; only launchHidingBackIcon sets
        // it.
        hideBackIcon = getIntent().getBooleanExtra("hide_back_icon", false);
        // Logout and the notice reset run on every creation, before any view is built or any field
        // is filled.
        AccountManager.getInstance().logout2();
        AccountManager.getInstance().setNoticeShown(false);
        initView();
        bindClickListeners();
        AccountManager.getInstance().logoutVoip();
        restoreSavedAccount();
    }



    // 连接融云服务器
    final void connectRongIM() {
        final String mToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        // The callback is installed in RongListeners before connect, so it is in place before the
        // default callback can deliver a result.
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mToken, RongListeners.getDefaultConnectCallback());
    }

    private void restoreSavedAccount() {
            userStore = DeskPrefs.open(this);
            List<Map<String, String>> accountList = userStore.getUserLogins();
            String phoneNumber = userStore.getString("phone", "");
            String password = userStore.getString("password", "");
            if (accountList != null) {
                // A non-empty saved list reveals the account dropdown, independently of which
                // source fills the fields.
                if (accountList.size() > 0) {
                    accountDropdownLayout.setVisibility(View.VISIBLE);
                }
                // A non-empty saved phone and password win; otherwise the first saved-account map
                // fills the fields, and with a null list the saved values are used even when
                // blank.
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)) {
                    accountEdit.setText(phoneNumber);
                    passwordEdit.setText(password);
                } else if (accountList.size() > 0) {
                    Map<String, String> accountMap = accountList.get(0);
                    // Each key is an account and its value the password; with several entries the
                    // fields keep whichever key the map iterates last.
                    for (String key : accountMap.keySet()) {
                        accountEdit.setText(key);
                        passwordEdit.setText(accountMap.get(key));
                    }
                }
            } else {
                accountEdit.setText(phoneNumber);
                passwordEdit.setText(password);
            }

    }

    private void bindClickListeners() {
        accountDropdownLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        dialogFindPasswordButton.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
    }

    private void startQqLogin() {
        // The overlay is shown before authorization starts; onStop hides it if another screen
        // covers this one.
        loadingLayout.setVisibility(View.VISIBLE);
        AuthManager.getInstance().loginQQ(this, new QqLoginAccessCallback(this));
    }

    final void fetchAccountInfo() {
        final RefreshRongTokenRequest request = new RefreshRongTokenRequest(new UserLoginStringCallback(this));
        request.get2();
    }

    private void showAccountDropdown() {
        // The icon flips to the up arrow while the popup is open; PopupDismissListener is attached
        // for the dismissal.
        accountIcon.setBackgroundResource(R.drawable.icon_show_account_up);
        AccountPopupWindow accountPopWindow = new AccountPopupWindow(this);
        accountPopWindow.setOnDismissListener(new PopupDismissListener(this));
        accountPopWindow.showAsDropDown(accountSplitLine);
        accountPopWindow.setListener(new LoginPopupListener(this, accountPopWindow));
    }

    private void startWxLogin() {
        loadingLayout.setVisibility(View.VISIBLE);
        AuthManager.getInstance().loginWeChat(this, new WeChatLoginAccessCallback(this));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        // Results for these two request codes go to Tencent.onActivityResultData with
        // QQAccessHelper's current listener before the normal handling runs.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQAccessHelper.getCurrentListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12321: RESULT_OK shows the overlay and connects to RongIM, and any other
        // result code only hides the overlay.
        if (requestCode == 12321) {
            if (resultCode == RESULT_OK) {
                loadingLayout.setVisibility(View.VISIBLE);
                connectRongIM();
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the wrong-password dialog is showing, back only closes it; a further back press
        // goes to the default handling.
        if (wrongDialogLayout.getVisibility() == View.VISIBLE) {
            wrongDialogLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_account_fl:
                showAccountDropdown();
                break;
            case R.id.btn_login:
                // Cleared before the phone login starts, so a flag left over from an earlier QQ or
                // WeChat attempt does not stay set.
                isThirdPartyLogin = false;
                performLogin(v);
                break;
            case R.id.register_btn:
                QRegisterActivity.start(this);
                break;
            case R.id.iv_qq:
                isThirdPartyLogin = true;
                startQqLogin();
                break;
            case R.id.iv_wx:
                isThirdPartyLogin = true;
                startWxLogin();
                break;
            case R.id.btn_dialog_find_password:
                // The dialog is hidden before leaving, so it is not showing when the user returns.
                wrongDialogLayout.setVisibility(View.GONE);
                FindPasswordActivity.start(this, true);
                break;
            case R.id.menu_forget_password:
                FindPasswordActivity.start(this, true);
                break;
        }
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, UserLoginActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    public static void launchHidingBackIcon(Context context) {
        Intent i = new Intent(context, UserLoginActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // onCreate reads this extra into hideBackIcon, and initView then hides the title bar's
        // back icon.
        i.putExtra("hide_back_icon", true);
        context.startActivity(i);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Hides the overlay whenever the screen stops, so it is not left showing when the user
        // comes back.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting null in RongListeners detaches UserLoginConnectCallback, which holds this
        // activity, before the field itself is dropped.
        RongListeners.setConnectCallback((RongIMClient.ConnectCallback) null);
        connectCallback = null;
    }

    void showError(final String errorMessage) {
        // A finishing activity gets neither the overlay change nor the toast.
        if (!this.isFinishing()) {
            loadingLayout.setVisibility(View.GONE);
            ToastHelper.showToast(errorMessage);
        }
    }

    void handleLoginResult(JSONObject result) {
        // Example: {"sbm":1} opens BindPhoneActivity, while {"sbm":0} or any other number connects
        // to RongIM. optInt gives 0 for a value that cannot be read as a number, and a result
        // without sbm also opens BindPhoneActivity.
        if (result.has("sbm")) {
            if (result.optInt("sbm") == 1) {
                BindPhoneActivity.start(this);
            } else {
                connectRongIM();
            }
        } else {
            BindPhoneActivity.start(this);
        }
    }

    private void performLogin(final View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastHelper.showToast(this.getString(R.string.network_unconnected));
            return;
        }
        final String phoneNumber = accountEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToastRes(R.string.str_input_account_and_number);
            return;
        }
        final String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastRes(R.string.str_inputpwd_tip);
            return;
        }

        // Example: with failCount at 5, the tap shows the dialog, sends nothing and sets failCount
        // to 0, so the next tap sends again.
        if (failCount == 5) {
            failCount = 0;
            wrongDialogLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            // Disabled while the request is in flight to block duplicate submissions.
            loginButton.setEnabled(false);
            final String url = ApiUrls.apiUrl("loginwithnum");
            ThirdPartyBindRequest request = new ThirdPartyBindRequest(url, phoneNumber, password,
                    new UserLoginJsonCallback(this));
            request.get2();
        }
        // Runs after both branches, so tokenError restarts at 0 for each validated tap, whether or
        // not a request was sent.
        tokenError = 0;
    }
}
