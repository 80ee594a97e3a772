package com.zenvidor.hongyan.android.function.contributionrank.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.binder.ItemBinder;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;

/**
 * The room's family score rank: families ordered by score, loaded for the room in the host
 * activity's "roomId" extra.
 */
public class FamilyScoreFragment extends BaseFragment {

    HuaHuoRecyclerView<Item> recyclerView;
    String roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once; every refresh uses this value. It is null when the host intent has no roomId
        // extra.
        roomId = getActivity().getIntent().getStringExtra("roomId");
        recyclerView = (HuaHuoRecyclerView) view.findViewById(R.id.recycler);
        // The only binder, so only FamilyJoined items are drawn.
        recyclerView.registerBinders(new ItemBinder[]{new FamilyScoreBinder()});
        recyclerView.setOnRefresh(new FamilyScoreRefreshListener(this));
        // Posted so that the first refresh starts after the view is attached.
        recyclerView.post(new FamilyScoreStartTask(this));
    }
}
