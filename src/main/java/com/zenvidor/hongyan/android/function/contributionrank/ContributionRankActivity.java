/*
 * Shows one room's contribution rankings as a two-tab pager: the consume rank comes first and the
 * family score rank second, under a transparent title bar whose menu item closes the screen. The
 * static start methods put the room id, and optionally the family flag, into the launch intent.
 * onCreate reads both, and the page fragments read the room id again from this same intent. When
 * the flag is set, SetPageRunnable moves the pager to the second tab after creation.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.contributionrank.family.FamilyScoreFragment;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class ContributionRankActivity extends SystemBarTintActivity {

    private ImageView backIcon;
    private String roomId;
    private SimpleActionBar actionBar;
    private PagerSlidingTabStrip tabs;
    private ContributionRankPagerAdapter pagerAdapter;
    /**
     * Package-private so SetPageRunnable can switch its page.
     */
    ViewPager pager;

    /**
     * Holds the titles by page position, 0 for the consume rank and 1 for the family score rank.
     * getPageTitle indexes it directly, so it needs one entry for each page that getCount reports.
     */
    private int[] titleResIds = new int[]{R.string.consume_rank, R.string.family_score_rank};
    private boolean toFamily;

    /**
     * setContentView must run before initTitleBar and initPager, because both look up their views
     * in that layout. The family flag is false when the activity was opened through start, which
     * leaves the extra out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra("roomId");
        toFamily = getIntent().getBooleanExtra("isToFamily", false);
        setContentView(R.layout.activity_contribution_rank);
        initTitleBar();
        initPager();
    }

    private void initPager() {
        pager = (ViewPager) findViewById(R.id.recommend_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.recommend_tabs);
        pagerAdapter = new ContributionRankPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        // The page change is posted rather than made here, so it runs after onCreate returns and
        // on a pager that already has its adapter.
        if (toFamily) {
            pager.post(new SetPageRunnable(this));
        }
    }

    private void initTitleBar() {
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setMenuItemPaddingLeft(0);
        actionBar.initMenuItem();
        backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setImageResource(R.drawable.back_black);
        BackClickListener backListener = new BackClickListener(this);
        actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_all_percent));
        actionBar.setOnMenuItemClickListener(backListener);
    }

    /**
     * 启动贡献榜单
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, ContributionRankActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    /**
     * Works like start, but also sets "isToFamily" so the activity opens on the family score tab.
     */
    public static void startToFamily(Context context, String roomId) {
        Intent intent = new Intent(context, ContributionRankActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("isToFamily", true);
        context.startActivity(intent);
    }

    private class ContributionRankPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.PageIconProvider {

        public ContributionRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager does not yet hold a
         * fragment for the position. Position 0 gives the consume rank page and position 1 the
         * family score page.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ContributionRankFragmentV2();
                case 1:
                    return new FamilyScoreFragment();
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titleResIds[position]);
        }


        @Override
        public int getPageIconResId(int index) {
            return -1;
        }
    }
}
