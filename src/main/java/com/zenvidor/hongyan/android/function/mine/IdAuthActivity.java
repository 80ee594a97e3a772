/*
 * Identity-verification screen: it reads the account uid, builds the views and requests the user's
 * stored verification record. The user then takes or picks one photo, which is always cropped
 * before use. onActivityResult chains camera or gallery results into a crop, and the crop result
 * is decoded into the first picture slot. submit either uploads the new picture through the
 * application image loader or, when no upload is needed, posts the record with the stored key.
 * idAuthBean and pictureKey are read by submit but never assigned in this class, so they must be
 * set before submit runs.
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
import com.zenvidor.hongyan.android.function.mine.api.IdAuthRequest;
import com.zenvidor.hongyan.android.function.mine.api.UploadUrlRequest;
import com.zenvidor.hongyan.android.function.mine.bean.IdAuthBean;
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

public class IdAuthActivity extends SystemBarTintActivity {
    /**
     * Output file of the latest crop, created fresh by startCrop; after a successful crop it is
     * decoded and becomes pickedFile.
     */
    private File cameraFile;
    private View.OnClickListener clickListener = new IdAuthPicClickListener(this);
    LinearLayout contentLayout;
    Context context;
    EditText jobEditText;
    LinearLayout picContainer;
    ImageView idPhotoView;
    /**
     * Key passed to the image loader upload; submit does nothing while it is null or empty.
     */
    String pictureKey;
    ProgressBar loadingBar;
    private SimpleActionBar actionBar;
    LinearLayout addPicLayout;
    LinearLayout picExampleLayout;
    TextView saveMenu;
    private LinearLayout.LayoutParams picLayoutParams;
    /**
     * Bitmap of the newly cropped picture; when non-null, submit takes the upload branch.
     */
    Bitmap selectedBitmap = null;
    /**
     * File behind selectedBitmap; the upload branch needs both to be non-null.
     */
    private File pickedFile;
    private PhotoPickerDialog photoPicker;
    ImageView addPicButton;
    PhotoPickerDialog.PicChooseListener uploadCallback = new IdAuthFinishListener(this);
    private String userUid;
    private TextWatcher textWatcher = new JobNameWatcher(this);
    /**
     * Key sent by submitIdAuth and passed to the image loader put; submit copies it from
     * idAuthBean when no upload is needed.
     */
    String oldKey;
    IdAuthBean idAuthBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_auth);
        // The uid is read once and reused by both the load request and the submit request.
        this.userUid = AccountManager.getInstance().getAccountInfo().getUid();
        this.context = this;
        initViews();
        loadIdAuthInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.selectedBitmap != null) {
            this.selectedBitmap = null;
        }
    }

    private void loadIdAuthInfo() {
        // Fetches the stored verification record for this uid from useridentity/view, with
        // IdAuthResponseCallback handling the reply.
        new IdAuthRequest(ApiUrls.apiUrl("useridentity/view"), this.userUid, new IdAuthResponseCallback(this)).fetch();
    }

    @SuppressLint("WrongViewCast")
    public void initViews() {
        this.loadingBar = (ProgressBar) findViewById(R.id.loading);
        this.actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        this.actionBar.setTitle(R.string.title_id_auth);
        // The finish item starts disabled in the unable colour; addPicItem later recolours it
        // through TextStyleUtils.
        this.actionBar.addColoredMenuItem(getString(R.string.finish), R.id.menu_save, R.color.menu_item_black_unable_color);
        this.saveMenu = (TextView) findViewById(R.id.menu_save);
        this.saveMenu.setEnabled(false);
        this.actionBar.addMenuItem(getString(R.string.cancel), R.id.menu_cancel);
        this.actionBar.setOnMenuItemClickListener(new IdAuthMenuClickListener(this));
        this.jobEditText = (EditText) findViewById(R.id.et_job);
        this.jobEditText.addTextChangedListener(this.textWatcher);
        this.idPhotoView = (ImageView) findViewById(R.id.iv_id_auth);
        this.addPicButton = (ImageView) findViewById(R.id.btn_addpic);
        this.addPicButton.setOnClickListener(this.clickListener);
        this.picExampleLayout = (LinearLayout) findViewById(R.id.ll_pic_exm);
        this.picContainer = (LinearLayout) findViewById(R.id.ll_pic_container);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.addPicLayout = (LinearLayout) findViewById(R.id.ll_pic_add);
        // Width and height are then replaced by a fixed 90dp square.
        this.picLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.picLayoutParams.width = DensityUtils.dp2px(90.0f);
        this.picLayoutParams.height = DensityUtils.dp2px(90.0f);
        // A single picker dialog is kept: showTip shows it, and the camera branch reads the photo
        // file it holds.
        this.photoPicker = new PhotoPickerDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three codes chain together: 10000 and 10001 both start a crop, and 6709 then
        // receives that crop's result.
        switch (requestCode) {
            // cropped image
            case 6709:
                // 404 is the crop tool's bad-format result, and any other code is ignored silently.
                if (resultCode != RESULT_OK || data == null) {
                    if (resultCode == 404) {
                        ToastUtils.showToastRes(R.string.str_illegal_format);
                        return;
                    } else if (resultCode == 0) {
                        ToastUtils.showToastRes(R.string.cancel);
                        return;
                    } else {
                        return;
                    }
                } else if (this.cameraFile != null) {
                    this.selectedBitmap = BitmapUtils.decodeUri(Uri.fromFile(this.cameraFile), this);
                    addPicItem(1, this.selectedBitmap);
                    this.pickedFile = this.cameraFile;
                    return;
                } else {
                    return;
                }
            // photo taken with the camera
            case 10000:
                // The dialog must still hold the photo file the camera wrote; any failure, not
                // only a cancel, shows the cancel toast.
                if (resultCode == RESULT_OK && this.photoPicker != null && this.photoPicker.getPhotoFile() != null) {
                    startCrop(true, Uri.fromFile(this.photoPicker.getPhotoFile()));
                    return;
                } else {
                    ToastUtils.showToastRes(R.string.cancel);
                    return;
                }
            // image picked from the gallery
            case 10001:
                if (resultCode != RESULT_OK || data == null) {
                    if (resultCode == 0) {
                        ToastUtils.showToastRes(R.string.cancel);
                        return;
                    }
                    return;
                } else if (data.getData() != null) {
                    // The content URI is first resolved to a file path; if that gives null, the
                    // pick is dropped with no message.
                    String imagePath = BitmapUtils.getPath(this, data.getData());
                    if (imagePath != null) {
                        File f = new File(imagePath);
                        startCrop(false, Uri.fromFile(f));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Replaces the view at index 0 of the picture container with a new item showing the bitmap,
     * sized by the shared 90dp params, and assumes a child already sits at index 0. Because it
     * removes index 0, a network item inserted earlier by addNetworkPicItem is the view it
     * replaces. It also recolours the finish menu to the primary text colour.
     */
    private void addPicItem(int type, Bitmap bitmap) {
        MyPicItemView addedPicView = new MyPicItemView(this.context);
        addedPicView.bindBitmap(bitmap, type, 1);
        this.picContainer.removeViewAt(0);
        this.picContainer.addView(addedPicView, 0, this.picLayoutParams);
        addedPicView.setOnClickListener(new HideKeyboardClickListener(this));
        TextStyleUtils.setEnabledTextColor(getBaseContext(), this.saveMenu, R.color.primary_text_color, true);
    }

    /**
     * Inserts at index 0, without removing anything, an item loaded from refKey at 180 by 180; a
     * click on it is handled by PickPhotoClickListener, not by the keyboard-hiding listener.
     */
    void addNetworkPicItem(int status, String refKey) {
        MyPicItemView addedPicView = new MyPicItemView(this.context);
        addedPicView.bindUrl(status, ApiUrls.withImageSize(refKey, 180, 180), MyPicItemView.defaultStatus);
        this.picContainer.addView(addedPicView, 0, this.picLayoutParams);
        addedPicView.setOnClickListener(new PickPhotoClickListener(this));
    }

    /**
     * Shows the shared picker anchored on the root layout; the chosen option is reported to the
     * given callback.
     */
    final void showTip(String tipText, boolean isIdCard, PhotoPickerDialog.PicChooseListener callback) {
        this.photoPicker.show(findViewById(R.id.layout_id_auth), tipText, isIdCard, callback);
    }

    /**
     * Each crop writes to a new file in the bitmap cache directory, kept in cameraFile so that the
     * 6709 result can decode it.
     */
    private void startCrop(boolean fromCamera, Uri uriFrom) {
        this.cameraFile = FileUtils.createFile(BitmapUtils.getCacheDir((Context) this));
        CropUtils.startCrop(fromCamera, uriFrom, Uri.fromFile(this.cameraFile), false, 125, 125, this);
    }

    final void submitIdAuth() {
        // Posts the uid, oldKey and the trimmed job text to useridentity/add, with
        // IdAuthUploadCallback handling the reply.
        new UploadUrlRequest(ApiUrls.apiUrl("useridentity/add"), this.userUid, this.oldKey, this.jobEditText.getText().toString().trim(), new IdAuthUploadCallback(this)).fetch();
    }

    final void submit() {
        if (!TextUtils.isEmpty(this.pictureKey)) {
            this.loadingBar.setVisibility(View.VISIBLE);
            // An upload is needed when a new bitmap was picked or is_check is -1 or 2. For
            // example, is_check 1 with no new picture skips to submitIdAuth using the stored old
            // key.
            if (this.selectedBitmap != null || this.idAuthBean.getIs_check() == -1 || this.idAuthBean.getIs_check() == 2) {
                // In the upload branch both the bitmap and its file must exist; otherwise it
                // toasts and hides the loader again.
                if (this.selectedBitmap == null || this.pickedFile == null) {
                    ToastUtils.showToastRes(R.string.str_upload_pic);
                    this.loadingBar.setVisibility(View.GONE);
                    return;
                }
                // The upload result goes to IdAuthUploadResultListener; submitIdAuth is not called
                // directly on this path.
                sfApplication.getImageLoader().put(this.pickedFile, this.oldKey, this.pictureKey, new IdAuthUploadResultListener(this), null);
                return;
            }
            this.oldKey = this.idAuthBean.getOld_key();
            submitIdAuth();
        }
    }
}
