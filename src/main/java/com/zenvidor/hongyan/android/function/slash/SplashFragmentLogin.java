/*
 * The splash login page. It wires the sign-up and login buttons to activity launches, and the
 * WeChat and QQ icons to third-party login flows. Helper classes in this package reach back into
 * its package-visible fields: progressBar shows while a login runs, loginRequest holds the pending
 * server login, and tokenIncorrect and retryCount track RongIM token rejections. A successful
 * server login or token refresh ends in connectRongIM, whose result goes to ImConnectCallback;
 * fetchRongToken refreshes the token and leads back into connectRongIM.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.common.RefreshRongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SplashFragmentLogin extends Fragment {

    ProgressBar progressBar;
    private Button btnSign;
    private Button btnLogin;

    private ImageView wxLoginIcon;
    private ImageView qqLoginIcon;

    /**
     * Set by WxAccessListener or QqAccessListener just before execute; a later login attempt
     * replaces it.
     */
    ThirdPartyBindRequest loginRequest;

    /**
     * Both are written only by ImConnectCallback.onTokenIncorrect and start at their initial
     * values for each new fragment instance.
     */
    boolean tokenIncorrect = false;
    int retryCount = 0;

    /**
     * Created with the fragment and reused for every connect attempt, so retry state carries
     * across attempts.
     */
    RongIMClient.ConnectCallback connectCallback = new ImConnectCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_slash_login, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSign = (Button) view.findViewById(R.id.btn_sign);
        btnLogin = (Button) view.findViewById(R.id.btn_login);
        wxLoginIcon = (ImageView) view.findViewById(R.id.iv_wx);
        qqLoginIcon = (ImageView) view.findViewById(R.id.iv_qq);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        btnLogin.setOnClickListener(new OpenLoginListener(this));

        btnSign.setOnClickListener(new OpenRegisterListener(this));

        wxLoginIcon.setOnClickListener(new WxLoginClickListener(this));

        qqLoginIcon.setOnClickListener(new QqLoginClickListener(this));
    }

    /**
     * Reads the RongIM token from AccountManager, so callers must store any new token first. The
     * log prints "***" in place of a token, or an empty string when there is none. The connect
     * callback is registered with RongListeners, and RongIM.connect gets the callback that
     * RongListeners.getDefaultConnectCallback returns.
     */
    final void connectRongIM() {
        String mToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        AppLogger.log("wll", "mToken========" + (TextUtils.isEmpty(mToken) ? "" : "***"));
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mToken, RongListeners.getDefaultConnectCallback());
    }

    /**
     * Requests a fresh RongIM token; LoginTokenCallback stores it and calls connectRongIM.
     */
    final void fetchRongToken() {
        RefreshRongTokenRequest request = new RefreshRongTokenRequest(new LoginTokenCallback(this));
        request.execute();
    }
}
