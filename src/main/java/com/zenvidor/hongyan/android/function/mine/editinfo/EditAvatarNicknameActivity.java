/*
 * Edits the avatar and nickname of a GirlBean passed as the "girlBean" extra; start() is the entry
 * point that puts that extra. The avatar flow goes through onActivityResult. A camera result
 * (10000) or an album result (10001) is sent to cropping into a new temp file. The crop result
 * (6709) then starts an upload-token request whose callback continues the upload. tempFile and
 * photoHelper are the state shared between these steps. A nickname change comes back under request
 * 200 and is written to both the label and the bean.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.request.RawJsonRequest;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class EditAvatarNicknameActivity extends SystemBarTintActivity {
    private RelativeLayout rootLayout;
    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    private ImageView moreArrow;
    private RelativeLayout avatarLayout;
    private ImageView avatarCover;
    CircleImageView avatarImage;
    private SimpleActionBar actionBar;

    GirlBean girlBean;
    Context context;
    ProgressBar progressBar;
    PhotoPickerDialog photoHelper = null;
    /**
     * Set by cropAvatar and checked when the crop result arrives, so a crop result only counts
     * after a crop was started here.
     */
    File tempFile;
    /**
     * One listener instance serves both the avatar row and the nickname row.
     */
    private View.OnClickListener clickListener = new AvatarNicknameClickListener(this);

    private void initView() {
        context = this;

        rootLayout = (RelativeLayout) findViewById(R.id.activity_edit_avatar_nickname);
        nicknameLayout = (RelativeLayout) findViewById(R.id.ly_nickname);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        moreArrow = (ImageView) findViewById(R.id.iv_more_arrow);

        avatarLayout = (RelativeLayout) findViewById(R.id.ly_avatar);
        avatarCover = (ImageView) findViewById(R.id.imageView);
        avatarImage = (CircleImageView) findViewById(R.id.iv_avatar);
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);

        actionBar.setTitle(getString(R.string.title_avatar_nickname));
        actionBar.setOnBackClickListener(new EditAvatarFinishListener(this));

        avatarLayout.setOnClickListener(clickListener);
        nicknameLayout.setOnClickListener(clickListener);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        // A camera result reads the taken photo from this dialog's getPhotoFile.
        photoHelper = new PhotoPickerDialog(this);

        // Without a bean, the avatar and nickname keep their layout defaults.
        if (girlBean != null) {
            ImageLoader.displayAvatar(girlBean.getHeader(), avatarImage);
            nicknameText.setText(girlBean.getNickname());
        }
    }

    private void fetchUploadToken() {
        // The progress bar is made visible before the token request is sent.
        progressBar.setVisibility(View.VISIBLE);
        String url = ApiUrls.buildUrl("qiniu/headeruptoken");
        RawJsonRequest request = new RawJsonRequest(url, new AvatarTokenCallback(this));
        request.get2();
    }

    private void cropAvatar(boolean fromCamera, Uri srcUri) {
        // Each crop creates a new file and replaces the previous tempFile reference.
        tempFile = FileUtils.createCropFile(this);
        Uri destUri = Uri.fromFile(tempFile);
        // Passes the camera flag, the source and destination Uris, true, and 500 and 500 through
        // to ToastUtils2.startCrop.
        ToastUtils2.startCrop(fromCamera, srcUri, destUri, true, 500, 500, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == RESULT_OK) {
                    ToastUtils.showToastRes(R.string.str_edit_success);
                    String nickNameStr = data.getStringExtra("nickname");
                    nicknameText.setText(nickNameStr);
                    girlBean.setNickname(nickNameStr);
                }
                break;
            case 10001:
                // picked from the album
                if (resultCode == RESULT_OK && data != null) {
                    // An album result with no data Uri, or with a Uri that cannot be resolved to a
                    // path, returns quietly with no toast.
                    if (data.getData() == null) {
                        return;
                    }
                    String filePath = FileUtils.getPathFromUri(this, data.getData());
                    if (filePath == null) {
                        return;
                    }
                    // The resolved path is turned back into a file Uri, so the crop always gets a
                    // file source.
                    cropAvatar(false, Uri.fromFile(new File(filePath)));
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            case 6709:
                // crop finished
                if (resultCode == RESULT_OK && data != null && tempFile != null) {
                    fetchUploadToken();
                } else if (resultCode == 404) {
                    ToastUtils.showToastRes(R.string.str_illegal_format);
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            case 10000:
                // taken with the camera
                if (resultCode == RESULT_OK) {
                    // The camera result carries no data; the photo is taken from the file the
                    // dialog keeps.
                    if (photoHelper != null && photoHelper.getPhotoFile() != null) {
                        cropAvatar(true, Uri.fromFile(photoHelper.getPhotoFile()));
                        // The return skips the cancel toast. Any other camera result, including
                        // RESULT_OK with no photo file, falls through to it.
                        return;
                    }
                }
                ToastUtils.showToastRes(R.string.cancel);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_avatar_nickname);
        girlBean = (GirlBean) getIntent().getSerializableExtra("girlBean");
        initView();
    }

    public static void start(Context context, GirlBean girlBean) {
        Intent intent = new Intent(context, EditAvatarNicknameActivity.class);
        intent.putExtra("girlBean", girlBean);
        context.startActivity(intent);
    }
}
