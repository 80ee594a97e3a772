/*
 * Shows BeautyItemBean items in a two-column HuaHuoRecyclerView with pull-to-refresh and
 * load-more. onViewCreated wires the provider, grid layout, spacing decoration, header and the
 * refresh and load-more listeners, each listener handed this fragment. It then posts
 * NoobsRefreshTask to run after setup returns.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.provider.BeautyItemProvider;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.zenvidor.hongyan.android.view.CustomPtrHeader;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;

public class NoobsFragment extends BaseFragment {

    HuaHuoRecyclerView<BeautyItemBean> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arounds, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (HuaHuoRecyclerView<BeautyItemBean>) view.findViewById(R.id.recycler);
        recyclerView.setProviders(new ItemProvider[]{new BeautyItemProvider()});

        // Span count 2 gives the two columns that the decoration's odd/even rule depends on.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        recyclerView.setRequestMore(new NoobsLoadMoreListener(this));
        recyclerView.setHeaderHandler(new CustomPtrHeader(getContext()));
        recyclerView.setOnRefresh(new BeautyDataLoader(this));
        recyclerView.post(new NoobsRefreshTask(this));
    }

    /**
     * Reads resources in its field initialisers, so it must be constructed while the fragment is
     * attached.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int rightSpacing = getResources().getDimensionPixelSize(R.dimen.recommend_beautygirl_item_right_v2);
        private int dividerColor = ResourceUtils.getColor2(R.color.new_index_divider);
        private Paint dividerPaint = new Paint();

        public GridSpacingDecoration() {
            dividerPaint.setColor(dividerColor);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only views whose id is rl_rbi get offsets; any other view keeps a zero rect.
            if (view.getId() == R.id.rl_rbi) {
                // Every cell, in either column, gets the full spacing above it.
                outRect.top = rightSpacing;

                int position = parent.getChildLayoutPosition(view);
                //奇数位在右列，左右两列的左右间距对称
                if (position % 2 == 1) {
                    outRect.left = rightSpacing / 2;
                    outRect.right = rightSpacing;
                } else {
                    // The chained assignment sets left to the full spacing, then right to half of
                    // it. With spacing 20px, left cells get 20/10 and right cells 10/20, so the
                    // gap between columns is 10+10=20px, equal to each outer edge.
                    outRect.right = (outRect.left = rightSpacing) / 2;
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }
}
