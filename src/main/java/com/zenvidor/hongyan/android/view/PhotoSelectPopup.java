/*
 * Bottom popup that offers taking a photo, picking one from the gallery, or cancelling. Taking a
 * photo first checks the CAMERA permission; if it is missing, PermissionUtils is asked with a
 * CameraPermissionCallback, which calls openCamera back on a grant. openCamera starts the camera
 * with request code 10000 and the gallery pick uses 10001, so the host activity tells the results
 * apart by those codes and reads the captured image through getPhotoFile. Dismissing resets the
 * activity window alpha to fully opaque.
 */
package com.zenvidor.hongyan.android.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.io.File;

/**
 * 拍照、从相册中选择图片弹框
 */
public class PhotoSelectPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Package-private so PopupOutsideTouchListener can find pop_layout inside it.
     */
    View contentView;

    /**
     * 拍照
     */
    private TextView takePhotoText;

    /**
     * 从相册中选择图片
     */
    private TextView choosePhotoText;

    /**
     * 取消
     */
    private TextView cancelLogoText;

    /**
     * 标签的提示信息
     */
    private TextView tagText;

    /**
     * 拍照生成的照片文件
     */
    private File photoFile;

    /**
     * Host activity: it inflates the layout, receives both startActivityForResult calls and owns
     * the window whose alpha is changed.
     */
    private Activity activity;

    public PhotoSelectPopup(Activity context) {
        super(context);
        this.activity = context;
        contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_first_select_header, null);

        takePhotoText = contentView.findViewById(R.id.tv_mine_info_take_photo);
        choosePhotoText = contentView
                .findViewById(R.id.tv_mine_info_choose_photo);
        cancelLogoText = contentView.findViewById(R.id.tv_mine_info_cancel_logo);
        tagText = contentView.findViewById(R.id.tv_handlepic_tag);
        // Cancel uses its own listener, which only dismisses, while the two action entries route
        // to onClick below.
        cancelLogoText.setOnClickListener(new PopupCancelListener(this));
        takePhotoText.setOnClickListener(this);
        choosePhotoText.setOnClickListener(this);

        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent_no_color));
        setBackgroundDrawable(dw);

        // A touch released on the content view above pop_layout dismisses the popup.
        contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }

    @Override
    public void dismiss() {
        // Restores full opacity before dismissing so any dimming set through setWindowAlpha ends
        // with the popup; the cancel and outside-touch listeners also close it through here.
        setWindowAlpha(1.0f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_info_take_photo:
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result starts a permission
                // request instead of opening the camera.
                if (PermissionChecker.checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != 0) {
                    PermissionUtils util = PermissionUtils
                            .permission(new String[]{
                                    Manifest.permission_group.CAMERA});
                    util.callback(new CameraPermissionCallback(
                            this));
                    util.request();
                } else {
                    openCamera();
                }
                break;
            case R.id.tv_mine_info_choose_photo:// 选择相册中的照片
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // If no app can handle the pick, the click is ignored and the popup stays open.
                if (!ToastUtils2.isIntentAvailable(activity, intent)) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.startActivityForResult(intent, 10001);
                } else {
                    activity.startActivityForResult(intent, 10001);
                }
                break;
        }
    }

    /**
     * Package-private and final so CameraPermissionCallback can call it once the permission is
     * granted.
     */
    final void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!ToastUtils2.isIntentAvailable(activity, openCameraIntent)) {
            return;
        }
        // Each call replaces photoFile with a new file; the camera writes into it through
        // EXTRA_OUTPUT instead of returning the image, so getPhotoFile is how the result is found.
        photoFile = FileUtils.createImageFile(activity);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(openCameraIntent, 10000);
    }

    /**
     * 获取图片文件
     *
     * @return
     */
    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * 设置标签信息
     *
     * @param str
     */
    public void setTagText(String str) {
        tagText.setText(str);
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // alpha applies to the whole activity window, e.g. 0.5 dims it behind the popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
