/*
 * Builds the daily quest panel for a family page. It inflates its layout once, fills the
 * contribution, ranking and quest list from a FamilyMineInfo, and places itself into a shared
 * container when shown. bindInfo can be called again with fresh info to refresh the texts and
 * quests without inflating again. Tapping the rank text posts an EmptyPlaceholder event through
 * sfApplication instead of opening a screen.
 */
package com.zenvidor.hongyan.android.function.family.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.BadgeManager;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.family.adapter.QuestAdapter;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.voicechat.messages.EmptyPlaceholder;


public class DailyQuestView implements View.OnClickListener, IntentHandler<Intent> {
    private FamilyActivity activity;
    private View rootView;
    private ViewGroup container;

    private RecyclerView questList;
    private FamilyMineInfo familyInfo;
    private TextView rankView;
    private TextView contributionView;
    private TextView rankButton;
    private QuestAdapter questAdapter;

    public DailyQuestView(FamilyActivity activity, FamilyMineInfo familyInfo, ViewGroup container) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_daily_quest, container, false);
        this.familyInfo = familyInfo;
        this.container = container;

        questList = (RecyclerView) rootView.findViewById(R.id.recycler_quest);
        rankView = (TextView) rootView.findViewById(R.id.tv_my_family_rank);
        contributionView = (TextView) rootView.findViewById(R.id.tv_family_contribution);
        rankButton = (TextView) rootView.findViewById(R.id.tv_rank);

        rankButton.setOnClickListener(this);

        questList.setLayoutManager(new LinearLayoutManager(activity));
        questAdapter = new QuestAdapter(activity);
        questList.setAdapter(questAdapter);
        // Spacing between quest rows comes from BadgeManager's decoration.
        questList.addItemDecoration(new BadgeManager.ItemSpacingDecoration(activity));

        bindInfo(familyInfo);
    }

    public void bindInfo(FamilyMineInfo familyInfo) {
        // Score and ranking are inserted with String.format, so each resource string needs a
        // placeholder that matches the value's type.
        contributionView.setText(String.format(
                activity.getString(R.string.family_contribution),
                familyInfo.getFamily_score()));
        rankView.setText(String.format(
                activity.getString(R.string.my_family_rank),
                familyInfo.getFamily_ranking()));

        // Replaces the adapter's quests with the missions from the given info.
        questAdapter.setQuests(familyInfo.getMissions());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rank:
                sfApplication.postEvent(new EmptyPlaceholder());
                break;
        }
    }

    public void show() {
        // show can run repeatedly. Removing the existing children first also detaches this view if
        // it is already there, which addView would otherwise reject, because a view can have only
        // one parent.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(rootView);
    }

    public void handleIntentResult(Intent data) {

    }
}
