/*
 * Drives a RecyclerView list of the families the user has joined, one row per FamilyJoined showing
 * its badge, chat room id, score, a quit button and a wear checkbox. setItems replaces the backing
 * list and redraws every row; onCreateViewHolder inflates item_manage_badge into a
 * ManageViewHolder and onBindViewHolder fills it. Taps are not handled here: each bind attaches a
 * QuitClickListener and a WearClickListener built from this adapter, the row's item and its
 * position, and those forward to the OnItemActionListener held in listener.
 */
package com.zenvidor.hongyan.android.function.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.function.family.view.BadgeLevelView;

import java.util.ArrayList;
import java.util.List;

public class FamilyManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyJoined> items;
    /**
     * Package-private so the click listener classes in this package can read it; it may be null,
     * in which case those listeners ignore taps.
     */
    OnItemActionListener listener;

    public FamilyManageAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes by the caller show up here
     * after the next redraw; null must not be passed because getItemCount calls size on it.
     */
    public void setItems(List<FamilyJoined> joines) {
        items = joines;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Linear scan that returns the first entry whose family id matches, or null when none does;
     * with duplicate ids the later entries are never returned.
     */
    public FamilyJoined findFamilyById(int familyId) {
        for (int i = 0; i < items.size(); i++) {
            FamilyJoined joined = items.get(i);
            if (joined.getFamily_id() == familyId) {
                return joined;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ManageViewHolder instances.
        ManageViewHolder viewHolder = (ManageViewHolder) holder;
        FamilyJoined joined = items.get(position);
        viewHolder.badgeView.setBadge(joined.getFamily_name(), joined.getLevel());

        viewHolder.idText.setText(String.format(context.getString(R.string.family_chat_room_id), joined.getRoom_id()));
        viewHolder.scoreText.setText(String.format(context.getString(R.string.family_score_count), joined.getScore()));
        // The position is captured at bind time and handed unchanged to the callback.
        viewHolder.quitButton.setOnClickListener(new QuitClickListener(this,joined,position));
        // Checked only when is_wore is exactly 1; any other value shows unchecked, and recycled
        // rows are reset here on every bind.
        viewHolder.selectBox.setChecked(joined.getIs_wore() == 1);
        viewHolder.selectBox.setOnClickListener(new WearClickListener(this,joined,position));
    }

    public class ManageViewHolder extends RecyclerView.ViewHolder {
        public BadgeLevelView badgeView;
        public TextView idText;
        public TextView scoreText;
        public TextView quitButton;
        public CheckBox selectBox;

        public ManageViewHolder(View view) {
            super(view);
            selectBox = (CheckBox) view.findViewById(R.id.cb_select);
            badgeView = (BadgeLevelView) view.findViewById(R.id.tv_badge_level);
            idText = (TextView) view.findViewById(R.id.tv_id);
            scoreText = (TextView) view.findViewById(R.id.tv_score);
            quitButton = (TextView) view.findViewById(R.id.tv_quit);
        }
    }

    /**
     * Callback supplied by the hosting screen; onWearChanged gets true to ask for wearing and
     * false to ask for removal, as WearClickListener derives it from is_wore.
     */
    public interface OnItemActionListener {
        void onQuitClick(FamilyJoined joined, int position);
        void onWearChanged(FamilyJoined joined, int position, boolean wear);
    }
}
