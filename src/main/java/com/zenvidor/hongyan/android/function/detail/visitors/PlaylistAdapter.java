/*
 * Shows live replays as a grid of square cells, each a quarter of the screen width. onItems, the
 * ListCallback entry point, swaps in a new list and redraws every cell. Each bound cell carries
 * its position as its view tag and shares one LivePlaylistClickListener, which reads that tag
 * along with the liveBeans and context fields. Only the first cell can show a new-replay badge,
 * driven by a DeskPrefs flag that the listener clears.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.live.bean.LiveBean;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCallback<LiveBean> {

    private int itemHeight;
    private int itemWidth;
    List<LiveBean> liveBeans;
    Context context;

    /**
     * One listener serves all cells; it finds the tapped cell through the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener clickListener = new LivePlaylistClickListener(PlaylistAdapter.this);


    public PlaylistAdapter(Context context) {
        this.context = context;

        // For a 1080 px screen, 1080 / 4 = 270, and subtracting 7 gives 263 px square cells.
        int itemTotalSpace = DensityUtils.screenWidth / 4;
        itemHeight = itemTotalSpace - 7;
        itemWidth = itemTotalSpace - 7;
    }

    @Override
    public int getItemCount() {
        // liveBeans is null until the first onItems call, so the grid starts empty.
        return liveBeans != null ? liveBeans.size() : 0;
    }

    @Override
    public void onItems(List<LiveBean> items) {
        liveBeans = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.girldetail_playlist_item, parent, false);
        RecyclerView.ViewHolder holder = new PlaylistViewHolder(mView);
        // The cast assumes a GridLayoutManager, whose params the inflater gets from the parent
        // RecyclerView.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveBean bean = liveBeans.get(position);
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        // The cover's tag remembers the loaded image URL, so rebinding the same image skips a
        // reload; getImg must not return null.
        if (!bean.getImg().equals(viewHolder.cover.getTag())) {
            viewHolder.cover.setTag(bean.getImg());
            ImageLoader.displayImage(ApiUrls.withImageSize(bean.getImg(), 150, 150),
                    viewHolder.cover);
        }
        if (position == 0 && DeskPrefs.open(sfApplication.getAppContext()).isNewReplay(liveBeans.get(0).getLive_id())) {
            viewHolder.liveBadge.setVisibility(View.VISIBLE);
        } else {
            // Reset on this path because a recycled holder may still show the badge.
            viewHolder.liveBadge.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    private static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        RelativeLayout container;

        ImageView liveBadge;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_item_replay);
            liveBadge = (ImageView) itemView.findViewById(R.id.live_replay_new);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
