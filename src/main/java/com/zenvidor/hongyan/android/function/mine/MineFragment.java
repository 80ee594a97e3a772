/*
 * Shows the signed-in user's own profile page. onResume always calls loadUserInfo, which posts a
 * UserInfoRequest with a MineUserLoadCallback; without a network it instead fills the page from
 * the JSON cached by UserCenterCache through showUserInfo. showUserInfo fills the header views,
 * stores the SVIP flag on the account info and rebuilds a two-tab ViewPager with profile and album
 * pages. Changing the avatar takes several steps: the album's photo picker starts the camera or
 * gallery, onActivityResult sends the chosen image to cropPhoto, and the crop result triggers
 * uploadAvatar for cropFile. A new-fans badge reads "new_fans_num" from the app config when the
 * views are built and again on each FansCountEvent delivered through the event bus.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.LoadingFrame;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.live.view.HotTagFlowLayout;
import com.zenvidor.hongyan.android.function.mine.adapter.MyPhotoAdapter;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.cache.UserCenterCache;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.mine.view.GridSpacingDecoration;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.BadgeView;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MineFragment extends BaseFragment {
    private View rootView;
    private CircleImageView avatarImage;
    private LinearLayout nicknameLayout;
    private ImageView levelImage;
    private TextView nicknameText;
    private TextView uidText;
    private ImageView vipImage;
    private TextView vipText;
    private TextView followingsText;
    private TextView fansText;
    private TextView signatureText;
    private ImageView editImage;
    private TextView goldText;
    private RelativeLayout goldLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout fansLayout;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ImageView settingsImage;
    private ProfilePagerAdapter pagerAdapter;
    /**
     * Created only in setupAlbum, when the album tab's page is built, so it stays null until then.
     */
    private PhotoPickerDialog photoPicker;
    /**
     * Path resolved from the gallery URI, kept only for building the file passed to cropPhoto.
     */
    private String photoPath;
    /**
     * Temporary file that cropPhoto creates as the crop target; uploadAvatar sends whatever file
     * is here, so the crop must have run first.
     */
    private File cropFile;
    /**
     * Last user shown by showUserInfo; the fans counter adds new fans on top of its fans count.
     */
    public UserBean userBean = null;
    /**
     * Set in onStop so that refreshOnShow reloads only after the fragment has been stopped.
     */
    private boolean paused = false;
    /**
     * One string resource per tab; its length sets the pager's page count, and the order matches
     * the positions in instantiateItem.
     */
    private int tabTitles[] = {R.string.profile, R.string.album};

    ScrollView scrollView;
    LoadingFrame loadingFrame;
    BadgeView fansBadge;
    /**
     * Index of the tab that setupViewPager selects whenever it rebuilds the pager.
     */
    int currentTab = 0;
    /**
     * One throttled listener shared by most of the header's clickable views.
     */
    private ThrottledClickListener clickListener = new MineFragmentClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // cropped image
        case 6709:
            // uploadAvatar uses the cropFile set by cropPhoto, so this only works when the crop
            // started from this fragment's cropPhoto.
            if (resultCode == Activity.RESULT_OK && data != null) {
                uploadAvatar();
            } else if (resultCode == 404) {
                ToastUtils.showToastRes(R.string.str_illegal_format);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showToastRes(R.string.cancel);
            }
                break;
        // photo taken with the camera
        case 10000:
            // photoPicker holds the file the camera wrote to, so both it and its file must exist
            // before cropping; true tells cropPhoto the image came from the camera.
            if (resultCode == Activity.RESULT_OK && photoPicker != null && photoPicker.getPhotoFile() != null) {
                cropPhoto(true, Uri.fromFile(photoPicker.getPhotoFile()));
            } else {
                ToastUtils.showToastRes(R.string.cancel);
            }
                break;
        // photo picked from the gallery
        case 10001:
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing URI or a URI that cannot be resolved to a file path ends the flow with
                // no message.
                if (data.getData() == null) {
                    break;
                }
                photoPath = FileUtils.getPathFromUri(getActivity(), data.getData());
                if (photoPath == null) {
                    break;
                }
                File file = new File(photoPath);
                cropPhoto(false, Uri.fromFile(file));

            } else if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.showToastRes(R.string.cancel);
            }
                break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across activity recreation preserves cropFile and photoPicker while
        // the camera or crop screen is in front.
        setRetainInstance(true);
        // Registration here is paired with the unregister call in onDestroy; between them,
        // FansCountEvent is delivered to onEventMainThread.
        sfApplication.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that event handling after destroy skips the badge; both branches of
        // onEventMainThread check for null.
        fansBadge = null;
        sfApplication.unregisterEventBus(this);
    }

    public void onEventMainThread(FansCountEvent event) {
        if (event.type == 2) {
            // Like the branch below, this path checks fansBadge for null, since onDestroy sets it
            // to null.
            if (fansBadge != null) {
                fansBadge.hide();
            }
            return;
        }
        // Any event type other than 2 re-reads the stored count rather than taking it from the
        // event.
        int newFansNum = sfApplication.getInstance().appConfig.getInt("new_fans_num", 0);
        if (fansBadge != null) {
            if (newFansNum > 0) {

                if (userBean != null) {
                    // The displayed fans total includes the unseen ones; for example, 10 fans plus
                    // 5 new shows 15.
                    fansText.setText(getString(R.string.fans_placeholder, userBean.getFans_num() + newFansNum));
                }
                // The badge caps at "99+": 150 new fans shows "99+", and 42 shows "42".
                if (newFansNum > 99) {
                    fansBadge.setText("99+");
                } else {
                    fansBadge.setText("" + newFansNum);
                }
                fansBadge.show();
            } else {
                fansBadge.hide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Reloads every time the fragment resumes, so the header reflects changes made on other
        // screens.
        loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void uploadAvatar() {
        // The loading frame is shown while the upload runs; MineFragmentPromptCallback receives
        // the outcome.
        loadingFrame.ensureVisible();
        String url = ApiUrls.apiUrl("qiniu/photouptoken");
        // Uploads the cropped file, with the upload token fetched from the "qiniu/photouptoken"
        // endpoint.
        UploadManager.getInstance().upload(true, false, url, cropFile, new MineFragmentPromptCallback(this));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_mine);
    }

    @Override
    public void refreshOnShow() {
        super.refreshOnShow();
        // Reloads at most once per stop, since the flag is cleared before loading.
        if (paused) {
            paused = false;
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        // A server request is made when the network is available or no account info exists; any
        // other case falls back to the cache.
        if (NetworkUtils2.isNetworkAvailable(getActivity())
                || AccountManager.getInstance().getAccountInfo() == null) {
            new UserInfoRequest(ApiUrls.apiUrl("usercenterbaseV3"), null, new MineUserLoadCallback(this)).post();

        } else {
            ToastUtils.showToastRes(R.string.network_unknow_error);
            // toNonNullString keeps a missing cache entry from reaching Gson as null; a cache that
            // yields no user leads to the no-network state.
            userBean = new Gson().fromJson(StringUtils.toNonNullString(UserCenterCache.getInstance().getCachedData()),
                    new UserBeanTypeToken2(this).getType());
            if (userBean == null) {
                loadingFrame.showNoNetwork();
            } else {
                showUserInfo(userBean);
                scrollView.setVisibility(View.VISIBLE);
                loadingFrame.hide();
            }
        }
    }

    void showPhotoPopup(final String avatarPath) {
        // Needs photoPicker to exist, which is the case only after setupAlbum has run for the
        // album tab.
        photoPicker.show(rootView, avatarPath, false, null);
    }

    private void setupViewPager(UserBean userBean) {
        // Each call builds a new adapter from the given user, so reloading data rebuilds both tab
        // pages.
        pagerAdapter = new ProfilePagerAdapter(getContext(), userBean);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(currentTab);
        // A ProfilePageChangeListener bound to this fragment is added on every call.
        viewPager.addOnPageChangeListener(new ProfilePageChangeListener(this));
    }

    public void initViews(View view) {
        vipImage = (ImageView) view.findViewById(R.id.ivVip);
        followingsText = (TextView) view.findViewById(R.id.tvFollowings);
        avatarImage = (CircleImageView) view.findViewById(R.id.civAvatar);
        nicknameLayout = (LinearLayout) view.findViewById(R.id.llNickname);
        levelImage = (ImageView) view.findViewById(R.id.iv_userlevel);
        levelImage.setOnClickListener(clickListener);
        nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
        followingsText.setOnClickListener(clickListener);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView_mine);
        loadingFrame = (LoadingFrame) view.findViewById(R.id.loading_frame);
        // The loading state stays up until a load path hides it or shows the no-network state.
        loadingFrame.showLoading();
        loadingFrame.setOnRetryListener(new MineLoadingRetryListener(this));
        uidText = (TextView) view.findViewById(R.id.tv_mine_uid);
        vipText = (TextView) view.findViewById(R.id.tvVip);
        vipLayout = (RelativeLayout) view.findViewById(R.id.rl_mine_vip);
        vipLayout.setOnClickListener(clickListener);
        fansText = (TextView) view.findViewById(R.id.tvFans);
        fansText.setOnClickListener(clickListener);
        signatureText = (TextView) view.findViewById(R.id.tvSignature);
        editImage = (ImageView) view.findViewById(R.id.ivEdit);
        editImage.setOnClickListener(clickListener);
        goldText = (TextView) view.findViewById(R.id.tvGold);
        goldLayout = (RelativeLayout) view.findViewById(R.id.rl_mine_hongyanbi);
        goldLayout.setOnClickListener(clickListener);
        fansLayout = (RelativeLayout) view.findViewById(R.id.rl_fans);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pstsBottomContent);
        viewPager = (ViewPager) view.findViewById(R.id.vpBottomContent);

        //小红点设置
        fansBadge = new BadgeView(getActivity(), fansLayout);
        fansBadge.setTextSize(10);
        fansBadge.setGravity(Gravity.CENTER);
        fansBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
        fansBadge.setBadgePosition(2);
        // The initial badge follows the same rules as onEventMainThread: hidden when there are no
        // new fans, otherwise the count capped at "99+".
        int newFansNum = sfApplication.getInstance().appConfig.getInt("new_fans_num", 0);
        AppLogger.debug("fansnum:" + newFansNum);
        if (fansBadge != null) {
            if (newFansNum > 0) {
                if (newFansNum > 99) {
                    fansBadge.setText("99+");
                } else {
                    fansBadge.setText("" + newFansNum);
                }
                fansBadge.show();
            } else {
                fansBadge.hide();
            }
        }

        settingsImage = (ImageView) view.findViewById(R.id.ivSettings);
        settingsImage.setOnClickListener(clickListener);

        vipImage.setOnClickListener(new MineGoldVipClickListener(this));
    }

    private void setSignature(String signature) {
        // Null or empty signatures show the placeholder text.
        if (!TextUtils.isEmpty(signature)) {
            signatureText.setText(signature);
        } else {
            signatureText.setText(R.string.you_have_no_signature);
        }
    }

    private void fillProfile(View rootView, UserBean userBean) {
        TextView ageText = (TextView) rootView.findViewById(R.id.tvAge);
        // Age is always written, while star, height and job change their views only when
        // non-empty, so the layout's defaults stay otherwise.
        ageText.setText(getString(R.string.age_placeholder, userBean.getAge() + ""));
        TextView constellationText = (TextView) rootView.findViewById(R.id.tvConstellation);
        if (!TextUtils.isEmpty(userBean.getStar())) {
            constellationText.setText(userBean.getStar());
        }
        TextView heightText = (TextView) rootView.findViewById(R.id.tvHeight);
        if (!TextUtils.isEmpty(userBean.getHeight())) {
            heightText.setText(getString(R.string.height_placeholder, userBean.getHeight()));
        }
        TextView careerText = (TextView) rootView.findViewById(R.id.tvCareer);
        if (!TextUtils.isEmpty(userBean.getJob())) {
            careerText.setText(userBean.getJob());
        }
        TextView tvNoEvaluation = (TextView) rootView.findViewById(R.id.tvNoEvaluation);
        HotTagFlowLayout htflTalk = (HotTagFlowLayout) rootView.findViewById(R.id.htflTalk);
        HotTagFlowLayout htflLike = (HotTagFlowLayout) rootView.findViewById(R.id.htflLike);
        String[] talk_labels = userBean.getTalk_label();
        String[] like_labels = userBean.getLike_label();
        // Expects both label arrays to be non-null; the no-evaluation text appears only when both
        // are empty, and otherwise both flows are filled even if one list is empty.
        if (talk_labels.length == 0 && like_labels.length == 0) {
            tvNoEvaluation.setVisibility(View.VISIBLE);
        } else {
            tvNoEvaluation.setVisibility(View.GONE);
            fillTags(htflTalk, Arrays.asList(talk_labels));
            fillTags(htflLike, Arrays.asList(like_labels));
        }
    }

    public void showUserInfo(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // getString needs the fragment to be attached, so a result that arrives after detaching is
        // ignored.
        if (getActivity() == null) {
            return;
        }
        this.userBean = userBean;
        followingsText.setText(MineFragment.this.getString(R.string.followings_placeholder,
                userBean.getAttent_num()));
        fansText.setText(MineFragment.this.getString(R.string.fans_placeholder, userBean.getFans_num()));
        ImageLoader.display(userBean.getHeader(), avatarImage);
        avatarImage.setOnClickListener(new MineHeaderClickListener(this));
        String nickname = userBean.getNickname();
        Paint textPaint = this.nicknameText.getPaint();
        // The nickname view is sized to its measured text but never wider than the screen width
        // minus DensityUtils.dp2px(190); for example, with a 1080 screen and 570 from dp2px, a
        // 300-wide name gets 300 and a 700-wide name gets 510.
        float maxWidth = ToastUtils2.getScreenSize()[0] - DensityUtils.dp2px(190);
        float nameWidth = textPaint.measureText(nickname);
        float textViewWidth = (nameWidth < maxWidth) ? nameWidth : maxWidth;
        nicknameText.getLayoutParams().width = (int) textViewWidth;
        nicknameText.setText(userBean.getNickname());

        setSignature(userBean.getSignature());
        // A level of 0 or less leaves the badge background unchanged.
        if (this.userBean.getLevel() > 0) {
            this.levelImage.setBackgroundResource(LevelUtils.getLevelBadgeRes(userBean.getLevel()));
        }
        // Needed so that the new width set on the nickname view takes effect in its parent row.
        nicknameLayout.requestLayout();
        uidText.setText("ID:" + MineFragment.this.userBean.getUid());
        //是否开通Svip
        int flag = 0;
        // Any remaining month or day counts as SVIP; this needs getSvip_remain and the account
        // info to be non-null.
        if (MineFragment.this.userBean.getSvip_remain().month > 0 ||

                MineFragment.this.userBean.getSvip_remain().day > 0) {

            flag = 1;
        }
        // The flag is also stored on the shared account info, so other screens see the SVIP state
        // from the latest load.
        AccountManager.getInstance().getAccountInfo().setSvip(flag);
        vipImage.setImageResource(flag != 0 ? R.drawable.ic_vip_opened : R.drawable.ic_vip_unopened);
        if (!TextUtils.isEmpty(userBean.getExpire_time())) {
            vipText.setText("" + userBean.getExpire_time());
        } else {
            vipText.setText(R.string.str_vip_tag);
        }

        //显示详情
        String Age = "";
        //年龄
        if (!userBean.getAge().equals("0")) {
            // Each later part uses its "detail" format when earlier text exists and a standalone
            // form otherwise, while star always uses the detail form; for example, age "25" with
            // job "" and height "170" gives the age text followed by the detail-height text.
            Age = MineFragment.this.getString(R.string.str_user_detail_age, userBean.getAge());
        }
        //职业
        if (!userBean.getJob().equals("") && !Age.equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_detail_job, userBean.getJob());
        } else if (!userBean.getJob().equals("")) {
            Age = Age + userBean.getJob();
        }
        //身高
        if (!userBean.getHeight().equals("0") && !Age.equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_detail_height, userBean.getHeight());
        } else if (!userBean.getHeight().equals("0")) {
            Age = Age + MineFragment.this.getString(R.string.str_height, userBean.getHeight());
        }
        //星座
        if (!userBean.getStar().equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_detail_star, userBean.getStar());
        }
        //城市
        if (!userBean.getCity().equals("") && !Age.equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_detail_city, userBean.getCity());
        } else if (!userBean.getCity().equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_city, userBean.getCity());
        }
        //月收入
        if (!userBean.getIncome().equals("") && !Age.equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_detail_income, userBean.getIncome());
        } else if (!userBean.getIncome().equals("")) {
            Age = Age + MineFragment.this.getString(R.string.str_user_income, userBean.getIncome());
        }
        if (Age == "") {
            getString(R.string.str_nosetting);
        }

        goldText.setText(getString(R.string.gold_placeholder, userBean.getGold() + ""));

        // Rebuilding the pager last means both tab pages are built from the user stored just
        // above.
        setupViewPager(this.userBean);
    }

    private void fillTags(HotTagFlowLayout hotTagFlowLayout, List<String> tags) {
        // Each call creates a new adapter, so refilling a flow replaces its previous tags.
        ViewTagAdapter hotTagAdapter = new ViewTagAdapter(this, tags);
        hotTagFlowLayout.setAdapter(hotTagAdapter);
    }

    private void setupAlbum(View albumLayout, UserBean userBean) {
        // The host activity must be a MainActivity for this cast; each build of the album page
        // replaces the picker that onActivityResult reads the camera file from.
        photoPicker = new PhotoPickerDialog((MainActivity) getActivity());
        RecyclerView rv = (RecyclerView) albumLayout.findViewById(R.id.rvAlbum);
        MyPhotoAdapter myPhotoAdapter = new MyPhotoAdapter(getActivity(), userBean.getPhotos());

        final int spanCount = 4;
        myPhotoAdapter.setAddClickListener(new MineAddPicClickListener(this));
        rv.setAdapter(myPhotoAdapter);
        // A four-column grid whose add item opens the photo flow through MineAddPicClickListener.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        rv.addItemDecoration(new GridSpacingDecoration(4, spanCount, 4));
        myPhotoAdapter.setAddEnabled(true);
    }

    private void cropPhoto(boolean fromCamera, Uri source) {
        // A new temporary file is made for every crop, and cropFile then points at it for the
        // later upload.
        cropFile = FileUtils.createTempFile(getActivity());
        Uri target = Uri.fromFile(cropFile);
        // Asks for a 500 by 500 crop written to cropFile; the result comes back under the
        // cropped-image case of onActivityResult.
        ToastUtils2.cropImage(fromCamera, source, target, false, 500, 500, getActivity());
    }

    /**
     * Builds the profile and album pages only when the ViewPager asks for them, using the user
     * captured when the adapter was created.
     */
    private class ProfilePagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.IconTabProvider {
        private Context context;
        private UserBean userBean;

        public ProfilePagerAdapter(Context ctx, UserBean userBean) {
            context = ctx;
            this.userBean = userBean;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitles[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // Positions other than 0 and 1 cannot occur, because getCount returns the length of
            // tabTitles, which is two.
            if (position == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.view_mine_profile, container, false);
                fillProfile(view, userBean);
            } else if (1 == position) {
                view = LayoutInflater.from(context).inflate(R.layout.view_mine_album, container, false);
                setupAlbum(view, userBean);
            }
            container.addView(view);
            return view;

        }

        @Override
        public int getPageIconResId(int position) {
            return -1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }
}
