/*
 * Shows one gift's ranking list for a weekly activity inside a pull-to-refresh page. The arguments
 * set which gift index this page covers. Once weekAct is set, a refresh builds an
 * ActUserListRequest for that gift once, posts it, and marks it pending in the shared
 * RefreshManager. A RankingUpdateListener stays registered with StarBeautyManager while the view
 * exists. isReady tells the pull-to-refresh host whether the list is at the top.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.Checkable;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.request.ActUserListRequest;

public class GiftRankingFragment extends BaseFragment implements Checkable, RefreshManager.Refreshable {
    /**
     * Index into weekAct's gift id array, read from the arguments; it stays 0 when no arguments or
     * no such key were passed.
     */
    private int position;
    RecyclerView recyclerView;
    GiftRankingAdapter adapter;
    TextView emptyView;
    int ifThisWeek = 1;

    StarBeautyInfoBean.WeekAct weekAct;
    private ActUserListRequest dataRequest;
    private RankingUpdateListener updateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("intent_int_position");
            ifThisWeek = getArguments().getInt("if_this_week");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_giftranking, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        loadRanking();
    }

    /**
     * The request is built once and then reused. If weekAct is still null, there are no gift ids,
     * or position is out of range (for example, three gift ids and position 3), nothing is created
     * and the refresh posts nothing.
     */
    void loadRanking() {
        if (dataRequest == null && weekAct != null) {
            int[] giftIds = weekAct.getGift_ids();
            if (giftIds != null) {
                if (position >= 0 && position < giftIds.length) {
                    dataRequest = new ActUserListRequest(weekAct.getActivity_id(), giftIds[position], weekAct.getIf_this_week(), new GiftRankingCallback(this));
                }
            }
        }

        // Skipping a request that is still loading stops the RefreshManager pending count from
        // rising twice for one load. Each startRequest needs a matching finishRequest before the
        // refresh is reported done.
        if (dataRequest != null && !dataRequest.isLoading()) {
            dataRequest.post();
            RefreshManager.getInstance().startRequest();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.lv_gift);
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GiftRankingAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Paired with the removal in onDestroyView, so the manager holds this listener only for
        // the life of this view.
        updateListener = new RankingUpdateListener(this);
        StarBeautyManager.getInstance().addUpdateListener(updateListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StarBeautyManager.getInstance().removeUpdateListener(updateListener);
    }

    @Override
    public boolean isReady() {
        // Before the view exists there is no list to scroll, so a pull is allowed.
        if (recyclerView == null) {
            return true;
        }
        return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(recyclerView);
    }
}
