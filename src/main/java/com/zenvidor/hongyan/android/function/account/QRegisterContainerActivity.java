/*
 * Hosts RegisterFragment under a custom action bar and passes it the third-party profile values
 * this activity was started with. It shows or hides a loading overlay. After a successful
 * registration login, it drops any existing RongIM session and connects with the account's new
 * token. Activity results go to the Tencent SDK for two request codes and then to every attached
 * fragment, and a third code hides the overlay. loadData starts a token request whose outcome
 * RegisterTokenCallback handles.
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
import com.zenvidor.hongyan.android.function.account.register.RegisterFragment;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class QRegisterContainerActivity extends SystemBarTintActivity implements AccountStateListener {
    private SimpleActionBar actionBar;
    private RegisterFragment registerFragment;
    RelativeLayout loadingLayout;
    int requestCount = 0;
    /**
     * Bound to this activity and registered in RongListeners before each connect call.
     */
    RongIMClient.ConnectCallback connectCallback = new RegisterConnectCallback(this);

    /**
     * Package-visible so the callback classes can start another token request.
     */
    final void loadData() {
        new RongTokenRequest(new RegisterTokenCallback(this)).execute();
    }

    @Override
    public void onFinished() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two request codes reach the Tencent SDK, along with the listener
        // QQAccessHelper currently holds.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQAccessHelper.getCurrentListener());
        }
        // Forwarded so RegisterFragment sees results for requests started through the activity.
        dispatchActivityResult(requestCode, resultCode, data);
        // This code ends the loading state by hiding the overlay.
        if (requestCode == 12321){
            onFinished();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qregister_container);
        // Copies the five string extras into the fragment's arguments under the same keys. Any
        // extra absent from the intent is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("avatarUrl", getIntent().getStringExtra("avatarUrl"));
        bundle.putString("nickName", getIntent().getStringExtra("nickName"));
        bundle.putString("token", getIntent().getStringExtra("token"));
        bundle.putString("woi", getIntent().getStringExtra("woi"));
        bundle.putString("qoi", getIntent().getStringExtra("qoi"));
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_rl);
        actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_all_percent));
        actionBar.setTitle(getString(R.string.user_register_text));
        actionBar.applyTitleStyle();
        actionBar.setTitleSize(22.0F);
        registerFragment = new RegisterFragment();
        registerFragment.setListener(this);
        // Arguments are attached before the fragment is committed, so they are available when the
        // fragment is created.
        registerFragment.setArguments(bundle);
        // commitAllowingStateLoss avoids the exception that commit throws after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, registerFragment).commitAllowingStateLoss();
    }

    /**
     * Skips a null fragment list and null entries inside it.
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
     * Logging out first means the connect below starts from no active IM session. connectCallback
     * is registered in RongListeners before connect, because connect receives only the default
     * callback.
     */
    @Override
    public void onLoginSuccess() {
        // 登录成功，连接融云
        RongIM.getInstance().logout();
        // 连接融云
        String mNewToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(mNewToken, RongListeners.getDefaultConnectCallback());
    }

    /**
     * Shows the loading overlay. onFinished is the call that hides it.
     */
    @Override
    public void onLoginFailed() {
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
