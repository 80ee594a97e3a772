/*
 * Shows a two-column grid of items from BeautyItemProvider in a HuaHuoRecyclerView with
 * pull-to-refresh and load-more. All setup runs in onViewCreated once the layout is inflated. It
 * registers the provider, sets the grid layout manager and the spacing decoration, then the pull
 * header, the load-more listener and the refresh listener, and finally queues AroundsRunnable on
 * the view. Each listener gets this fragment so it can reach the recycler later.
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

/**
 * 附近页面
 */
public class AroundsFragment extends BaseFragment{
    /**
     * Package-private so the listeners and runnable built with this fragment can reach the list.
     * It is null until onViewCreated runs.
     */
    HuaHuoRecyclerView<BeautyItemBean> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arounds, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast is to the raw type, so the item type is not checked here.
        recyclerView = (HuaHuoRecyclerView) view.findViewById(R.id.recycler);

        recyclerView.registerProviders(
                new ItemProvider[]{new BeautyItemProvider()}
        );

        // The span count of 2 is what the decoration's odd/even split in getItemOffsets assumes.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addItemDecoration(new GridSpacingDecoration());

        recyclerView.setHeaderHandler(new CustomPtrHeader(getContext()));
        recyclerView.setRequestMore(new AroundsLoadListener(this));
        recyclerView.setOnRefresh(new AroundsRefresher(this));

        // post queues the runnable on the view's message queue, so it runs on the main thread
        // after onViewCreated has returned, with every listener above already in place.
        recyclerView.post(new AroundsRunnable(this));
    }

    /**
     * Adds spacing around grid cells, but only around views whose id is rl_rbi; any other row gets
     * the offsets set by the base class.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * This initializer reads the outer fragment's resources, so the decoration must be built
         * while the fragment is attached, as it is in onViewCreated.
         */
        private int spacing = getResources().getDimensionPixelSize(R.dimen.recommend_beautygirl_item_right_v2);
        private int dividerColor = ResourceUtils.getColor2(R.color.new_index_divider);
        private Paint dividerPaint = new Paint();

        public GridSpacingDecoration() {
            dividerPaint.setColor(dividerColor);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int id = view.getId();
            if (id == R.id.rl_rbi) {
                outRect.top = spacing;
                // Odd positions get a half gap on the left and even positions a half gap on the
                // right, so two cells side by side are split by two halves. With spacing 20, the
                // gap between columns is 10 + 10 = 20, the same as each outer edge. This assumes
                // position parity matches the column.
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }
}
