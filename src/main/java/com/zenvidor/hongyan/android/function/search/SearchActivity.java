package com.zenvidor.hongyan.android.function.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.search.adapter.GirlSearchAdapter;
import com.zenvidor.hongyan.android.function.search.paging.GirlSearchLoader;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.LoadMoreListView;

import java.util.List;

/**
 * Searches beauties by nickname; more results load when the list reaches its end.
 */
public class SearchActivity extends SystemBarTintActivity implements PagingCallback<GirlBean>,
        TextView.OnEditorActionListener, View.OnClickListener, LoadMoreListView.OnLoadMoreListener {

    private EditText keywordInput;
    private TextView emptyView;
    private GirlSearchAdapter adapter;
    private GirlSearchLoader loader;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // NEW_TASK lets start() be called with a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_disc);
        keywordInput = (EditText) findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(this);
        findViewById(R.id.tv_search_go).setOnClickListener(this);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.tv_search_empty);
        LoadMoreListView resultList = (LoadMoreListView) findViewById(R.id.lv_search_result);
        adapter = new GirlSearchAdapter(this);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(adapter);
        resultList.setLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_back) {
            finish();
        } else {
            // Every click other than back, that is the go button, starts a search.
            search();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            // Returning true consumes the search key. Other editor actions return false and keep
            // their default handling.
            return true;
        }
        return false;
    }

    private void search() {
        // The keyword is trimmed, so blank or space-only input starts no search.
        String keyword = keywordInput.getText().toString().trim();
        if (keyword.length() == 0) {
            return;
        }
        // The adapter gets the keyword before the first page of results arrives.
        adapter.setKeyword(keyword);
        // Each search gets a new loader, so paging starts again from the first page.
        loader = new GirlSearchLoader(this, null, keyword, this);
        loader.requestFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Before the first search there is no loader, and reaching the end of the list does
        // nothing.
        if (loader != null) {
            loader.requestNextPage();
        }
    }

    @Override
    public void onRefresh(List<GirlBean> items, int extraCount) {
        adapter.onItems(items);
        // The empty text shows only when the first page comes back empty. Appended pages never
        // change it.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onAppend(List<GirlBean> items, int offset) {
        adapter.onItems(items);
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onEmpty() {
    }
}
