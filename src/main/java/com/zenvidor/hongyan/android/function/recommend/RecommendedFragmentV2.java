/*
 * Shows recommended profiles twelve at a time as avatars in a fixed grid and keeps a horizontal
 * recycler list beside them. onViewCreated binds the twelve ImageViews, sets up the list and its
 * listeners, and starts a beauty list request whose callback works with this fragment. showPage
 * fills the avatars from a list starting at an index and sets currentIndex to where the next page
 * begins, so the next-button listener can page through the list and wrap around.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.zenvidor.hongyan.android.function.recommend.provider.NoobsProvider;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;

import java.util.List;

public class RecommendedFragmentV2 extends BaseFragment {
    private LinearLayout nextLayout;
    HuaHuoRecyclerView<Item> recyclerView;
    /**
     * One slot per avatar; showPage relies on this length being the page size.
     */
    private ImageView[] avatarViews = new ImageView[12];
    List<BeautyItemBean> beauties;
    /**
     * Start index for the next showPage call; showPage keeps it within the list size or 0.
     */
    int currentIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommended, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nextLayout = (LinearLayout) view.findViewById(R.id.ll_next);
        recyclerView = (HuaHuoRecyclerView<Item>) view.findViewById(R.id.recycler);
        avatarViews[0] = (ImageView) view.findViewById(R.id.iv_1);
        avatarViews[1] = (ImageView) view.findViewById(R.id.iv_2);
        avatarViews[2] = (ImageView) view.findViewById(R.id.iv_3);
        avatarViews[3] = (ImageView) view.findViewById(R.id.iv_4);
        avatarViews[4] = (ImageView) view.findViewById(R.id.iv_5);
        avatarViews[5] = (ImageView) view.findViewById(R.id.iv_6);
        avatarViews[6] = (ImageView) view.findViewById(R.id.iv_7);
        avatarViews[7] = (ImageView) view.findViewById(R.id.iv_8);
        avatarViews[8] = (ImageView) view.findViewById(R.id.iv_9);
        avatarViews[9] = (ImageView) view.findViewById(R.id.iv_10);
        avatarViews[10] = (ImageView) view.findViewById(R.id.iv_11);
        avatarViews[11] = (ImageView) view.findViewById(R.id.iv_12);
        nextLayout.setOnClickListener(new RecommendedV2ClickListener(this));
        recyclerView.setProviders(new ItemProvider[]{new NoobsProvider()});
        recyclerView.addDecoration(new RecommendedV2ItemDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setRequestMore(new RecommendedV2RefreshListener(this));
        recyclerView.setOnRefresh(new RecommendedV2Loader(this));
        String url = ApiUrls.apiUrl("beauty_listsV2");
        // Loads the first batch with a refresh; the argument 2 is passed through to
        // BeautyListRequest unchanged.
        new BeautyListRequest(url, new RecommendedV2DataCallback(this), 2).refresh();
        recyclerView.post(new RecommendedV2RefreshRunnable(this));
    }

    final void showPage(List<BeautyItemBean> beauties, int index) {
        // An index past the end shows a no-more-data toast and leaves the avatars and currentIndex
        // as they were. An empty list always takes this path.
        if (index >= beauties.size()) {
            ToastUtils.showToastRes(R.string.str_next_no_data);
            return;
        }
        // Slots past the end of the list are blanked and lose their click listener, so an old
        // avatar is never left on screen.
        for (int i = 0; i < avatarViews.length; i++) {
            int pos = index + i;
            if (pos < beauties.size()) {
                BeautyItemBean bean = beauties.get(pos);
                ImageLoaderHelper.getInstance().displayImage(bean.getHeader_url(), avatarViews[i]);
                // Each listener keeps the list and absolute position, so a click opens the right
                // item even after the page changes.
                avatarViews[i].setOnClickListener(new RecommendedV2ItemClickListener(this, beauties, pos));
            } else {
                avatarViews[i].setOnClickListener(null);
                avatarViews[i].setImageDrawable(null);
            }
            // After the loop this holds index + 11, the last slot's position, whether or not that
            // slot was filled.
            currentIndex = pos;
        }
        // Wraps to 0 once the page reached the end; otherwise the next page starts after it.
        // Index 0 on a list of 30 gives 12; index 24 gives 35, so it becomes 0.
        if (currentIndex + 1 >= beauties.size()) {
            currentIndex = 0;
        } else {
            currentIndex += 1;
        }
    }
}
