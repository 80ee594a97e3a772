/*
 * Hosts the voice chat screen as a two-tab pager: a follow list and the chat square. Its adapter
 * builds each page lazily and keeps it in a per-fragment cache. After the view is built, a task
 * posted to the pager switches to the square tab. The pager is package-visible because
 * ShowSquarePageTask reads it.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;

public class VoiceChatFragmentV2 extends BaseFragment {

    /**
     * The order of this array sets both the page count and the tab order: index 0 is the follow
     * tab and index 1 is the square tab.
     */
    private int[] titleResIds = new int[]{R.string.str_follow, R.string.str_square};
    private PagerSlidingTabStrip tabStrip;
    private VoiceChatFragmentV2PagerAdapter pagerAdapter;
    /**
     * Maps page position to its fragment and is shared with the inner adapter, so the same
     * instance is returned every time a position is asked for.
     */
    private SparseArray<Fragment> fragmentCache;
    /**
     * Package-visible so ShowSquarePageTask can change the current page.
     */
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_chat_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = view.findViewById(R.id.recommend_tabs);
        pager = view.findViewById(R.id.recommend_pager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new VoiceChatFragmentV2PagerAdapter(getChildFragmentManager());
        // The adapter must be set before the tab strip is bound, because the strip reads the
        // pager's adapter. The square page is then chosen by posting a task, so the switch runs
        // after the pager has handled this setup.
        pager.setAdapter(pagerAdapter);
        /* 将ViewPager与TabStrip绑定 */
        tabStrip.setViewPager(pager);
        //默认显示语音广场
        pager.post(new ShowSquarePageTask(this));
    }

    private class VoiceChatFragmentV2PagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        public VoiceChatFragmentV2PagerAdapter(FragmentManager fm) {
            super(fm);
            // The cache is created only if absent, so a new adapter built for a recreated view
            // reuses fragments cached earlier on this instance.
            if (fragmentCache == null) {
                fragmentCache = new SparseArray<>(titleResIds.length);
            }
        }

        @Override
        public int getCount() {
            return titleResIds.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // indexOfKey returns a negative value when the key is missing, so any result of 0 or
            // more means the page is already cached.
            if (fragmentCache.indexOfKey(position) > -1) {
                fragment = fragmentCache.get(position);
            } else {
                // getCount is 2, so the pager only asks for positions 0 and 1, and each has a case
                // below.
                switch (position) {
                    case 0:
                        fragment = new ChatRoomListFragmentV2();
                        Bundle bundle = new Bundle();
                        // The follow page is a room list fragment given -1 as its tag_id argument.
                        bundle.putInt("tag_id", -1);
                        fragment.setArguments(bundle);
                        break;

                    case 1: // 语聊广场
                        fragment = new ChatSquareFragment();
                        break;
                }
                // Stores the new page so later calls for this position return the same fragment.
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title resource at the same index as the page.
            return getString(titleResIds[position]);
        }

        @Override
        public int getPageIconResId(int position) {
            // Returns -1 for every tab, which the tab strip receives as the icon resource id.
            return -1;
        }
    }
}
