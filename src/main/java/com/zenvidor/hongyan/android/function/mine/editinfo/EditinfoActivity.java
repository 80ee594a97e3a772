/*
 * Profile-editing screen that shows a UserBean's fields and applies edits returned from
 * sub-screens and pickers. onCreate reads the bean and two flags from the extras that launch
 * writes, then binds the views and requests the income options. It then either fills the views at
 * once or requests the user info through UserInfoCallback. Row clicks go to
 * EditinfoItemClickListener, and each result case in onActivityResult updates the matching
 * TextView and the bean together. Pictures come from camera or gallery into cropImage, which
 * writes to a fresh temp cropFile; a successful crop result then triggers uploadPhoto, which sends
 * that file.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.UserInfoRequest;
import com.zenvidor.hongyan.android.function.mine.api.StringListFetchRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description :我的页面,编辑用户信息
 */

public class EditinfoActivity extends SystemBarTintActivity {

    private final String TAG = EditinfoActivity.class.getSimpleName();
    /**
     * Request code for the nickname editor; onActivityResult reads the "nickname" extra under it.
     */
    private static final int REQUEST_EDIT_NICKNAME = 200;

    UserBean userBean;            //用户资料

    /**
     * Set to this activity in initView and cleared in onDestroy.
     */
    Context hostContext;
    PhotoPickerDialog photoPopup = null;
    boolean isBusy = false;
    int pendingCount;

    private RelativeLayout lyNickname;
    private TextView tvNickname;
    private RelativeLayout rlHeight;
    private RelativeLayout rlAge;

    private TextView tvJob;
    private RelativeLayout rlJob;
    private RelativeLayout rlCity;
    private RelativeLayout rlTalkTopic;
    private RelativeLayout rlSignature;
    private RelativeLayout rlLikeType;

    private TextView tvSignature;
    private TextView tvTalkTopic;
    private TextView tvLikeType;
    private RelativeLayout rlStar;
    /**
     * Camera capture result code; its branch takes the captured file from photoPopup rather than
     * from the result Intent.
     */
    private static final int REQUEST_ADD_AVATAR = 10000;
    /**
     * Gallery pick result code; its branch resolves the returned Uri to a file path before
     * cropping.
     */
    private static final int REQUEST_ADD_PIC_BY_TYPE = 10001;
    /**
     * Code under which the crop result arrives; only RESULT_OK with an Intent starts the upload.
     */
    private static final int REQUEST_CROP_PIC = 6709;
    /**
     * Shares the value 1000 with REQUEST_SIGNATURE and with the handler message posted for
     * isEditPic; request codes and Message what values are separate, so these do not meet.
     */
    private static final int REQUEST_EDIT_SIGNATURE = 1000;
    private static final int REQUEST_SELECT_LABEL = 1001;
    public static int sEditCount = 0;
    /**
     * Static, so the value is shared by every instance and outlives this one; onCreate overwrites
     * it from each launch intent before initView reads it.
     */
    static boolean isEditPic = false;
    private static boolean isEditAvatar = false;
    private static final int REQUEST_SELECT_CITY = 1002;


    private String picturePath;
    /**
     * Replaced by a new temp file on every cropImage call; uploadPhoto sends whatever file it
     * holds, so cropImage must have run first.
     */
    File cropFile;
    /**
     * Static crop switch handed to the cropper; initView sets it false for the photo flow and true
     * for the avatar flow, and otherwise it keeps its last value.
     */
    static boolean isCrop = false;
    ProgressBar loadingBar;
    private List<UserBean.Photo> photos = new ArrayList<>();
    List<String> cityList = null;

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing picker first keeps its window from outliving this activity.
        if ((photoPopup != null) && (photoPopup.isShowing())) {
            photoPopup.dismiss();
        }

        hostContext = null;
        // Drops queued messages, including the 500 ms ones initView may have posted, so none are
        // handled after destroy.
        mHandler.removeCallbacksAndMessages(null);
        sfApplication.unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editinfo2);
        userBean = (UserBean) getIntent().getSerializableExtra("userbean");
        // Both flags must be read before initView, because initView decides from them which
        // delayed message to post.
        isEditAvatar = getIntent().getBooleanExtra("is_edit_avatar", false);
        isEditPic = getIntent().getBooleanExtra("is_edit_pic", false);
        // Views are bound here, so populateViews must run after this call.
        initView();
        // The income options are requested whether or not a bean arrived in the extras.
        loadIncomeOptions();
        // Without a bean in the extras, the profile is fetched from the usercenterbaseV3 endpoint
        // and handed to UserInfoCallback instead of being shown now.
        if (userBean == null) {
            loadUserInfo();
        } else {
            populateViews();
        }
    }



    final void loadUserInfo() {
        // Posts with null parameters; the response goes to a UserInfoCallback bound to this
        // activity.
        new UserInfoRequest(ApiUrls.apiUrl("usercenterbaseV3"), null, new UserInfoCallback(this)).post();
    }

    public void initView() {
        hostContext = this;
        SimpleActionBar bar = findViewById(R.id.title_bar);
        bar.setTitle(R.string.title_activity_editinfo);
        // Color value 0 is fully transparent, so the bar shows whatever lies behind it.
        bar.setBackgroundColor(0);
        bar.setOnBackClickListener(backClickListener);

        lyNickname = (RelativeLayout) findViewById(R.id.ly_nickname);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        ivIcon = findViewById(R.id.iv_icon);
        ivIcon.setOnClickListener(viewClickListener);
        lyNickname.setOnClickListener(viewClickListener);
        loadingBar = findViewById(R.id.loading);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvStar = findViewById(R.id.tv_star);
        rlAge = (RelativeLayout) findViewById(R.id.rl_age);

        tvHeight = (TextView) findViewById(R.id.tv_height);
        rlHeight = (RelativeLayout) findViewById(R.id.rl_height);

        tvJob = findViewById(R.id.tv_job);
        rlJob = (RelativeLayout) findViewById(R.id.rl_job);
        tvCity = (TextView) findViewById(R.id.tvCity);
        rlCity = (RelativeLayout) findViewById(R.id.rlCity);

        tvSignature = findViewById(R.id.tvSignature);
        tvTalkTopic = findViewById(R.id.tvTalkTopic);
        tvLikeType = findViewById(R.id.tvLikeType);

        rlStar = findViewById(R.id.rl_star);
        rlTalkTopic = findViewById(R.id.rlTalkTopic);
        rlSignature = findViewById(R.id.rlSignature);
        rlLikeType = findViewById(R.id.rlLikeType);


        // Created once here; onDestroy dismisses it if it is still showing.
        photoPopup = new PhotoPickerDialog(this);
        rlStar.setOnClickListener(viewClickListener);
        rlAge.setOnClickListener(viewClickListener);
        rlHeight.setOnClickListener(viewClickListener);
        rlJob.setOnClickListener(viewClickListener);
        rlCity.setOnClickListener(viewClickListener);

        rlTalkTopic.setOnClickListener(viewClickListener);
        rlSignature.setOnClickListener(viewClickListener);
        rlLikeType.setOnClickListener(viewClickListener);

        // Each flag posts its own message after 500 ms, removing any queued copy first so at most
        // one is pending. With both flags set, both messages go out and isCrop ends true because
        // the avatar block runs second.
        if (isEditPic) {
            isCrop = false;
            mHandler.removeMessages(1000);
            mHandler.sendEmptyMessageDelayed(1000, 500);
        }
        if (isEditAvatar) {
            isCrop = true;
            mHandler.removeMessages(1001);
            mHandler.sendEmptyMessageDelayed(1001, 500);
        }

    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when initView attaches them.
     */
    private View.OnClickListener backClickListener = new EditinfoFinishListener(this);

    public View.OnClickListener viewClickListener = new EditinfoItemClickListener(this);

    /**
     * Returns early with no bean. Each row shows its value with the view selected, or
     * str_nosetting with it unselected. Age and height also count "0" as unset, and height gets a
     * "CM" suffix, so "170" shows as "170CM".
     */
    public void populateViews() {
        if (userBean == null) {
            return;
        }
        ImageLoader.displayImage(userBean.getHeader(), ivIcon);
        tvNickname.setText(userBean.getNickname());
        tvNickname.setSelected(true);

        if ((userBean.getAge() == null) || (userBean.getAge().equals("0"))) {
            tvAge.setText(getString(R.string.str_nosetting));
            tvAge.setSelected(false);
        } else {
            tvAge.setText(getString(R.string.str_age, userBean.getAge()));
            tvAge.setSelected(true);
        }

        if (!TextUtils.isEmpty(userBean.getStar())) {
            tvStar.setText(userBean.getStar());
            tvStar.setSelected(true);
        } else {
            tvStar.setText(getString(R.string.str_nosetting));
            tvStar.setSelected(false);
        }
        if ((userBean.getHeight() == null) || (userBean.getHeight().equals("0"))) {
            tvHeight.setText(getString(R.string.str_nosetting));
            tvHeight.setSelected(false);
        } else {
            tvHeight.setText(userBean.getHeight() + "CM");
            tvHeight.setSelected(true);
        }

        if ((userBean.getJob() == null) || (userBean.getJob().equals(""))) {
            tvJob.setText(getString(R.string.str_nosetting));
            tvJob.setSelected(false);
        } else {
            tvJob.setText("" + userBean.getJob());
            tvJob.setSelected(true);
        }
        if (!TextUtils.isEmpty(userBean.getCity())) {
            tvCity.setText(userBean.getCity());
            tvCity.setSelected(true);
        } else {
            tvCity.setText(getString(R.string.str_nosetting));
            tvCity.setSelected(false);
        }


        if (!TextUtils.isEmpty(userBean.getSignature())) {
            tvSignature.setText(userBean.getSignature());
            tvSignature.setSelected(true);
        } else {
            tvSignature.setText(getString(R.string.str_nosetting));
            tvSignature.setSelected(false);
        }
        // Label rows come from the joined arrays, so an absent or empty array gives "" and the row
        // falls back to str_nosetting.
        String talkLabel = joinTalkLabels();
        if (!TextUtils.isEmpty(talkLabel)) {
            tvTalkTopic.setText(talkLabel);
            tvTalkTopic.setSelected(true);
        } else {
            tvTalkTopic.setText(R.string.str_nosetting);
            tvTalkTopic.setSelected(false);
        }
        String likeLabel = joinLikeLabels();
        if (!TextUtils.isEmpty(likeLabel)) {
            tvLikeType.setText(likeLabel);
            tvLikeType.setSelected(true);
        } else {
            tvLikeType.setText(R.string.str_nosetting);
            tvLikeType.setSelected(false);

        }
    }

    /**
     * Joins talk labels with "/" and no leading separator: ["a","b","c"] gives "a/b/c", one label
     * gives that label, and a null array gives "". userBean must be non-null.
     */
    private String joinTalkLabels() {
        StringBuilder sb = new StringBuilder();
        if (userBean.getTalk_label() != null) {
            for (String label : userBean.getTalk_label()) {
                if (sb.length() == 0) {
                    sb.append(label);
                } else {
                    sb.append("/").append(label);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same joining rule as joinTalkLabels, applied to the like labels.
     */
    private String joinLikeLabels() {
        StringBuilder sb = new StringBuilder();
        if (userBean.getLike_label() != null) {
            for (String label : userBean.getLike_label()) {
                if (sb.length() == 0) {
                    sb.append(label);
                } else {
                    sb.append("/").append(label);
                }
            }
        }
        return sb.toString();
    }


    /**
     * Opens the editor with both flags false, so initView posts no delayed message.
     */
    public static void launch(Context context, UserBean userBean) {
        launch(context, userBean, false, false);
    }

    /**
     * Bound in initView and left package-visible, unlike most views here.
     */
    ImageView ivIcon;
    TextView tvAge;
    TextView tvStar;
    TextView tvHeight;
    TextView tvCity;
    /**
     * Same values as REQUEST_EDIT_SIGNATURE and REQUEST_SELECT_LABEL.
     */
    private final int REQUEST_SIGNATURE = 1000;
    private final int REQUEST_LABLES = 1001;


    /**
     * Puts the bean and both flags under the keys onCreate reads back.
     */
    public static void launch(Context context, UserBean userBean, boolean isEditPic, boolean isEditAvatar) {
        Intent intent = new Intent(context, EditinfoActivity.class);
        intent.putExtra("userbean", userBean);
        intent.putExtra("is_edit_pic", isEditPic);
        intent.putExtra("is_edit_avatar", isEditAvatar);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 加载收入选项
     */
    private void loadIncomeOptions() {
        // The option list is delivered to an OptionListCallback bound to this activity.
        new StringListFetchRequest(ApiUrls.apiUrl("cfg/incomes"), new OptionListCallback(this)).post();
    }


    /**
     * Created at construction, so initView can post to it; onDestroy clears its queue.
     */
    private Handler mHandler = new EditinfoMessageHandler(this);

    /**
     * Shows the loading bar, then uploads cropFile with an upload-token URL chosen by isEditPic:
     * the photo token when set, the header token otherwise. It passes !isEditPic as the second
     * flag, and PhotoPickCallback receives the outcome.
     */
    private void uploadPhoto() {
        loadingBar.setVisibility(View.VISIBLE);
        String src;
        if (isEditPic) {
            src = ApiUrls.apiUrl("qiniu/photouptoken");
        } else {
            src = ApiUrls.apiUrl("qiniu/headeruptoken");
        }
        UploadManager.getInstance().upload(true, !isEditPic, src, cropFile, new PhotoPickCallback(this));

    }

    private PhotoPickerDialog.PicChooseListener uploadCallback = new DeletePhotoFinishCallback(this);

    final void showPhotoPopup(String title, boolean crop, PhotoPickerDialog.PicChooseListener callback) {
        // Nothing is shown while the activity is finishing or the popup is null; otherwise the
        // popup is anchored on editinfo_main2.
        if (!isFinishing() && photoPopup != null) {
            photoPopup.show(findViewById(R.id.editinfo_main2), title, crop, callback);
        }
    }

    private void cropImage(boolean isCamera, Uri source) {
        Uri dest;
        // Each call makes a new temp file the crop destination; the static isCrop flag and a 500
        // by 500 size go to the cropper, and the REQUEST_CROP_PIC branch later uploads this file.
        cropFile = FileUtils.createTempFile(this);
        dest = Uri.fromFile(cropFile);
        ToastUtils2.cropImage(isCamera, source, dest, isCrop, 500, 500, this);
    }

    BaseRequest.ResponseListener requestCallback = new PhotoDeleteCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch checks its own result code; on success the TextView and userBean are updated
        // together, so the screen and the bean hold the same value.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_EDIT_NICKNAME: {
                if (resultCode == RESULT_OK) {
                    ToastUtils.showToastRes(R.string.str_edit_success);
                    // A RESULT_OK return here is expected to carry an Intent with the "nickname"
                    // extra.
                    String nickName = intent.getStringExtra("nickname");
                    tvNickname.setText(nickName);
                    userBean.setNickname(nickName);
                }
                break;
            }
            case REQUEST_CROP_PIC:
                if (resultCode == RESULT_OK && intent != null) {
                    uploadPhoto();
                } else if (resultCode == 404) {
                    ToastUtils.showToastRes(R.string.str_illegal_format);
                } else if (resultCode == 0) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            //拍摄照片返回
            case REQUEST_ADD_AVATAR:
                // The camera result is read from the file photoPopup created, not from the Intent;
                // any failure or missing file is reported as a cancel.
                if (resultCode == RESULT_OK && photoPopup != null && photoPopup.getPhotoFile() != null) {
                    cropImage(true, Uri.fromFile(photoPopup.getPhotoFile()));
                } else {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            //相册选择返回
            case REQUEST_ADD_PIC_BY_TYPE:
                if (resultCode == RESULT_OK && intent != null) {
                    // A missing Uri or an unresolvable path ends the method silently, with no
                    // toast and no crop.
                    if (intent.getData() == null) {
                        return;
                    }
                    picturePath = FileUtils.getPathFromUri(this, intent.getData());
                    if (picturePath == null) {
                        return;
                    }
                    cropImage(false, Uri.fromFile(new File(picturePath)));
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            case REQUEST_EDIT_SIGNATURE:
                if (resultCode == RESULT_OK) {
                    String signature = intent.getStringExtra("signature");
                    userBean.setSignature(signature);
                    tvSignature.setSelected(true);
                    tvSignature.setText(signature);
                }
                break;
            case REQUEST_SELECT_LABEL:
                if (resultCode == RESULT_OK) {
                    // Both arrays are replaced from the extras, then both rows are re-joined and
                    // marked selected.
                    String[] likeLabels = intent.getStringArrayExtra("INTENT_LIKE_LABEL");
                    String[] talkLabels = intent.getStringArrayExtra("INTENT_TALK_LABEL");
                    userBean.setLike_label(likeLabels);
                    userBean.setTalk_label(talkLabels);
                    tvTalkTopic.setSelected(true);
                    tvTalkTopic.setText(joinTalkLabels());
                    tvLikeType.setSelected(true);
                    tvLikeType.setText(joinLikeLabels());

                }
                break;
            case REQUEST_SELECT_CITY:// 城市选择
                if (resultCode == RESULT_OK) {
                    String city = intent.getStringExtra("city");
                    tvCity.setText(city);
                    userBean.setCity(city);
                }
                break;

        }
        // 202 is not a switch case, so it is checked after the switch; the "job" extra updates the
        // row and the bean.
        if (requestCode == 202) {// 选择职业
            if (resultCode == RESULT_OK) {
                String job = intent.getStringExtra("job");
                tvJob.setText(job);
                userBean.setJob(job);

            }
        }

    }

}
