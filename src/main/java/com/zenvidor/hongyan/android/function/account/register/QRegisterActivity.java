/*
 * Quick-registration screen that collects avatar, nickname, gender, birthday, city and an optional
 * invite code, prefilled from a WeChat or QQ login through intent extras. An avatar comes from a
 * photo popup as a camera shot or a gallery pick, then a 500 by 500 crop into avatarFile, and the
 * crop result is shown here. Pressing next validates the fields and sends a CSRF request whose
 * callback receives this activity. uploadAvatarThenSubmit uploads avatarFile, if one exists,
 * before submitUserInfo builds the register request. handleBindResult then either opens phone
 * binding or connects to Rong IM, and the phone-binding result later resumes that connect.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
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
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LocationHelper;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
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

import org.json.JSONObject;

public class QRegisterActivity extends SystemBarTintActivity implements View.OnClickListener, View.OnFocusChangeListener {

    ImageView avatarIv;
    /**
     * Sent as the avatar in submitUserInfo; prefilled from the avatarUrl intent extra.
     */
    String avatarUrl;
    String placeholderText;
    /**
     * Output of the latest crop; when non-null, uploadAvatarThenSubmit uploads it before
     * registering instead of submitting right away.
     */
    File avatarFile;
    String birthdayAddress;
    TextView birthdayTv;
    private Button nextBtn;
    RelativeLayout loadingRl;
    private EditText inviteCodeEt;
    PhotoSelectPopup avatarPopup;
    EditText nicknameEt;
    private LinearLayout chooseBirthdayLl;
    private LinearLayout chooseAddressLl;
    private String city;
    private String nickname;
    private String qqOpenId;
    /**
     * Third-party credentials from the intent; submitUserInfo attaches at most one of them.
     */
    private String token;
    private String wechatOpenId;
    private String birthday;
    TextView addressTv;
    TextView genderTv;
    UserBean userBean = new UserBean();
    /**
     * Reset to zero each time next passes validation, just before submitRegister.
     */
    int retryCount = 0;
    DeskPrefs sessionManager;
    int pendingCount = 0;

    /**
     * Installed as the Rong connect listener in connectRongIm; onDestroy clears both the global
     * registration and this field.
     */
    RongIMClient.ConnectCallback connectCallback = new ImConnectCallback2(this);
    private TextView userProtocolTv;
    private TextView privacyPolicyTv;

    public QRegisterActivity() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-activity contexts, which Android requires when
     * starting an activity from outside one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QRegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Prefills avatar and nickname and passes the WeChat open id under mWechatOpenId, the key
     * readIntentExtras reads back; startWithQq does the same with mQQOpenId.
     */
    public static void startWithWechat(Context context, String avatarUrl, String nickname, String openId) {
        Intent intent = new Intent(context, QRegisterActivity.class);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("nickName", nickname);
        intent.putExtra("mWechatOpenId", openId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithQq(Context context, String avatarUrl, String nickname, String openId) {
        Intent intent = new Intent(context, QRegisterActivity.class);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("nickName", nickname);
        intent.putExtra("mQQOpenId", openId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        switch (i) {
            // Shows the file that cropImage wrote into avatarFile, so it relies on cropImage
            // having run first; a missing intent counts as a cancel.
            case 6709:
                if (i2 != Activity.RESULT_OK || intent == null) {
                    ToastUtils.showToastRes(R.string.cancel);
                    return;
                }
                ImageLoader.displayImage(Uri.fromFile(this.avatarFile).toString(), this.avatarIv);
                if (this.avatarPopup != null) {
                    this.avatarPopup.dismiss();
                }
                break;
            case 10000:
                // The camera writes to the popup's photo file, so the
                // popup must still exist for that file to be found.
                if (i2 == RESULT_OK && this.avatarPopup != null) {
                    // Passes true here and false in the gallery branch; cropImage forwards the
                    // flag unchanged to startCrop.
                    cropImage(true, Uri.fromFile(this.avatarPopup.getPhotoFile()));
                    break;
                } else {
                    ToastUtils.showToastRes(R.string.cancel);
                    return;
                }
            case 10001:
                // A result of 0 (RESULT_CANCELED) shows a cancel toast; any other non-OK result,
                // or a null intent, is dropped silently.
                if (i2 != RESULT_OK || intent == null) {
                    if (i2 == 0) {
                        ToastUtils.showToastRes(R.string.cancel);
                        break;
                    }
                } else {
                    // Resolves the returned content URI to a file path; a null path cannot be
                    // cropped, so a failure toast is shown instead.
                    String path = FileUtils.getPath((Context) this, intent.getData());
                    if (path == null) {
                        ToastUtils.showToastRes(R.string.str_setting_failure);
                        break;
                    } else {
                        cropImage(false, Uri.fromFile(new File(path)));
                        break;
                    }
                }
                break;
            // the phone bound (BindPhoneActivity started by handleBindResult): the registration goes on
            case 12321:
                if (i2 == Activity.RESULT_OK) {
                    connectRongIm();
                } else {
                    loadingRl.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                // Choosing female leaves this form and opens JoinHongyanActivity; nothing is
                // validated or submitted on that path.
                if (genderTv.getText().toString().equals(getString(R.string.female))) {
                    JoinHongyanActivity.start(this);
                    return;
                }

                // Kept in fields because submitUserInfo reads nickname, birthday and city later,
                // after the asynchronous requests return.
                this.nickname = this.nicknameEt.getText().toString().trim();
                if (TextUtils.isEmpty(this.nickname)) {
                    ToastUtils.showToastRes(R.string.tips_input_nickname);
                    return;
                } else if (!ToastUtils2.isValidNickname(this.nickname)) {
                    ToastUtils.showToastRes(R.string.tips_editnickname);
                    return;
                } else {
                    this.birthday = this.birthdayTv.getText().toString();
                    // Text still equal to the str_bitian string counts as no birthday chosen; the
                    // city check below uses the same string through ResourceUtils.
                    if (this.birthday.equals(getResources().getString(R.string.str_bitian))) {
                        ToastUtils.showToastRes(R.string.tips_select_birthday);
                        return;
                    }

                    this.city = this.addressTv.getText().toString();
                    if (this.city.equals(ResourceUtils.getString2(R.string.str_bitian))) {
                        ToastUtils.showToastRes(R.string.tips_select_city);
                        return;
                    }

                    // The overlay stays up across the request chain; in the code shown here it is
                    // hidden only when phone binding returns without RESULT_OK.
                    this.loadingRl.setVisibility(View.VISIBLE);
                    this.retryCount = 0;
                    submitRegister();
                    return;
                }
            case R.id.choose_address_ll:
                WheelPickerDialog picker = new WheelPickerDialog(this);
                List<Object> option = new ArrayList<>();
                // Preselects province then city only when the user bean has a province; otherwise
                // the picker opens with an empty option list.
                if (userBean.getProvince() != null) {
                    option.add(userBean.getProvince());
                    option.add(userBean.getCity());
                }
                picker.setUpdateMode(2);
                picker.showPicker(4, option);
                picker.setCallback(new RegionCallback(this, picker));
                picker.show();
                return;
            case R.id.choose_birthday_ll:
                WheelPickerDialog picker2 = new WheelPickerDialog(this);
                picker2.showPicker(3, null);
                picker2.setUpdateMode(2);
                picker2.setCallback(new BirthdayCallback(this, picker2));
                picker2.show();
                return;
            case R.id.choose_gender_ll:
                WheelPickerDialog picker3 = new WheelPickerDialog(this);
                List<Object> strings = new ArrayList<>();
                strings.add(getString(R.string.male));
                strings.add(getString(R.string.female));
                // Seeds the picker with the gender currently shown, so it opens on the present
                // choice.
                picker3.setDefaultValue((Object) genderTv.getText().toString());
                picker3.showPicker(6, strings);
                picker3.setCallback(new ValueDisplayCallback(this, picker3));
                picker3.show();
                return;
            case R.id.iv_register_avatar:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A new popup on each tap; the camera branch of onActivityResult reads its photo
                // file, so this field must still be set when that result arrives.
                this.avatarPopup = new PhotoSelectPopup(this);
                this.avatarPopup.setTagText(getString(R.string.str_handlepic_register_header));
                showAvatarPopup();
                return;
            case R.id.tv_privacy_policy:
                WebviewActivity.open(this, "http://api.example/article?id=124");
                return;
            case R.id.tv_user_protocol:
                WebviewActivity.open(this, "http://api.example/article?id=123");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qregister);
        this.sessionManager = DeskPrefs.open(this);
        initView();
        // readIntentExtras runs after initView because it writes into nicknameEt, avatarIv and
        // loadingRl, which must already be looked up.
        loadRegisterData();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
        // Clears the global connect listener so RongListeners no longer points at this screen's
        // callback once it is destroyed.
        RongListeners.setConnectCallback((RongIMClient.ConnectCallback) null);
        this.connectCallback = null;
        if (this.avatarPopup != null) {
            this.avatarPopup = null;
        }
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // On focus the hint is stored in the view's tag and cleared; on blur it is restored from
        // that tag, so restoring depends on a prior focus having stored it.
        int id = view.getId();
        if (id == R.id.edit_register_info_input_user_name) {
            if (z) {
                String obj = this.nicknameEt.getHint().toString();
                this.nicknameEt.setTag(obj);
                this.nicknameEt.setHint("");
                return;
            }
            this.nicknameEt.setHint(this.nicknameEt.getTag().toString());
        }
    }

    private void cropImage(boolean z, Uri uri) {
        // Each crop writes to a new file from createCropFile, and avatarFile points at it for the
        // crop-result branch and the later upload.
        this.avatarFile = FileUtils.createCropFile(this);
        ToastUtils2.startCrop(z, uri, Uri.fromFile(this.avatarFile), true, 500, 500, this);
    }

    private void initView() {
        ((SimpleActionBar) findViewById(R.id.title_bar)).setTitle(R.string.title_quick_register);
        this.avatarIv = (ImageView) findViewById(R.id.iv_register_avatar);
        this.nicknameEt = (EditText) findViewById(R.id.et_register_input_nickname);
        this.inviteCodeEt = (EditText) findViewById(R.id.et_register_input_invitecode);
        this.nextBtn = (Button) findViewById(R.id.btn_register_next);
        this.loadingRl = (RelativeLayout) findViewById(R.id.loadding_rl);
        this.chooseBirthdayLl = (LinearLayout) findViewById(R.id.choose_birthday_ll);
        this.chooseAddressLl = (LinearLayout) findViewById(R.id.choose_address_ll);
        this.addressTv = (TextView) findViewById(R.id.address_tv);
        this.birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        AMapLocation location = LocationHelper.getInstance(this).getLastLocation();
        // Prefills "province-city" from the last known location only when that location has a
        // city; otherwise the text stays as laid out and the city check on next uses it as is.
        if (!(location == null || TextUtils.isEmpty(location.getCity()))) {
            this.addressTv.setText(location.getProvince() + "-" + location.getCity());
        }

        userProtocolTv = (TextView) findViewById(R.id.tv_user_protocol);
        privacyPolicyTv = (TextView) findViewById(R.id.tv_privacy_policy);
        genderTv = (TextView) findViewById(R.id.tv_gender);
        setListeners();
    }

    final void submitRegister() {
        // The CSRF request is tagged "register"; its result goes to RegisterResultCallback, which
        // receives this activity.
        new CsrfRequest("register", new RegisterResultCallback(this)).execute();
    }

    private void loadRegisterData() {
        new RandNickNameRequest(new RandNickNameCallback2(this)).execute();
    }

    final void fetchUploadToken() {
        new RongTokenRequest(new SaveTokenCallback(this)).submit();
    }

    private void setListeners() {
        this.nextBtn.setClickable(false);
        this.avatarIv.setOnClickListener(this);
        this.nextBtn.setOnClickListener(this);
        this.nicknameEt.setOnFocusChangeListener(this);
        this.chooseAddressLl.setOnClickListener(this);
        this.chooseBirthdayLl.setOnClickListener(this);
        userProtocolTv.setOnClickListener(this);
        privacyPolicyTv.setOnClickListener(this);
        findViewById(R.id.choose_gender_ll).setOnClickListener(this);
    }

    private void showAvatarPopup() {
        // Anchored at the bottom of the root layout, with the window alpha set to 0.4 while the
        // popup is open.
        this.avatarPopup.showAtLocation((View) findViewById(R.id.ly_register_info), Gravity.BOTTOM, 0, 0);
        this.avatarPopup.setWindowAlpha(0.4f);
    }

    final void connectRongIm() {
        // Logs out any current Rong session, then connects with the account's rong_token; this
        // screen's callback is registered with RongListeners, while RongIM.connect receives the
        // default callback from RongListeners.
        RongIM.getInstance().logout();
        String rongToken = AccountManager.getInstance().getAccountInfo().getRong_token();
        RongListeners.setConnectCallback(this.connectCallback);
        RongIM.connect(rongToken, RongListeners.getDefaultConnectCallback());
    }

    private void readIntentExtras() {
        String stringExtra = getIntent().getStringExtra("avatarUrl");
        String stringExtra2 = getIntent().getStringExtra("nickName");
        this.token = getIntent().getStringExtra("token");
        this.wechatOpenId = getIntent().getStringExtra("mWechatOpenId");
        this.qqOpenId = getIntent().getStringExtra("mQQOpenId");
        // Empty extras are treated like missing ones, so the nickname and avatar are replaced only
        // when a value is present.
        if (stringExtra2 != null && stringExtra2.length() > 0) {
            this.nicknameEt.setText(stringExtra2);
        }
        if (stringExtra != null && stringExtra.length() > 0) {
            this.avatarUrl = stringExtra;
            // Shows the loading overlay while the remote avatar loads into avatarIv;
            // AvatarLoadListener is given this activity.
            this.loadingRl.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().displayImageWithListener(stringExtra, this.avatarIv, new AvatarLoadListener(this));
        }
    }

    final void uploadAvatarThenSubmit(String str) {
        // Without a cropped local file the register request goes out at once with whatever
        // avatarUrl holds, such as a social-login avatar or null.
        if (this.avatarFile == null) {
            submitUserInfo(str);
            return;
        }
        String apiUrl = ApiUrls.apiUrl("qiniu/headeruptoken2");
        // The string argument goes to AvatarUploadCallback together with this activity; it is the
        // same value submitUserInfo receives directly on the path without a file.
        UploadManager.getInstance().upload(false, true, apiUrl, this.avatarFile, new AvatarUploadCallback(this, str));
    }

    void submitUserInfo(String str) {
        // A six-character random key is generated; only its encoded form goes into the request,
        // and the raw key is handed to PhoneRegisterCallback.
        String randomKey = CryptoUtils.randomString(6);
        String encodedKey = CryptoUtils.encode(randomKey);
        String trim = this.inviteCodeEt.getText().toString().trim();
        RegisterRequest registerRequest = new RegisterRequest(str, this.nickname, this.birthday, this.city, encodedKey, this.avatarUrl, trim, new PhoneRegisterCallback(this, randomKey));
        // Precedence: token over the QQ open id over the WeChat open id; with none set, no
        // third-party credential is attached.
        if (this.token != null) {
            registerRequest.setAccessToken(this.token);
        } else if (this.qqOpenId != null) {
            registerRequest.setQqOpenId(this.qqOpenId);
        } else if (this.wechatOpenId != null) {
            registerRequest.setWxOpenId(this.wechatOpenId);
        }
        registerRequest.submit();
    }

    File saveTempAvatar(Bitmap bitmap) {
        // Uses one fixed name in the app's internal files directory, so each call deletes and
        // replaces the previous temporary avatar; the JPEG is written at quality 100.
        File file =
                new File(getFilesDir().getAbsolutePath(),
                        "tempAvatar.jpeg");
        try {
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure returns null, so callers must check the result before using the
            // file.
            return null;
        }
    }

    void handleBindResult(JSONObject jSONObject) {
        // An sbm of 1, or no sbm at all, opens phone binding, and any other value connects to Rong
        // IM at once; for example {"sbm":0} connects, while {} binds.
        if (jSONObject.has("sbm")) {
            if (jSONObject.optInt("sbm") == 1) {
                BindPhoneActivity.start(this);
            } else {
                connectRongIm();
            }
        } else {
            BindPhoneActivity.start(this);
        }
    }

}
