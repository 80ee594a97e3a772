/*
 * Phone-number login screen that posts the phone and password to the "login" API through
 * ThirdPartyBindRequest. checkProfileAndConnect then either sends the user to RegisterInfoActivity
 * when required profile fields are missing, or connects to Rong IM. initView looks up the views
 * and wires every listener through bindListeners, so setContentView in onCreate must come first.
 * Each callback and watcher built here (LoginActivityConnectCallback, LoginActivityStringCallback,
 * LoginActivityJsonCallback, PhoneTextWatcher, LoginActivityTextWatcher) receives this activity,
 * giving it access to the package-visible members. The type image opens BeautyLoginActivity, which
 * links back here the same way.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RefreshRongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.account.register.RegisterActivity;
import com.zenvidor.hongyan.android.function.account.register.RegisterInfoActivity;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginActivity extends IActivity implements View.OnClickListener, View.OnFocusChangeListener {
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
     * while RongIM.connect receives RongListeners' default callback.
     */
    RongIMClient.ConnectCallback connectCallback = new LoginActivityConnectCallback(this);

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

    final void connectRongIM(){

        // Any existing Rong IM session is ended before connecting with the token of the account
        // that just logged in.
        RongIM.getInstance().logout();

        String mToken =  AccountManager.getInstance().getAccountInfo().getRong_token();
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
        // Unlike BeautyLoginActivity, the prompt itself listens for clicks here, so tapping it
        // reaches the layout_wrong_dialog branch in onClick and hides it.
        wrongDialog.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        clearAccountButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        typeImage.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        conventionText.setOnClickListener(this);

        // The button starts disabled until updateLoginButton finds valid input.
        loginButton.setEnabled(false);
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit.addTextChangedListener(new LoginActivityTextWatcher(this));
    }

    /**
     * Skipped while finishing; otherwise it shows the overlay and picks between completing the
     * profile and connecting to Rong IM.
     */
    final void checkProfileAndConnect(){
        if (!isFinishing()) {
            loadingLayout.setVisibility(View.VISIBLE);
            String birthday = AccountManager.getInstance().getAccountInfo().getBirthday();
            String city = AccountManager.getInstance().getAccountInfo().getCity();
            String nickname = AccountManager.getInstance().getAccountInfo().getNickname();
            String header = AccountManager.getInstance().getAccountInfo().getHeader();
            // Any one gap sends the user to fill in the profile: a birthday of "0", an empty city,
            // nickname or header, or a header containing default_header_user (for example
            // ".../default_header_user.png").
            if (birthday.equals("0") || TextUtils.isEmpty(city) || TextUtils.isEmpty(nickname) ||
                    TextUtils.isEmpty(header) || header.contains("default_header_user")) {
                // The profile screen is opened on top without connecting to Rong IM and without
                // finishing this screen.
                Intent completeInfoIntent = new Intent(LoginActivity.this, RegisterInfoActivity.class);
                startActivity(completeInfoIntent);
            } else {
                connectRongIM();
            }
        }
    }

    final void fetchRemoteConfig(){
        // The string result of the token refresh goes to LoginActivityStringCallback, which holds
        // this activity.
        RefreshRongTokenRequest request = new RefreshRongTokenRequest(new LoginActivityStringCallback(this));
        request.get2();
    }

    final void updateLoginButton(){
        // Requires exactly 11 characters in the phone field and a password of 6 to 20 characters:
        // an 11-digit number with "abc123" enables login, while 10 or 12 digits disable it
        // whatever the password is.
        if (phoneEdit.getText().length() == 11 && passwordEdit.getText().length() >= 6 && passwordEdit.getText().length() <= 20) {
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
                // Phone and password go to the "login" path built by ApiUrls, and the JSON reply
                // is handled by LoginActivityJsonCallback.
                ThirdPartyBindRequest bindRequest = new ThirdPartyBindRequest(ApiUrls.apiUrl("login"),
                        phoneEdit.getText().toString(), passwordEdit.getText().toString(), new LoginActivityJsonCallback(this));
                bindRequest.get2();
            }
            // Reset after either branch above, but not when the network check returned early.
            loginClickCount = 0;
            return;
        }
        if (v.getId() == R.id.tv_login_forget_password) {// 找回密码
            // Passes true here, where BeautyLoginActivity passes false.
            FindPasswordActivity.start(this, true);
            return;
        }
        if (v.getId() == R.id.tv_login_goto_register) {// 前往注册
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
            return;
        }
        if (v.getId() == R.id.btn_dialog_find_password) {
            wrongDialog.setVisibility(View.GONE);
            FindPasswordActivity.start(this, true);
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
            BeautyLoginActivity.launch(this);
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
        setContentView(R.layout.activity_login);

        storage = DeskPrefs.open(this);

        initView();

        // The empty default leaves the field blank when no phone number has been stored.
        lastPhone = storage.getString("phone", "");
        phoneEdit.setText(lastPhone);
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
     * 启动 LoginActivity 登录界面
     *
     * @param context 启动的上下文
     */
    public static void launch(Context context) {
        Intent launcher = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from any Context, such as the application or
        // a service, not only from an Activity.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launcher);
    }
}
