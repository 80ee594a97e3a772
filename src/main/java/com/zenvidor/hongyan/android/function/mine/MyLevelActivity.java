/*
 * Shows the user's level, experience progress and VIP mark from a UserBean passed in the
 * "mine_userbean" serializable extra. onCreate reads the extra, then initViews finds the views,
 * then showLevelInfo fills them, so the views exist before they are written. The activity keeps no
 * other state and reloads nothing.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.mine.bean.SvipRemain;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class MyLevelActivity extends SystemBarTintActivity {
    private ImageView headerImage, levelBadgeImage, vipImage;
    private TextView nicknameText, expText, levelText;
    private ProgressBar levelProgress;
    private UserBean userBean;

    private void showLevelInfo() {
        // A null header URL leaves the default avatar image in place.
        if (userBean.getHeader() != null) {
            ImageLoader.display(userBean.getHeader(), headerImage);
        }
        if (userBean.getLevel() > 0) {
            levelBadgeImage.setBackgroundResource(LevelUtils.getLevelBadgeRes(userBean.getLevel()));
        }
        // The displayed level is one above the stored value, so a stored 0 shows "LV1" and a
        // stored 4 shows "LV5".
        levelText.setText("LV" + (userBean.getLevel() + 1));
        nicknameText.setText(userBean.getNickname());
        expText.setText(userBean.getExp() + "/" + userBean.getNext_exp());
        // The bar is scaled to the next-level threshold; for example, exp 120 with next_exp 300
        // shows "120/300" and a bar 40% full.
        levelProgress.setMax(userBean.getNext_exp());
        levelProgress.setProgress(userBean.getExp());
        SvipRemain svipRemain = userBean.getSvip_remain();
        if (svipRemain != null) {
            if (svipRemain.getMonth() >= 1 || svipRemain.getDay() >= 1) {
                // The VIP icon is only ever made visible here, never hidden; for example, 0 months
                // and 5 days gives 5, so the icon shows, and with no SVIP time left the layout's
                // default visibility stays.
                if (svipRemain.getMonth() * 30 + svipRemain.getDay() > 0) {
                    vipImage.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    private void initViews() {
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_mylevel);
        titleBar.setOnBackClickListener(new MyLevelBackListener(this));

        headerImage = (ImageView) findViewById(R.id.iv_header);
        levelBadgeImage = (ImageView) findViewById(R.id.iv_userlevel);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        levelProgress = (ProgressBar) findViewById(R.id.pb_level);
        expText = (TextView) findViewById(R.id.tv_userexp);
        levelText = (TextView) findViewById(R.id.tv_level);
        vipImage = (ImageView) findViewById(R.id.iv_vip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylevel);
        // The extra must be present, because showLevelInfo reads userBean without a null check.
        userBean = (UserBean) getIntent().getSerializableExtra("mine_userbean");
        initViews();
        showLevelInfo();
    }


}
