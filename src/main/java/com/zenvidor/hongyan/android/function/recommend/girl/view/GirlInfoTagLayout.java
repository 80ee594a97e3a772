/*
 * Shows a row of small text labels for a girl's age, height, job and star. init inflates the four
 * text views once. bind and bindBasic then set their text and visibility from a GirlBean, and
 * GirlCellView calls bind.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;

public class GirlInfoTagLayout extends LinearLayout {
    private TextView ageView;
    private TextView heightView;
    private TextView jobView;
    private TextView starView;

    public GirlInfoTagLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.girl_info_tag_layout, this, true);
        ageView = (TextView) findViewById(R.id.age);
        heightView = (TextView) findViewById(R.id.height);
        jobView = (TextView) findViewById(R.id.job);
        starView = (TextView) findViewById(R.id.star);
    }
    /**
     * Unlike bind, this always hides the job view and puts the job text in the star view, so the
     * row shows at most age, height and job.
     */
    public void bindBasic(GirlBean info){
        // Age is always shown through the girl_age string resource, even when it is zero.
        ageView.setText(getResources().getString(R.string.girl_age, info.getAge()));
        if (info.getHeight() > 0) {
            heightView.setVisibility(VISIBLE);
            heightView.setText(getResources().getString(R.string.girl_height, info.getHeight()));
        } else {
            heightView.setVisibility(GONE);
        }
        jobView.setVisibility(GONE);
        if(!TextUtils.isEmpty(info.getJob())){
            starView.setVisibility(VISIBLE);
            starView.setText(info.getJob());
        } else {
            starView.setVisibility(GONE);
        }
    }

    public GirlInfoTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GirlInfoTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Age always shows, height only when above zero, and job and star each only when non-empty;
     * e.g. height 0 with no job shows just age and star.
     */
    public void bind(GirlBean info) {
        ageView.setText(getResources().getString(R.string.girl_age, info.getAge()));
        if (info.getHeight() > 0) {
            heightView.setVisibility(VISIBLE);
            heightView.setText(getResources().getString(R.string.girl_height, info.getHeight()));
        } else {
            heightView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(info.getJob())){
            jobView.setVisibility(VISIBLE);
            jobView.setText(info.getJob());
        } else {
            jobView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(info.getStar())){
            starView.setVisibility(VISIBLE);
            starView.setText(info.getStar());
        } else {
            starView.setVisibility(GONE);
        }
    }
}
