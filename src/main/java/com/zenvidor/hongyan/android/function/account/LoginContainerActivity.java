/*
 * Hosts LoginFragment under a custom action bar and shows or hides a loading overlay. Once login
 * succeeds, it drops any existing RongIM session and connects with the account's new token.
 * Activity results go first to the Tencent SDK for two request codes, then to every attached
 * fragment, and a third code hides the overlay. loadData starts a token request whose outcome is
 * handled by LoginTokenCallback, which holds this activity.
 */
package com.zenvidor.hongyan.android.function.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.common.RongTokenRequest;
import com.zenvidor.hongyan.android.function.account.login.LoginFragment;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class LoginContainerActivity extends SystemBarTintActivity implements AccountStateListener {
    private SimpleActionBar actionBar;
    private LoginFragment loginFragment;
    RelativeLayout loadingLayout;
    int requestCount = 0;
    /**
     * Created with this activity so the callback can reach it. It is registered through
     * RongListeners rather than passed to connect directly.
     */
    RongIMClient.ConnectCallback connectCallback = new LoginConnectCallback(this);

    /**
     * Package-visible so the callback classes can trigger a fresh token fetch.
     */
    final void loadData() {
        new RongTokenRequest(new LoginTokenCallback(this)).execute();
    }

    @Override
    public void onFinished() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes are handed to the Tencent SDK, together with whatever
        // listener QQAccessHelper currently holds.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQAccessHelper.getCurrentListener());
        }
        // Fragments do not receive results for requests started through the activity, so they are
        // forwarded here so LoginFragment can react.
        dispatchActivityResult(requestCode, resultCode, data);
        // This request code hides the loading overlay once its result comes back.
        if (requestCode == 12321){
            onFinished();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_container);
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_all_percent));
        actionBar.setTitle(getString(R.string.str_login_account));
        actionBar.applyTitleStyle();
        actionBar.setTitleSize(22.0F);
        loginFragment = new LoginFragment();
        loginFragment.setLoginListener(this);
        // commitAllowingStateLoss lets the replace go through even if instance state has already
        // been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, loginFragment).commitAllowingStateLoss();
    }

    /**
     * getFragments may return null, and the list can hold null entries, so both are skipped.
     */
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

    /**
     * Registers connectCallback in RongListeners before connect is called. connect receives
     * RongListeners' default callback, so the activity's callback must already be set when the
     * result arrives.
     */
    @Override
    public void onLoginSuccess() {
        // 登录成功先注销已登录账号
        RongIM.getInstance().logout();
        // 连接融云
        String mNewToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mNewToken, RongListeners.getDefaultConnectCallback());
    }

    /**
     * Despite the name, this only makes the loading overlay visible. onFinished hides it again.
     */
    @Override
    public void onLoginFailed() {
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
