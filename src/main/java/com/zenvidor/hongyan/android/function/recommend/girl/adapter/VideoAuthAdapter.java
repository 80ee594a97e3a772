/*
 * Lists VideoAuthenticateGirlBean items, each row showing a cover image, an avatar and a nickname,
 * with the images loaded through ImageLoaderHelper. The list is kept by reference, whether from
 * the constructor or from setVideos. Clicks go through an ItemClickListener created on each bind,
 * which passes that row's position to the registered OnItemClickListener.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.VideoAuthenticateGirlBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.joooonho.SelectableRoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoAuthAdapter extends RecyclerView.Adapter<VideoAuthAdapter.VideoViewHolder> {


    private List<VideoAuthenticateGirlBean> videos;

    OnItemClickListener itemClickListener;

    public VideoAuthAdapter(Context context, List<VideoAuthenticateGirlBean> list) {
        setVideos(list);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Returns null when no list is set; otherwise an out-of-range position throws from List.get.
     */
    public VideoAuthenticateGirlBean getItem(int position) {
        return videos == null ? null : videos.get(position);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        if (holder == null) {
            if (videos == null && videos.size() == 0) {
                return;
            }
        }
        VideoAuthenticateGirlBean videoAuthenticateGirlBean = videos.get(position);
        ImageLoaderHelper.getInstance().displayImage(videoAuthenticateGirlBean.getVideo_cover_url(), holder.videoView);
        ImageLoaderHelper.getInstance().displayImage(videoAuthenticateGirlBean.getHeader(), holder.avatarView);
        holder.nicknameView.setText(videoAuthenticateGirlBean.getNickname());
        // The click listener is attached only if one is registered when the row is bound, so a
        // listener set later affects only rows bound after that. The captured position stays fixed
        // until the row is bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = null;
        Context context = parent.getContext();
        // Inflated without a parent, so the XML root's layout_ attributes are dropped and the
        // RecyclerView supplies default layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.video_authenticate_item,null);
        holder = new VideoViewHolder(v);
        return holder;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * redraw.
     */
    public void setVideos(List<VideoAuthenticateGirlBean> list) {
        videos = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Looks up the three child views once per holder, so onBindViewHolder can reuse them.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        //视频封面view
        private SelectableRoundedImageView videoView;
        //神眼认证小姐姐头像view
        private CircleImageView avatarView;
        //昵称view
        private TextView nicknameView;

        public VideoViewHolder(View v) {
            super(v);
            videoView = (SelectableRoundedImageView) v.findViewById(R.id.video_IV);
            avatarView = (CircleImageView) v.findViewById(R.id.circle_IV);
            nicknameView = (TextView) v.findViewById(R.id.nickname_h);

        }

    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
