/*
 * Vertical item view for a sent gift: a 46 dp-high image above a single-line count label, in a
 * column 64 dp wide. Every constructor calls init, which builds both children in code. bind loads
 * the image from a URL through ImageLoaderHelper and shows the count as text.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

public class GiftSendItemView extends LinearLayout {


    private Context context;
    private ImageView icon;
    private TextView countText;

    public GiftSendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftSendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GiftSendItemView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context){
        this.context = context;
        // DensityUtils is initialised here before dpToPx is used for the sizes below.
        DensityUtils.init(getContext());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The view sets its own layout params, 64 dp wide and matching the parent's height. Params
        // passed by a parent in addView replace them.
        setLayoutParams(new LayoutParams(DensityUtils.dpToPx(64), LayoutParams.MATCH_PARENT));
        icon = new ImageView(this.context);
        LayoutParams iconparams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(46));
        addView(icon, iconparams);
        countText = new TextView(this.context);
        countText.setGravity(Gravity.CENTER);
        LayoutParams contentparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentparams.topMargin = DensityUtils.dpToPx(4);
        countText.setTextColor(getResources().getColor(R.color.font_black));
        // The text is 9 sp, on one line, and ellipsized at the end, so a long count is cut off
        // rather than wrapped.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        countText.setSingleLine();
        countText.setEllipsize(TextUtils.TruncateAt.END);
        addView(countText, contentparams);

    }


    public void bind(String url,int count){
        ImageLoaderHelper.getInstance().displayImage(url, icon);
        // Appending the empty string turns the int into text, so 12 shows as "12". Passing the int
        // to setText directly would be read as a string resource id.
        countText.setText(count+"");
    }
}
