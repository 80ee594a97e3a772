/*
 * Shows gift rankings as tabbed pages, one tab and one GiftRankingFragment page for each gift that
 * loadGifts resolves. The week flag comes from the fragment arguments and is passed to every page.
 * The tab adapter is built in onCreate and attached to a new pager indicator each time the view is
 * created. onRefresh passes the refresh request on to the child pages, and isReady reports the
 * state of the page currently shown.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.Checkable;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.shizhefei.view.indicator.FragmentListPageAdapter;
import com.shizhefei.view.indicator.RecyclerIndicatorView;

import java.util.List;

public class WeekRankingFragment extends BaseFragment implements Checkable, RefreshManager.Refreshable {
    LinearLayout contentLayout;
    TextView emptyView;
    private ViewPager viewPager;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorController;
    /**
     * Defaults to 1 and is overwritten in onCreate, so every page receives the value from the
     * arguments.
     */
    int ifThisWeek = 1;

    StarBeautyInfoBean.WeekAct weekAct;
    GiftTabAdapter tabAdapter;
    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments, or getArguments() is null and this line
        // throws; a missing key gives 0.
        ifThisWeek = getArguments().getInt("if_this_week");
        // Built before any view exists, so the same adapter and its gifts outlive view recreation.
        tabAdapter = new GiftTabAdapter();
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
    }

    @Override
    public void onStopFragment() {
        super.onStopFragment();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
    }

    @Override
    protected String getPageName() {
        return super.getPageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached, and on later calls it is detached from its old parent,
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_ranking, container, false);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);

        // This runs on every onCreateView, so each recreation of the view registers another
        // updater that holds this fragment.
        StarBeautyManager.getInstance().addListener(new WeekRankingUpdater(this));

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        com.shizhefei.view.indicator.Indicator topView = (RecyclerIndicatorView) rootView.findViewById(R.id.indicator);
        com.shizhefei.view.indicator.b.OnTransitionTextListener transitionListener = new com.shizhefei.view.indicator.b.OnTransitionTextListener();
        // The tab text colour and size (15.6 against 12) change between these pairs as the pages
        // slide.
        transitionListener.setColor(0xaaff4683, 0xaaf4adc5);
        transitionListener.setSize(15.599999f, 12.f);
        topView.setOnTransitionListener(transitionListener);
        // With a limit of 2, up to two pages on each side stay alive, so their fragments still
        // exist when onRefresh walks the children.
        viewPager.setOffscreenPageLimit(2);
        indicatorController = new com.shizhefei.view.indicator.IndicatorViewPager(topView, viewPager);
        indicatorController.setPageOffscreenLimit(2);
        indicatorController.setAdapter(tabAdapter);
        indicatorController.setCurrentItem(0, false);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // The child list can contain null entries, so each entry is checked before it is cast.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f != null && f instanceof RefreshManager.Refreshable) {
                    RefreshManager.Refreshable r = (RefreshManager.Refreshable) f;
                    r.onRefresh();
                }
            }
        } else {
            // When there are no pages yet, the request is closed at once with true, so
            // RefreshManager is not left waiting on children that do not exist.
            RefreshManager.getInstance().finishRequest(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isReady() {
        // Returns true before onCreateView has run, so a check made this early does not block.
        if (viewPager == null || tabAdapter == null) {
            return true;
        }

        // Not ready without a week activity, with an activity id of 0, or with no tabs. For
        // example, an activity_id of 0 gives false whatever the pages hold.
        if (weekAct == null || weekAct.getActivity_id() == 0 || tabAdapter.getCount() == 0) {
            return false;
        }

        // Assumes the indicator adapter's pager adapter is a FragmentListPageAdapter; any other
        // type makes the cast throw.
        FragmentListPageAdapter aPage = (FragmentListPageAdapter) tabAdapter.getPagerAdapter();
        Fragment currFragment = aPage.getCurrentFragment();
        if (currFragment != null && currFragment instanceof Checkable) {
            Checkable pull2Refresh = (Checkable) currFragment;
            return pull2Refresh.isReady();
        }

        return true;
    }

    /**
     * gifts is null until loadGifts runs, so getCount returns 0 and no tab or page is requested
     * before then.
     */
    class GiftTabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private List<GiftBean> gifts;
        int[] giftIds;

        public GiftTabAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page is a new fragment that knows only its tab position and the week flag.
            Fragment fragment = new GiftRankingFragment();
            Bundle args = new Bundle();
            args.putInt("intent_int_position", position);
            args.putInt("if_this_week", ifThisWeek);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 equals PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every existing
            // page is dropped and rebuilt for the new gift list.
            return -1;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            // The root of tab_top must be a TextView for this cast to succeed.
            TextView textView = (TextView) convertView;
            textView.setText(gifts.get(position).getName());
            int width = measureTextWidth(textView);
            // Adds 30% plus 8dp of padding to the text width. For example, 100px of text becomes
            // 130 + dp2px(8), which is 146px at a density of 2.
            textView.setWidth((int) (width * 1.3f) + DensityUtils.dp2px(8));
            return convertView;
        }

        @Override
        public int getCount() {
            if (gifts != null && gifts.size() > 0) {
                return gifts.size();
            }
            return 0;
        }

        private int measureTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left + width is the right edge of the drawn glyphs measured from the drawing origin,
            // so the left bearing is counted too.
            return bounds.left + bounds.width();
        }

        public void loadGifts(int[] giftIds) {
            this.giftIds = giftIds;
            // The resolved list, not giftIds, decides the tab count and tab labels.
            this.gifts = GiftManager.getInstance().getGiftsByIds(giftIds);
            notifyDataSetChanged();
        }
    }
}
