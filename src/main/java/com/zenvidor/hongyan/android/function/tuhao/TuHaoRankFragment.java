/*
 * Shows a ranking of users with day, week and month tabs: the top three fill a fixed header and
 * the rest go to a RecyclerView list. Selecting a tab restyles the three tabs, cancels any load
 * still running and posts a request through the shared TuHaoRankLoader, with this fragment as its
 * listener. Results come back to onSuccess, which splits them between the header and the adapter,
 * and failures come back to onError2, which shows a toast. Views, adapter, loader and tab
 * backgrounds are all set up in onViewCreated, after which a posted runnable selects the day tab.
 * The loader is cancelled when the view is destroyed.
 */
package com.zenvidor.hongyan.android.function.tuhao;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class TuHaoRankFragment extends BaseFragment implements View.OnClickListener, BaseRequest.ResponseListener<List<TuHao>>
{
    /**
     * Package-private so InitialTabRunnable can pass it to selectTab.
     */
    TextView dayTab;
    private TextView weekTab;
    private TextView monthTab;
    private ImageView secondAvatar;
    private ImageView secondBadge;
    private TextView secondName;
    private TextView secondCount;
    private ImageView topAvatar;
    private ImageView topBadge;
    private TextView topName;
    private TextView topCount;
    private ImageView thirdAvatar;
    private ImageView thirdBadge;
    private TextView thirdName;
    private TextView thirdCount;
    /**
     * These four are package-private for ContainerHeightRunnable, which reads their heights and
     * sets minimum heights.
     */
    RecyclerView rankList;
    FrameLayout container;
    RelativeLayout topTitle;
    LinearLayout rootLayout;
    private TuHaoAdapter adapter;
    private TuHaoRankLoader rankLoader;
    /**
     * Selected-state backgrounds, one per tab, built once in onViewCreated and swapped in by
     * selectTab; a deselected tab gets no background.
     */
    private GradientDrawable dayBackground;
    private GradientDrawable weekBackground;
    private GradientDrawable monthBackground;
    private int cornerRadius;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tuhao_rank, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancels the loader made in onViewCreated when the views it fills are torn down.
        if (rankLoader != null)
        {
            rankLoader.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        dayTab = (TextView) view.findViewById(R.id.tv_day);
        weekTab = (TextView) view.findViewById(R.id.tv_week);
        monthTab = (TextView) view.findViewById(R.id.tv_month);
        dayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);

        secondAvatar = (ImageView) view.findViewById(R.id.iv_sec);
        secondBadge = (ImageView) view.findViewById(R.id.iv_sec_badge);
        secondName = (TextView) view.findViewById(R.id.tv_sec_name);
        secondCount = (TextView) view.findViewById(R.id.tv_sec_count);

        topAvatar = (ImageView) view.findViewById(R.id.iv_top);
        topBadge = (ImageView) view.findViewById(R.id.iv_top_badge);
        topName = (TextView) view.findViewById(R.id.tv_top_name);
        topCount = (TextView) view.findViewById(R.id.tv_top_count);

        thirdAvatar = (ImageView) view.findViewById(R.id.iv_third);
        thirdBadge = (ImageView) view.findViewById(R.id.iv_third_badge);
        thirdName = (TextView) view.findViewById(R.id.tv_third_name);
        thirdCount = (TextView) view.findViewById(R.id.tv_third_count);

        rankList = (RecyclerView) view.findViewById(R.id.recycler_rank);
        adapter = new TuHaoAdapter(getContext());
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankList.setAdapter(adapter);

        container = (FrameLayout) view.findViewById(R.id.fl_container);

        topTitle = (RelativeLayout) view.findViewById(R.id.rl_top_title);

        rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);

        // One loader is kept for the fragment's view and reused by every tab switch, which only
        // changes its rank type.
        rankLoader = new TuHaoRankLoader(this);

        // The radius is in whole pixels and is used for the outer corners of the day and month
        // tabs.
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.tu_hao_control_radius);
        // left tab: rounded on the left side only
        dayBackground = new GradientDrawable();
        dayBackground.setShape(GradientDrawable.RECTANGLE);
        dayBackground.setColor(getResources().getColor(R.color.bg_tu_hao_control_selected));
        // The eight values are x/y pairs in top-left, top-right, bottom-right, bottom-left order.
        dayBackground.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius});

        // The middle tab sets no radii, so its selected background has square corners.
        weekBackground = new GradientDrawable();
        weekBackground.setShape(GradientDrawable.RECTANGLE);
        weekBackground.setColor(getResources().getColor(R.color.bg_tu_hao_control_selected));

        // right tab: rounded on the right side only
        monthBackground = new GradientDrawable();
        monthBackground.setShape(GradientDrawable.RECTANGLE);
        monthBackground.setCornerRadii(new float[]{
                0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0
        });
        monthBackground.setColor(getResources().getColor(R.color.bg_tu_hao_control_selected));

        // The height fix is posted rather than applied here because getHeight returns 0 before the
        // first layout pass.
        adjustContainerHeight();

        rankList.post(new InitialTabRunnable(this));
    }
    private void adjustContainerHeight()
    {
        container.post(new ContainerHeightRunnable(this));
    }

    @Override
    public void onSuccess(List<TuHao> tuHaos)
    {
        // The badge is reset to null for each user, so a rank with no badge clears its header
        // image instead of keeping the previous user's.
        Drawable badge = null;
        List<TuHao> remainingRanks = new ArrayList<>();
        TuHao tuhao;
        // The loader pads results to at least three entries, so cases 0 to 2 always run; for ten
        // users, three fill the header and seven go to the list, shown as ranks 4 to 10.
        for (int i = 0; i < tuHaos.size(); i++)
        {
            tuhao = tuHaos.get(i);
            badge = null;

            if (tuhao.getRole() == 0)
            {
                if (LevelUtils.getDefaultRoleBadge(tuhao.getLevel()) > 0)
                    badge = getResources().getDrawable(LevelUtils.getDefaultRoleBadge(tuhao.getLevel()));
            } else
            {
                if (LevelUtils.getOtherRoleBadge(tuhao.getLevel()) > 0)
                    badge = getResources().getDrawable(LevelUtils.getOtherRoleBadge(tuhao.getLevel()));
            }

            // the first three are shown in the header, the rest go to the list
            switch (i)
            {
                case 0:
                    ImageLoaderHelper.getInstance().displayImage(tuhao.getHeader(), topAvatar);
                    topCount.setText(tuhao.getGold() + "");
                    topName.setText(tuhao.getNickname());
                    topBadge.setImageDrawable(badge);
                    break;
                case 1:
                    ImageLoaderHelper.getInstance().displayImage(tuhao.getHeader(), secondAvatar);
                    secondCount.setText(tuhao.getGold() + "");
                    secondName.setText(tuhao.getNickname());
                    secondBadge.setImageDrawable(badge);
                    break;
                case 2:
                    ImageLoaderHelper.getInstance().displayImage(tuhao.getHeader(), thirdAvatar);
                    thirdCount.setText(tuhao.getGold() + "");
                    thirdName.setText(tuhao.getNickname());
                    thirdBadge.setImageDrawable(badge);
                    break;
                default:
                    remainingRanks.add(tuhao);
            }
        }

        // Always replaces the adapter's list, so an empty remainder clears the rows left from an
        // earlier tab.
        adapter.setItems(remainingRanks);
    }

    @Override
    public void onError2(RequestError error)
    {
        // Only a toast is shown; the header and list keep whatever the last successful load put
        // there.
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onClick(View view)
    {
        // Only the three tab ids lead anywhere; clicks from other views fall through.
        switch (view.getId())
        {
            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_week:
                selectTab((TextView) view);
                break;
        }
    }

    void selectTab(TextView textView)
    {
        // The loader is normally made in onViewCreated; this check recreates it if the field is
        // still null.
        if (rankLoader == null)
        {
            rankLoader = new TuHaoRankLoader(this);
        }

        // A request already under way is cancelled so its result cannot overwrite the newly chosen
        // tab's ranking.
        if (rankLoader.isLoading())
        {
            rankLoader.cancelAndClear();
        }

        // Each case marks the tapped tab selected and the other two unselected, gives only the
        // tapped tab a background, then sends the matching rank value as the request parameter.
        switch (textView.getId())
        {
            case R.id.tv_day:
                setTabColors(textView, weekTab, monthTab);
                textView.setBackground(dayBackground);
                weekTab.setBackground(null);
                monthTab.setBackground(null);
                rankLoader.setRankType("day").post();
                break;
            case R.id.tv_week:
                setTabColors(textView, dayTab, monthTab);
                textView.setBackground(weekBackground);
                dayTab.setBackground(null);
                monthTab.setBackground(null);
                rankLoader.setRankType("week").post();
                break;
            case R.id.tv_month:
                setTabColors(textView, weekTab, dayTab);
                textView.setBackground(monthBackground);
                weekTab.setBackground(null);
                dayTab.setBackground(null);
                rankLoader.setRankType("month").post();
                break;
        }
    }

    /**
     * The first tab gets the selected text colour, and every tab in the varargs gets the
     * unselected one.
     */
    private void setTabColors(TextView textView, TextView... tv)
    {
        textView.setTextColor(getResources().getColor(R.color.bg_tu_hao_control_text_selected));
        for (int i = 0; i < tv.length; i++)
        {
            tv[i].setTextColor(getResources().getColor(R.color.bg_tu_hao_control_text_unselected));
        }
    }
}
