/*
 * Dialog that lists the users of one gift in a four-column grid, fetched page by page. onCreate
 * inflates the layout and wires the close button and the scroll listener. It then requests the
 * first page, and WearGiftUserCallback fills bean and adapter and shows the dialog. Reaching the
 * bottom calls loadNextPage, which requests the next page only while pages remain. Package-private
 * fields are shared with the callback, the scroll listener and ListHeightAdjuster.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.WearGiftUserBean;
import com.zenvidor.hongyan.android.common.request.WearGiftListRequest;
import com.zenvidor.hongyan.android.function.detail.visitors.WearGiftUserAdapter;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

public class WearGiftUserDialog extends BaseWidthDialog {

    /**
     * Page to request next. It starts at 1 and changes only in loadNextPage.
     */
    private int currentPage = 1;
    private ImageView closeButton;
    RecyclerView giftList;
    TextView titleView;
    WearGiftUserBean bean;
    /**
     * Set by LoadMoreScrollListener before asking for a page, and cleared by WearGiftUserCallback
     * on success or error.
     */
    boolean loading;

    Context context;
    private String giftId;
    WearGiftUserAdapter adapter;

    public WearGiftUserDialog(Context context, String giftId) {
        super(context);
        this.context = context;
        this.giftId = giftId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(context, R.layout.dialog_wear_gift_user, null));
        giftList = findViewById(R.id.recylerView);
        closeButton = findViewById(R.id.img_close);
        titleView = findViewById(R.id.gift_title_tv);
        // Four columns, so the 16-item threshold in ListHeightAdjuster equals four full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        giftList.setLayoutManager(layoutManager);
        giftList.setOnScrollListener(new LoadMoreScrollListener(this));
        closeButton.setOnClickListener(new DismissClickListener(this));
        // The first request always asks for page 1, since currentPage has not been advanced yet.
        loadPage();
    }

    private void loadPage() {
        new WearGiftListRequest(new WearGiftUserCallback(this), currentPage, giftId).post();
    }

    final void loadNextPage() {
        // Nothing is requested before a first page has arrived (bean null) or once currentPage has
        // reached last_page. For example, with last_page 3 it requests pages 2 and 3, then stops.
        if (bean != null && currentPage < bean.getLast_page()) {
            currentPage++;
            loadPage();
        }
    }
}
