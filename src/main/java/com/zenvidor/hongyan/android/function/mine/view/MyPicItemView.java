/*
 * Picture tile with rounded corners, a status label along the bottom and a replay badge in the
 * top-right corner, all built in code by init. bindUrl stores the status and loads the picture
 * through ImageLoaderHelper, and PicImageLoadListener applies the grey filter when the image
 * arrives. bindBitmap does the same at once for a bitmap already in memory. Status 0 shows the
 * label and greys the picture; any other status hides the label.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.BitmapUtils;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyPicItemView extends RelativeLayout {

    /**
     * The badge is created hidden, and nothing in this class shows it, so callers toggle it
     * through this public field.
     */
    public ImageView replayBadge;
    private SelectableRoundedImageView picture;
    private TextView statusText;
    private Context context;
    /**
     * Package-private so that PicImageLoadListener can read it when a load finishes.
     */
    int status;
    private String url;
    private int reviewState = 1;

    /**
     * One listener instance serves every load of this view and reads status when each load
     * completes.
     */
    private ImageLoadingListener imageListener = new PicImageLoadListener(this);

    public MyPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyPicItemView(Context context) {
        super(context);
        init(context);
    }

    public MyPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        DensityUtils.init(getContext());
        setGravity(Gravity.CENTER);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        picture = new SelectableRoundedImageView(this.context);
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each corner is rounded by 5 dp. FIT_XY stretches the image to the view's size without
        // keeping its proportions.
        picture.setCornerRadiiDP(5, 5, 5, 5);
        LayoutParams picparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(picture, picparams);
        statusText = new TextView(this.context);
        // The label starts with the str_shenhezhong text and stays visible until a bind method
        // hides it.
        statusText.setText(ResourceUtils.getString(R.string.str_shenhezhong));
        statusText.setGravity(Gravity.CENTER);
        LayoutParams contentparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentparams.bottomMargin = DensityUtils.dpToPx(5);
        // The label is white, 15 sp, on one line, ellipsized at the end, and sits 5 dp above the
        // bottom edge.
        statusText.setTextColor(Color.parseColor("#FFFFFF"));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        statusText.setSingleLine();
        statusText.setEllipsize(TextUtils.TruncateAt.END);
        addView(statusText, contentparams);
        replayBadge = new ImageView(this.context);
        replayBadge.setImageResource(R.drawable.live_replay_new);
        replayBadge.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams badgeparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        badgeparams.topMargin = DensityUtils.dpToPx(2);
        badgeparams.rightMargin = DensityUtils.dpToPx(2);
        addView(replayBadge, badgeparams);
        replayBadge.setVisibility(GONE);
    }

    public static int defaultStatus = 1;

    public void bindUrl(int recentStatus, String pic, int reviewState) {
        // The status is stored before displayImageWithListener runs, so the listener applies the
        // filter for the new status.
        status = recentStatus;
        this.reviewState = reviewState;
        this.url = pic;
        ImageLoaderHelper.getInstance().displayImageWithListener(pic, picture, imageListener);
        // 状态为0表示审核中
        if (recentStatus == 0) {
            statusText.setText(ResourceUtils.getString(R.string.str_shenhezhong));
            statusText.setVisibility(VISIBLE);
        } else {
            // The label is hidden for any other status and shown again when the view is
            // rebound with status 0.
            statusText.setVisibility(GONE);
        }
    }

    public void bindBitmap(Bitmap bitmap, int recentStatus, int reviewState) {
        this.status = recentStatus;
        this.reviewState = reviewState;
        // The bitmap goes through BitmapUtils.processBitmap in both branches before it is
        // displayed.
        Bitmap processesdBitmap = BitmapUtils.processBitmap(bitmap);

        if (recentStatus == 0) {
            statusText.setText(ResourceUtils.getString(R.string.str_shenhezhong));
            statusText.setVisibility(VISIBLE);
            picture.setImageBitmap(processesdBitmap);
            // Other statuses clear this filter, so a reused view does not stay grey.
            picture.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            picture.setImageBitmap(processesdBitmap);
            picture.clearColorFilter();
            statusText.setVisibility(GONE);
        }
    }

}
