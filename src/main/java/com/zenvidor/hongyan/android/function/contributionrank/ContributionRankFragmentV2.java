/*
 * Shows the consume ranking as a refreshable list. It registers a ContributionRankAdapter2 binder
 * and a ContributionRankDivider on a HuaHuoRecyclerView, sets RefreshListener to load data, and
 * posts RefreshRunnable to start the first refresh. Its dividerPaint, recyclerView and roomId
 * fields are package-private because those helper classes read them.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.binder.ItemBinder;

public class ContributionRankFragmentV2 extends BaseFragment {

    Paint dividerPaint;
    HuaHuoRecyclerView<Item> recyclerView;
    String roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The paint must exist before the divider is added, since the divider reads it on every
        // draw.
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#FFE8E8E8"));

        // roomId is read before the refresh is posted, because RefreshListener reads it each time
        // a refresh starts.
        roomId = getActivity().getIntent().getStringExtra("roomId");

        recyclerView = (HuaHuoRecyclerView) view.findViewById(R.id.recycler);
        recyclerView.registerBinders(new ItemBinder[]{new ContributionRankAdapter2()});
        recyclerView.addDecoration(new ContributionRankDivider(this));
        recyclerView.setOnRefresh(new RefreshListener(this));
        recyclerView.post(new RefreshRunnable(this));
    }
}
