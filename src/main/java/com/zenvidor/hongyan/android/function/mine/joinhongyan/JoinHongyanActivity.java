/*
 * Hosts the three-step join flow (guide, fill information, video authentication) as fragments
 * added to content_fl. Each fragment goes on the back stack, so the entry count tracks the current
 * step. The JoinStepListener callbacks move the flow forward: showFillInfoStep adds the form,
 * onBasicInfoSubmitted stores the applicant's values and adds the video step, and onVideoSelected
 * stores the video path and sends the application. uploadVideoFile puts that file under a returned
 * key and token. onBackPressed pops one step and repaints the step indicator, asking through
 * ConfirmDialog first when the video fragment holds a video.
 */
package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.api.RuzhuUploadTokenRequest;
import com.zenvidor.hongyan.android.function.mine.bean.QiNieKeyAndTokenBean;
import com.zenvidor.hongyan.android.function.mine.view.ConfirmDialog;
import com.zenvidor.hongyan.android.function.mine.view.LoadingDialog;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.io.File;

public class JoinHongyanActivity extends SystemBarTintActivity implements JoinStepListener, ConfirmDialog.ConfirmListener {

    /**
     * Made visible by submitApplication; no code in this class hides it again.
     */
    RelativeLayout uploadDialogLayout;
    private JoinGuideFragment guideFragment;
    private FillInformationFragment fillInfoFragment;
    private VideoAuthenticationFragment videoAuthFragment;
    private ConfirmDialog exitDialog;
    private LoadingDialog loadingDialog;
    private TextView tipsTextView;
    private TextView verifyTextView;
    /**
     * realName through videoKey are set by onBasicInfoSubmitted and read by submitApplication;
     * they stay null until the fill step submits.
     */
    private String realName;
    private String idNumber;
    private String extraInfo;
    private String uploadKey;
    private String videoKey;
    private String videoPath;
    private ImageView arrowImage1;
    private TextView fillInfoTextView;
    private ImageView flowArrowImage;
    private TextView videoAuthTextView;
    /**
     * Holds only the latest transaction; each addFragment call replaces it.
     */
    private FragmentTransaction transaction;
    private View.OnClickListener backClickListener = new StepBackListener(this);

    /**
     * Step 1 highlights only verify. Step 2 also highlights fill info and the first arrow. Any
     * other value (3 in use) highlights all three labels and both arrows and shows the video tip.
     */
    private void updateStepIndicator(int step) {
        if (step == 1) {
            verifyTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            fillInfoTextView.setTextColor(ContextCompat.getColor(this, R.color.mine_font_grey));
            videoAuthTextView.setTextColor(ContextCompat.getColor(this, R.color.mine_font_grey));
            arrowImage1.setImageResource(R.drawable.icon_not_comlete_arrow);
            flowArrowImage.setImageResource(R.drawable.icon_not_comlete_arrow);
            tipsTextView.setText(R.string.str_jion_hongyan_tip1);
        } else if (step == 2) {
            verifyTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            fillInfoTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            videoAuthTextView.setTextColor(ContextCompat.getColor(this, R.color.mine_font_grey));
            arrowImage1.setImageResource(R.drawable.icon_complete_arrow);
            flowArrowImage.setImageResource(R.drawable.icon_not_comlete_arrow);
            tipsTextView.setText(R.string.str_jion_hongyan_tip1);
        } else {
            verifyTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            fillInfoTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            videoAuthTextView.setTextColor(ContextCompat.getColor(this, R.color.charge_selector_color));
            arrowImage1.setImageResource(R.drawable.icon_complete_arrow);
            flowArrowImage.setImageResource(R.drawable.icon_complete_arrow);
            tipsTextView.setText(R.string.str_video_auth_tip);
        }
    }

    private void initView() {
        verifyTextView = (TextView) findViewById(R.id.tv_verify);
        arrowImage1 = (ImageView) findViewById(R.id.iv_arrow1);
        fillInfoTextView = (TextView) findViewById(R.id.fill_information_tv);
        flowArrowImage = (ImageView) findViewById(R.id.flow_arrow_iv);
        videoAuthTextView = (TextView) findViewById(R.id.video_auth_tv);
        tipsTextView = (TextView) findViewById(R.id.jion_yongyan_tips_tv);
        uploadDialogLayout = (RelativeLayout) findViewById(R.id.upload_dialog_rl);
    }

    /**
     * Pops the video step and changes only the three views that differ between steps 3 and 2 in
     * updateStepIndicator: the flow arrow, the video label and the tip.
     */
    private void returnToFillStep() {
        getSupportFragmentManager().popBackStack();
        flowArrowImage.setImageResource(R.drawable.icon_not_comlete_arrow);
        videoAuthTextView.setTextColor(getResources().getColor(R.color.mine_font_grey));
        tipsTextView.setText(R.string.str_jion_hongyan_tip1);
    }

    final void showLoadingDialog() {
        // Skipped while finishing so no dialog is shown for an activity that is going away; each
        // call builds a new dialog and overwrites the previous reference.
        if (!this.isFinishing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    public void showFillInfoStep() {
        updateStepIndicator(2);
        // The same fragment instance is reused across visits, and addFragment ignores it while it
        // is still added.
        if (fillInfoFragment == null) {
            fillInfoFragment = new FillInformationFragment();
        }
        addFragment(fillInfoFragment);
    }

    public void submitApplication() {
        // JoinApplyCallback gets this activity to handle the answer.
        uploadDialogLayout.setVisibility(View.VISIBLE);
        // Encodes a copy of uploadKey, so the stored key stays unencoded for later calls.
        String encodedUploadKey = CryptoUtils.encode(uploadKey);
        RuzhuUploadTokenRequest ruzhuUploadTokenRequest = new RuzhuUploadTokenRequest(
                realName, idNumber, extraInfo, encodedUploadKey, videoKey, new JoinApplyCallback(this));
        ruzhuUploadTokenRequest.get2();
    }

    @Override
    public void onBackPressed() {
        // back stack: guide, fill information, video authentication
        if (getSupportFragmentManager().getBackStackEntryCount() == 3) {
            // Three entries exist only after onBasicInfoSubmitted has created and added
            // videoAuthFragment, so it is set here.
            if (videoAuthFragment.hasVideo()) {
                // Nothing is popped yet; onConfirm does the reset, pop and file deletion if the
                // user confirms.
                exitDialog.show();
            } else {
                getSupportFragmentManager().popBackStack();
                updateStepIndicator(2);
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            getSupportFragmentManager().popBackStack();
            updateStepIndicator(1);
        } else {
            // With one entry (only the guide) or none, leaving the activity replaces popping the
            // container empty.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_hongyan);
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        // The action bar back arrow uses StepBackListener instead of onBackPressed directly.
        actionBar.setTitle(R.string.str_join_hongyang);
        actionBar.setOnBackClickListener(backClickListener);

        guideFragment = new JoinGuideFragment();
        exitDialog = new ConfirmDialog(this);
        exitDialog.setListener(this);
        // The guide fragment is added before initView; this works because onCreate never calls
        // updateStepIndicator, which needs the indicator views bound.
        addFragment(guideFragment);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        if (exitDialog != null) {
            exitDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Launches the flow with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JoinHongyanActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onConfirm() {
        videoAuthFragment.reset();
        videoAuthFragment.release();
        returnToFillStep();
        File file = new File(RecordConfig.VIDEO_PATH);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Skips a finishing activity, a null fragment or one already added. commitAllowingStateLoss
     * lets the commit go through even after the state has been saved, where commit would throw.
     */
    private void addFragment(BaseFragment baseFragment) {
        if (!this.isFinishing()) {
            if (baseFragment != null && !baseFragment.isAdded()) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_fl, baseFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBasicInfoSubmitted(String name, String certNumber, String region, String idKey, String videoIntroKey) {
        realName = name;
        this.idNumber = certNumber;
        extraInfo = region;
        uploadKey = idKey;
        videoKey = videoIntroKey;
        updateStepIndicator(3);
        if (videoAuthFragment == null) {
            videoAuthFragment = new VideoAuthenticationFragment();
        }
        addFragment(videoAuthFragment);
    }

    @Override
    public void onVideoSelected(String path) {
        videoPath = path;
        submitApplication();
    }

    public void uploadVideoFile(QiNieKeyAndTokenBean qiNieKeyAndTokenBean) {
        String key = qiNieKeyAndTokenBean.getKey();
        String token = qiNieKeyAndTokenBean.getToken();
        // Nothing is uploaded when the token is null or empty or when the file at videoPath is
        // missing.
        if (token != null && !token.equals("")) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                // The file is put under the bean's key and token; UploadCallback gets this
                // activity and the file.
                sfApplication.getImageLoader().put(videoFile, key, token, new UploadCallback(this, videoFile), null);
            }
        }
    }
}
