/*
 * Bottom-anchored popup offering to take a photo, pick one from the gallery, cancel, or optionally
 * delete the current picture. show() sets the tag title, toggles the delete row, anchors the popup
 * and dims the host window, and dismiss() restores the window's opacity. The camera and gallery
 * choices launch system activities for a result through the host IActivity. The camera path keeps
 * its target file so the caller can read it back with getPhotoFile once the result arrives.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import java.io.File;

public class PhotoPickerDialog extends PopupWindow implements View.OnClickListener {

    private TextView takePhotoText;
    private TextView choosePhotoText;
    private TextView cancelText;
    /**
     * Target of the latest camera capture. It is null until captureImage has launched a camera and
     * is replaced by each new capture.
     */
    private File picFile;

    private TextView deleteText;
    private LinearLayout deleteLayout;
    private TextView tagText;
    View contentView;
    private IActivity activity;

    /**
     * Assigned only by show() when the delete row is made visible, and invoked by the delete
     * click.
     */
    private PicChooseListener onFinishListener;

    public interface PicChooseListener {
        void onFinish();
    }

    public PhotoPickerDialog(IActivity context) {
        super(context);
        activity = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_handle_pic, null);

        deleteText = (TextView) contentView.findViewById(R.id.tv_mine_delete_pic);
        takePhotoText = (TextView) contentView.findViewById(R.id.tv_mine_info_take_photo);
        choosePhotoText = (TextView) contentView.findViewById(R.id.tv_mine_info_choose_photo);
        cancelText = (TextView) contentView.findViewById(R.id.tv_mine_info_cancel_logo);

        deleteLayout = (LinearLayout) contentView.findViewById(R.id.ll_mine_delete_pic);
        tagText = (TextView) contentView.findViewById(R.id.tv_handlepic_tag);

        cancelText.setOnClickListener(new DismissClickListener(this));
        deleteText.setOnClickListener(this);
        takePhotoText.setOnClickListener(this);
        choosePhotoText.setOnClickListener(this);

        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with the non-null background below lets back presses and outside touches
        // dismiss a PopupWindow.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(R.color.transparent_no_color)));

        contentView.setOnTouchListener(new DismissTouchListener(this));
    }

    @Override
    public void dismiss() {
        // Overridden so every dismissal path, including the cancel row, outside touches and the
        // clicks below, undoes the 0.4 dimming applied by show().
        setWindowAlpha(1.0f);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_delete_pic:
                this.onFinishListener.onFinish();
                dismiss();
                break;
            case R.id.tv_mine_info_choose_photo:
                // The popup closes before the intent is checked, so it also closes when no gallery
                // app can handle the pick.
                dismiss();
                Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Returns quietly when no activity resolves the intent; startActivityForResult
                // would otherwise throw ActivityNotFoundException.
                if (!ToastUtils2.isIntentResolvable(activity, choosePhotoIntent)) {
                    return;
                }
                // Request code 10001 keeps gallery results distinct from the camera's 10000, so
                // the host's result handling can tell them apart.
                activity.startActivityForResult(choosePhotoIntent, 10001);
                break;
            case R.id.tv_mine_info_take_photo:
                // Without camera permission, a request is made through PermissionUtils with a
                // callback holding this popup. No capture starts here in that case, and the popup
                // stays open.
                if (PermissionChecker.checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_GRANTED) {
                    final PermissionUtils permission = PermissionUtils.create(new String[]{"android.permission-group.CAMERA"});
                    permission.setCallback(new PermissionGrantCallback(this));
                    permission.request();
                } else {
                    captureImage();
                }
                break;
            default:
                break;
        }
    }

    final void captureImage() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!ToastUtils2.isIntentResolvable(activity, takePhotoIntent)) {
            return;
        }
        // Stored before launching so getPhotoFile can return the capture target once the result
        // comes back.
        picFile = FileUtils.createImageFile(activity);
        // EXTRA_OUTPUT makes the camera app write the full image to picFile instead of returning a
        // thumbnail in the result data.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(picFile));
        activity.startActivityForResult(takePhotoIntent, 10000);
        // Dismissal happens only after a successful launch, so the popup stays open when no camera
        // app resolves.
        dismiss();
    }

    /**
     * A null tagTitle leaves the tag text unchanged. When deleteVisible is false the listener
     * argument is ignored, and any listener from an earlier call is kept.
     */
    public void show(View parent, String tagTitle, boolean deleteVisible, PicChooseListener listener) {
        if (deleteVisible) {
            deleteLayout.setVisibility(View.VISIBLE);
            this.onFinishListener = listener;
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

        if (tagTitle != null) {
            tagText.setText(tagTitle);
        }
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Dimming follows showAtLocation: 0.4 makes the host window 40 percent opaque until
        // dismiss() sets it back to 1.0.
        setWindowAlpha(0.4f);
    }

    public File getPhotoFile() {
        return picFile;
    }

    /**
     * Changes the alpha of the whole host activity window, not the popup, by rewriting its layout
     * attributes.
     */
    public void setWindowAlpha(float bg) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bg;
        activity.getWindow().setAttributes(lp);
    }
}
