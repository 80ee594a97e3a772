/*
 * Avatar widget for conversation lists: a circular image with an optional ranking icon, a VIP
 * badge and an unread-count label, inflated into this RelativeLayout. setRanking either shows a
 * ranking icon or applies the default layout, which squares the avatar to this view's width.
 * setIsVip and adjustBottomMargin size things from the measured width, so they give different
 * results before and after layout.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.model.UIConversation;

public class HeaderView extends RelativeLayout {
    private CircleImageView headerImage;
    private ImageView starRankingIcon;
    private int borderWidth = DensityUtils.dp2px(3f);
    private float extraOffset = 0;
    private TextView unreadCountText;
    private ImageView vipIcon;
    private static final int HEADER_SIZE = DensityUtils.dp2px(40f);
    private boolean isRankingShown = false;
    private Context context;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with a null root and then calling addView gives the inflated view this
        // RelativeLayout's default layout params, not those declared on the XML root.
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.header_view_layout, null);
        addView(view);
        headerImage = (CircleImageView) view.findViewById(R.id.header_civ);
        starRankingIcon = (ImageView) view.findViewById(R.id.star_ranking_iv);
        vipIcon = (ImageView) view.findViewById(R.id.vip_iv);
        unreadCountText = (TextView) view.findViewById(R.id.unread_message_count_tv);
    }

    /**
     * borderWidth goes straight to CircleImageView, while colorResId is a color resource resolved
     * here; setStrokeWidth does the same with white.
     */
    public void setBorderStyle(int borderWidth, int colorResId) {
        headerImage.setBorderColor(context.getResources().getColor(colorResId));
        headerImage.setBorderWidth(borderWidth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setDefaultImg(int drawableId) {
        headerImage.setImageResource(drawableId);
    }

    public void setHeaderUrl(String headerUrl) {
        // Only null selects the default image; an empty string is still passed to
        // ImageLoader.displayImage.
        if (headerUrl == null) {
            headerImage.setImageResource(R.drawable.default_header);
        } else {
            ImageLoader.displayImage(headerUrl, headerImage);
        }
    }

    public void setImageResource(int resId) {
        headerImage.setImageResource(resId);
    }


    public void setRanking(int rankType, int rankNo) {
        // rankType 0 uses the user icons and 1 the beauty icons for ranks 0 to 2. setRanking(1, 2)
        // shows icon_beauty_rank_3, while setRanking(0, 3) or an unknown type falls back to the
        // default layout.
        if (rankType == 0) { //user
            if (rankNo == 0) {
                setStarRankingResource(R.drawable.icon_user_rank_1);
            } else if (rankNo == 1) {
                setStarRankingResource(R.drawable.icon_user_rank_2);
            } else if (rankNo == 2) {
                setStarRankingResource(R.drawable.icon_user_rank_3);
            } else {
                applyDefaultLayout();
            }
        } else if (rankType == 1) {//beauty
            if (rankNo == 0) {
                setStarRankingResource(R.drawable.icon_beauty_rank_1);
            } else if (rankNo == 1) {
                setStarRankingResource(R.drawable.icon_beauty_rank_2);
            } else if (rankNo == 2) {
                setStarRankingResource(R.drawable.icon_beauty_rank_3);
            } else {
                applyDefaultLayout();
            }
        } else {
            applyDefaultLayout();
        }
    }

    private void applyDefaultLayout() {
        starRankingIcon.setVisibility(GONE);
        // Needs this view to have layout params, that is, to be in a parent, or getLayoutParams()
        // is null. The width is used for both sides: 120 px gives a 120 by 120 avatar and
        // MATCH_PARENT gives match-parent both ways. The new params also drop any margin or rule
        // set earlier, such as by adjustBottomMargin.
        int width = getLayoutParams().width;

        LayoutParams params2 = new LayoutParams(width, width);
        headerImage.setLayoutParams(params2);
    }

    private void setStarRankingResource(int drawableId) {
        starRankingIcon.setVisibility(View.VISIBLE);
        starRankingIcon.setImageResource(drawableId);
        // The StarRankingLayoutRunnable is queued on the icon and runs later on the UI thread, not
        // inside this call.
        starRankingIcon.post(new StarRankingLayoutRunnable(this));
    }

    public void setIsVip(boolean isVip) {
        if (isVip) {
            vipIcon.setVisibility(View.VISIBLE);
            // getWidth() is 0 before layout, so an early call always picks the small badge; at
            // density 2 the threshold is 130 px and a 150 px view gets the big one.
            if (getWidth() > DensityUtils.dp2px(65f)) {
                vipIcon.setImageResource(R.drawable.circlevip_big_icon);
            } else {
                vipIcon.setImageResource(R.drawable.circlevip_small_icon);
            }
        } else {
            vipIcon.setVisibility(GONE);
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        headerImage.setBorderColor(context.getResources().getColor(R.color.white));
        headerImage.setBorderWidth(strokeWidth);
    }

    public void setUnReadMessageCount(UIConversation uiConversation) {
        // The label shows only for a positive count, the counting remind type and a non-gift
        // message. A count of 150 reads "99+" and 42 reads "42"; for gift messages the text is
        // still updated but hidden.
        if (uiConversation.getUnReadMessageCount() > 0) {
            if (uiConversation.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                if (uiConversation.getUnReadMessageCount() > 99) {
                    unreadCountText.setText("99+");
                } else {
                    unreadCountText.setText(Integer.toString(uiConversation.getUnReadMessageCount()));
                }
                if (!(uiConversation.getMessageContent() instanceof GiftMessage)) {
                    unreadCountText.setVisibility(View.VISIBLE);
                } else {
                    unreadCountText.setVisibility(View.GONE);
                }
            } else {
                unreadCountText.setVisibility(View.GONE);
            }
        } else {
            unreadCountText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置底部margins
     */
    public void adjustBottomMargin() {
        double ratio = 0.10;
        // Edits the avatar's existing params in place, adding a bottom margin of a tenth of this
        // view's width, for example 20 px for 200 px, and 0 before layout.
        LayoutParams params1 = (LayoutParams) headerImage.getLayoutParams();
        params1.setMargins(0, 0, 0, (int) (ratio * getWidth()));
        params1.addRule(CENTER_HORIZONTAL);
        headerImage.setLayoutParams(params1);
    }
}
