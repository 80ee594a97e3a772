/*
 * Shows the user's trade history as a paged list with an optional year-month filter. loadTrades
 * sends a paged request and advances page. onSuccess appends the parsed records to the shared
 * TradeRecordCache, which TradeRecordAdapter reads directly, and onError2 shows the retry layout.
 * ScrollLoadListener and NoNetworkRetryListener call back into loadTrades. The monthly-bill menu
 * opens a wheel picker whose selection WheelChangeListener writes into selectedYear and
 * selectedMonth; OK clears the cache, restarts paging at page 1 and loads only that month.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.PagedRequest;
import com.zenvidor.hongyan.android.function.mine.bean.TradeRecordBean;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.adapter.NumericWheelAdapter;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class TradeQueryActivity extends SystemBarTintActivity implements View.OnClickListener, BaseRequest.ResponseListener<JSONObject> {

	private final String TAG = TradeQueryActivity.class.getSimpleName();

	private Context context;
	private SimpleActionBar titleBar;
	private LayoutInflater inflater = null;
	private RecyclerView recyclerView;
	View pickerView = null;
	View noNetworkLayout;
	private RelativeLayout noNetworkRefresh;
	ProgressBar loading;
	/**
	 * Next page number to request; loadTrades advances it as soon as a request is sent, and
	 * onError2 steps it back.
	 */
	int page = 1;
	private int pageSize = 18;
	LinearLayoutManager layoutManager;
	/**
	 * Total page count from the latest response; the scroll listener stops paging once page
	 * exceeds it.
	 */
	int lastPage;
	TradeRecordAdapter adapter;
	/**
	 * Stays true until the first successful response, so scrolling cannot start paging before the
	 * first page has loaded.
	 */
	boolean initialLoad = true;//初始页数加载标志

	boolean filterByDate = false;//按日期筛选标志
	RelativeLayout datePickerLayout;//年月日期选择器
	WheelView yearWheel;
	WheelView monthWheel;
	TextView okButton;
	LinearLayout container;

	/**
	 * Year and 1-based month; requests join their decimal digits with no padding, so 2023 and 3
	 * give 20233.
	 */
	int selectedYear;
	int selectedMonth;

	private RecyclerView.OnScrollListener scrollListener = new ScrollLoadListener(this);

	OnWheelChangedListener2 wheelListener = new WheelChangeListener(this);

	/**
	 * 生成日期选择界面
	 */
	private View createDatePicker() {

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, which matches the month wheel's item index directly.
		int month = calendar.get(Calendar.MONTH);

		pickerView = inflater.inflate(R.layout.wheel_date_picker, null);

		// 年
		yearWheel = (WheelView) pickerView.findViewById(R.id.year);
		// The year wheel spans 2005 to the current year, so a year's item index is year minus
		// 2005.
		NumericWheelAdapter numericWheelAdapterYear = new NumericWheelAdapter(this, 2005, year);
		numericWheelAdapterYear.setLabel(getString(R.string.str_year));
		yearWheel.setViewAdapter(numericWheelAdapterYear);
		yearWheel.setCyclic(true);
		yearWheel.addScrollingListener(wheelListener);

		// 月
		monthWheel = (WheelView) pickerView.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapterMonth = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapterMonth.setLabel(getString(R.string.str_monthy));
		monthWheel.setViewAdapter(numericWheelAdapterMonth);
		monthWheel.setCyclic(true);
		monthWheel.addScrollingListener(wheelListener);

		yearWheel.setVisibleItems(7); // Number of items
		monthWheel.setVisibleItems(7); // Number of items

		// With a filter already active, the picker reopens on that month instead of today;
		// selectedMonth is 1-based, so one is subtracted.
		if (filterByDate) {
			year = selectedYear;
			month = selectedMonth - 1;
		}

		// 年份从2005开始
		yearWheel.setCurrentItem(year - 2005);
		monthWheel.setCurrentItem(month);

		// Seeding the selection here means OK without moving a wheel filters by the shown month;
		// March 2020 gives index 2 and selectedMonth 3.
		selectedYear = year;
		selectedMonth = month + 1;

		return pickerView;
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * 初始化标题栏、列表、日期选择器和无网络提示
	 */
	public void initViews() {
		context = this;

		titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.title_transactionquery);
		titleBar.addMenuItem(getString(R.string.title_monthlybill), R.id.menu_monthlybill);
		titleBar.setOnMenuItemClickListener(this);
		titleBar.setOnBackClickListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		recyclerView.setOnScrollListener(scrollListener);

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(false);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) findViewById(R.id.ll);
		okButton = (TextView) findViewById(R.id.tv_ok);
		okButton.setBackgroundColor(0xEFE9E9E9);

		datePickerLayout = (RelativeLayout) findViewById(R.id.layout_data_picker);
		datePickerLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);

		adapter = new TradeRecordAdapter();
		recyclerView.setAdapter(adapter);


		noNetworkLayout = findViewById(R.id.ll_no_network_layout);
		noNetworkRefresh = (RelativeLayout) findViewById(R.id.rl_no_network_refresh);
		loading = (ProgressBar) findViewById(R.id.loading);

		noNetworkRefresh.setOnClickListener(
				new NoNetworkRetryListener(this)
		);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_icon:
				finish();
				break;

			// Each open inflates a fresh picker and appends it to the container; every close path
			// removes all of the container's children.
			case R.id.menu_monthlybill:
				datePickerLayout.setVisibility(View.VISIBLE);
				container.addView(createDatePicker());
				break;

			case R.id.tv_ok:
				// A new filter restarts paging at page 1 and empties the shared cache, so the list
				// shows only that month's records.
				filterByDate = true;
				page = 1;
				datePickerLayout.setVisibility(View.GONE);
				container.removeAllViews();

				if (TradeRecordCache.getInstance().getRecords().size() > 0) {
					TradeRecordCache.getInstance().getRecords().clear();
				}
				loadTrades(Integer.toString(selectedYear) + Integer.toString(selectedMonth));
				break;

			case R.id.layout_data_picker:
				datePickerLayout.setVisibility(View.GONE);
				container.removeAllViews();
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_query);
		initViews();


		// getInstance creates the cache when absent, so this check always passes. clearRecords
		// drops both the list and the instance, discarding records from an earlier visit before
		// the first load.
		if (TradeRecordCache.getInstance() != null) {
			TradeRecordCache.getInstance().clearRecords();
		}

		loadTrades(null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the picker is open, Back only closes it, and the press is not passed to the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && datePickerLayout.getVisibility() == View.VISIBLE) {
			datePickerLayout.setVisibility(View.GONE);
			container.removeAllViews();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * date is null for an unfiltered request. page is incremented right after the request is
	 * issued, before any response arrives.
	 */
	void loadTrades(String date) {
		loading.setVisibility(View.VISIBLE);
		new PagedRequest(ApiUrls.apiUrl("usertradehistory"), this, page, pageSize, date).execute();
		page++;
	}

	@Override
	public void onSuccess(JSONObject response) {

		loading.setVisibility(View.GONE);
		// Any successful response, even an empty one, enables scroll paging from here on.
		initialLoad = false;
		JSONObject pageObj = response.optJSONObject("page");
		lastPage = pageObj.optInt("last_page");

		// A last_page of zero or less, including a missing one, since optInt then returns 0, hides
		// the list and shows the no-data text.
		if (lastPage <= 0) {
			recyclerView.setVisibility(View.GONE);
			findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
			return;
		}
		recyclerView.setVisibility(View.VISIBLE);
		findViewById(R.id.tv_nodata).setVisibility(View.GONE);

		// The list field is read as a string and parsed by Gson; the records are appended to the
		// cache, so pages accumulate in request order.
		List<TradeRecordBean> records = new Gson().fromJson(StringUtils.toNonNullString(pageObj.optString("list")), new TradeListTypeToken(this).getType());
		//添加到缓存
		TradeRecordCache.getInstance().addRecords(records);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError2(RequestError error) {

		loading.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.VISIBLE);

		// After a failure, the next load requests the failed page again.
		page--;
	}
}
