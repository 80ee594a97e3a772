package com.zenvidor.hongyan.android.function.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.request.CsrfRequest;
import com.zenvidor.hongyan.android.function.account.request.RandNickNameRequest;
import com.zenvidor.hongyan.android.function.account.request.RegisterRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.joinhongyan.JoinHongyanActivity;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.MessageDialog;
import com.zenvidor.hongyan.android.view.PhotoSelectPopup;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration screen reached from the sign-in choices and from a third-party sign-in without an
 * account: avatar, nickname, gender, birthday, city and an optional invite code. Registering asks
 * for a CSRF key, uploads a picked avatar, sends the register request and then connects the IM.
 */
public class QRegisterV3Activity extends SystemBarTintActivity implements View.OnClickListener {

    ImageView avatarView;
    EditText nicknameEdit;
    TextView genderView;
    TextView birthdayView;
    TextView cityView;
    View loadingLayout;
    PhotoSelectPopup avatarPopup;
    /**
     * Server key of the avatar: the suggested one, the third-party one, or the uploaded one.
     */
    String avatarUrl;
    /**
     * Local avatar picked or loaded here; uploaded before registering when set.
     */
    File photoFile;
    String gender;
    UserBean user = new UserBean();
    DeskPrefs appManager;
    int connectRetryCount = 0;
    /**
     * Reset to 0 at the start of every register attempt.
     */
    int registerStatus = 0;
    private EditText inviteCodeEdit;
    private String nickname;
    private String qqOpenId;
    private String wechatOpenId;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static void startWithWechat(Context context, String avatarUrl, String nickname, String openId) {
        Intent intent = newIntent(context);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("nickName", nickname);
        intent.putExtra("mWechatOpenId", openId);
        context.startActivity(intent);
    }

    public static void startWithQQ(Context context, String avatarUrl, String nickname, String openId) {
        Intent intent = newIntent(context);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("nickName", nickname);
        intent.putExtra("mQQOpenId", openId);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, QRegisterV3Activity.class);
        // A non-Activity context has no task to join, and startActivity needs
        // FLAG_ACTIVITY_NEW_TASK then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qregister);
        appManager = DeskPrefs.open(this);
        ((SimpleActionBar) findViewById(R.id.title_bar)).setTitle(R.string.title_quick_register);
        avatarView = (ImageView) findViewById(R.id.iv_register_avatar);
        nicknameEdit = (EditText) findViewById(R.id.et_register_input_nickname);
        inviteCodeEdit = (EditText) findViewById(R.id.et_register_input_invitecode);
        genderView = (TextView) findViewById(R.id.tv_gender);
        birthdayView = (TextView) findViewById(R.id.birthday_tv);
        cityView = (TextView) findViewById(R.id.address_tv);
        loadingLayout = findViewById(R.id.loadding_rl);
        nicknameEdit.addTextChangedListener(new NicknameLengthWatcher(this));
        avatarView.setOnClickListener(this);
        findViewById(R.id.btn_register_next).setOnClickListener(this);
        findViewById(R.id.choose_gender_ll).setOnClickListener(this);
        findViewById(R.id.choose_birthday_ll).setOnClickListener(this);
        findViewById(R.id.choose_address_ll).setOnClickListener(this);
        int linkColor = getResources().getColor(R.color.primary_text_color);
        setLinkText((TextView) findViewById(R.id.tv_user_protocol), new UserAgreementSpan(this, linkColor));
        setLinkText((TextView) findViewById(R.id.tv_privacy_policy), new PrivacyPolicySpan(this, linkColor));
        new RandNickNameRequest(new RandNickNameV3Callback(this)).execute();
        readIntentExtras();
    }

    private void setLinkText(TextView textView, Object span) {
        SpannableString text = new SpannableString(textView.getText());
        // The span covers the whole label. LinkMovementMethod is needed for a ClickableSpan to
        // receive taps.
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void readIntentExtras() {
        String avatar = getIntent().getStringExtra("avatarUrl");
        String name = getIntent().getStringExtra("nickName");
        // Both open ids are null for a plain registration.
        wechatOpenId = getIntent().getStringExtra("mWechatOpenId");
        qqOpenId = getIntent().getStringExtra("mQQOpenId");
        if (!TextUtils.isEmpty(name)) {
            nicknameEdit.setText(name);
        }
        if (!TextUtils.isEmpty(avatar)) {
            // The third-party avatar key is kept even if the local copy never loads. An upload of
            // photoFile may replace it later.
            avatarUrl = avatar;
            // AvatarLoadV3Listener keeps the loaded picture as photoFile and hides the overlay.
            loadingLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().displayImageWithListener(avatar, avatarView, new AvatarLoadV3Listener(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                // Choosing female leaves this flow for JoinHongyanActivity without validating or
                // registering. An unpicked gender goes on to registration.
                if (getString(R.string.female).equals(gender)) {
                    JoinHongyanActivity.start(this);
                    return;
                }
                // Stored trimmed in the field that register sends.
                nickname = nicknameEdit.getText().toString().trim();
                // Checks run in order, and only the first failure is shown.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToastRes(R.string.tips_input_nickname);
                } else if (!ToastUtils2.isValidNickname(nickname)) {
                    ToastUtils.showToastRes(R.string.tips_editnickname);
                } else if (user.getBirthday() == null) {
                    ToastUtils.showToastRes(R.string.tips_select_birthday);
                } else if (user.getCity() == null) {
                    ToastUtils.showToastRes(R.string.tips_select_city);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    registerStatus = 0;
                    sendRegisterRequest();
                }
                break;
            case R.id.choose_gender_ll:
                WheelPickerDialog genderPicker = new WheelPickerDialog(this);
                List<Object> genders = new ArrayList<>();
                genders.add(getString(R.string.male));
                genders.add(getString(R.string.female));
                // Male is preselected until a gender is picked.
                genderPicker.setDefaultValue(gender != null ? gender : getString(R.string.male));
                genderPicker.showPicker(6, genders);
                genderPicker.setCallback(new BirthdayV3Callback(this, genderPicker));
                genderPicker.show();
                break;
            case R.id.choose_birthday_ll:
                WheelPickerDialog birthdayPicker = new WheelPickerDialog(this);
                birthdayPicker.showPicker(3, null);
                birthdayPicker.setUpdateMode(2);
                birthdayPicker.setCallback(new BirthdayV3DisplayCallback(this, birthdayPicker));
                birthdayPicker.show();
                break;
            case R.id.choose_address_ll:
                WheelPickerDialog regionPicker = new WheelPickerDialog(this);
                List<Object> region = new ArrayList<>();
                // Prefilled only once a province has been picked. Otherwise the picker starts with
                // an empty list.
                if (user.getProvince() != null) {
                    region.add(user.getProvince());
                    region.add(user.getCity());
                }
                regionPicker.setUpdateMode(2);
                regionPicker.showPicker(4, region);
                regionPicker.setCallback(new RegionV3Callback(this, regionPicker));
                regionPicker.show();
                break;
            case R.id.iv_register_avatar:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                avatarPopup = new PhotoSelectPopup(this);
                avatarPopup.setTagText(getString(R.string.str_handlepic_register_header));
                avatarPopup.showAtLocation((View) findViewById(R.id.ly_register_info), Gravity.BOTTOM, 0, 0);
                avatarPopup.setWindowAlpha(0.4f);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000: camera, 10001: gallery, 6709: the crop both of them lead to.
        if (resultCode != Activity.RESULT_OK) {
            ToastUtils.showToastRes(R.string.cancel);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        switch (requestCode) {
            case 6709:
                // photoFile was created by cropImage before the crop started, and the crop writes
                // its output there.
                ImageLoader.displayImage(Uri.fromFile(photoFile).toString(), avatarView);
                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                }
                break;
            case 10000:
                if (avatarPopup != null) {
                    // The camera wrote to the popup's photo file, which now goes to the crop.
                    cropImage(true, Uri.fromFile(avatarPopup.getPhotoFile()));
                }
                break;
            case 10001:
                // A null intent or an unresolvable gallery Uri shows the failure toast and does no
                // crop.
                String path = data == null ? null : FileUtils.getPath((Context) this, data.getData());
                if (path == null) {
                    ToastUtils.showToastRes(R.string.str_setting_failure);
                } else {
                    cropImage(false, Uri.fromFile(new File(path)));
                }
                break;
            // the phone bound (BindPhoneActivity started by PhoneRegisterV3Callback): the registration goes on
            case 12321:
                connectRongIM();
                break;
            default:
                break;
        }
    }

    private void cropImage(boolean fromCamera, Uri uri) {
        // A new crop file is created for every pick, and photoFile points at it before the crop
        // finishes. The output is 500 by 500.
        photoFile = FileUtils.createCropFile(this);
        ToastUtils2.startCrop(fromCamera, uri, Uri.fromFile(photoFile), true, 500, 500, this);
    }

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation, and BackCallback handles leaving.
        new MessageDialog.Builder(this)
                .setTitle(getString(R.string.title_quit_register))
                .setPositiveButton(getString(R.string.confirm), new BackCallback(this))
                .setNegativeButton(getString(R.string.cancel), null)
                .create().show();
    }

    final File saveBitmapToTempFile(Bitmap bitmap) {
        // The file name is fixed, so each call replaces the previous file. Returns null on an
        // IOException.
        File file = new File(getFilesDir().getAbsolutePath(), "tempAvatar.jpeg");
        try {
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    final void sendRegisterRequest() {
        // The first step of registering is a CSRF key for "register". The chain continues in
        // RegisterResultV3Callback.
        new CsrfRequest("register", new RegisterResultV3Callback(this)).execute();
    }

    /**
     * key is the CSRF key, handed on to register; without a local avatar the upload is skipped.
     */
    final void uploadAvatarThenRegister(String key) {
        // Without a local avatar, avatarUrl is sent as it stands, which may be null or the
        // third-party key.
        if (photoFile == null) {
            register(key);
            return;
        }
        // The CSRF key goes along with the upload so that its callback can go on to register.
        UploadManager.getInstance().upload(false, true, ApiUrls.apiUrl("qiniu/headeruptoken2"), photoFile, new AvatarUploadV3Callback(this, key));
    }

    final void register(String key) {
        // The plain random key goes to the callback, which stores it as the password.
        String randomKey = CryptoUtils.randomString(6);
        // The city is sent as the displayed text, while the birthday comes from user.
        RegisterRequest request = new RegisterRequest(key, nickname, user.getBirthday(), cityView.getText().toString(),
                CryptoUtils.encode(randomKey), avatarUrl, inviteCodeEdit.getText().toString().trim(),
                new PhoneRegisterV3Callback(this, randomKey));
        // QQ takes precedence when both open ids are present.
        if (qqOpenId != null) {
            request.setQqOpenId(qqOpenId);
        } else if (wechatOpenId != null) {
            request.setWxOpenId(wechatOpenId);
        }
        request.submit();
    }

    final void fetchDefaultData() {
        // Requests the IM token and saves it through SaveTokenV3Callback.
        new RongTokenRequest(new SaveTokenV3Callback(this)).submit();
    }

    final void connectRongIM() {
        // Any previous IM session is logged out first. The token is read from the account info, so
        // it must be stored before this runs.
        RongIM.getInstance().logout();
        // This callback is registered globally and cleared in onDestroy.
        RongListeners.setConnectCallback(new ImConnectV3Callback(this));
        RongIM.connect(AccountManager.getInstance().getAccountInfo().getRong_token(), RongListeners.getDefaultConnectCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a later connect does not call into this destroyed activity.
        RongListeners.setConnectCallback((RongIMClient.ConnectCallback) null);
    }
}
