/*
 * Shows voice chat rooms in tabs, one tab per room tag. On view creation it binds the pager and
 * the tab strip, then starts a tag request and an advert request. The tag callback calls setTags,
 * which inserts a followed-rooms tab first, builds the pager adapter and selects the default tag.
 * Each tab page is a ChatRoomListFragment kept in fragmentCache by position.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.common.AdvertRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomTagsRequest;

import java.util.List;

public class VoiceChatFragment extends BaseFragment {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    LinearLayout advertContainer;
    CoverFlowBanner coverBanner;
    /**
     * Position-keyed cache of tab pages. Only the first adapter creates it, and later adapters
     * reuse it, so a position maps to the fragment first made for it.
     */
    private SparseArray<Fragment> fragmentCache;

    private RoomTagsRequest tagLoader;
    private AdvertRequest advertLoader;

    private TagPagerAdapter pagerAdapter = null;

    private void loadAdvert() {
        advertLoader =
                new AdvertRequest(AdvertRequest.defaultType, new VoiceChatAdvertCallback(this));
        if (!advertLoader.isLoading()) {
            advertLoader.post();
        }
    }

    private void loadTags() {
        tagLoader = new RoomTagsRequest(new VoiceChatTagCallback(this));
        if (!tagLoader.isLoading()) {
            tagLoader.get2();
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_chat, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadTags();
        loadAdvert();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_voice_chat);
    }

    private void bindViews(View view) {
        advertContainer = (LinearLayout) view.findViewById(R.id.container_advert);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_voice_chat);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tag_tabs);
    }

    /**
     * The tags list is changed in place. The extra entry goes in at index 0, so the caller must
     * pass a mutable list, and every server tag shifts one page to the right. Example: server tags
     * with ids 3 and 7 and a defaultTagId of 7 give pages [-1, 3, 7], and page 2 is selected.
     */
    final void setTags(List<VoiceChatTagBean> tags, int defaultTagId) {
        // the followed-rooms tab always comes first
        VoiceChatTagBean attent = new VoiceChatTagBean(-1, getActivity().getString(R.string.title_attent));
        tags.add(0, attent);
        pagerAdapter = new TagPagerAdapter(getChildFragmentManager(), tags);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Every matching tag calls setCurrentItem, so the last match wins. With no match the pager
        // stays on page 0, the followed tab, which a defaultTagId of -1 also selects.
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == defaultTagId) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    private class TagPagerAdapter extends FragmentPagerAdapter {

        public TagPagerAdapter(FragmentManager fm, List<VoiceChatTagBean> tags) {
            super(fm);
            this.tags = tags;
            if (fragmentCache == null) {
                fragmentCache = new SparseArray<>(tags.size());
            }
        }

        private List<VoiceChatTagBean> tags;

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Fragment getItem(int position) {
            // indexOfKey returns a negative value for an absent position. A cached page is
            // returned when present; otherwise a new one is created for that tag's id and stored
            // under the position.
            if (fragmentCache.indexOfKey(position) > -1) {
                return fragmentCache.get(position);
            } else {
                ChatRoomListFragment fragment = ChatRoomListFragment.newInstance(tags.get(position).getId());
                fragmentCache.append(position, fragment);
                return fragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }
    }
}
