/*
 * Hosts the purchase screen: a ViewPager with two tabs, the VIP page and the Hongyanbi charge
 * page, tied to a PagerSlidingTabStrip. The intent's type extra picks the starting page, and its
 * scene extra is passed to both fragments. A service button opens customer service, and RESULT_OK
 * results from activities started here can close the screen.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.voip.event.BuyVipingEvent;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class PurchaseActivity extends SystemBarTintActivity {
    private Button serviceButton;
    private ViewPager pager = null;
    /**
     * Tab titles in page order; its length sets the page count, and pageTypes is read at the same
     * positions.
     */
    private int[] titleIds = {R.string.title_vip_privilege, R.string.str_hongyanbi_charge};
    private int[] pageTypes = {0, 1};
    private PagerSlidingTabStrip tabStrip;
    private int type;
    private PurchasePagerAdapter pagerAdapter = null;
    /**
     * Fragments by pager position, filled lazily by PurchasePagerAdapter so each position's
     * fragment is built once per activity instance.
     */
    private SparseArray<Fragment> fragmentCache;
    private int scene;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Code 200 hands RESULT_OK to this screen's caller and closes,
        // 300 closes without setting a result, and any other code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 300:
                    finish();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        type = getIntent().getIntExtra("type", 0);
        // Scene defaults to 31 when the intent carries none.
        scene = getIntent().getIntExtra("scene", 31);
        // Posted before the views are built, and only when the VIP page opens first.
        if (type == 0) {
            sfApplication.postEvent(new BuyVipingEvent());
        }
        initView();
    }

    public static void start(Context context, int index, int scene) {
        Intent intent = new Intent();
        intent.putExtra("type", index);
        intent.putExtra("scene", scene);
        // NEW_TASK lets callers outside an Activity start this screen, as VipPayDialog does with
        // index 0 and scene 33.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PurchaseActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setBackgroundDrawable(null);
        titleBar.applyStyle();
        titleBar.setOnBackClickListener(new BackFinishListener(this));
        titleBar.setOnBackClickListener(new ActionBarFinishListener(this));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.purchase_tabs);
        pager = (ViewPager) findViewById(R.id.purchase_pager);
        serviceButton = (Button) findViewById(R.id.btn_service);
        serviceButton.setOnClickListener(serviceClickListener);
        pagerAdapter = new PurchasePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);
        // Type 0 opens the VIP page; any other value, such as 1 or 5, opens the charge page.
        switch (type) {
            case 0:
                pager.setCurrentItem(0);
                break;

            default:
                pager.setCurrentItem(1);
                break;
        }
    }

    private View.OnClickListener serviceClickListener = new ServiceClickListener(this);

    private class PurchasePagerAdapter extends FragmentPagerAdapter {

        public PurchasePagerAdapter(FragmentManager fm) {
            super(fm);
            // The first adapter creates the cache, and it is kept if another adapter is built.
            if (fragmentCache == null) {
                fragmentCache = new SparseArray<Fragment>(titleIds.length);
            }
        }

        @Override
        public int getCount() {
            return titleIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fg = null;
            // A cached entry is returned as is. Otherwise position 0 builds VipFragment with
            // pageTypes[0] and the scene, position 1 builds the charge fragment with the scene,
            // and the result is cached.
            if (fragmentCache.indexOfKey(position) > -1) {
                fg = fragmentCache.get(position);
            } else {
                int type = pageTypes[position];
                if (position == 0) {
                    fg = VipFragment.newInstance(type, scene);
                } else if (position == 1) {
                    fg = HongyanbiChargeFragment.newInstance(scene);
                }
                fragmentCache.append(position, fg);
            }
            return fg;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titleIds[position]);
        }
    }

}
