/*
 * Info-card row for sending a gift. bindViewHolder puts the gift target in a one-element list of
 * MicroPosBean, and hands that list and the target's uid as a string to a SendGiftClickListener
 * attached to the row. The bean comes from the "micro_bean" extra when one is present; otherwise
 * it is built from the card's user id, name and icon extras. createView, createViewHolder and
 * getType2 supply the layout, the holder and this module's constant.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;

import java.util.ArrayList;
import java.util.List;

public class SendGiftModule extends InfoCardModule {

    public SendGiftModule(InfoCard infoCard) {
        super(infoCard);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Context context, int position) {
        SendGiftHolder vHolder = (SendGiftHolder) holder;

        MicroPosBean bean = (MicroPosBean) card.getExtra("micro_bean");

        List<MicroPosBean> resultList = new ArrayList();

        // In this fallback "user_id" must be a non-null Integer, or the unboxing throws; the name
        // and icon may be null and are copied as they are.
        if (bean == null) {
            // No seat bean given: build one from the user's data
            int uid = (Integer) card.getExtra("user_id");
            String nickName = (String) card.getExtra("user_name");
            String avatar = (String) card.getExtra("user_icon");

            bean = new MicroPosBean();
            bean.setUid(uid);
            bean.setAvatar(avatar);
            bean.setNickname(nickName);
            bean.setNum(1);
        }

        resultList.add(bean);

        // The uid is read from the bean after the fallback, so both paths pass a uid that matches
        // the list's only entry; for example, uid 42 becomes "42".
        String uid = String.valueOf(bean.getUid());

        vHolder.layout.setOnClickListener(new SendGiftClickListener(this, context, uid, resultList));

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new SendGiftHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_send_gift_module, null);
    }

    @Override
    public int getType2() {
        return 2;
    }

    private class SendGiftHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        public SendGiftHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.ll_send_gift);
        }
    }
}
