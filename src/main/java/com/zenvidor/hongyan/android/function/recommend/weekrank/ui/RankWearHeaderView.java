/*
 * Composes an avatar header with a crown area from a layout file; the setters pass image, VIP
 * state and stroke width through to the inner HeaderView. A click on the crown area reaches
 * showBeautyDialog through HeaderClickListener, which opens a WearGiftUserDialog for the current
 * beautyId. The dialog is cached and rebuilt only after setBeautyId changes the id.
 */
package com.zenvidor.hongyan.android.function.recommend.weekrank.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.HeaderView;
import com.zenvidor.hongyan.android.view.WearGiftUserDialog;

public class RankWearHeaderView extends FrameLayout {
    protected Context context;
    protected WearGiftUserDialog beautyDialog;
    protected HeaderView headerView;
    protected RelativeLayout crownLayout;
    protected TextView crownNumText;
    protected ImageView crownImg;

    protected String beautyId;

    public String getBeautyId() {
        return beautyId;
    }

    public void setBeautyId(String beautyId) {
        // TextUtils.equals treats two nulls as equal, so setting the same id, or null again, keeps
        // the cached dialog; any other change discards it.
        if (!TextUtils.equals(this.beautyId, beautyId)) beautyDialog = null;
        this.beautyId = beautyId;
    }

    public void setDefaultImg(int drawable) {
        headerView.setDefaultImg(drawable);
    }

    public void setHeaderUrl(String url) {
        headerView.setHeaderUrl(url);
        headerView.adjustBottomMargin();
    }

    public void setIsVip(boolean isVip) {
        headerView.setIsVip(isVip);
    }

    public void setStrokeWidth(int width) {
        headerView.setStrokeWidth(width);
    }

    public RankWearHeaderView(Context context) {
        this(context, null);
    }

    public RankWearHeaderView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor, which does
        // the setup.
        this(context, attrs, -1);
    }

    public RankWearHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.wear_header_view_refresh, this, true);
        headerView = (HeaderView) findViewById(R.id.header_view);
        crownLayout = (RelativeLayout) findViewById(R.id.rl_crown_layout);
        crownNumText = (TextView) findViewById(R.id.tv_crown_num);
        crownImg = (ImageView) findViewById(R.id.crown_img);
        // Only the crown area gets this click listener, not the avatar.
        crownLayout.setOnClickListener(new HeaderClickListener(this));
        view.measure(0, 0);
        view.getMeasuredWidth();
        view.getMeasuredHeight();
        DensityUtils.dp2px(2.0F);
    }

    final void showBeautyDialog() {
        // TextUtils.isEmpty treats a null and an empty id alike, so the tap does nothing and no
        // dialog is built.
        if (TextUtils.isEmpty(getBeautyId())) return;

        // The first tap builds the dialog and later taps reuse it. A different beautyId passed to
        // setBeautyId drops the cached dialog, so the next tap builds one for the new id.
        if (beautyDialog == null) {
            beautyDialog = new WearGiftUserDialog(context, getBeautyId());
        }
        beautyDialog.show();
    }
}
