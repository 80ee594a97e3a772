/*
 * Shows the about screen, whose three rows each open a server article in the in-app web view.
 * onCreate inflates the layout before initViews looks up the rows. The activity itself is the one
 * click listener, and it tells the rows apart by view id.
 */
package com.zenvidor.hongyan.android.function.mine.setting.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class AboutActivity extends SystemBarTintActivity implements View.OnClickListener {

    private Activity activity;
    private RelativeLayout appProtocolLayout;
    private RelativeLayout userHelpLayout;
    private RelativeLayout serviceProtocolLayout;

    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout;
     * called earlier it would return null and the setOnClickListener calls would throw.
     */
    public void initViews() {
        activity = this;
        SimpleActionBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_about);
        titleBar.setOnBackClickListener(new AboutBackListener(this));
        appProtocolLayout = (RelativeLayout) findViewById(R.id.ly_appprotocol);
        userHelpLayout = (RelativeLayout) findViewById(R.id.ly_userhelp);
        serviceProtocolLayout = (RelativeLayout) findViewById(R.id.ly_serviceprotocol);
        serviceProtocolLayout.setOnClickListener(this);
        appProtocolLayout.setOnClickListener(this);
        userHelpLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one article query, which ApiUrls.apiUrl turns into the address
        // passed to WebviewActivity.open; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ly_userhelp:
                WebviewActivity.open(activity, ApiUrls.apiUrl("article?id=8"));
                break;
            case R.id.ly_serviceprotocol:
                WebviewActivity.open(activity, ApiUrls.apiUrl("article?id=3"));
                break;
            case R.id.ly_appprotocol:
                WebviewActivity.open(activity, ApiUrls.apiUrl("article?id=1"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }
}
