/*
 * Renders each string tag in a flow layout as a TextView inflated from the view_tag layout.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.live.view.FlowTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class ViewTagAdapter extends FlowTagAdapter<String> {
    final MineFragment fragment;

    ViewTagAdapter(MineFragment fragment, List tags) {
        super(tags);
        this.fragment = fragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        // Inflating against the parent without attaching gives the view the flow layout's layout
        // params while leaving the adding to the flow layout.
        TextView tagView = (TextView)LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag, parent, false);
        tagView.setText(tag);
        return tagView;
    }
}
