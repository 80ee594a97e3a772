package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenvidor.hongyan.android.R;

/**
 * 调用系统裁剪，结果以请求码 6709 回到 onActivityResult
 */
public class CropUtils {

    public static final int REQUEST_CROP = 6709;

    /**
     * @param fromCamera 来源为拍照文件
     * @param square     按 1:1 裁剪
     */
    public static void startCrop(boolean fromCamera, Uri source, Uri output, boolean square,
                                 int outputX, int outputY, Activity activity) {
        // The crop result is written to output (return-data false), not returned in the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output);
        // The grants let the crop activity read source and write output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fromCamera) {
            // Passed only for photos taken with the camera.
            intent.putExtra("noFaceDetection", true);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(activity.getString(R.string.tips_crop_unavailable));
        }
    }
}
