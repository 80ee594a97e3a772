/*
 * Shows one room list page per voice chat tag. The pager starts empty. Once the tag request
 * returns, its callback passes the list to the adapter, which adds the pages and refreshes the tab
 * strip. Each page is created on first use with its tag's id and cached by position.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomTagsRequest;

import java.util.ArrayList;
import java.util.List;

public class VoiceChatMoreActivity extends SystemBarTintActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager pager;
    /**
     * Held so the request is kept for the activity's lifetime; its callback writes into
     * pagerAdapter.
     */
    private RoomTagsRequest tagLoader;
    /**
     * Package-visible so VoiceChatMoreTagCallback can pass the loaded tags to it.
     */
    VoiceChatMorePagerAdapter pagerAdapter;
    /**
     * Maps page position to its fragment. Because tags are only appended, each position keeps the
     * same tag once filled.
     */
    private SparseArray<Fragment> fragmentCache;
    private ImageView backButton;

    /**
     * Builds a fresh request wired to this activity's tag callback, then starts it with get2
     * unless the request reports that it is already loading.
     */
    private void loadTags() {
        tagLoader = new RoomTagsRequest(new VoiceChatMoreTagCallback(this));
        if (!tagLoader.isLoading()) {
            tagLoader.get2();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat_more);
        tabStrip = findViewById(R.id.recommend_tabs);
        pager = findViewById(R.id.recommend_pager);
        backButton = findViewById(R.id.iv_back);
        // The adapter starts with no tags, so the pager shows no pages until the request
        // completes.
        pagerAdapter = new VoiceChatMorePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        /* 将ViewPager与TabStrip绑定 */
        tabStrip.setViewPager(pager);
        backButton.setOnClickListener(new VoiceChatMoreCloseListener(this));
        // Loading runs last, after pagerAdapter exists, because the callback calls
        // pagerAdapter.setTags.
        loadTags();
    }

    /**
     * Opens this screen from any context by an explicit intent for this activity.
     */
    public static void start(Context context) {
        Intent i = new Intent();
        i.setClass(context, VoiceChatMoreActivity.class);
        context.startActivity(i);
    }

    class VoiceChatMorePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

        /**
         * Backing list for the page count and titles; it only grows.
         */
        List<VoiceChatTagBean> tags;

        public VoiceChatMorePagerAdapter(FragmentManager fm) {
            super(fm);
            tags = new ArrayList<>();
            if (fragmentCache == null) {
                fragmentCache = new SparseArray<>();
            }
        }

        /**
         * Appends rather than replaces, so calling it twice with 3 tags each gives 6 pages. The
         * pager adapter is notified first, then the tab strip so it redraws its tabs.
         */
        public void setTags(List<VoiceChatTagBean> tagList) {
            tags.addAll(tagList);
            notifyDataSetChanged();
            tabStrip.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero until tags arrive, so no page fragments are requested before then.
            return tags.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // A negative indexOfKey means this position has no cached page yet.
            if (fragmentCache.indexOfKey(position) > -1) {
                fragment = fragmentCache.get(position);
            } else {
                fragment = new ChatRoomListFragmentV2();
                Bundle bundle = new Bundle();
                // Each page is a room list fragment given the id of the tag at its position as its
                // tag_id argument.
                bundle.putInt("tag_id", tags.get(position).getId());
                fragment.setArguments(bundle);
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the tag's name at the same position.
            return tags.get(position).getName();
        }

        @Override
        public int getPageIconResId(int position) {
            // Returns -1 for every tab, which the tab strip receives as the icon resource id.
            return -1;
        }
    }
}
