/*
 * Turns each tag string into a TextView inflated from view_tag, with the string as its text.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class GirlTagAdapter extends com.zenvidor.hongyan.android.function.live.view.TagAdapter<String>  {
    final GirlDetailActivity activity;

    GirlTagAdapter(GirlDetailActivity detail, List list) {
        super(list);
        this.activity = detail;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view, so the caller adds it.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag, parent, false);
        view.setText(data);
        return view;
    }
}
