/*
 * Loads the contribution ranking of the room named in the host activity's intent and shows it in
 * two parts. The first three entries fill fixed top, second and third views with avatar, level
 * badge, nickname, consume and a profile link, and every later entry goes to a
 * ContributionRankAdapter list. The fragment is its own response listener, so
 * ContributionRankRequest reports back through onSuccess or onError2. A new request is made each
 * time the view is created, and it is cancelled when the view is destroyed.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间贡献榜的榜
 */
public class ContributionRankFragment extends Fragment implements BaseRequest.ResponseListener<ContributionRankBean> {

    private String roomId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contribution_rank, container, false);
    }

    private RecyclerView recyclerView;
    private ContributionRankAdapter adapter;
    private ContributionRankRequest presenter;
    /**
     * These views of the three top entries are bound once in onViewCreated and written in
     * onSuccess. The top, second and third sets each have a layout, avatar, badge, nickname and
     * contribution text.
     */
    private CircleImageView topAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private ImageView secondBadge;
    private ImageView topBadge;
    private ImageView thirdBadge;
    private TextView secondContribution;
    private TextView topContribution;
    private TextView thirdContribution;
    private TextView topName;
    private TextView secondName;
    private TextView thirdName;
    private LinearLayout secondLayout;
    private LinearLayout topLayout;
    private LinearLayout thirdLayout;

    /**
     * The request from initData is cancelled along with the view. The null check covers a view
     * destroyed before initData assigned the request.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Expects the "roomId" extra that ContributionRankActivity.start and startToFamily put,
        // and reads no fragment arguments.
        roomId = getActivity().getIntent().getStringExtra("roomId");

        thirdLayout = (LinearLayout) view.findViewById(R.id.ll_rank_third);
        topLayout = (LinearLayout) view.findViewById(R.id.ll_rank_top);
        secondLayout = (LinearLayout) view.findViewById(R.id.ll_rank_second);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_contribution_rank);
        topAvatar = (CircleImageView) view.findViewById(R.id.iv_top);
        secondAvatar = (CircleImageView) view.findViewById(R.id.iv_second);
        thirdAvatar = (CircleImageView) view.findViewById(R.id.iv_third);

        secondBadge = (ImageView) view.findViewById(R.id.iv_sec_badge);
        topBadge = (ImageView) view.findViewById(R.id.iv_top_badge);
        thirdBadge = (ImageView) view.findViewById(R.id.iv_third_badge);
        secondContribution = (TextView) view.findViewById(R.id.tv_sec_contribution);
        topContribution = (TextView) view.findViewById(R.id.tv_top_contribution);
        thirdContribution = (TextView) view.findViewById(R.id.tv_third_contribution);
        topName = (TextView) view.findViewById(R.id.tv_top_name);
        secondName = (TextView) view.findViewById(R.id.tv_sec_name);
        thirdName = (TextView) view.findViewById(R.id.tv_third_name);
        // initData runs last because onSuccess writes into every view and the adapter set up
        // above.
        adapter = new ContributionRankAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initData();
    }

    // 初始化数据
    private void initData() {
        // Passing this fragment as the listener routes the response to onSuccess or onError2, and
        // get2() is the call made on the request.
        presenter = new ContributionRankRequest(this, roomId);
        presenter.get2();
    }

    /**
     * Relies on bean.getData() being non-null. With five entries, indices 0 to 2 fill the top,
     * second and third views, then indices 3 and 4 go to the adapter, which shows them as ranks 4
     * and 5. With fewer than three entries, the unused top views keep what they held and get no
     * click listener. With none, the adapter just gets an empty list.
     */
    @Override
    public void onSuccess(ContributionRankBean bean) {
        List<ContributionRankBean.ContributionRank> list = bean.getData();
        List<ContributionRankBean.ContributionRank> listdata = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    ContributionRankBean.ContributionRank contributionRank = list.get(i);
                    ImageLoader.display(ApiUrls.withImageSize(contributionRank.getAvatar(), 150, 150), topAvatar);
                    setBadge(contributionRank.getRole(), topBadge, contributionRank.getLevel());
                    String nickName = contributionRank.getNickname();
                    topName.setText(nickName);
                    int consume = contributionRank.getConsume();
                    topContribution.setText(String.format(getString(R.string.contribution_price), consume));
                    topLayout.setOnClickListener(new TopRankClickListener(this, contributionRank));
                    break;
                case 1:
                    ContributionRankBean.ContributionRank contributionRank1 = list.get(i);
                    ImageLoader.display(ApiUrls.withImageSize(contributionRank1.getAvatar(), 150, 150), secondAvatar);
                    setBadge(contributionRank1.getRole(), secondBadge, contributionRank1.getLevel());
                    String nickName1 = contributionRank1.getNickname();
                    secondName.setText(nickName1);
                    int consume1 = contributionRank1.getConsume();
                    secondContribution.setText(String.format(getString(R.string.contribution_price), consume1));
                    secondLayout.setOnClickListener(new SecondRankClickListener(this, contributionRank1));
                    break;
                case 2:
                    ContributionRankBean.ContributionRank contributionRank2 = list.get(i);
                    ImageLoader.display(ApiUrls.withImageSize(contributionRank2.getAvatar(), 150, 150), thirdAvatar);
                    setBadge(contributionRank2.getRole(), thirdBadge, contributionRank2.getLevel());
                    String nickName2 = contributionRank2.getNickname();
                    thirdName.setText(nickName2);
                    int consume2 = contributionRank2.getConsume();
                    thirdContribution.setText(String.format(getString(R.string.contribution_price), consume2));
                    thirdLayout.setOnClickListener(new ThirdRankClickListener(this, contributionRank2));
                    break;
                default:
                    listdata.add(list.get(i));
                    break;
            }
        }
        adapter.setData(listdata);
    }

    /**
     * Only shows the error's text as a toast, and the top views and list keep their previous
     * content.
     */
    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.toString());
    }

    /**
     * 设置印章信息
     *
     * @param role       用户类型
     * @param badge      印章位置
     * @param exp_level  印章等级
     */
    private void setBadge(int role, ImageView badge, int exp_level) {
        // Role 0 shows the user level icon only for a level above 0, and any other role shows the
        // anchor level icon for any level of 0 or more. When the test fails, the badge's
        // visibility is left as it was. For example, role 0 at level 0 leaves it untouched, while
        // role 1 at level 0 shows the anchor icon for level 0.
        switch (role) {
            case 0:
                if (exp_level > 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setBackgroundResource(LevelUtils.getUserLevelIcon(exp_level));
                }
                break;
            default:
                if (exp_level >= 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setBackgroundResource(LevelUtils.getAnchorLevelIcon(exp_level));
                }
                break;
        }
    }
}
