/*
 * Builds the find page as a tab host whose tabs arrive asynchronously. Creating the view registers
 * a star-beauty listener; when it reports, StarBeautyLoadListener may add star and rank tabs and
 * then calls loadFindOut, whose response adds one web tab per menu entry and an advert banner.
 * Those callbacks append to tabs and add to the host only once tabHost exists, while initTabs adds
 * whatever tabs holds when it runs. Tab changes reach notifyTabSelected, which posts loaders that
 * cache the child fragments in package fields, and page, reselect and network events are then
 * passed on to the cached fragments.
 */
package com.zenvidor.hongyan.android.function.find;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ConnectChangeReceiver;
import com.zenvidor.hongyan.android.component.MyFragmentTabHost;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.StarBeautyV2Fragment;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.tuhao.TuHaoRankFragment;
import com.zenvidor.hongyan.android.utils.TextViewUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    /**
     * Kept across view recreation, so onCreateView inflates the layout only once and later returns
     * the same tree.
     */
    private View rootView;
    /**
     * Null until initTabs runs; the star and find-out callbacks check it before adding tabs to the
     * host.
     */
    MyFragmentTabHost tabHost;
    /**
     * Index of the last clicked tab, updated by TabItemClickListener; it starts at 0, the first
     * tab.
     */
    int currentTab;
    private LayoutInflater inflater;
    /**
     * Recreated by requestTabs; when star data exists it holds the star tab at 0 and the rank tab
     * at 1, then one web tab per menu entry, which the loaders' fixed indexes rely on.
     */
    List<TabInfo> tabs;
    private Activity activity;
    private LinearLayout advertLayout;
    /**
     * These three stay null until a loader posted from notifyTabSelected finds the child fragment
     * by its tag.
     */
    StarBeautyV2Fragment starBeautyFragment;
    TuHaoRankFragment tuHaoRankFragment;
    WebViewFragment webViewFragment;
    SimpleActionBar titleBar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        sfApplication.registerEventBus(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_find, null);
        }
        // A reused root may still sit in the previous container; a view can have only one parent,
        // so it is detached before being returned.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView){
        advertLayout = (LinearLayout) rootView.findViewById(R.id.ll_advert);
        titleBar = (SimpleActionBar) rootView.findViewById(R.id.title_bar);
        // The tab list is reset and the star listener registered before initTabs, so initTabs adds
        // whatever the list holds by then.
        requestTabs();
        initTabs();
    }

    private void initTabs(){
        inflater = LayoutInflater.from(getActivity());
        tabHost = (MyFragmentTabHost) rootView.findViewById(R.id.tabhost);
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        final int size = tabs.size();
        for(int i=0; i < size; i++){
            addTab(tabs.get(i), i, size);
        }

        tabHost.getTabWidget().setDividerDrawable(null);//去掉Tab之间的分割线

    }

    /**
     * The title doubles as the tab tag, which the findFragmentByTag lookups elsewhere depend on;
     * the click listener goes on the indicator at the given position.
     */
    final void addTab(TabInfo info, int position, int mTotalCount){
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(info.getTitle())
                .setIndicator(createTabView(position, mTotalCount));
        tabHost.addTab(tabSpec, info.getTargetClass(), null);
        setTabClickListener(position);
    }

    private void requestTabs(){
        tabs = new ArrayList<>();
        StarBeautyManager.getInstance().addListener(new StarBeautyLoadListener(this));
    }

    final void styleTabs(){
        ViewGroup tabContainer = (ViewGroup) tabHost.findViewById(android.R.id.tabs);
        if(tabContainer.getChildCount() >= 0){
            for(int i = 0; i < tabContainer.getChildCount(); i++){
                View currentTab = tabContainer.getChildAt(i);
                // With more than three tabs each indicator is given full width and side margins of
                // 40 pixels.
                if(tabs.size() > 3){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(40, 0, 40, 0);//用来设置中间间距
                    currentTab.setLayoutParams(params);
                }
                TextView titleText = (TextView) currentTab.findViewById(R.id.textview);
                // getActivity is null once the fragment is detached, which can happen before a
                // late network callback reaches this.
                if(titleText != null && getActivity() != null){
                    titleText.setBackgroundResource(R.drawable.recommend_tab_selector);
                    titleText.setTextColor(getActivity().getResources().getColor(R.color.title_bar_background));
                }
            }
        }
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_recorvery);
    }

    /**
     * The banner's aspect ratio comes from the response's width divided by its height.
     */
    protected void showAdvert(FindOutBean findOutBean) {
        CoverFlowBanner adBanner = new CoverFlowBanner(getActivity());//初始化广告位
        adBanner.setAdverts(findOutBean.getAdvert(), true,
                findOutBean.getRatio().getW() / findOutBean.getRatio().getH());//设置广告位的值和宽高比
        adBanner.setOrigin("findout");
        advertLayout.addView(adBanner);
    }

    final void loadFindOut() {
        // The response comes back in FindOutResponseListener, which adds web tabs and the banner.
        FindOutRequest findOutRequest = new FindOutRequest(
                new FindOutResponseListener(this));
        findOutRequest.post();
    }

    private View createTabView(int position, int total){
        View view = inflater.inflate(R.layout.tab_item_topview, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabs.get(position).getTitle());
        if (total < 2) {
            TextViewUtils.apply(textView, null);//只有一个tab时
        }
        return view;
    }

    private void setTabClickListener(int position) {//设置tab的点击事件
        // If the indicator child is missing, the tab keeps the widget's default click handling, so
        // reselection is not forwarded to its fragment.
        if(tabHost.getTabWidget().getChildAt(position) != null){
            tabHost.getTabWidget().getChildAt(position).setOnClickListener(new TabItemClickListener(this, position));
        }
    }

    /**
     * Called with the selected tab's tag. Each tab's fragment class picks the star, rank or web
     * lookup, as the star and rank tabs are missing without star data. Lookups are posted so they run after this callback
     * returns, and each is posted only while its cached field is still null.
     */
    void notifyTabSelected(String tag){
        for (int i=0; i < tabs.size(); i++) {
            TabInfo info = tabs.get(i);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(
                    info.getTitle());
            if (starBeautyFragment == null) {
                if(rootView != null && info.getTargetClass() == StarBeautyV2Fragment.class){
                    rootView.post(new StarBeautyTabLoader(this));
                }
            }
            if (tuHaoRankFragment == null) {
                if(rootView != null && info.getTargetClass() == TuHaoRankFragment.class){
                    rootView.post(new TuHaoTabLoader(this));
                }
            }
            if (webViewFragment == null) {
                if(rootView != null && info.getTargetClass() == WebViewFragment.class){
                    rootView.post(new WebViewTabLoader(this, i));
                }
            }
            // Every child fragment already created is told whether its tag matches the newly
            // selected one; tabs not yet shown have no fragment and are skipped.
            if(fragment != null){
                if (info.getTitle().equals(tag)) {
                    ((BaseFragment) fragment).onPageSelected();
                } else {
                    ((BaseFragment) fragment).onPageUnselected();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unregistering here pairs with the registration in onAttach, so network events stop when
        // the fragment leaves its activity.
        this.activity = null;
        sfApplication.unregisterEventBus(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // titleBar was found in onCreateView, which runs before this; the back icon is reused as a
        // 58 dp wide purchase button.
        titleBar.setBackIcon(R.drawable.ic_vip);

        ImageView backImage = (ImageView) titleBar.findViewById(R.id.back_icon);
        ViewGroup.LayoutParams params = backImage.getLayoutParams();
        params.width = DensityUtils.dpToPx(58);
        backImage.setLayoutParams(params);

        titleBar.setOnBackClickListener(new PurchaseClickListener(this));
    }

    /**
     * Called on the main thread by the event bus registered in onAttach; the connection state goes
     * to whichever child fragments are cached.
     */
    public void onEventMainThread(ConnectChangeReceiver.NetworkState state) {
        boolean isConnected = state.isConnected();
        if (starBeautyFragment != null) {
            starBeautyFragment.setNetworkTipVisible(isConnected);
        }
        if (tuHaoRankFragment != null) {
            tuHaoRankFragment.setNetworkTipVisible(isConnected);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPageUnselected() {
        super.onPageUnselected();
        if (starBeautyFragment != null) {
            starBeautyFragment.onPageUnselected();
        }
        if (tuHaoRankFragment != null) {
            tuHaoRankFragment.onPageUnselected();
        }
    }

    @Override
    public void onTabReselected() {
        super.onTabReselected();
        if (starBeautyFragment != null) {
            starBeautyFragment.onTabReselected();
        }
        if (tuHaoRankFragment != null) {
            tuHaoRankFragment.onTabReselected();
        }
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        // The star fragment is told only when the last clicked tab is the first one, where the
        // star tab sits when present.
        if (starBeautyFragment != null && currentTab == 0) {
            starBeautyFragment.onPageSelected();
        }
        if (tuHaoRankFragment != null) {
            tuHaoRankFragment.onPageSelected();
        }
    }
}
