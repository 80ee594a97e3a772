/*
 * Inflates a header that holds an avatar image, an optional border overlay and a wear badge made
 * of an icon and a count, and exposes setters that fill each part from data. The avatar is loaded
 * by URL through Universal Image Loader, with a default drawable when the URL is empty. The border
 * comes from the ExtInfo ranking values, where the beauty-star value takes precedence over the
 * user-star value. The badge is shown only when its count is positive.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

public class MessageHeaderView extends FrameLayout {

    /**
     * Rank values read from ExtInfo. -1 means no border in that category, and 0 to 2 select the
     * first- to third-place drawables.
     */
    private static final int NO_BORDER = -1;
    private static final int FIRST = 0;
    private static final int SECOND = 1;
    private static final int THIRD = 2;

    private ImageView headerImage;
    private ImageView headerBorder;

    // 设置头像框以及装扮
    private RelativeLayout headerWearLayout;

    private ImageView headerWearIcon;

    private TextView headerWearNum;

    public MessageHeaderView(Context context) {
        this(context, null);
    }

    public MessageHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The shorter constructors chain here. The one-argument form passes null attrs and the
     * two-argument form passes -1 as the style, so inflation happens once whichever constructor is
     * used.
     */
    public MessageHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot true adds the inflated views as children of this FrameLayout, which is why
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.message_header_view, this, true);
        headerImage = (ImageView) findViewById(R.id.header_image);
        headerBorder = (ImageView) findViewById(R.id.header_border);

        // 设置头像框以及装扮
        headerWearLayout = (RelativeLayout) findViewById(R.id.rl_headerwear);
        headerWearIcon = (ImageView) findViewById(R.id.headerwear_icon_img);
        headerWearNum = (TextView) findViewById(R.id.tv_headerwear_num);
    }

    public void setHeaderImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // An empty or null URL sets the default image, replacing any avatar shown before.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, headerImage, com.zenvidor.hongyan.android.utils.ImageLoader.getHeaderOptions());
        } else {
            headerImage.setImageResource(R.drawable.messagelist_default_view);
        }
    }

    /**
     * Resource id 0 hides the border overlay. Any other id is shown.
     */
    private void setHeaderBorder(@DrawableRes int res) {
        if (res != 0) {
            headerBorder.setImageResource(res);
            headerBorder.setVisibility(VISIBLE);
        } else {
            headerBorder.setVisibility(GONE);
        }
    }

    /**
     * 设置头像框
     */
    public void setHeaderBorder(ExtInfo extInfo) {
        // The beauty-star rank is checked first, and the user-star rank is used only when the
        // beauty-star rank is -1. E.g. beauty -1 and user 1 shows user_ranking_two, while beauty 5
        // hides the border even when the user rank is 0.
        if (extInfo != null) {
            if (extInfo.getBiankuang().getBeauty_star_beauty_biankuang() != NO_BORDER) {
                if (extInfo.getBiankuang().getBeauty_star_beauty_biankuang() == FIRST) {
                    setHeaderBorder(R.drawable.ranking_one);
                } else if (extInfo.getBiankuang().getBeauty_star_beauty_biankuang() == SECOND) {
                    setHeaderBorder(R.drawable.ranking_two);
                } else if (extInfo.getBiankuang().getBeauty_star_beauty_biankuang() == THIRD) {
                    setHeaderBorder(R.drawable.ranking_third);
                } else {
                    setHeaderBorder(0);
                }
            } else if (extInfo.getBiankuang().getUser_star_beauty_biankuang() != NO_BORDER) {
                if (extInfo.getBiankuang().getUser_star_beauty_biankuang() == FIRST) {
                    setHeaderBorder(R.drawable.user_ranking_one);
                } else if (extInfo.getBiankuang().getUser_star_beauty_biankuang() == SECOND) {
                    setHeaderBorder(R.drawable.user_ranking_two);
                } else if (extInfo.getBiankuang().getUser_star_beauty_biankuang() == THIRD) {
                    setHeaderBorder(R.drawable.user_ranking_three);
                } else {
                    setHeaderBorder(0);
                }
            } else {
                setHeaderBorder(0);
            }
        } else {
            setHeaderBorder(0);
        }
    }

    // 显示头上装扮
    public void setHeaderWear(BeautyWearInfoBean headerWearInfoBean) {
        // A null bean or a count of zero or less hides the whole badge.
        if (headerWearInfoBean != null && headerWearInfoBean.getCount() > 0) {//次数大于0，就要显示装扮和数字
            if (!TextUtils.isEmpty(headerWearInfoBean.getImg1())) {//有装扮显示装扮
                // When the image URL is empty, the icon keeps whatever it showed before.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headerWearInfoBean.getImg1(),headerWearIcon);
            }
            if(!TextUtils.isEmpty(headerWearInfoBean.getColor())){//有数字颜色就显示
                // Color.parseColor accepts #RRGGBB or #AARRGGBB and named colors, and throws
                // IllegalArgumentException on other strings. With no color given, the count keeps
                // its previous color.
                headerWearNum.setTextColor(Color.parseColor(headerWearInfoBean.getColor()));
            }
            headerWearNum.setText(headerWearInfoBean.getCount() + "");
            headerWearLayout.setVisibility(VISIBLE);
        } else {
            headerWearLayout.setVisibility(GONE);
        }
    }


}
