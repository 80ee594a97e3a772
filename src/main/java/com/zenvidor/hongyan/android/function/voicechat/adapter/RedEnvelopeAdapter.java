/*
 * Lists who received a red envelope, showing avatar, nickname and amount in each row. setEnvelopes
 * swaps in a new list and redraws it. There is one view type, so onBindViewHolder casts every
 * holder to RedEnvelopeViewHolder.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeDetailBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表的adapter  红包详情列表 列表
 */

public class RedEnvelopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before setEnvelopes; setEnvelopes must not
     * pass null, since getItemCount calls size() on it.
     */
    private List<GetRedEnvelopeDetailBean.RedEnvelope> envelopes = new ArrayList<>();

    public void setEnvelopes(List<GetRedEnvelopeDetailBean.RedEnvelope> envelopes) {
        this.envelopes = envelopes;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return envelopes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root layout params from the XML are not applied and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_red_envelope, null);
        return new RedEnvelopeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        RedEnvelopeViewHolder envelopeViewHolder = (RedEnvelopeViewHolder) holder;

        GetRedEnvelopeDetailBean.RedEnvelope redEnvelope = envelopes.get(position);
        // Appending an empty string converts the money value to text for display.
        envelopeViewHolder.countView.setText(redEnvelope.getMoney() + "");
        envelopeViewHolder.nameView.setText(redEnvelope.getNickname());
        ImageLoaderHelper.getInstance().displayImage(redEnvelope.getAvatar(), envelopeViewHolder.avatarView);

    }

    private class RedEnvelopeViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView countView;
        public TextView nameView;


        public RedEnvelopeViewHolder(View itemView) {
            super(itemView);
            avatarView = ((CircleImageView) itemView.findViewById(R.id.iv_ic));
            nameView = ((TextView) itemView.findViewById(R.id.tv_user));
            countView = ((TextView) itemView.findViewById(R.id.tv_count));
        }
    }
}
