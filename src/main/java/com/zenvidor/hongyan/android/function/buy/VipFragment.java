/*
 * Shows the VIP purchase page: a plan grid, a privilege grid and a buy button. The first view
 * creation wires the views and starts two requests. UserLoadCallback fills svipRemain, and
 * ConfigLoadCallback calls onConfigLoaded, which picks the starting plan and fills both adapters
 * before the content is revealed. Grid taps change selectedSvip through SvipItemClickListener2,
 * and the buy button checks that everything has loaded before it opens BuyActivity. The
 * package-private fields are the shared state that these helper classes read and write.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.UserInfoRequest;
import com.zenvidor.hongyan.android.function.mine.bean.SvipRemain;
import com.zenvidor.hongyan.android.view.CustomAdaptiveHGridView;
import com.zenvidor.hongyan.android.view.LockableHorizontalScrollView;

public class VipFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach; the helper classes use it as their context and to
     * start BuyActivity.
     */
    Activity activity;
    private View rootView;
    private CustomAdaptiveHGridView monthlyGrid;
    private GridView privilegeGrid;
    LinearLayout contentLayout;
    ProgressBar loadingBar;

    /**
     * Null until the config request succeeds; while it is null, BuyButtonClickListener ignores
     * taps.
     */
    VIPConfigKlBean config;
    VipConfigAdapter adapter;

    private Button buyButton;
    /**
     * Set by onConfigLoaded, then replaced by each tap on the grid.
     */
    VIPConfigKlBean.SvipConfigBean selectedSvip;
    private VipConfigRequest configRequest;
    private TextView guideText;
    SvipRemain svipRemain;
    private LockableHorizontalScrollView scrollView;
    /**
     * Built during field initialisation, before any view exists; it reads the fragment's fields
     * only when clicked.
     */
    private View.OnClickListener buyClickListener = new BuyButtonClickListener(this);


    private void loadData() {
        loadUserInfo();
        // Kept in a field so that onDetach can cancel it.
        configRequest = new VipConfigRequest(new ConfigLoadCallback(this));
        configRequest.post();
    }

    private void loadUserInfo() {
        UserInfoRequest request = new UserInfoRequest(ApiUrls.apiUrl("usercenterbaseV3"), null, new UserLoadCallback(this));
        request.post();
    }

    private TextView privilegeTitle;

    private void initViews() {
        privilegeTitle = (TextView) rootView.findViewById(R.id.tvVipPrivilege);
        privilegeGrid = (GridView) rootView.findViewById(R.id.vip_privilege_container);
        monthlyGrid = (CustomAdaptiveHGridView) rootView.findViewById(R.id.vip_monthly_container);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
        adapter = new VipConfigAdapter(activity);
        monthlyGrid.setAdapter(adapter);
        monthlyGrid.setOnItemClickListener(new SvipItemClickListener2(this));

        buyButton = (Button) rootView.findViewById(R.id.btnBuy);
        buyButton.setOnClickListener(buyClickListener);

        guideText = (TextView) rootView.findViewById(R.id.tv_vip_guide);
        scrollView = (LockableHorizontalScrollView) rootView.findViewById(R.id.msg_layout);
        // When isShenheApproved returns true, both the privilege title and its grid are hidden;
        // otherwise both are shown.
        if(AccountManager.getInstance().isShenheApproved()){
            privilegeGrid.setVisibility(View.GONE);
            privilegeTitle.setVisibility(View.GONE);
        }else{
            privilegeTitle.setVisibility(View.VISIBLE);
            privilegeGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, wired and loaded only once per fragment instance; later calls
        // reuse the cached rootView and start no new requests.
        if (rootView == null) {
            // Because it is inflated with a null parent, the root view gets no layout params from
            // a container.
            rootView = inflater.inflate(R.layout.fragment_vip, null);
            initViews();
            loadData();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cancels the pending config request, then resets the shared draft index to -1 so the next
        // plan grid starts from the default plan; the reset needs activity, so it runs before the
        // line that clears it.
        configRequest.cancel();
        super.onDetach();
        com.zenvidor.hongyan.android.audioplay.CommentDraftCache.getInstance(activity).setDraftIndex(-1);
        activity = null;
    }

    /**
     * BuyButtonClickListener reads "scene" from these arguments and passes it on to BuyActivity.
     */
    public static VipFragment newInstance(int type, int scene) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("scene", scene);
        fragment.setArguments(args);
        return fragment;
    }

    final void onConfigLoaded(VIPConfigKlBean config) {
        VipFragment.this.config = config;

        // With several plans, the default index picks the starting plan; with exactly one, entry 0
        // is used whatever the default says, and an empty list makes get(0) throw.
        if (VipFragment.this.config.getSvip_config().size() > 1) {
            selectedSvip = VipFragment.this.config.getSvip_config().get(VipFragment.this.config.getDefault_selected_index());
        } else {
            selectedSvip = VipFragment.this.config.getSvip_config().get(0);
        }
        // setConfig redraws the plan grid, and the privilege grid receives a new adapter on every
        // load.
        adapter.setConfig(config);
        privilegeGrid.setAdapter(new PrivilegeAdapter(activity, VipFragment.this.config.getSvip_instruction()));
    }
}
