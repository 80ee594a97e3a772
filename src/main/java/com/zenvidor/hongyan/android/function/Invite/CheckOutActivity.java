/*
 * Shows the user's avatar, nickname and available amount above two tabs, exchange and withdraw.
 * Each tab's fragment receives the amount passed in through start. onCreate reads the amount from
 * the intent before building the views, since initView and the pager adapter use it. The user is
 * parsed from cached JSON with Gson.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.cache.UserCenterCache;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.google.gson.Gson;

public class CheckOutActivity extends SystemBarTintActivity {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private SimpleActionBar actionBar;
    private CheckOutPagerAdapter pagerAdapter;
    private ImageView avatarView;
    private TextView nameView;
    private UserBean user;
    private TextView moneyView;
    /**
     * Available amount from the "ava_money" extra; 0 when the extra is missing.
     */
    private float avaMoney;


    private void initView() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.check_tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_check);
        avatarView = (ImageView) findViewById(R.id.iv_user);
        nameView = (TextView) findViewById(R.id.tv_user);
        moneyView = (TextView) findViewById(R.id.tv_money);

        pagerAdapter = new CheckOutPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        String userJson = StringUtils.toNonNullString(UserCenterCache.getInstance().getCachedData());
        userJson = StringUtils.toNonNullString(userJson);
        Gson gson = new Gson();
        user = gson.fromJson(userJson, new UserBeanTypeToken(this).getType());

        ImageLoader.loadHeader(user.getHeader(), avatarView);
        // The amount fills the with_draw_ava_num format string, so onCreate must have set it
        // first.
        moneyView.setText(String.format(getString(R.string.with_draw_ava_num), avaMoney));
        nameView.setText(user.getNickname());
    }

    private void initTitleBar() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.check_out_title));
        actionBar.setOnBackClickListener(new CheckOutFinishListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before setContentView and initView, which use it; the key must match the one start
        // writes.
        avaMoney = intent.getFloatExtra("ava_money", 0);
        setContentView(R.layout.activity_check_out);
        initTitleBar();
        initView();
    }

    /**
     * Launches the screen with the "ava_money" extra under the same key onCreate reads.
     */
    public static void start(Context context, float avaMoney) {
        Intent intent = new Intent(context, CheckOutActivity.class);
        intent.putExtra("ava_money", avaMoney);
        context.startActivity(intent);
    }

    /**
     * Adapter for exactly two pages; the tab strip takes its titles from getPageTitle.
     */
    private class CheckOutPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabIconProvider {

        public CheckOutPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    ExchangeFragment exchangeFragment = new ExchangeFragment();
                    exchangeFragment.money = avaMoney;
                    return exchangeFragment;
                case 1:
                    WithdrawFragment withdrawFragment = new WithdrawFragment();
                    withdrawFragment.availableMoney = avaMoney;
                    return withdrawFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.exchange_title);
                case 1:
                    return getString(R.string.check_out_title);
            }
            return "";
        }

        @Override
        public int getTabIcon(int position) {
            return -1;
        }
    }

}
