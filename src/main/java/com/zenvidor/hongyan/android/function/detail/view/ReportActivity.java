package com.zenvidor.hongyan.android.function.detail.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.detail.FeedbackRequest;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.utils.BitmapUtils;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.io.File;

/**
 * Reports a person: a reason, a few words and an optional picture as proof.
 */
public class ReportActivity extends SystemBarTintActivity implements View.OnClickListener {

    boolean hasPic;
    ImageView picView;
    File picFile;
    private String targetId;
    private RadioGroup reasonGroup;
    private EditText contentInput;
    private PhotoPickerDialog picPopup;
    private ProgressDialog progressDialog;

    public static void start(Context context, String targetId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("target_id", targetId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_disc);
        targetId = getIntent().getStringExtra("target_id");
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_report_disc);
        titleBar.setOnBackClickListener(this);
        reasonGroup = (RadioGroup) findViewById(R.id.rg_report_reason);
        contentInput = (EditText) findViewById(R.id.et_report_content);
        picView = (ImageView) findViewById(R.id.iv_report_pic);
        picView.setOnClickListener(this);
        findViewById(R.id.btn_report_submit).setOnClickListener(this);
        picPopup = new PhotoPickerDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_report_pic) {
            picPopup.show(picView, null, hasPic, new ReportFinishListener(this));
        } else if (v.getId() == R.id.btn_report_submit) {
            submit();
        } else {
            finish();
        }
    }

    private void submit() {
        // The reason is the index of the checked choice, counted from 1.
        int reason = reasonGroup.indexOfChild(findViewById(reasonGroup.getCheckedRadioButtonId())) + 1;
        FeedbackRequest request = new FeedbackRequest(ApiUrls.buildUrl("report"), new ReportResultListener(this));
        request.setFeedback(contentInput.getText().toString(), reason, targetId, hasPic ? picFile : null);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.report_sending_disc));
        request.execute();
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = null;
        if (requestCode == 10000) {
            file = picPopup.getPhotoFile();
        } else if (requestCode == 10001 && data != null && data.getData() != null) {
            String path = FileUtils.getPathFromUri(this, data.getData());
            file = path != null ? new File(path) : null;
        }
        if (file != null && file.exists()) {
            picFile = file;
            hasPic = true;
            picView.setImageBitmap(BitmapUtils.decodeUri(Uri.fromFile(file), this));
        }
    }
}
