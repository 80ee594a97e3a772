/*
 * Renders one info-card row for a microphone seat. bindViewHolder reads the room id and a
 * MicroPosBean from the card's extras, and picks the label text from whether the seat's uid is
 * non-zero. It then attaches a MicroPosClickListener that carries this module, the bean, the room
 * id and the seat number. createView inflates the row layout, createViewHolder wraps it in an
 * OfflineMicroHolder that caches the two views, and getType2 reports this module's constant.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;

public class OfflineMicroModule extends InfoCardModule {
    public OfflineMicroModule(InfoCard card) {
        super(card);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Context context, int position) {
        OfflineMicroHolder vHolder = (OfflineMicroHolder) holder;

        // Both extras must be set to the expected types before binding: a null or non-Integer
        // "room_id" makes this cast or its unboxing throw, and a null "micro_bean" fails on the
        // getNum call below.
        int roomId = (Integer) card.getExtra("room_id");
        MicroPosBean bean = (MicroPosBean) card.getExtra("micro_bean");
        int position2 = bean.getNum();

        // uid 0 shows the user_info_mic_up text, and any other uid shows user_info_mic_kicked.
        if (bean.getUid() != 0) {
            vHolder.text.setText(R.string.user_info_mic_kicked);
        } else {
            vHolder.text.setText(R.string.user_info_mic_up);
        }

        vHolder.layout.setOnClickListener(new MicroPosClickListener(this, bean, roomId, position2));

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new OfflineMicroHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_offline_micro_module, null);
    }

    @Override
    public int getType2() {
        return 11;
    }

    private class OfflineMicroHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;
        public TextView text;

        public OfflineMicroHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.ll_off_micro);
            text = (TextView) v.findViewById(R.id.tv_off_micro);
        }
    }
}
