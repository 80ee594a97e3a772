/*
 * Shows gift-log records on a load-more RecyclerView under a titled action bar. onCreate sets the
 * layout; initView then finds the list, titles the bar and attaches WalletLoadMoreListener.
 * loadData prepares profitBean and the gift_log request, then calls createResponseListener on the
 * request. Responses go to ProfitDataCallback, and bindAdapter puts profitBean into a fresh
 * ProfitAdapter with a divider between rows.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.buy.bean.MyProfitChildItemBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class MyWalletDetailActivity extends AppCompatActivity {
    /**
     * Built on the first loadData call and reused afterwards.
     */
    private MyProfitRequest logLoader;
    private LoadMoreRecyclerView recyclerView;
    private ProfitAdapter adapter;

    /**
     * Holds the loaded records; loadData creates an empty one if none exists, so after loadData
     * bindAdapter never hands null to the adapter.
     */
    MyProfitChildItemBean profitBean;
    /**
     * Created with the activity, so it is ready when loadData passes it to the request.
     */
    private BaseRequest.ResponseListener loadCallback = new ProfitDataCallback(this);

    private void initView() {
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recylerView);
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_detail_txt);
        adapter = new ProfitAdapter();

        recyclerView.setOnLoadMoreListener(new WalletLoadMoreListener(this));
    }

    /**
     * Each call builds a new ProfitAdapter with the current profitBean, on a vertical linear
     * layout with a divider decoration.
     */
    final void bindAdapter() {
        adapter = new ProfitAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        adapter.setData(profitBean);
    }


    /**
     * Draws the theme's list divider under each visible row and reserves that height below every
     * item.
     */
    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public DividerItemDecoration(Context context) {
            // Reads android.R.attr.listDivider from the context's theme; the TypedArray is
            // recycled once the drawable is taken.
            final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent) {
            drawDividers(c, parent);
        }

        public void drawDividers(Canvas c, RecyclerView parent) {
            // Dividers span the list's width inside its left and right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView v = new RecyclerView(parent.getContext());
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Each divider starts below the child's bottom margin and is as tall as the
                // drawable. For example, a child bottom at 120 with margin 4 and a 2-pixel divider
                // gives bounds from 124 to 126.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Every item gets the divider height as a bottom offset, so the drawn divider has its
            // own space and does not cover the next row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

    /**
     * The only attribute read, so index 0 of the TypedArray is the divider.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    final void loadData() {
        // Both guards keep repeat calls from replacing the record holder or the request.
        if (profitBean == null) {
            profitBean = new MyProfitChildItemBean();
        }
        if (logLoader == null) {
            logLoader = new MyProfitRequest(ApiUrls.beautyUrl("gift_log"), loadCallback);
        }
        logLoader.createResponseListener();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_detail);

        initView();
        loadData();
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletDetailActivity.class));
    }


}
