/*
 * Drives a RecyclerView list of family quests, one item_my_quest row per FamilyQuest showing its
 * name, its tips text and a completion marker. setQuests swaps in a new list and redraws; binding
 * copies name and tips straight into text views and toggles the marker from is_complete.
 */
package com.zenvidor.hongyan.android.function.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyMineInfo.FamilyQuest> quests;

    public QuestAdapter(Context context) {
        this.context = context;
        quests = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, not a copy; null must not be passed because getItemCount
     * calls size on it.
     */
    public void setQuests(List<FamilyMineInfo.FamilyQuest> items) {
        quests = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return quests.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_quest, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuestViewHolder viewHolder = (QuestViewHolder) holder;
        FamilyMineInfo.FamilyQuest quest = quests.get(position);
        viewHolder.questDetail.setText(quest.getMission_tips());
        viewHolder.questName.setText(quest.getMission_name());
        // Only the value 1 counts as complete; 0 or any other value hides the marker with GONE,
        // which also frees its layout space. Both branches are needed because a recycled row keeps
        // the visibility left by its previous quest, so a completed quest followed by an open one
        // would otherwise still show the marker.
        if (quest.getIs_complete() == 1) {
            viewHolder.completeBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.completeBadge.setVisibility(View.GONE);
        }
    }

    private class QuestViewHolder extends RecyclerView.ViewHolder {
        private TextView questName;
        private TextView questDetail;
        private FrameLayout completeBadge;

        public QuestViewHolder(View view) {
            super(view);
            questName = (TextView) view.findViewById(R.id.tv_quest);
            questDetail = (TextView) view.findViewById(R.id.tv_detail);
            completeBadge = (FrameLayout) view.findViewById(R.id.fl_complete);
        }
    }
}
