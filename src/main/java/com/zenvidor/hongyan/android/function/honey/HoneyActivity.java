/*
 * Shows the intimacy level between the current user and a girl: both avatars with frames and worn
 * gifts, their nicknames and level icons, and a progress bar toward the next level. onCreate reads
 * the uid extra, binds all views in initViews, then loadHoneyData posts a HoneyRequest. Its
 * HoneyDataCallback hands the parsed HoneyBean back to bindData on success, or shows the error as
 * a toast. initViews must run before bindData, because bindData writes straight into the view
 * fields that initViews sets. Callers launch the screen through start, which puts in the uid extra
 * the screen depends on.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zenvidor.hongyan.android.view.WearHeaderView;

public class HoneyActivity extends SystemBarTintActivity {

    private ImageView nextLevelIcon;
    private ProgressBar levelProgressBar;
    private ImageView currentLevelIcon;
    private TextView currentLevelText;
    private TextView honeyGrowText;
    private ImageView currentLevelBadge;

    private WearHeaderView girlHeader;
    private TextView girlNickname;
    private ImageView girlLevelIcon;

    private WearHeaderView userHeader;
    private TextView userNickname;
    private ImageView userLevelIcon;
    private ImageView vipIcon;

    /**
     * Uid from the "uid" extra; it is sent as the request's u_id and also set as the girl header's
     * beauty id when wear gift info is present.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honey);
        userId = getIntent().getStringExtra("uid");
        initViews();
        loadHoneyData();
    }

    /**
     * Each call sends a new request, and the result arrives later through HoneyDataCallback, so
     * the views are filled asynchronously.
     */
    public void loadHoneyData() {
        new HoneyRequest(userId, new HoneyDataCallback(this)).post();
    }

    public void initViews(){
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(getString(R.string.honey_title));
        actionBar.setOnBackClickListener(new HoneyBackClickListener(this));

        nextLevelIcon = (ImageView) findViewById(R.id.iv_honey_level_next);
        levelProgressBar = (ProgressBar) findViewById(R.id.pb_honey_level);
        currentLevelIcon = (ImageView) findViewById(R.id.iv_honey_level_current1);
        currentLevelText = (TextView) findViewById(R.id.tv_current_level);
        honeyGrowText = (TextView) findViewById(R.id.tv_honey_grow);
        currentLevelBadge = (ImageView) findViewById(R.id.iv_honey_level_current2);

        girlNickname = (TextView) findViewById(R.id.tv_nickname_girl);
        girlLevelIcon = (ImageView) findViewById(R.id.iv_level_girl);
        girlHeader = (WearHeaderView) findViewById(R.id.iv_header_girl);

        userNickname = (TextView) findViewById(R.id.tv_nickname_user);
        userLevelIcon = (ImageView) findViewById(R.id.iv_level_user);
        vipIcon = (ImageView) findViewById(R.id.iv_vip);
        userHeader = (WearHeaderView) findViewById(R.id.iv_header_user);
    }

    /**
     * Puts the uid under the same "uid" key that onCreate reads back; changing one key without the
     * other leaves userId null.
     */
    public static void start(Context context, String userId){
        Intent intent = new Intent();
        intent.putExtra("uid",userId);
        intent.setClass(context, HoneyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills every view from one response; getUser, getBeauty, their U_ext and getQinmi_info are
     * dereferenced directly, so the response has to carry all of them.
     */
    void bindData(HoneyBean honey){
        userHeader.setHeaderUrl(honey.getUser().getHeader());
        girlHeader.setHeaderUrl(honey.getBeauty().getHeader());

        // The girl's frame prefers the beauty-star value with type 1 and falls back to the
        // user-star value with type 0. A value of -1 counts as absent, so if both are -1 no frame
        // size is set.
        if (honey.getBeauty().getU_ext().getBiankuang() != null) {
            if (honey.getBeauty().getU_ext().getBiankuang().getBeauty_star_beauty_biankuang() != -1) {
                girlHeader.setHeaderViewSize(1, honey.getBeauty().getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
            } else if (honey.getBeauty().getU_ext().getBiankuang().getUser_star_beauty_biankuang() != -1) {
                girlHeader.setHeaderViewSize(0, honey.getBeauty().getU_ext().getBiankuang().getUser_star_beauty_biankuang());
            }
        }

        if(honey.getBeauty().getWear_gift_info() != null){
            girlHeader.bindWearInfo(honey.getBeauty().getWear_gift_info(),true);
            girlHeader.setBeautyId(userId);
        }

        // The user header always uses frame type 0 with the user-star value whenever a frame
        // object exists.
        userHeader.bindWearInfo(honey.getUser().getWear_gift_info(),true);
        if (honey.getUser().getU_ext().getBiankuang() != null)
            userHeader.setHeaderViewSize(0, honey.getUser().getU_ext().getBiankuang().getUser_star_beauty_biankuang());
        currentLevelIcon.setImageResource(LevelUtils.getHoneyLevelIcon(honey.getQinmi_info().getLevel()));
        userLevelIcon.setImageResource(LevelUtils.getUserLevelIcon(honey.getUser().getLevel()));
        userNickname.setText(honey.getUser().getNickname());
        girlNickname.setText(honey.getBeauty().getNickname());
        currentLevelBadge.setImageResource(LevelUtils.getHoneyLevelIcon(honey.getQinmi_info().getLevel()));
        // The next-level icon is looked up for level + 1; e.g. level 3 shows icon 3 as current and
        // icon 4 as next.
        nextLevelIcon.setImageResource(LevelUtils.getHoneyLevelIcon(honey.getQinmi_info().getLevel()+1));
        // The text and the bar use the same numbers: with qinmi_num 30 and next_level_num 100 the
        // text reads 30/100 and the bar is filled to 30 of a max of 100.
        currentLevelText.setText(honey.getQinmi_num()+"/"+honey.getNext_level_num());
        levelProgressBar.setMax(honey.getNext_level_num());
        levelProgressBar.setProgress(honey.getQinmi_num());

        // Both branches set the VIP state explicitly, so the header never keeps a VIP flag from an
        // earlier bind.
        if(honey.getUser().isSvip()){
            userHeader.setIsVip(true);
        }else{
            userHeader.setIsVip(false);
        }
    }
}
