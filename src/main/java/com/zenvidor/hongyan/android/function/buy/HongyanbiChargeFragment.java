/*
 * Shows the Hongyanbi coin charge page: the coin balance, a two-column grid of charge options and
 * a strip of gold privileges. Views are looked up in onViewCreated, and every onResume reloads
 * both the balance and the charge options through requests whose callbacks are given this
 * fragment. Once payChargeBean is set, initData takes its default pay way and fills the privilege
 * strip. The inflated root view is kept and returned again when the view is recreated, and an
 * enabled ToggleState event also reloads the balance.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.PayChargeRequest;
import com.zenvidor.hongyan.android.function.mine.api.UserGoldRequest;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBean;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.zenvidor.hongyan.android.function.mine.state.ToggleState;
import com.zenvidor.hongyan.android.view.CustomAdaptiveHGridView;

import java.util.ArrayList;
import java.util.List;

public class HongyanbiChargeFragment extends BaseFragment {
    private TextView buyButton;
    private final String TAG = HongyanbiChargeFragment.class.getSimpleName();

    Activity activity;
    private CustomAdaptiveHGridView goldContainer;
    private TextView detailButton;
    private TextView goldAdvantageText;
    private View rootView;
    private ProgressBar loadingBar;
    private RecyclerView coinRecyclerView;
    /**
     * Guards the grid spacing decoration: because rootView is reused, initViews can run again on
     * the same RecyclerView, and a second decoration would add its offsets on top of the first.
     */
    private boolean coinSpacingAdded;
    /**
     * Pay way in use; 0 until initData copies the default from payChargeBean.
     */
    int selectedPayWay = 0;
    int selectedIndex = -1;
    PayChargeBeanV2 payChargeBean;
    private static final String SCENE = "purchase_scene";
    int scene;
    GoldCoinAdapter goldAdapter;
    private final int requestCodeOne = 200;
    private final int requestCodeTwo = 201;
    /**
     * The list instance GoldCoinAdapter is built with in initViews.
     */
    List<PayChargeBean> payChargeBeans = new ArrayList<PayChargeBean>();

    private RadioGroup chargeSelector;
    TextView balanceText;
    Integer balance;

    public HongyanbiChargeFragment() {

    }

    /**
     * Returns without effect until payChargeBean is set. It reads goldContainer, so it must run
     * after initViews; each call gives the privilege strip a new PrivilegeAdapter2.
     */
    final void initData() {
        if (payChargeBean != null) {
            selectedPayWay = payChargeBean.getDefault_selected_pay_way();
            goldContainer.setAdapter(new PrivilegeAdapter2(getActivity(), payChargeBean.getGold_instruction()));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or the cast fails. It is stored this early because
        // initViews builds GoldCoinAdapter and the grid layout manager with it.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigns from getActivity(), which is the same host once the fragment is attached.
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only on the first call for this instance, with no parent so nothing is attached
        // here; later calls reuse the same tree, so view state survives page swaps.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_wallet, null);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果被加过，需要从parent中删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only an enabled ToggleState reloads the balance; a disabled one leaves the shown value
     * unchanged.
     */
    public void onEventMainThread(ToggleState hasLogin) {
        if (hasLogin.enabled) {
            loadBalance();
        }
    }


    @Override
    public void onResume() {
        // Both loads run on every resume, so returning from a payment screen refreshes the balance
        // and the option list.
        super.onResume();
        loadBalance();
        loadPayCharge();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first, since the buttons bound next are null until it finds them.
        initViews(view);

        bindClickListeners();

    }

    private void bindClickListeners() {
        // Both buttons share the single WalletClickListener created with this fragment.
        buyButton.setOnClickListener(changeListener);
        detailButton.setOnClickListener(changeListener);
    }

    @Override
    protected String getPageName() {
        return super.getPageName();
    }

    public void loadPayCharge() {
        String url = ApiUrls.apiUrl("paycharge");
        // Posts to the paycharge endpoint; ChargeInfoCallback is given this fragment twice.
        PayChargeRequest req = new PayChargeRequest(url, new ChargeInfoCallback(this, this));
        req.post();
    }

    public void loadBalance() {
        // The response goes to ChargeBalanceCallback, which holds this fragment.
        UserGoldRequest request = new UserGoldRequest(new ChargeBalanceCallback(this));
        request.get2();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * The scene goes into the arguments under SCENE; the instance field scene is not set here.
     */
    public static HongyanbiChargeFragment newInstance(int scene) {
        HongyanbiChargeFragment f = new HongyanbiChargeFragment();
        Bundle args = new Bundle();
        args.putInt(SCENE, scene);
        f.setArguments(args);
        return f;
    }


    public void initViews(View rootView) {
        buyButton = (TextView) rootView.findViewById(R.id.btnBuy);
        chargeSelector = (RadioGroup) rootView.findViewById(R.id.rg_charge_selector);
        balanceText = (TextView) rootView.findViewById(R.id.tv_hongyanbiBanlance);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);

        goldAdvantageText = (TextView) rootView.findViewById(R.id.tvGoldAdvantage);
        goldContainer = (CustomAdaptiveHGridView) rootView.findViewById(R.id.charge_gold_container);
        detailButton = (TextView) rootView.findViewById(R.id.btn_detail);
        // When the account reports isShenheApproved, the gold privilege strip and its caption are
        // hidden; otherwise both are shown.
        if (AccountManager.getInstance().isShenheApproved()) {
            goldContainer.setVisibility(View.GONE);
            goldAdvantageText.setVisibility(View.GONE);
        } else {
            goldAdvantageText.setVisibility(View.VISIBLE);
            goldContainer.setVisibility(View.VISIBLE);
        }

        coinRecyclerView = (RecyclerView) rootView.findViewById(R.id.rvChargeGoldCoin);
        // Needs activity, which onAttach sets, so this must run after attach.
        goldAdapter = new GoldCoinAdapter(activity, payChargeBeans);
        goldAdapter.setOnItemClickListener(new ChargeItemClickListener(this));
        coinRecyclerView.setAdapter(goldAdapter);
        // Two options per row.
        coinRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        if (!coinSpacingAdded) {
            coinRecyclerView.addItemDecoration(new GridSpacingItemDecoration(15, 2));
            coinSpacingAdded = true;
        }


    }

    /**
     * Created with the fragment, so it exists before bindClickListeners runs in onViewCreated.
     */
    private ThrottledClickListener changeListener = new WalletClickListener(this);

}
