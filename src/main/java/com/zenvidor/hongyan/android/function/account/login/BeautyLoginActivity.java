/*
 * Login screen that sends the entered account and password through LoginRequest and can then
 * connect to Rong IM with the rong_token held by AccountManager. initView looks up the views and
 * then wires every click, focus and text listener through bindListeners, so setContentView in
 * onCreate must run first. Each callback and watcher built here (LoginConnectCallback,
 * StringResultCallback, VoidResultCallback, AccountTextWatcher, PasswordTextWatcher) receives this
 * activity. Through it they can reach the package-visible methods, counters and loading overlay.
 * The overlay appears when a request starts and is hidden by showLoginError or when the screen
 * stops.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RefreshRongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.account.request.LoginRequest;
import com.zenvidor.hongyan.android.function.mine.joinhongyan.JoinHongyanGuideActivity;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BeautyLoginActivity extends IActivity implements View.OnClickListener, View.OnFocusChangeListener {
    // 账号输入框
    private EditText phoneEdit;
    // 密码输入框
    private EditText passwordEdit;
    // 登录
    private Button loginButton;

    private TextView forgetPasswordText;
    private TextView registerText;
    // 输错次数超过限制的提示框
    private RelativeLayout wrongDialog;
    private Button findPasswordButton;
    // 正在加载界面
    RelativeLayout loadingLayout;
    private ImageView typeImage;// 切换账号登录页的标识
    private TextView privacyPolicyText;// 隐私政策
    private TextView conventionText;// 服务条约

    /**
     * Opened in onCreate, where the last phone number is read from it under the key "phone".
     */
    private DeskPrefs storage;

    // 记录输错次数
    int dialogTapCount = 0;
    // 记录点击登录时的次数
    int loginClickCount = 0;

    private String lastPhone;
    ImageView clearAccountButton;
    ImageView clearPasswordButton;

    boolean isConnecting = false;

    /**
     * Built with this activity; connectRongIM registers it with RongListeners before each connect,
     * while RongIM.connect itself receives RongListeners' default callback.
     */
    RongIMClient.ConnectCallback connectCallback = new LoginConnectCallback(this);

    /**
     * 初始化界面view
     */
    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.edit_login_phone_number);
        passwordEdit = (EditText) findViewById(R.id.edit_login_password);
        typeImage = (ImageView) findViewById(R.id.type_image);

        loginButton = (Button) findViewById(R.id.btn_login);
        forgetPasswordText = (TextView) findViewById(R.id.tv_login_forget_password);
        registerText = (TextView) findViewById(R.id.tv_login_goto_register);
        wrongDialog = (RelativeLayout) findViewById(R.id.layout_wrong_dialog);
        findPasswordButton = (Button) findViewById(R.id.btn_dialog_find_password);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        privacyPolicyText = (TextView) findViewById(R.id.privacy_policy_tv);
        conventionText = (TextView) findViewById(R.id.convention_service_tv);
        clearAccountButton = (ImageView) findViewById(R.id.iv_clear_account);
        // Alpha runs from 0 to 255, so 100 draws the clear icons' backgrounds at about 40%
        // opacity.
        clearAccountButton.getBackground().setAlpha(100);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_clear_password);
        clearPasswordButton.getBackground().setAlpha(100);

        // Must come after every lookup above, because it dereferences each of these views.
        bindListeners();
    }

    /**
     * Uses the rong_token of AccountManager's current AccountInfo, so that token has to be stored
     * before this is called.
     */
    final void connectRongIM(){
        String mToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        // Only whether a token exists is logged; its value is replaced by ***.
        AppLogger.debug("jdoe","mToken========" + (mToken != null ? "***" : "null"));
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mToken, RongListeners.getDefaultConnectCallback());
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        findPasswordButton.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        clearAccountButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        typeImage.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        conventionText.setOnClickListener(this);

        // The button starts disabled until updateLoginButton finds valid input.
        loginButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * Skipped while the activity is finishing, so no overlay or IM connect starts for a screen
     * that is closing.
     */
    final void showLoadingAndConnect(){
        if (!isFinishing()) {
            loadingLayout.setVisibility(View.VISIBLE);
            connectRongIM();
        }
    }

    final void fetchRemoteConfig(){
        // The string result of the token refresh goes to StringResultCallback, which holds this
        // activity.
        RefreshRongTokenRequest request = new RefreshRongTokenRequest(new StringResultCallback(this));
        request.get2();
    }

    final void updateLoginButton(){
        // Enables login only for a non-empty account and a password of 6 to 20 characters, both
        // ends included: "a" with "abc123" enables it, while a 5- or 21-character password
        // disables it.
        if (phoneEdit.getText().length() > 0 && passwordEdit.getText().length() >= 6 && passwordEdit.getText().length() <= 20) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible wrong-attempt prompt is closed first, so back leaves the screen only once the
        // prompt is hidden.
        if (wrongDialog.getVisibility() == View.VISIBLE) {
            wrongDialog.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {// 登录
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Without a network the click stops here, leaving both counters untouched.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.show(getString(R.string.network_unconnected));
                return;
            }
            // Once dialogTapCount is exactly 5, this click shows the find-password prompt instead
            // of logging in and sets the count to 0, so the next click sends a request again.
            if (dialogTapCount == 5) {// 当输错次数达到上限弹出找回密码的提示框
                dialogTapCount = 0;
                wrongDialog.setVisibility(View.VISIBLE);
            } else {// 发送登录请求
                // The overlay and the disabled button block a second request while this one is
                // pending; showLoginError hides the overlay again.
                loadingLayout.setVisibility(View.VISIBLE);
                loginButton.setEnabled(false);
                LoginRequest loginRequest = new LoginRequest(phoneEdit.getText().toString(), passwordEdit.getText().toString(),
                        new VoidResultCallback(this));
                loginRequest.get2();
            }
            // Reset after either branch above, but not when the network check returned early.
            loginClickCount = 0;
            return;
        }
        if (v.getId() == R.id.tv_login_forget_password) {// 找回密码
            // Passes false here, where LoginActivity passes true.
            FindPasswordActivity.start(this, false);
            return;
        }
        if (v.getId() == R.id.tv_login_goto_register) {// 前往注册
            JoinHongyanGuideActivity.start(this);
            return;
        }
        if (v.getId() == R.id.btn_dialog_find_password) {
            wrongDialog.setVisibility(View.GONE);
            FindPasswordActivity.start(this, false);
            return;
        }
        if (v.getId() == R.id.layout_wrong_dialog) {
            if (wrongDialog.getVisibility() == View.VISIBLE) {
                wrongDialog.setVisibility(View.GONE);
            }
            return;
        }
        if (v.getId() == R.id.iv_clear_account) {// 清除本次输入帐号
            phoneEdit.setText("");
            return;
        }
        if (v.getId() == R.id.iv_clear_password) {// 清除本次输入密码
            passwordEdit.setText("");
            return;
        }
        if (v.getId() == R.id.type_image) {// 切换账号登入页
            // Opens the other login screen without finishing this one.
            LoginActivity.launch(this);
            return;
        }
        if (v.getId() == R.id.privacy_policy_tv) {// 隐私政策
            WebviewActivity.open(this, ApiUrls.apiUrl("article?id=1"));
            return;
        }
        if (v.getId() == R.id.convention_service_tv) {// 服务条约
            WebviewActivity.open(this, ApiUrls.apiUrl("article?id=3"));
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_beauty);
        // The screen is registered with ActivityStackManager only when it was started with
        // isConnectionStatus set to true; launch never sets that extra.
        if (getIntent().getBooleanExtra("isConnectionStatus", false)) {
            ActivityStackManager.getInstance().pushActivity(this);
        }
        storage = DeskPrefs.open(this);

        initView();

        // The empty default leaves the field blank when no phone number has been stored.
        lastPhone = storage.getString("phone", "");
        phoneEdit.setText(lastPhone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides each field's hint while it has focus: the hint is stashed in the view's tag on
        // focus gain and restored from it on focus loss. This relies on focus being gained before
        // it is lost, since only a gain sets the tag.
        if (v.getId() == R.id.edit_login_phone_number) {
            if (hasFocus) {
                String temp = phoneEdit.getHint().toString();
                phoneEdit.setTag(temp);
                phoneEdit.setHint("");
            } else {
                String temp = phoneEdit.getTag().toString();
                phoneEdit.setHint(temp);
            }
        } else if (v.getId() == R.id.edit_login_password) {
            if (hasFocus) {
                String temp = passwordEdit.getHint().toString();
                passwordEdit.setTag(temp);
                passwordEdit.setHint("");
            } else {
                String temp = passwordEdit.getTag().toString();
                passwordEdit.setHint(temp);
            }
        }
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the overlay whenever the screen stops keeps it from still showing when the user
        // comes back.
        loadingLayout.setVisibility(View.GONE);
    }

    void showLoginError(String msg) {
        // Skipped while finishing, so no toast or overlay change happens for a closing screen.
        if (!isFinishing()) {
            loadingLayout.setVisibility(View.GONE);
            ToastUtils2.show(msg);
        }
    }

    /**
     * 启动 BeautyLoginActivity 登录界面
     *
     * @param context 启动的上下文
     */
    public static void launch(Context context) {
        // Unlike LoginActivity.launch, no FLAG_ACTIVITY_NEW_TASK is added, so context should be an
        // Activity; on many Android versions, starting an activity from a non-activity context
        // without that flag throws.
        Intent launcher = new Intent(context, BeautyLoginActivity.class);
        context.startActivity(launcher);
    }
}
