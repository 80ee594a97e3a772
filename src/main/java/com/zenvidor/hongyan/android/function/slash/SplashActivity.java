/*
 * Hosts a three-page ViewPager with two image pages and a final login page, plus three dot views
 * that SplashPageListener recolors as pages change. A DeskPrefs flag decides the start page: the
 * first launch shows page 0 and sets the flag, and later launches go straight to the login page.
 * It also passes QQ SDK activity results to the listener held by QQAccessHelper.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.tencent.tauth.Tencent;

public class SplashActivity extends IActivity {

    /**
     * Package-visible so SplashPageListener can recolor them.
     */
    View dotOne;
    View dotTwo;
    View dotThree;

    private ViewPager viewPager;

    private SplashPagerAdapter pagerAdapter;

    /**
     * Returns true once the "chat_room_version_first_login" flag has been set by an earlier
     * launch, and false on a fresh install or after the prefs are cleared.
     */
    private boolean isFirstLoginForVersion() {
        DeskPrefs sp = DeskPrefs.open(this);

        // 是否已经登陆过
        boolean loggedIn = sp.getBoolean("chat_room_version_first_login", false);

        return loggedIn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK request codes
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQAccessHelper.getCurrentListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);
        viewPager = (ViewPager) findViewById(R.id.vp_slash);
        dotOne = findViewById(R.id.dot_one);
        dotTwo = findViewById(R.id.dot_two);
        dotThree = findViewById(R.id.dot_three);
        pagerAdapter = new SplashPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SplashPageListener(this));

        // Flag false (first run): starts at page 0 and records the flag with a synchronous commit,
        // so the next launch opens at page 2, the login page.
        boolean loginForVersion = isFirstLoginForVersion();

        if (!loginForVersion) {
            viewPager.setCurrentItem(0);
            DeskPrefs sp = DeskPrefs.open(this);
            SharedPreferences.Editor ed = sp.getEditor();
            ed.putBoolean("chat_room_version_first_login", true);
            ed.commit();
        } else {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * getItem builds a page only when the FragmentPagerAdapter has none cached for that position.
     * Positions 0 and 1 are SlashFragment pages with different backgrounds; position 2 is
     * SplashFragmentLogin.
     */
    private class SplashPagerAdapter extends FragmentPagerAdapter {

        public SplashPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            switch (position) {
                case 0:
                    SlashFragment fragmentOne = new SlashFragment();
                    fragmentOne.setBackgroundRes(R.drawable.bg_slash_one);
                    f = fragmentOne;
                    break;
                case 1:
                    SlashFragment fragmentTwo = new SlashFragment();
                    fragmentTwo.setBackgroundRes(R.drawable.bg_slash_two);
                    f = fragmentTwo;
                    break;

                case 2:
                    SplashFragmentLogin fragmentThree = new SplashFragmentLogin();
                    f = fragmentThree;
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem, which returns null for any position above 2.
            return 3;
        }
    }
}
