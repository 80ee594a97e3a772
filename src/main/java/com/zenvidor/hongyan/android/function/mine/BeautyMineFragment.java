/*
 * Fills a profile screen from a GirlBean: the header ring, counters, signature, a one-line detail
 * summary, replays, the top three supporters, gifts and medals. onCreate builds the replay adapter
 * and registers for bus events. onViewCreated looks up the views, shows the loading frame, sets
 * the fan badge from the stored new-fan count and binds clicks. onResume or onShow then calls
 * loadData, which binds cached JSON when offline with an account, or posts a UserInfoRequest whose
 * callback holds this fragment. needRefresh, shared by onResume and onShow, delays that load while
 * the view is hidden.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.LoadingFrame;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.detail.LiveBeanPageLoader;
import com.zenvidor.hongyan.android.function.detail.visitors.PlaylistAdapter;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.mine.api.UserInfoRequest;
import com.zenvidor.hongyan.android.function.mine.cache.UserCenterCache;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.BadgeView;
import com.zenvidor.hongyan.android.view.HeaderView;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.LockableScrollView;
import com.google.gson.Gson;

public class BeautyMineFragment extends BaseFragment {
	private final String TAG = BeautyMineFragment.class.getSimpleName();

	private RelativeLayout relationListLayout;
	private HeaderView relationIconOne;
	private HeaderView relationIconTwo;
	private HeaderView relationIconThree;
	private TextView relationUserCount;
	private View replayLayout;
	private TextView replayNum;
	private LoadMoreRecyclerView replayRecycler;
	/**
	 * Rebuilt on every showReplays call; the recycler's own adapter is honeyAdapter, not this
	 * loader.
	 */
	LiveBeanPageLoader replayAdapter;
	/**
	 * Created in onCreate, before any view exists, because initViews sets it on replayRecycler and
	 * showReplays hands it to LiveListRefreshHandler.
	 */
	PlaylistAdapter honeyAdapter;

	private LinearLayout medalLayout;
	private RelativeLayout nicknameLayout;
	private HeaderView header;
	private ImageView levelIcon;
	private TextView nameText, idText;
	private RelativeLayout earningsLayout;
	private TextView earningsText;
	private RelativeLayout charismaLayout;
	private TextView charismaText;
	private RelativeLayout attentionLayout;
	private TextView attentionText;
	private RelativeLayout fansLayout;
	private TextView fansText;
	private RelativeLayout signatureLayout;
	private LinearLayout signatureContainer;
	private TextView signatureText;
	private ImageView signatureArrow;
	LinearLayout giftLayout;
	private TextView giftCountText;
	private RelativeLayout detailLayout;
	private TextView detailText, detailTag;
	private ImageView detailArrow;
	private RelativeLayout inviteLayout;
	LinearLayout.LayoutParams layoutParams = null;
	LockableScrollView scrollView;
	/**
	 * Last bound bean, null until the first bindData or cache read; the fan-count handler reads
	 * the fan total from it.
	 */
	GirlBean girlBean;
	LoadingFrame loadingFrame;
	/**
	 * Created in initViews and set to null in onDestroy, so bus events outside that span skip all
	 * badge work.
	 */
	BadgeView fansBadge;

	private RelativeLayout fansLayoutTwo;

	private ImageView settingIcon;
	private RelativeLayout settingLayout;
	private View noNetworkLayout;

	/**
	 * One instance serves the ten rows bound in bindClickListeners; medal icons get their own
	 * MedalClickListener instead.
	 */
	private View.OnClickListener clickListener = new BeautyMineClickListener(this);
	
	/**
	 * Read and cleared by onShow. onResume sets it when the view is hidden and clears it when the
	 * view is visible.
	 */
	private boolean needRefresh = false;

	@Override
	protected String getTitle() {
		return getString(R.string.title_mine);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before onViewCreated, since initViews attaches it to the replay recycler.
		honeyAdapter = new PlaylistAdapter(getActivity());
		// Paired with the unregister in onDestroy; events can arrive before the view is built,
		// which is why the handler checks fansBadge.
		sfApplication.registerEventBus(this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_beauty_mine, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fansBadge = null;
		sfApplication.unregisterEventBus(this);

	}

	/**
	 * Posted through the event bus registered in onCreate. Type 2 hides the badge when there is
	 * one, as fansBadge is null before the view exists and after onDestroy.
	 */
	public void onEventMainThread(FansCountEvent fansCountEvent) {
		if (fansCountEvent.type == 2) {
			if (fansBadge != null) {
				fansBadge.hide();
			}

			return;
		}

		// Any type other than 2 re-reads the stored count under "new_fans_num", defaulting to 0
		// when unset.
		int fansnum = sfApplication
				.getInstance().appConfig
				.getInt("new_fans_num", 0);
		if (fansBadge != null) {
			if (fansnum > 0) {
				if (girlBean != null) {
					fansText.setText(fansnum
							+ girlBean.getBeauty_fans_num() + "");
				}

				// The badge caps at two digits: 150 shows "99+", 42 shows "42".
				if (fansnum > 99) {
					fansBadge.setText("99+");
				} else {
					fansBadge.setText(fansnum + "");
				}

				fansBadge.show();
			} else {
				fansBadge.hide();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getView() is set here because onCreateView always returns an inflated layout.
		if (getView().getVisibility()==View.VISIBLE) {
			needRefresh = false;
			loadData();
		} else {
			needRefresh = true;
		}
	}

	/**
	 * Runs last in initViews, because every row it touches must already be looked up.
	 */
	private void bindClickListeners() {
		nicknameLayout.setOnClickListener(clickListener);
		earningsLayout.setOnClickListener(clickListener);
		charismaLayout.setOnClickListener(clickListener);
		attentionLayout.setOnClickListener(clickListener);
		fansLayout.setOnClickListener(clickListener);
		signatureContainer.setOnClickListener(clickListener);
		detailLayout.setOnClickListener(clickListener);
		relationListLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		inviteLayout.setOnClickListener(clickListener);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);

	}

	/**
	 * Stores the bean first so later fan events can add to its count. getSignature,
	 * getZodiac_sign, getJob, getCity, getHobby, getMedal and getGift_list_v2 are dereferenced
	 * directly, so the bean must carry all of them.
	 */
	void bindData(GirlBean girlBean) {
		this.girlBean = girlBean;
		header.setHeaderUrl(girlBean.getHeader());
		if (girlBean.getU_ext() != null ) {
			// With u_ext present, the header ring uses ranking 1 and the beauty frame, and both
			// the frame and the weideng value are copied into AccountManager; without it, (-1, -1)
			// clears the ring.
			header.setRanking(
					1, girlBean.getU_ext()
							.getBiankuang().getBeauty_star_beauty_biankuang());
			AccountManager.getInstance().setBiankuang(girlBean.getU_ext()
					.getBiankuang().getBeauty_star_beauty_biankuang());
			AccountManager.getInstance().setWeideng(girlBean.getU_ext().getWeideng()
					.getBeauty_star_beauty_weideng());

		} else {
			header.setRanking(-1, -1);
		}


		nameText.setText(girlBean.getNickname());
		idText.setText("ID:" + girlBean.getBeauty_uid());
		earningsText.setText(girlBean.getTixian_gold() + "");
		charismaText.setText(girlBean.getMeili() + "");
		attentionText.setText(girlBean.getAttention_num() + "");
		fansText.setText(girlBean.getBeauty_fans_num() + "");

		// An empty signature leaves whatever text the view already holds.
		if (!girlBean.getSignature().equals("")) {
			signatureText.setText(girlBean.getSignature());
		}
		// Pieces are appended in a fixed order: age, zodiac, height, job, city, hobbies. A zero
		// number or an empty string drops its piece, so a bean with none of them yields an empty
		// line.
		String detail = "";
		if (girlBean.getAge() != 0) {
			detail = getString(R.string.str_user_detail_age,
					girlBean.getAge() + "");
		}
		if (!girlBean.getZodiac_sign().equals("")) {
			detail += getString(R.string.str_user_detail_star,
					girlBean.getZodiac_sign());
		}
		if (girlBean.getHeight() != 0) {
			detail += getString(R.string.str_user_detail_height,
					String.valueOf(girlBean.getHeight()));
		}
		if (!girlBean.getJob().equals("")) {
			detail += getString(R.string.str_user_detail_job, girlBean.getJob());
		}
		if (!girlBean.getCity().equals("")) {
			detail += getString(R.string.str_user_detail_city,
					girlBean.getCity());
		}
		if (girlBean.getHobby().size() > 0) {
			// Hobbies are joined with the ideographic comma, so [a, b, c] becomes "a、b、c" before
			// it goes into the hobby format string.
			String[] hobbyArray = girlBean.getHobby()
					.toArray(new String[girlBean.getHobby().size()]);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hobbyArray.length; i++) {
				if (i == 0) {
					sb.append(hobbyArray[i]);
				} else {
					sb.append("\u3001" + hobbyArray[i]);
				}
			}
			detail += getString(R.string.str_girl_detail_hobby, sb.toString());
		}
		detailText.setText(detail);

		// A positive live count shows the number and starts loading replays; zero or less hides
		// the whole replay section.
		if (girlBean.getLive() > 0) {
			replayNum.setText(String.valueOf(girlBean.getLive()));
			showReplays();
		} else {
			replayLayout.setVisibility(View.GONE);
		}

		// The count is only shown when the honey object is present.
		if (girlBean.getHoney() != null) {
			relationUserCount.setText(String.valueOf(girlBean.getHoney().getCount()));
		}

		// bindHoney reads top3 index 0 without a size check, so it is only called with a non-empty
		// list.
		if (girlBean.getHoney() != null
				&& girlBean.getHoney().getTop3() != null
				&& girlBean.getHoney().getTop3().size() > 0) {
			bindHoney(girlBean.getHoney());
		}

		showGifts(girlBean);
		showMedals(girlBean);
	}

	/**
	 * The cache path runs only when the network is down and an account exists; otherwise,
	 * including offline with no account, the request is posted.
	 */
	final void loadData() {
		if (!NetworkUtils2.isNetworkAvailable(getActivity())
				&& AccountManager.getInstance().getAccountInfo() != null) {
			ToastUtils.showToastRes(R.string.network_unknow_error);
			// read from cache
			girlBean = new Gson().fromJson(
					StringUtils.toNonNullString(UserCenterCache.getInstance()
							.getCachedData()),
					new GirlBeanTypeToken(this).getType());
			// A parse that yields null means nothing usable is cached, so the no-network frame is
			// shown and nothing is bound.
			if (girlBean == null) {
				loadingFrame.showNoNetwork();
				return;
			}
			bindData(girlBean);
			// Content is revealed and the spinner hidden only after binding, so empty fields never
			// flash.
			scrollView.setVisibility(View.VISIBLE);
			loadingFrame.hide();
			return;
		}
		// The response is handled by BeautyMineLoadCallback, which keeps a reference to this
		// fragment.
		new UserInfoRequest(
				new BeautyMineLoadCallback(this))
				.post();
	}

	public void showReplays() {
		// row height follows a quarter of the screen width
		replayRecycler.getLayoutParams().height = DensityUtils.screenWidth / 4 - 7;
		// A fresh loader for the "livereplaylist" endpoint replaces any earlier one on each bind,
		// then reload starts it from the first page.
		replayAdapter = new LiveBeanPageLoader(
				getActivity(), ApiUrls.buildUrl("livereplaylist"),
				new LiveListRefreshHandler(BeautyMineFragment.this, honeyAdapter, null), null);
		// The load-more listener is set before initScrollObserver, so the observer starts with a
		// listener to call.
		replayRecycler.setOnLoadMoreListener(new BeautyMineLoadMoreListener(this));
		replayRecycler.initScrollObserver();
		replayAdapter.reload();
	}

	private void showGifts(GirlBean girlBean) {
		// getGift_list_v2 must be non-null; the same object goes to the gift-list callback and
		// supplies the received total shown below.
		final GiftListV2 giftListV2 = girlBean.getGift_list_v2();
		GiftManager.getInstance().requestGiftList(
				new GiftListCallback(this, giftListV2));
		giftCountText.setText(getString(R.string.str_already_receiver_gift,
				String.valueOf(giftListV2.getGift_num_sum())));
	}

	/**
	 * Called once per view creation; every lookup here must finish before bindClickListeners and
	 * before any bindData.
	 */
	private void initViews(View view) {
		MinePageHelper.prepare();

		noNetworkLayout = view.findViewById(R.id.ll_no_network_layout);

		settingLayout = (RelativeLayout) view.findViewById(R.id.rl_setting);
		settingIcon = (ImageView) view.findViewById(R.id.iv_setting);

		medalLayout = (LinearLayout) view
				.findViewById(R.id.ll_detail_girl_medal);
		giftLayout = (LinearLayout) view
				.findViewById(R.id.ll_detail_girl_gift);
		giftCountText = (TextView) view.findViewById(R.id.tv_gift_count);
		inviteLayout = (RelativeLayout) view.findViewById(R.id.rl_invitefriend);
		detailLayout = (RelativeLayout) view.findViewById(R.id.rl_detail);
		detailArrow = (ImageView) view.findViewById(R.id.iv_arrow_detail);
		detailText = (TextView) view.findViewById(R.id.tv_detail);
		detailTag = (TextView) view.findViewById(R.id.tv_detail_tag);
		signatureContainer = (LinearLayout) view
				.findViewById(R.id.ll_signature);
		signatureLayout = (RelativeLayout) view
				.findViewById(R.id.rl_mine_signature);
		signatureArrow = (ImageView) view.findViewById(R.id.iv_arrow_signature);
		signatureText = (TextView) view.findViewById(R.id.tv_signature);
		fansLayout = (RelativeLayout) view.findViewById(R.id.rl_fans);
		fansText = (TextView) view.findViewById(R.id.tv_fans);
		attentionLayout = (RelativeLayout) view.findViewById(R.id.rl_attention);
		attentionText = (TextView) view.findViewById(R.id.tv_attention);
		charismaLayout = (RelativeLayout) view.findViewById(R.id.rl_charisma);
		charismaText = (TextView) view.findViewById(R.id.tv_charisma);
		earningsLayout = (RelativeLayout) view.findViewById(R.id.ly_earnings);
		earningsText = (TextView) view.findViewById(R.id.tv_earnings);
		idText = (TextView) view.findViewById(R.id.tv_beauty_id);
		nameText = (TextView) view.findViewById(R.id.tv_beauty_name);
		levelIcon = (ImageView) view.findViewById(R.id.iv_beauty_level);

		header = (HeaderView) view.findViewById(R.id.iv_header);

		fansLayoutTwo = (RelativeLayout)view.findViewById(R.id.rl_fans2);

		replayLayout = view.findViewById(R.id.layout_replay);
		replayRecycler = (LoadMoreRecyclerView) view
				.findViewById(R.id.recylerView_replay);
		// A one-row grid laid out horizontally, so replays scroll sideways in a single strip.
		replayRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1,
				LinearLayoutManager.HORIZONTAL, false));
		replayNum = (TextView) view.findViewById(R.id.tv_replaynum);

		relationListLayout = (RelativeLayout) view
				.findViewById(R.id.rl_detail_relation_list);
		relationIconOne = (HeaderView) view
				.findViewById(R.id.detail_relation_ico_one);
		relationIconTwo = (HeaderView) view
				.findViewById(R.id.detail_relation_ico_two);
		relationIconThree = (HeaderView) view
				.findViewById(R.id.detail_relation_ico_three);
		relationUserCount = (TextView) view
				.findViewById(R.id.tv_detail_relation_user_count);

		nicknameLayout = (RelativeLayout) view.findViewById(R.id.rl_nickname);
		scrollView = (LockableScrollView) view.findViewById(R.id.scrollView_content);
		loadingFrame = (LoadingFrame) view.findViewById(R.id.loading_frame);
		// The loading state stays until a bind path hides it; a retry goes through
		// BeautyMineRetryListener.
		loadingFrame.showLoading();
		loadingFrame
				.setOnRetryListener(new BeautyMineRetryListener(this));
		replayRecycler.setAdapter(honeyAdapter);

		// The badge is anchored to the second fans row (rl_fans2), not to fansLayout, which takes
		// the click.
		fansBadge = new BadgeView(getActivity(), fansLayoutTwo);
		fansBadge.setTextSize(10);
		fansBadge.setGravity(Gravity.CENTER);
		fansBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
		fansBadge.setBadgePosition(2);

		// Same display rule as the event handler, but fansText is left alone because no bean is
		// bound yet.
		int fansnum = sfApplication
				.getInstance().appConfig.getInt("new_fans_num", 0);
		AppLogger.debug("fansnum:" + fansnum);
		if (fansBadge != null) {
			if (fansnum > 0) {
				if (fansnum > 99) {
					fansBadge.setText("99+");
				} else {
					fansBadge.setText(fansnum + "");
				}
				fansBadge.show();
			} else {
				fansBadge.hide();
			}
		}
		bindClickListeners();

	}

	/**
	 * Fills up to three supporter icons. Index 0 relies on the caller's non-empty check, while
	 * indices 1 and 2 check the size. A vip value of 1 sets the VIP mark and any other value
	 * clears it. With u_ext present the icon gets ranking 0 and the user frame; without it, (-1,
	 * -1). Icons with no matching entry keep their previous state.
	 */
	private void bindHoney(GirlBean.Honey honey) {

		if (honey.getTop3().get(0) != null ) {
			relationIconOne.setHeaderUrl(honey.getTop3().get(0).getHeader());
			if (honey.getTop3().get(0).getVip() == 1) {
				relationIconOne.setIsVip(true);
			} else {
				relationIconOne.setIsVip(false);
			}

			if (honey.getTop3().get(0).getU_ext() != null) {
				relationIconOne
						.setRanking(0,
								honey.getTop3().get(0).getU_ext()
										.getBiankuang().getUser_star_beauty_biankuang());
			} else {
				relationIconOne.setRanking(-1, -1);
			}

		}
		if (honey.getTop3().size() > 1
				&& honey.getTop3().get(1) != null) {
			relationIconTwo.setHeaderUrl(honey.getTop3().get(1).getHeader());
			if (honey.getTop3().get(1).getVip() == 1) {
				relationIconTwo.setIsVip(true);
			} else {
				relationIconTwo.setIsVip(false);
			}

			if (honey.getTop3().get(1).getU_ext() != null) {
				relationIconTwo
						.setRanking(0,
								honey.getTop3().get(1).getU_ext()
										.getBiankuang().getUser_star_beauty_biankuang());
			} else {
				relationIconTwo.setRanking(-1, -1);
			}

		}

		if (honey.getTop3().size() > 2
				&& honey.getTop3().get(2) != null) {
			relationIconThree.setHeaderUrl(honey.getTop3().get(2)
					.getHeader());
			if (honey.getTop3().get(2).getVip() == 1) {
				relationIconThree.setIsVip(true);
			} else {
				relationIconThree.setIsVip(false);
			}

			if (honey.getTop3().get(2).getU_ext() != null) {
				relationIconThree
						.setRanking(0,
								honey.getTop3().get(2).getU_ext()
										.getBiankuang().getUser_star_beauty_biankuang());
			} else {
				relationIconThree.setRanking(-1, -1);
			}

		}

	}

	private void showMedals(GirlBean girlBean) {

		// Clearing first keeps repeated binds from stacking duplicate icons; an empty medal list
		// still clears the row before returning.
		medalLayout.removeAllViews();

		// Each icon is 64dp square with a 23dp gap to its right.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(64), DensityUtils.dip2px(64));
		layoutParams.rightMargin = DensityUtils.dip2px(23);

		if (girlBean.getMedal().size() <= 0) {
			return;
		}

		// Sorted before the loop, so icons appear in the sorted order.
		girlBean.sortmMedalBeans();
		for (int i = 0; i < girlBean.getMedal().size(); i++) {
			ImageView icon = new ImageView(getActivity());

			if (girlBean.getMedal().get(i).getId() == 1
					|| girlBean.getMedal().get(i).getId() == 3) {
				// medals with id 1 and 3 are not listed here
				continue;
			} else if (girlBean.getMedal().get(i).getHave() == 1) {
				// A have value of 1 shows the lit image; anything else shows the dark one.
				ImageLoader.displayImage(girlBean.getMedal().get(i).getLight(), icon);

			} else {
				ImageLoader.displayImage(girlBean.getMedal().get(i).getDark(), icon);

			}

			// MedalClickListener is given only the fragment, so the view's tag is what links each
			// click to its medal.
			icon.setTag(girlBean.getMedal().get(i));

			icon.setOnClickListener(new MedalClickListener(this));
			medalLayout.addView(icon, layoutParams);
		}

	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	public void onShow() {
		super.onShow();
		// A resume while hidden sets the flag, so the skipped load happens once, on the next show.
		if (needRefresh) {
			needRefresh = false;
			loadData();
		}
	}
}
