/*
 * Small avatar widget built from an inflated layout: an avatar image, an optional ranking border,
 * a VIP badge and a head-wear badge with icon and count. Each public setter updates one part from
 * plain values or beans. The border setters share the private setHeaderBorder(int), where 0 hides
 * the border and any other id shows that image.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Color;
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
import com.zenvidor.hongyan.android.utils.ImageLoader;


public class HeaderSmallView extends FrameLayout {
    private ImageView borderImage, headerImage, vipIcon;
    private TextView headWearNum;
    private RelativeLayout headWearLayout;
    private ImageView headWearIcon;

    public HeaderSmallView(Context context) {
        this(context, null);
    }

    public HeaderSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HeaderSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true puts the layout's views directly inside this FrameLayout, so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.header_small_view,this,true);
        headerImage = (ImageView) findViewById(R.id.header_image);
        borderImage = (ImageView) findViewById(R.id.header_border);
        headWearLayout = (RelativeLayout) findViewById(R.id.rl_headerwear);
        headWearIcon = (ImageView) findViewById(R.id.headerwear_icon_img);
        headWearNum = (TextView) findViewById(R.id.tv_headerwear_num);
        vipIcon = (ImageView) findViewById(R.id.vip_icon);
    }

    public void setHeaderImage(String url){
        // Null or empty URLs show the default avatar; otherwise universal-image-loader loads the
        // image with the shared display options.
        if (!TextUtils.isEmpty(url)){
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url,headerImage, ImageLoader.getDisplayOptions());
        }else {
            headerImage.setImageResource(R.drawable.messagelist_default_view);
        }
    }

    public void setIsVip(boolean isVip) {
        if (isVip) {
            vipIcon.setVisibility(VISIBLE);
        } else {
            vipIcon.setVisibility(GONE);
        }
    }

    /**
     * Ranks 0, 1 and 2 pick the first three user ranking borders; any other rank, negative ones
     * included, hides the border.
     */
    public void setHeaderBorderWithBK(int rank) {
        if (rank == 0) {
            setHeaderBorder(R.drawable.user_ranking_one);
        } else if (rank == 1) {
            setHeaderBorder(R.drawable.user_ranking_two);
        } else if (rank == 2) {
            setHeaderBorder(R.drawable.user_ranking_three);
        } else {
            setHeaderBorder(0);
        }
    }

    private void setHeaderBorder(int drawableId) {
        // Zero hides the view but leaves its old image; any other id replaces the image and shows
        // it.
        if (drawableId != 0) {
            borderImage.setImageResource(drawableId);
            borderImage.setVisibility(VISIBLE);
        } else {
            borderImage.setVisibility(GONE);
        }
    }

    public void setHeaderBorder(ExtInfo bean) {
        if (bean != null) {
            // The beauty border wins, and the user border is read only when the beauty value is
            // -1. Values 0 to 2 use the ranking_* images for beauty and the user_ranking_* images
            // for user, other values hide the border, and when both are -1 nothing changes.
            // getBiankuang() must be non-null for a non-null bean.
            if (bean.getBiankuang().getBeauty_star_beauty_biankuang() != -1) {
                if (bean.getBiankuang().getBeauty_star_beauty_biankuang() == 0) {
                    setHeaderBorder(R.drawable.ranking_one);
                } else if (bean.getBiankuang().getBeauty_star_beauty_biankuang() == 1) {
                    setHeaderBorder(R.drawable.ranking_two);
                } else if (bean.getBiankuang().getBeauty_star_beauty_biankuang() == 2) {
                    setHeaderBorder(R.drawable.ranking_third);
                } else {
                    setHeaderBorder(0);
                }
            } else if (bean.getBiankuang().getUser_star_beauty_biankuang() != -1) {
                if (bean.getBiankuang().getUser_star_beauty_biankuang() == 0) {
                    setHeaderBorder(R.drawable.user_ranking_one);
                } else if (bean.getBiankuang().getUser_star_beauty_biankuang() == 1) {
                    setHeaderBorder(R.drawable.user_ranking_two);
                } else if (bean.getBiankuang().getUser_star_beauty_biankuang() == 2) {
                    setHeaderBorder(R.drawable.user_ranking_three);
                } else {
                    setHeaderBorder(0);
                }
            }
        } else {
            setHeaderBorder(0);
        }
    }
    public void setHeaderWear(BeautyWearInfoBean bean) {
        // A null bean or a count of 0 or less hides the badge. Otherwise an empty img1 leaves the
        // previous icon and an empty color keeps the current text color; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (bean != null && bean.getCount() > 0) {
            if (!TextUtils.isEmpty(bean.getImg1())) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bean.getImg1(),headWearIcon);
            }
            if (!TextUtils.isEmpty(bean.getColor())) {
                headWearNum.setTextColor(Color.parseColor(bean.getColor()));
            }
            headWearNum.setText("" + bean.getCount());
            headWearLayout.setVisibility(VISIBLE);
        } else {
            headWearLayout.setVisibility(GONE);
        }
    }
}
