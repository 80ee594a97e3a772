/*
 * Entry screen for registration, offering WeChat and QQ sign-in buttons, links to two web
 * articles, and buttons that open the V3 register and login screens. Third-party results come back
 * through WxAccessCallback and QqAccessCallback, which hold this activity. On login success, the
 * loading overlay is shown and RongIM is connected with the account's token, with the outcome
 * routed through connectCallback registered in RongListeners. loadData starts a token request
 * handled by RegisterTokenCallback2. start avoids launching a second copy when this activity is
 * already current.
 */
package com.zenvidor.hongyan.android.function.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.auth.AuthManager;
import com.zenvidor.hongyan.android.common.RongTokenRequest;
import com.zenvidor.hongyan.android.function.account.login.LoginV3Activity;
import com.zenvidor.hongyan.android.function.account.register.QRegisterV3Activity;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class QRegisterV2Activity extends SystemBarTintActivity implements View.OnClickListener, AccountStateListener {
    private ImageView wxButton;
    private ImageView qqButton;
    private TextView serviceText;
    private TextView privacyText;
    private Button signButton;
    private RelativeLayout loadingLayout;
    ThirdPartyBindRequest thirdPartyLogin;
    private TextView loginText;
    boolean connecting = false;
    /**
     * Holds this activity so the connect result can drive it. It is installed in RongListeners on
     * every connectRongIM call.
     */
    RongIMClient.ConnectCallback connectCallback = new RongConnectCallback(this);

    int requestCount = 0;

    private void initView() {
        wxButton = (ImageView) findViewById(R.id.iv_wx);
        wxButton.setOnClickListener(this);
        qqButton = (ImageView) findViewById(R.id.iv_qq);
        qqButton.setOnClickListener(this);
        serviceText = (TextView) findViewById(R.id.tv_service);
        serviceText.setOnClickListener(this);
        privacyText = (TextView) findViewById(R.id.tv_privacy);
        privacyText.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        loginText = (TextView) findViewById(R.id.btn_login);
        loginText.setOnClickListener(this);
        signButton = (Button) findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);
    }


    /**
     * Reads the token from the current account info. AccountManager must already hold account
     * info, or getAccountInfo's result is dereferenced here.
     */
    private void connectRongIM() {
        String mNewToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        // the token itself is not written to the log
        AppLogger.log("wll","mToken========" + (mNewToken == null ? "null" : "***"));
        // Registered before connect, because connect receives RongListeners' default callback
        // rather than this one.
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mNewToken, RongListeners.getDefaultConnectCallback());
    }

    /**
     * Package-visible so callback classes can request a new token.
     */
    final void loadData() {
        new RongTokenRequest(new RegisterTokenCallback2(this)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These two codes go to the Tencent SDK with the current QQAccessHelper listener. Unlike
        // the container activities, no code here hides the overlay.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQAccessHelper.getCurrentListener());
        }
        // Forwards every result to attached fragments, skipping null ones.
        dispatchActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wx:
                // The activity is passed as context for the SDK call, and the callback object
                // receives the outcome.
                AuthManager.getInstance().loginWeChat(this, new WxAccessCallback(this));
                break;
            case R.id.iv_qq:
                AuthManager.getInstance().loginQQ(this, new QqAccessCallback(this));
                break;
            case R.id.tv_service:
                // The two article links differ only in their id parameter.
                WebviewActivity.open(this, "http://api.app.example/article?id=123");
                break;
            case R.id.tv_privacy:
                WebviewActivity.open(this, "http://api.app.example/article?id=124");
                break;
            case R.id.btn_sign:
                QRegisterV3Activity.start(this);
                break;
            case R.id.btn_login:
                LoginV3Activity.launch(this);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qregister_v2);
        initView();
    }

    /**
     * Calls onLoginFailed only for its side effect of showing the loading overlay while RongIM
     * connects. connectRongIM then starts the connection.
     */
    @Override
    public void onLoginSuccess() {
        onLoginFailed();
        connectRongIM();
    }

    @Override
    public void onLoginFailed() {
        // Makes the loading overlay visible. onFinished hides it.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinished() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Returns without doing anything if ActivityStackManager reports this class as the current
     * activity, so repeated calls do not stack copies.
     */
    public static void start(Context context) {
        if (ActivityStackManager.getInstance().isCurrentActivity(QRegisterV2Activity.class)) {
            return;
        }
        Intent intent = new Intent(context, QRegisterV2Activity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
