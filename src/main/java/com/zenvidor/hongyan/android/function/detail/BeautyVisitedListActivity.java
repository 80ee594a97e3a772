package com.zenvidor.hongyan.android.function.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyVisitedBean;
import com.zenvidor.hongyan.android.function.detail.request.WhoViewMySpaceListRequest;
import com.zenvidor.hongyan.android.function.detail.visitors.VisitorAdapter;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The beauties who looked at the user's space, three to a row; only VIP users may open them.
 */
public class BeautyVisitedListActivity extends SystemBarTintActivity {

    /**
     * Created before the adapter, so the adapter never receives a null list.
     */
    List<BeautyVisitedBean> visitors = new ArrayList<>();
    VisitorAdapter adapter;
    /**
     * Number of visitors the server counts.
     */
    int pageNumber;
    View noNetworkView;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BeautyVisitedListActivity.class);
        // Always a new task, so this can also be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_visited_disc);
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_beauty_visited_disc);
        titleBar.setOnBackClickListener(new VisitedBackListener(this));
        noNetworkView = findViewById(R.id.layout_no_network_disc);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_beauty_visited);
        // Three columns; VisitedSpanSizeLookup decides how many columns each item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new VisitedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VisitorAdapter(this, visitors);
        adapter.setItemClickListener(new VisitedItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // The scroll listener receives the layout manager so it can read the visible positions.
        recyclerView.addOnScrollListener(new VisitedScrollListener(this, layoutManager));
        // The first load starts only after the adapter and the listeners are in place.
        loadData();
    }

    final void loadData() {
        new WhoViewMySpaceListRequest(new VisitedListCallback(this)).post();
    }

    /**
     * Asks the user to buy VIP; the purchase page opens for the given price scene.
     */
    final void showVipDialog(String title, String content, int price) {
        // The price reaches the purchase listener; the dialog only shows the given texts.
        VipTipsDialog dialog = VipTipsDialog.create(this, new VipPurchaseDialogListener(this, price));
        dialog.setTitleText(title);
        dialog.setContent(content);
        dialog.show();
    }
}
