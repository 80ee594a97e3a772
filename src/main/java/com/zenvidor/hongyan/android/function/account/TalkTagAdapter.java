/*
 * Supplies the flow layout with one inflated text view per talk tag, each showing the tag's
 * content.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TalkTagAdapter extends TagAdapter<TalkTagBean> {
    final TypeTagSelectActivity activity;

    /**
     * Takes an untyped List, which the base adapter stores as the tag items.
     */
    TalkTagAdapter(TypeTagSelectActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, TalkTagBean t) {
        // Inflated against tagLayout with attachToRoot false, so the layout params come from that
        // parent while the flow layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(activity.context).inflate(R.layout.talk_tag_tv_select, activity.tagLayout, false);
        tv.setText(t.getContent());
        return tv;
    }
}
