/*
 * Info-card row that opens the report screen. bindViewHolder turns the "user_id" extra into a
 * string and attaches a ReportClickListener holding this module, the context and that id.
 * createView inflates the row, createViewHolder caches its clickable LinearLayout in a
 * ReportHolder, and getType2 returns this module's constant.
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

public class ReportModule extends InfoCardModule {

    public ReportModule(InfoCard infoCard) {
        super(infoCard);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Context context, int position) {
        ReportHolder vHolder = (ReportHolder) holder;

        // String.valueOf accepts any object, so an Integer id and a String id both work; a null
        // extra becomes the text "null" and is still passed on.
        String userID = String.valueOf(card.getExtra("user_id"));

        vHolder.layout.setOnClickListener(new ReportClickListener(this, context, userID));

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ReportHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_report_module, null);
    }

    @Override
    public int getType2() {
        return 6;
    }

    private class ReportHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        public ReportHolder(View v) {
            super(v);
            layout = (LinearLayout) v.findViewById(R.id.ll_report);
        }
    }
}
