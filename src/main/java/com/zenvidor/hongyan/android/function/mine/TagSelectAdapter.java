/*
 * Builds the views of the like-tag flow layout: each TalkTagBean becomes a small TextView,
 * inflated with the activity's context, that shows the tag's content.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TagSelectAdapter extends TagAdapter<TalkTagBean>{
    final TalkTagSelectActivity activity ;
    TagSelectAdapter(TalkTagSelectActivity activity, List<TalkTagBean> datas){
        super(datas);
        this.activity = activity ;
    }
    @Override
    public View getView(FlowLayout parent, int position, TalkTagBean t) {
        // Inflated against likeTagLayout with attach false, so layout params come from that parent
        // while the flow layout adds the view itself.
        TextView tv = (TextView) LayoutInflater.from(activity.context).inflate(
                R.layout.talk_tag_tv_select_small, activity.likeTagLayout, false);
        tv.setText(t.getContent());
        return tv;
    }
}
