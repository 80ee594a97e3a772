/*
 * A full-height dialog that shows a medal's image, name, description and gold reward. The
 * constructor sets up the dimmed, untitled window and inflates the layout. bind then fills the
 * views from either a Medal or a MedalBean, so bind must run after construction. A click on the
 * root layout dismisses the dialog.
 */
package com.zenvidor.hongyan.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.Medal;
import com.zenvidor.hongyan.android.function.detail.bean.MedalBean;
import com.zenvidor.hongyan.android.utils.DisplayUtils;
import com.zenvidor.hongyan.android.utils.ImageUtils;

/**
 * 勋章获得弹窗
 */
public class MedalDialog extends Dialog
{

    private Context context;
    private ImageView medalImage;
    private TextView nameView, descView, goldView;
    private LinearLayout externalLayout, rewardLayout;

    public MedalDialog(Context context)
    {
        super(context, R.style.medal_dialog);
        this.context = context;
        /* init window attr */
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题窗口

        Window window = getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the shorter screen side, which keeps it at portrait width in landscape; on
        // a 1080×1920 screen it is 1080.
        int widthPixels = Math.min(DisplayUtils.screenWidth, DisplayUtils.screenHeight);
        wl.width = widthPixels;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;  // 参数设置
        // This assignment replaces all existing window flags with dim-behind alone.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.6f; //设置窗口背景色透明度
        window.setAttributes(wl);

        setContentView(R.layout.layout_medal_dialog_mine2);

    }

    /**
     * The views are looked up again on every call. An object that is neither a Medal nor a
     * MedalBean leaves the texts and the image unset, and only the dismiss click is wired.
     */
    public void bind(Object object)
    {
        medalImage = (ImageView) findViewById(R.id.iv_medal_image);
        nameView = (TextView) findViewById(R.id.tv_medal_name);
        descView = (TextView) findViewById(R.id.tv_dialog_medal_description);
        goldView = (TextView) findViewById(R.id.tv_dialog_medal_external_gold);
        externalLayout = (LinearLayout) findViewById(R.id.ll_dialog_medal_external);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_reward);
        findViewById(R.id.layout_medal_dialog).setOnClickListener(new DismissClickListener2(this));

        if (object instanceof Medal)
        {
            Medal medal = (Medal) object;
            nameView.setText(medal.getName());
            descView.setText(medal.getDes());
            // The number is converted to a string because setText(int) would treat it as a
            // resource id.
            goldView.setText(Integer.toString(medal.getAward().getGold()));
            // A value of 1 means the medal is owned and shows the lit image; any other value shows
            // the dark image.
            if (medal.getHave() == 1)
                ImageUtils.displayImage(medal.getLight(), medalImage);
            else
                ImageUtils.displayImage(medal.getDark(), medalImage);
        }
        else if (object instanceof MedalBean)
        {
            MedalBean medal = (MedalBean) object;
            // A MedalBean has no reward data, so both reward rows are hidden and the description
            // gets 17dp of bottom padding in their place.
            externalLayout.setVisibility(View.GONE);
            rewardLayout.setVisibility(View.GONE);
            nameView.setText(medal.getmName());
            descView.setText(medal.getmDescription());
            descView.setPadding(0, 0, 0, DisplayUtils.dpToPx(17f));
            if (medal.getmHave() == 1)
                ImageUtils.displayImage(medal.getmLight(), medalImage);
            else
                ImageUtils.displayImage(medal.getmDark(), medalImage);
        }
    }
}
