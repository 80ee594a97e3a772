/*
 * Screen where the user enters a car number and adds a photo to submit vehicle authentication.
 * onCreate reads the signed-in uid, builds the views and asks usercar/view for the existing auth
 * info. A photo goes from camera or gallery to cropImage, then to the crop result in
 * onActivityResult, which stores the bitmap and file and shows the thumbnail. On submit,
 * uploadAndSubmit either reuses the old image key or uploads the new file through the application
 * image loader, and submitAuth then sends uid, key and car number to usercar/add. Helper listener
 * classes built with this activity drive its package-visible fields and methods.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.api.CarAuthRequest;
import com.zenvidor.hongyan.android.function.mine.api.CarInfoRequest;
import com.zenvidor.hongyan.android.function.mine.bean.CarAuthBean;
import com.zenvidor.hongyan.android.function.mine.view.MyPicItemView;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.utils.BitmapUtils;
import com.zenvidor.hongyan.android.utils.CropUtils;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.io.File;

/**
 * 车辆认证activity
 */
public class CarAuthActivity extends SystemBarTintActivity {

    @SuppressWarnings("unused")
    private final String TAG = CarAuthActivity.class.getName();
    private String uid;
    private SimpleActionBar actionBar;
    /**
     * Set to this in onCreate and used to build the thumbnail views.
     */
    Context context;

    ProgressBar loadingView;

    LinearLayout exampleContainer, picContainer, addPicLayout,
            contentLayout;
    ImageView addPicButton, authImage;
    EditText carNumberEdit;
    CarAuthBean authBean;
    /**
     * Cropped photo picked in this session; while it is null, uploadAndSubmit treats the screen as
     * having no new picture.
     */
    Bitmap photoBitmap = null;
    private File tempPhotoFile;//裁剪输出的图片文件
    /**
     * Image key passed to both the upload and the usercar/add request; uploadAndSubmit sets it
     * from authBean when the old picture is reused.
     */
    String oldKey;
    /**
     * While this is empty, uploadAndSubmit does nothing, and the progress bar is not shown either.
     */
    String picUploadKey;
    TextView submitButton;

    private PhotoPickerDialog picPopup;
    private File selectedPhotoFile;
    private LinearLayout.LayoutParams picItemParams;

    PhotoPickerDialog.PicChooseListener picCallback = new CarAuthFinishListener(this);

    private String picturePath;//图库选取时中转路径

    // start to submit Authentication
    final void submitAuth() {
        // Reads the trimmed car number at call time; uid and oldKey must already be set, and the
        // reply goes to CarAuthSaveCallback.
        CarInfoRequest request = new CarInfoRequest(ApiUrls.buildUrl("usercar/add"), uid, oldKey, carNumberEdit.getText().toString().trim(), new CarAuthSaveCallback(this));

        request.get2();
    }

    /**
     * 有新图片时先上传图片；未选新图片且审核状态允许时，沿用旧key直接提交认证
     */
    final void uploadAndSubmit() {
        if (!TextUtils.isEmpty(picUploadKey)) {
            loadingView.setVisibility(View.VISIBLE);
            // 未选新图片且审核状态不是-1或2时，沿用旧图片key直接提交
            if ((photoBitmap == null && authBean.getIs_check() != -1 && authBean.getIs_check() != 2)) {
                // Example: with is_check 1 and no new photo, the old key is reused at once; with
                // -1 or 2, the code falls through and a new upload is required. authBean must be
                // loaded before this test runs.
                oldKey = authBean.getOld_key();
                submitAuth();
            } else {
                // The bitmap and the file are both set in the crop-result branch of
                // onActivityResult.
                if ((photoBitmap != null && selectedPhotoFile != null)) {

                    //调用接口上传
                    sfApplication.getImageLoader().put(this.selectedPhotoFile, this.oldKey, this.picUploadKey, new CarAuthUploadCallback(this), null);
                }
                else {
                    // Reached when a new photo is needed but none was cropped; hides the spinner
                    // shown above.
                    ToastUtils.showToastRes(R.string.str_upload_pic);
                    loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    private View.OnClickListener addPicClickListener = new CarAuthAddDriverLicenseListener(this);

    private TextWatcher carNumberWatcher = new CarNameTextWatcher(this);

    @SuppressLint("WrongViewCast")
    public void initView() {
        loadingView = (ProgressBar) findViewById(R.id.loading);

        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_car_auth);

        // The save item starts disabled and grey; showPhoto later gives it the enabled text
        // colour.
        actionBar.addMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_black_unable_color);
        submitButton = (TextView) findViewById(R.id.menu_save);
        submitButton.setEnabled(false);
        actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        actionBar.setOnMenuItemClickListener(new CarAuthClickListener(this));

        carNumberEdit = (EditText) findViewById(R.id.et_car);
        carNumberEdit.addTextChangedListener(carNumberWatcher);

        authImage = (ImageView) findViewById(R.id.iv_car_auth);
        addPicButton = (ImageView) findViewById(R.id.btn_addpic);
        addPicButton.setOnClickListener(addPicClickListener);
        exampleContainer = (LinearLayout) findViewById(R.id.ll_pic_exm);
        picContainer = (LinearLayout) findViewById(R.id.ll_pic_container);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        addPicLayout = (LinearLayout) findViewById(R.id.ll_pic_add);

        picItemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each thumbnail is fixed at 90 dp square.
        picItemParams.width = DensityUtils.dpToPx(90.0F);
        picItemParams.height = DensityUtils.dpToPx(90.0F);

        picPopup = new PhotoPickerDialog(this);
    }

    /**
     * 加载已经认证过的车辆信息
     */
    private void loadAuthInfo() {
        // The reply is handled by CarAuthSubmitCallback, which is given this activity.
        CarAuthRequest carInfoRequest = new CarAuthRequest(ApiUrls.buildUrl("usercar/view"), uid, new CarAuthSubmitCallback(this));
        carInfoRequest.get2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:    //拍照
                if (resultCode == RESULT_OK) {
                    // A successful capture with a known output file is sent to crop with source
                    // true; anything else falls through to the cancel toast.
                    if (picPopup != null && picPopup.getPhotoFile() != null) {
                        //picPopup所得拍摄图片file不为空，则调用裁剪
                        cropImage(true, Uri.fromFile(picPopup.getPhotoFile()));
                        break;
                    }
                }

                //拍照失败或者取消拍照，则提示出错或取消
                ToastUtils.showToastRes(R.string.cancel);
                break;

            case 10001:
                if (resultCode == RESULT_OK) {  //简单处理不判断图片格式
                    // A gallery result with no URI, or one that cannot be resolved to a file path,
                    // is dropped without any message.
                    if (data == null || data.getData() == null) return;
                    picturePath = FileUtils.getPathFromUri(this, data.getData());
                    if (picturePath == null) return;
                    cropImage(false, Uri.fromFile(new File(picturePath)));
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;

            case 6709:
                if (resultCode == RESULT_OK && data != null) {
                    // The bitmap is read from tempPhotoFile, the crop output chosen in cropImage,
                    // not from the returned intent; data only has to be non-null.
                    photoBitmap = FileUtils.getBitmapFromUri(Uri.fromFile(tempPhotoFile), this);
                    showPhoto(1, photoBitmap);
                    // uploadAndSubmit later uploads this file.
                    this.selectedPhotoFile = tempPhotoFile;
                } else {
                    // Result 404 is shown as an illegal format; any other non-OK code except
                    // cancel shows nothing.
                    if (resultCode == 404) {
                        //裁剪图片失败
                        ToastUtils.showToastRes(R.string.str_illegal_format);
                    } else if (resultCode == RESULT_CANCELED) {
                        //图片裁剪取消(裁剪时取消）
                        ToastUtils.showToastRes(R.string.cancel);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_auth);
        uid = AccountManager.getInstance().getAccountInfo().getUid();
        context = this;
        initView();

        loadAuthInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoBitmap != null) {
            photoBitmap = null;
        }
    }

    private void showPhoto(int status, Bitmap bitmap) {
        MyPicItemView view = new MyPicItemView(context);
        view.bindBitmap(bitmap, status, 1);
        // Swaps the view at index 0, so picContainer must already have a child there, or
        // removeViewAt throws.
        picContainer.removeViewAt(0);
        picContainer.addView(view, 0, picItemParams);
        view.setOnClickListener(new CarAuthPhotoClickListener(this));
        TextStyleUtils.setEnabledTextColor(getBaseContext(), submitButton, R.color.primary_text_color, true);
    }

    void showPhotoUrl(int status, String url) {
        MyPicItemView view = new MyPicItemView(context);
        // Requests the image URL at a 180 by 180 size.
        view.bindUrl(status, ApiUrls.withImageSize(url, 180, 180), MyPicItemView.defaultStatus);
        // Inserts at the front without removing anything, unlike showPhoto, which replaces index
        // 0.
        picContainer.addView(view, 0, picItemParams);
        view.setOnClickListener(new CarAuthAddPicClickListener(this));

    }

    final void showPicPopup(String title, boolean deleteEnable, PhotoPickerDialog.PicChooseListener callback) {
        // The picker dialog is anchored to the layout_car_auth root view.
        picPopup.show(findViewById(R.id.layout_car_auth), title, deleteEnable, callback);
    }

    /**
     * 调用裁剪功能
     *
     * @param source 图片源(true:拍照 ， false:图库)
     * @param uri    图片uri
     */
    private void cropImage(boolean source, Uri uri) {
        // A new cache file is made for each crop; its reference is kept so the crop-result branch
        // can read the output.
        tempPhotoFile = BitmapUtils.createImageFile(FileUtils.getCacheDir(this));
        CropUtils.startCrop(source, uri, Uri.fromFile(tempPhotoFile), false, 125, 125, this);
    }
}
