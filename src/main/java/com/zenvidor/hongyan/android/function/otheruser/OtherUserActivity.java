/*
 * Shows another user's profile page: onCreate reads the "uid" extra, binds all views in initViews,
 * then requestUserInfo posts a profile request whose callback is given this activity. showUserInfo
 * stores the returned UserBean in userBean and fills the page from it, then fills the photo,
 * hobby, gift and medal sections, which read that shared field. On every resume, unless the
 * profile is the logged-in user's own, loadChatState reruns the blacklist check. The static start
 * methods launch the page with the String id it expects, and one throttled click listener serves
 * the avatar, fans row and attentButton.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.message.request.BlacklistCheckRequest;
import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;
import com.zenvidor.hongyan.android.function.mine.UserInfoRequest;
import com.zenvidor.hongyan.android.function.mine.bean.SvipRemain;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.view.MyPicItemView;
import com.zenvidor.hongyan.android.star.LevelImageBinder;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.view.HeaderView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class OtherUserActivity extends SystemBarTintActivity {
    /**
     * Taken from the "uid" extra in onCreate; compared with the logged-in account's uid string to
     * decide whether this is the user's own profile.
     */
    String userId = null;

    private SimpleActionBar actionBar;
    RelativeLayout rootLayout;
    private ImageView levelIcon;
    private HeaderView avatarView;
    private TextView nicknameText;
    private TextView vipStatusText;
    private LinearLayout photoLayout;
    private LinearLayout medalContainer;
    LinearLayout giftLayout;
    TextView giftCountText;
    private TextView uidText;

    TextView fansCountText;
    private TextView heroismNumText;
    private RelativeLayout fansLayout;

    private TextView signatureText;
    private TextView detailText;
    private LinearLayout signatureLayout;
    private LinearLayout detailLayout;
    TagFlowLayout interestLayout;

    Button attentButton;
    private TextView achievementText;
    private TextView carAuthText;
    private TextView identityText;
    private LinearLayout interestContent;
    private LinearLayout vipContent;
    private LinearLayout achievementContent;
    private LinearLayout carAuthContent;
    private LinearLayout identityContent;

    private LinearLayout.LayoutParams photoParams;
    private ImageView menuMoreIcon;
    private ImageView relationIcon;
    private RelativeLayout medalLayout;
    Context activityContext;
    /**
     * Chosen in requestUserInfo: null when the viewed id equals the logged-in uid, otherwise the
     * viewed id.
     */
    private String requestUid;

    MorePopupWindow messageHelper;
    ProgressBar loadingBar;
    ScrollView scrollView;
    /**
     * Recomputed at the end of showUserInfo: false only when is_others_in_myblacklist is 1, true
     * for any other value.
     */
    boolean notBlacklisted = false;

    /**
     * One throttled listener instance serves the fans row, attentButton and avatar, and it
     * receives this activity.
     */
    private ThrottledClickListener clickListener = new OtherUserClickListener(this);

    /**
     * Null until showUserInfo stores the fetched profile; showPhotos, loadGiftList and showMedals
     * read it, so they only work after that.
     */
    UserBean userBean;
    Handler mHandler = new AttentionHandler(this);

    private void loadGiftList() {
        // The callback is built with the profile's gift_list_v2 before GiftManager's gift list
        // request is made, so userBean must already be set.
        GiftListV2 giftListV2 = userBean.getGift_list_v2();
        GiftManager.getInstance().requestGiftList(new ReceivedGiftsCallback(this, giftListV2));
    }

    private void showMedals() {
        // Clearing first lets showMedals run again without stacking duplicate icons; an empty
        // medal list then leaves the container empty.
        medalContainer.removeAllViews();
        // Each medal is a 64dp square with a 23dp gap on its right, converted to pixels for the
        // screen density.
        int width = DensityUtils.dp(64f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.rightMargin = DensityUtils.dp(23f);
        if (userBean.getMedal().size() <= 0) {
            return;
        }

        userBean.sortmMedalBeans();
        for (int i = 0; i < userBean.getMedal().size(); ++i) {
            ImageView imageView = new ImageView(this);
            // Medals with id 2 or 3 are never shown; the rest keep the order set by
            // sortmMedalBeans.
            if (userBean.getMedal().get(i).getId() == 3 || (userBean.getMedal().get(i).getId() == 2)) {
                continue;
            }
            // have == 1 shows the lit image; any other value shows the dark one.
            if (userBean.getMedal().get(i).getHave() == 1) {
                ImageLoader.display(userBean.getMedal().get(i).getLight(), imageView);
            } else {
                ImageLoader.display(userBean.getMedal().get(i).getDark(), imageView);
            }
            // Each icon carries its own medal bean as its tag, alongside its own
            // MedalClickListener.
            imageView.setTag(userBean.getMedal().get(i));

            imageView.setOnClickListener(new MedalClickListener(this));

            medalContainer.addView(imageView, layoutParams);
        }
    }

    private void requestUserInfo() {
        loadingBar.setVisibility(View.VISIBLE);
        // Viewing one's own profile sends a null uid; any other profile sends the viewed id.
        if (AccountManager.getInstance().getAccountInfo().getUid().equals(userId)) {
            requestUid = null;
        } else {
            requestUid = userId;
        }
        String url = "";
        // Normal-role accounts use the usercenterbaseV3 path; all others use common_user_info.
        if (AccountManager.getInstance().isNormalRole()) {
            url = ApiUrls.apiUrl("usercenterbaseV3");
        } else {
            url = ApiUrls.apiUrl("common_user_info");
        }
        UserInfoRequest userInfoRequest = new UserInfoRequest(url, requestUid, new UserInfoCallback(this));
        userInfoRequest.post();

        // The menu handler is attached here, after the request is posted, not in initViews.
        actionBar.setOnMenuItemClickListener(new MoreMenuClickListener(this));
    }

    private void loadChatState() {
        String userId = this.userId;
        // A null id skips the blacklist check entirely.
        if (null == userId) {
            return;
        }
        BlacklistCheckRequest request = new BlacklistCheckRequest(userId, new FollowCallback(this));
        request.get2();
    }

    public void showPhotos() {
        // n first holds the screen width in pixels, then is reused as the loop index.
        int n;
        photoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        photoParams.weight = 0.25f;
        photoParams.rightMargin = DensityUtils.dp(1.0f);

        // The "window" service is the WindowManager; a 1080px-wide display gives a thumbnail
        // height of 1080 / 4 - 5 = 265px.
        n = ((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth();
        photoParams.height = n / 4 - 5;
        // Width 0 with weight 0.25 makes each thumbnail take a quarter of the row, so four photos
        // fill it.
        photoParams.width = 0;

        photoLayout.removeAllViews();

        // One list is shared by every thumbnail's ImageClickListener and grows during the loop, so
        // once the loop ends each listener sees all full-size src URLs, while each view's tag
        // holds its own index.
        ArrayList<String> photos = new ArrayList<>();
        for (n = 0; n < userBean.getPhotos().size(); n++) {
            photos.add(userBean.getPhotos().get(n).getSrc());
            MyPicItemView myPicItemView = new MyPicItemView(activityContext);
            // Thumbnails load the smaller src_lit image; the full src goes into the shared list.
            myPicItemView.bindUrl(1, userBean.getPhotos().get(n).getSrc_lit(), MyPicItemView.defaultStatus);
            photoLayout.addView(myPicItemView, n, photoParams);
            myPicItemView.setTag(n);
            myPicItemView.setOnClickListener(new ImageClickListener(this, photos));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);

        userId = getIntent().getStringExtra("uid");

        // initViews must come first, because requestUserInfo uses loadingBar and actionBar, which
        // are only looked up there.
        initViews();
        requestUserInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityStackManager's stack when it is destroyed.
        ActivityStackManager.getInstance().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to the page refreshes the
        // blacklist state; one's own profile is skipped.
        if (!userId.equals(AccountManager.getInstance().getAccountInfo().getUid())) {
            loadChatState();
        }
    }

    public void initViews() {
        // Set before anything else so showPhotos has a context when profile data is shown.
        activityContext = this;
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_otheruserdetail);
        actionBar.setOnBackClickListener(new FinishClickListener(this));
        actionBar.setMenuIcon(R.drawable.btn_im_more__selector, R.id.menu_more);

        menuMoreIcon = (ImageView) actionBar.findViewById(R.id.menu_more);

        rootLayout = (RelativeLayout) findViewById(R.id.other_rl);
        levelIcon = (ImageView) findViewById(R.id.iv_userlevel);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        vipStatusText = (TextView) findViewById(R.id.tv_vip_status);
        avatarView = (HeaderView) findViewById(R.id.iv_icon);

        photoLayout = (LinearLayout) findViewById(R.id.ll_other_photo);
        medalContainer = (LinearLayout) findViewById(R.id.ll_mine_medal);

        giftLayout = (LinearLayout) findViewById(R.id.ll_mine_gift);
        giftCountText = (TextView) findViewById(R.id.tv_gift_count);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        uidText = (TextView) findViewById(R.id.tv_mine_uid);

        fansCountText = (TextView) findViewById(R.id.tv_fans);

        heroismNumText = (TextView) findViewById(R.id.tv_heroism_num);

        fansLayout = (RelativeLayout) findViewById(R.id.rl_other_fans);
        fansLayout.setOnClickListener(clickListener);

        signatureText = (TextView) findViewById(R.id.tv_signature);
        detailText = (TextView) findViewById(R.id.tv_detail);

        signatureLayout = (LinearLayout) findViewById(R.id.ll_signature);
        detailLayout = (LinearLayout) findViewById(R.id.ll_user_detail);

        attentButton = (Button) findViewById(R.id.btn_attent);
        attentButton.setOnClickListener(clickListener);
        interestLayout = (TagFlowLayout) findViewById(R.id.interest_flowlayout);


        achievementText = (TextView) findViewById(R.id.tv_ach);
        carAuthText = (TextView) findViewById(R.id.tv_car_auth);
        identityText = (TextView) findViewById(R.id.tv_identity);

        interestContent = (LinearLayout) findViewById(R.id.ll_content_interest);
        vipContent = (LinearLayout) findViewById(R.id.ll_content_vip);
        achievementContent = (LinearLayout) findViewById(R.id.ll_content_ach);
        carAuthContent = (LinearLayout) findViewById(R.id.ll_content_carauth);
        identityContent = (LinearLayout) findViewById(R.id.ll_content_identity);

        avatarView.setOnClickListener(clickListener);
        relationIcon = (ImageView) findViewById(R.id.iv_relation);
        medalLayout = (RelativeLayout) findViewById(R.id.rl_medal);
        // The medal section is hidden when AccountManager reports isShenheApproved, and shown
        // otherwise.
        if (AccountManager.getInstance().isShenheApproved()) {
            medalLayout.setVisibility(View.GONE);
        } else {
            medalLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
     */
    public static void startByIntId(Context paramContext, int uid) {
        // The int uid becomes a String because onCreate reads the "uid" extra with getStringExtra.
        Intent localIntent = new Intent(paramContext, OtherUserActivity.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.putExtra("uid", String.valueOf(uid));
        paramContext.startActivity(localIntent);
    }

    /**
     * Same launch as startByIntId, for an id already held as a String.
     */
    public static void startByUid(Context paramContext, String uid) {
        Intent localIntent = new Intent();
        localIntent.putExtra("uid", uid);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setClass(paramContext, OtherUserActivity.class);
        paramContext.startActivity(localIntent);
    }

    void showUserInfo(UserBean userBean) {
        // Stored first because showPhotos, loadGiftList and showMedals, called further down, read
        // the field, not a parameter.
        this.userBean = userBean;
        uidText.setText("ID:" + userId);


        heroismNumText.setText("" + userBean.getExp());
        fansCountText.setText("" + userBean.getFans_num());
        // A null or empty signature hides the whole signature row rather than showing blank text.
        if ((this.userBean.getSignature() != null) && (!this.userBean.getSignature().equals(""))) {
            this.signatureText.setText("" + this.userBean.getSignature());
        } else {
            this.signatureLayout.setVisibility(View.GONE);
        }
        // Built piece by piece: job, height, city and income each use a str_user_detail_* format
        // when text precedes them and a standalone form otherwise, so age "0", job "", height "0",
        // no star and a city give only the str_user_city text.
        String information = "";
        // An age of "0" is treated as unset and left out.
        if (!userBean.getAge().equals("0")) {
            information = getString(R.string.str_user_detail_age, new Object[]{userBean.getAge()});
        }
        if ((!userBean.getJob().equals("")) && (!information.equals(""))) {
            information = information + getString(R.string.str_user_detail_job, new Object[]{userBean.getJob()});
        } else if (!userBean.getJob().equals("")) {
            // A job with nothing before it is appended as is, without a format string.
            information = information + userBean.getJob();
        }
        if ((!userBean.getHeight().equals("0")) && (!information.equals(""))) {
            information = information + getString(R.string.str_user_detail_height, new Object[]{userBean.getHeight()});
        } else if (!userBean.getHeight().equals("0")) {
            information = information + getString(R.string.str_height, new Object[]{userBean.getHeight()});
        }
        // The star sign always uses str_user_detail_star, whether or not text precedes it.
        if (!userBean.getStar().equals("")) {
            information = information + getString(R.string.str_user_detail_star, new Object[]{userBean.getStar()});
        }
        if ((!userBean.getCity().equals("")) && (!information.equals(""))) {
            information = information + getString(R.string.str_user_detail_city, new Object[]{userBean.getCity()});
        } else if (!userBean.getCity().equals("")) {
            information = information + getString(R.string.str_user_city, new Object[]{userBean.getCity()});
        }
        if ((!userBean.getIncome().equals("")) && (!information.equals(""))) {
            information = information + getString(R.string.str_user_detail_income, new Object[]{userBean.getIncome()});
        } else if (!userBean.getIncome().equals("")) {
            information = information + getString(R.string.str_user_income, new Object[]{userBean.getIncome()});
        }
        // If no piece was added, the whole detail row is hidden.
        if (information.equals("")) {
            detailLayout.setVisibility(View.GONE);
        } else {
            detailText.setText(information);
        }

        avatarView.setHeaderUrl(userBean.getHeader());
        // The avatar's ranking frame is set only when u_ext carries a biankuang entry.
        if (userBean.getU_ext().getBiankuang() != null) {
            avatarView.setRanking(0, userBean.getU_ext().getBiankuang().getUser_star_beauty_biankuang());
        }

        nicknameText.setText(userBean.getNickname());
        // A level of 0 or below leaves the level icon without a badge.
        if (userBean.getLevel() > 0) {
            levelIcon.setBackgroundResource(LevelUtils.getUserLevelRes(userBean.getLevel()));
        }
        SvipRemain svipInfo;

        // VIP counts as active when at least one month or one day remains; with a null
        // svip_remain, the status text and avatar VIP flag are left untouched.
        if (userBean.getSvip_remain() != null) {
            svipInfo = userBean.getSvip_remain();
            if (svipInfo != null) {
                if ((svipInfo.getMonth() >= 1) || (svipInfo.getDay() >= 1)) {
                    vipStatusText.setText(getString(R.string.str_user_isvip));
                    avatarView.setIsVip(true);
                } else {
                    vipStatusText.setText(getString(R.string.str_user_novip));
                    avatarView.setIsVip(false);
                }
            }
        }


        int m = userBean.getPhotos().size();
        // With no photos, the photo row keeps whatever visibility the layout gave it.
        if (m > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            showPhotos();
        }
        // The achievement row appears only for non-empty chengjiu text.
        if ((null != this.userBean.getChengjiu()) && (!this.userBean.getChengjiu().equals(""))) {
            achievementContent.setVisibility(View.VISIBLE);
            achievementText.setText(this.userBean.getChengjiu());
        }
        // Car and identity rows appear only for status 3; any other status or a null record leaves
        // them as laid out.
        if ((null != this.userBean.getCar_id()) && (this.userBean.getCar_id().getStatus() == 3)) {
            carAuthContent.setVisibility(View.VISIBLE);
            carAuthText.setText("" + this.userBean.getCar_id().getMsg());
        }
        if ((null != this.userBean.getId_card()) && (this.userBean.getId_card().getStatus() == 3)) {
            identityContent.setVisibility(View.VISIBLE);
            identityText.setText("" + this.userBean.getId_card().getMsg());
        }

        // attentButton is hidden on one's own profile or when if_attend is 1; otherwise its
        // visibility is left unchanged.
        if ((userId.equals(AccountManager.getInstance().getAccountInfo().getUid())) || (this.userBean.getIf_attend() == 1))
            attentButton.setVisibility(View.GONE);
        // The qinmi level icon is bound only for accounts that are not of normal role.
        if (!AccountManager.getInstance().isNormalRole()) {
            LevelImageBinder.bindQinmiLevel(relationIcon, userBean.getQinmi_data());
        }

        showHobbies(this.userBean.getHobby());
        loadGiftList();
        showMedals();
        notBlacklisted = this.userBean.getIs_others_in_myblacklist() != 1;

    }

    private void showHobbies(String[] hobbies) {
        // An empty hobby array hides the whole interest section; a non-empty one is given to
        // InterestTagAdapter for the tag flow layout.
        if (hobbies.length > 0) {
            InterestTagAdapter interestTagAdapter = new InterestTagAdapter(this, hobbies);
            interestLayout.setAdapter(interestTagAdapter);
        } else {
            interestContent.setVisibility(View.GONE);
        }
    }


}
