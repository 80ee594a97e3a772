/*
 * Lets the user complete a profile passed in as the "userbean" extra. Sections the user has
 * already filled are hidden, and the rest are reached through PerfectInfoClickListener. Results
 * arrive in onActivityResult by request code: job (100) and interests (101) update their views and
 * post a change event; car (102), identity (103) and achievement (104) only update their labels.
 * The avatar goes from camera (10000) or gallery (10001), to crop (6709), to upload through
 * UploadManager. tempPhotoFile links the crop and upload steps. Income options are requested from
 * the server when the screen starts.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.detail.bean.StateHolder;
import com.zenvidor.hongyan.android.function.mine.api.StringListFetchRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class PerfectInfoActivity extends SystemBarTintActivity {
    List<String> interestList = null;
    ProgressBar loadingBar;
    private LinearLayout contentLayout;

    private LinearLayout jobLayout;
    private LinearLayout heightLayout;
    private LinearLayout incomeLayout;
    private LinearLayout interestLayout;
    private LinearLayout achievementLayout;
    private LinearLayout avatarLayout;
    private LinearLayout authTagLayout;
    private LinearLayout carLayout;
    private LinearLayout identityLayout;
    private RelativeLayout achievementRow;
    private RelativeLayout carRow;
    private RelativeLayout identityRow;
    private TextView jobText;
    TextView heightText;
    TextView incomeText;
    TagFlowLayout interestFlowLayout;
    private TextView achievementText;
    private TextView carAuthText;
    private TextView identityText;
    CircleImageView avatarImage;

    UserBean userBean = null;
    /**
     * This holds the array form of the last interest list returned under code 101.
     */
    String[] selectedInterests = null;
    /**
     * cropAvatar creates this file as the crop output, and uploadAvatar sends it. The 6709 branch
     * uploads only when it is non-null.
     */
    File tempPhotoFile;
    /**
     * Created in initViews; after a camera result its getPhotoFile() supplies the image to crop.
     */
    PhotoPickerDialog photoHelper = null;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // If this extra is absent, userBean is null and hideFilledSections returns at once. The
        // loading bar then stays visible and the content layout is never shown.
        userBean = (UserBean) getIntent().getSerializableExtra("userbean");
        context = this;
        // initViews must run before hideFilledSections, which sets visibility on the layouts
        // looked up here.
        initViews();
        loadIncomeConfig();
        hideFilledSections(userBean);
    }

    private void loadIncomeConfig() {
        // The income option list is fetched by POST to "cfg/incomes", and OptionsLoadCallback
        // receives the reply.
        String url = ApiUrls.apiUrl("cfg/incomes");
        StringListFetchRequest request = new StringListFetchRequest(url, new OptionsLoadCallback(this));
        request.post();
    }

    private void initViews() {
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_perfectinfo);
        actionBar.setOnBackClickListener(new PerfectInfoBackListener(this));

        jobLayout = (LinearLayout) findViewById(R.id.ll_job);
        heightLayout = (LinearLayout) findViewById(R.id.ll_height);
        incomeLayout = (LinearLayout) findViewById(R.id.ll_income);
        interestLayout = (LinearLayout) findViewById(R.id.ll_interest);
        achievementRow = (RelativeLayout) findViewById(R.id.rl_mine_ach);
        carRow = (RelativeLayout) findViewById(R.id.rl_mine_car);
        identityRow = (RelativeLayout) findViewById(R.id.rl_mine_id);
        jobText = (TextView) findViewById(R.id.tv_job);
        heightText = (TextView) findViewById(R.id.tv_height);
        incomeText = (TextView) findViewById(R.id.tv_income);
        // All rows share one listener instance, so that listener has to tell them apart by the
        // clicked view.
        jobLayout.setOnClickListener(clickListener);
        heightLayout.setOnClickListener(clickListener);
        incomeLayout.setOnClickListener(clickListener);
        interestLayout.setOnClickListener(clickListener);
        achievementRow.setOnClickListener(clickListener);
        carRow.setOnClickListener(clickListener);
        identityRow.setOnClickListener(clickListener);

        interestFlowLayout = (TagFlowLayout) findViewById(R.id.interest_flowlayout);
        achievementText = (TextView) findViewById(R.id.tv_ach);
        carAuthText = (TextView) findViewById(R.id.tv_car_auth);
        identityText = (TextView) findViewById(R.id.tv_identity);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        achievementLayout = (LinearLayout) findViewById(R.id.ll_content_ach);
        authTagLayout = (LinearLayout) findViewById(R.id.ll_content_authtag);
        carLayout = (LinearLayout) findViewById(R.id.ll_content_car);
        identityLayout = (LinearLayout) findViewById(R.id.ll_content_identity);
        avatarLayout = (LinearLayout) findViewById(R.id.ll_avatar);
        avatarImage = (CircleImageView) findViewById(R.id.iv_avatar);
        avatarLayout.setOnClickListener(clickListener);
        interestFlowLayout.setOnTouchListener(new InterestTouchListener(this));
        photoHelper = new PhotoPickerDialog(this);
    }

    /**
     * Created at construction, before onCreate, so initViews can attach it to every row.
     */
    private View.OnClickListener clickListener = new PerfectInfoClickListener(this);

    /**
     * Builds a StateHolder with the fixed values count 11 and enabled false and posts it through
     * sfApplication.postEvent. Only the job and interest results call it.
     */
    final void notifyInfoChanged() {
        StateHolder holder = new StateHolder();
        holder.count = 11;
        holder.enabled = false;
        sfApplication.postEvent(holder);
    }


    private void uploadAvatar() {
        // The loading bar is shown before the upload starts. The upload token URL and
        // tempPhotoFile go to UploadManager, and PhotoUploadCallback receives the outcome.
        loadingBar.setVisibility(View.VISIBLE);
        String uptoken = ApiUrls.apiUrl("qiniu/headeruptoken");
        UploadManager.getInstance().upload(true, true, uptoken, tempPhotoFile, new PhotoUploadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the crop screen
        if (requestCode == 6709) {
            // Uploading needs RESULT_OK, non-null data and a crop target file. A 404 result code
            // shows the illegal-format toast, and a cancel shows the cancel toast. The return
            // below keeps crop results out of the switch.
            if (resultCode == RESULT_OK && data != null && tempPhotoFile != null) {
                uploadAvatar();
            } else if (resultCode == 404) {
                ToastUtils.showToastRes(R.string.str_illegal_format);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showToastRes(R.string.cancel);
            }
            return;
        }

        switch (requestCode) {
            case 10000: // camera
                // Any result other than OK, or a missing photo file, shows the cancel toast.
                // Otherwise the camera file is cropped with isCamera true.
                if ((resultCode == RESULT_OK) && photoHelper != null && photoHelper.getPhotoFile() != null) {
                    cropAvatar(true, Uri.fromFile(photoHelper.getPhotoFile()));
                } else {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;

            case 10001: // gallery
                if (resultCode == RESULT_OK && data != null) {
                    // A null Uri or a path that cannot be resolved returns without any toast.
                    if (data.getData() == null) {
                        return;
                    }
                    String path = FileUtils.getPathFromUri(this, data.getData());
                    if (path == null) {
                        return;
                    }
                    // The resolved path is turned back into a file Uri so that both sources reach
                    // cropAvatar in the same form.
                    cropAvatar(false, Uri.fromFile(new File(path)));
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;

            case 100:
                if (resultCode == RESULT_OK) {
                    notifyInfoChanged();
                    // On RESULT_OK, data is dereferenced directly. The job is set on both the
                    // label and userBean.
                    String job = data.getStringExtra("job");
                    jobText.setText(job);
                    userBean.setJob(job);
                }
                break;

            case 101:
                if (resultCode == RESULT_OK) {
                    notifyInfoChanged();
                    // The "selectlist" extra is read three times: once as the source for the
                    // array's contents, once for the array's size, and once as the list given to
                    // InterestTagAdapter.
                    selectedInterests = data.getStringArrayListExtra("selectlist").toArray(new String[data.getStringArrayListExtra("selectlist").size()]);
                    interestFlowLayout.setAdapter(new InterestTagAdapter(this, data.getStringArrayListExtra("selectlist")));
                }
                break;

            case 102://汽车
                if (resultCode == RESULT_OK) {
                    // Concatenating with "" means a missing extra appears as the text null rather
                    // than clearing the label.
                    carAuthText.setText("" + data.getStringExtra("carname"));
                }
                break;

            case 103:
                if (resultCode == RESULT_OK) {
                    identityText.setText("" + data.getStringExtra("jobname"));
                }
                break;

            case 104://成就
                if (resultCode == RESULT_OK) {
                    achievementText.setText("" + data.getStringExtra("chengjiu"));
                }
                break;
        }
    }

    private void hideFilledSections(UserBean userBean) {

        // Each check hides one section. Job, income and achievement hide when non-empty, height
        // when it is not "0", hobby when the array has items, and car and id card when their
        // status is 1 or 3. For example, an achievement with car status 3 and id card status 2
        // hides the achievement and car sections but keeps identity and the auth tag group.
        if (null == userBean) {
            return;
        }
        if (userBean.getJob() != null && !userBean.getJob().equals("")) {
            jobLayout.setVisibility(View.GONE);
        }

        // getHeight() is compared as a string, so it must be non-null. A value of "0" keeps the
        // height section visible.
        if (!userBean.getHeight().equals("0")) {
            heightLayout.setVisibility(View.GONE);
        }

        if (userBean.getIncome() != null && !userBean.getIncome().equals("")) {
            incomeLayout.setVisibility(View.GONE);
        }

        if ((userBean.getHobby() != null) && (userBean.getHobby().length > 0)) {
            interestLayout.setVisibility(View.GONE);
        }

        if ((userBean.getChengjiu() != null) && (!userBean.getChengjiu().equals(""))) {
            achievementLayout.setVisibility(View.GONE);
        }

        if (userBean.getCar_id() != null && (userBean.getCar_id().getStatus() == 1 || userBean.getCar_id().getStatus() == 3)) {
            carLayout.setVisibility(View.GONE);
        }

        if (userBean.getId_card() != null && (userBean.getId_card().getStatus() == 1 || userBean.getId_card().getStatus() == 3)) {
            identityLayout.setVisibility(View.GONE);
        }

        // The auth tag group hides only when the achievement, car and id card conditions above all
        // hold together.
        if ((userBean.getChengjiu() != null && !userBean.getChengjiu().equals(""))
                && userBean.getCar_id() != null
                && (userBean.getCar_id().getStatus() == 1 || userBean.getCar_id().getStatus() == 3)
                && userBean.getId_card() != null
                && (userBean.getId_card().getStatus() == 1 || userBean.getId_card().getStatus() == 3))
            authTagLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(userBean.getHeader())) {
            avatarLayout.setVisibility(View.GONE);
        }

        // Only this point swaps the loading bar for the content, and it is reached only when
        // userBean is non-null.
        loadingBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void cropAvatar(boolean isCamera, Uri uri) {
        // Each crop gets a fresh file, replacing tempPhotoFile. The image is cropped to 500 by 500
        // into it, and the result is handled in the 6709 branch above.
        tempPhotoFile = FileUtils.createImageFile(this);
        ToastUtils2.startCrop(isCamera, uri, Uri.fromFile(tempPhotoFile), true, 500, 500, this);
    }
}
