/*
 * Completes the profile of an account, requiring an avatar, nickname, birthday and city before
 * sending them. onCreate loads stored values from AccountManager into the fields and into a
 * UserBean that presets the pickers; a picked photo runs through a crop and the cropped file is
 * uploaded right away. The next tap validates the fields, shows the loading bar and sends the
 * profile through SetNicknameRequest. connectRongIM, fetchRongToken, loadingBar and
 * tokenErrorCount are shared with ImConnectCallback and UploadTokenCallback, which together retry
 * a rejected token before giving up.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.RongTokenRequest;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.request.SetNicknameRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.PhotoSelectPopup;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RegisterInfoActivity extends SystemBarTintActivity implements View.OnClickListener, View.OnFocusChangeListener {

    ImageView avatarView;
    EditText nicknameInput;
    private EditText inviteCodeInput;
    private Button nextButton;
    ProgressBar loadingBar;
    private LinearLayout birthdayLayout;
    private LinearLayout addressLayout;
    TextView birthdayView;
    TextView addressView;
    /**
     * Created with the activity and handed to RongListeners on every connect, so retries reuse the
     * same instance and its activity reference.
     */
    RongIMClient.ConnectCallback connectCallback = new ImConnectCallback(this);
    /**
     * Starts as the stored account header and is compared against the default_header_user
     * placeholder to decide whether an avatar was chosen.
     */
    String avatarUrl;
    /**
     * Holds the latest crop target; uploadAvatar sends this file.
     */
    File cropFile;
    PhotoSelectPopup avatarPopup;
    UserBean userBean;
    /**
     * Counts rejected RongIM tokens; ImConnectCallback increments it and stops refetching after
     * the second.
     */
    int tokenErrorCount = 0;
    private String nickname;
    /**
     * Holds the stored raw value until initView replaces it with display text, and the validated
     * view text once next is tapped.
     */
    String birthday;
    String city;

    private void bindListeners() {
        // The next button starts unclickable until updateNextButtonState enables it.
        nextButton.setClickable(false);
        avatarView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nicknameInput.setOnFocusChangeListener(this);
        inviteCodeInput.setOnFocusChangeListener(this);
        addressLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.displayImage(avatarUrl, avatarView);
        }
        // Added after initView has set the nickname text, so that initial fill does not reach the
        // watcher.
        nicknameInput.addTextChangedListener(new RegisterInfoTextWatcher(this));
    }

    private void showAvatarPopup() {
        Resources resources = getResources();
        // getIdentifier returns 0 for a missing resource, so the branch checks the
        // navigation_bar_height id before reading it.
        int hasNavigationId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        int navigationBarHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (navigationBarHeight > 0) {
            boolean hashNavigationBar = resources.getBoolean(hasNavigationId);
            if (hashNavigationBar) {
                // When the platform reports a navigation bar, the popup is raised by its height,
                // e.g. a 48-pixel bar puts the popup's bottom 48 pixels above the screen bottom.
                final int i = resources.getDimensionPixelSize(navigationBarHeight);
                avatarPopup.showAtLocation((View) findViewById(R.id.ly_register_info),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, i);
            } else {
                avatarPopup.showAtLocation((View) findViewById(R.id.ly_register_info),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            final int i = resources.getDimensionPixelSize(navigationBarHeight);
            avatarPopup.showAtLocation((View) findViewById(R.id.ly_register_info),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, i);
        }
        avatarPopup.setWindowAlpha(0.4f);
    }

    /**
     * Enables and restyles the next button only when the trimmed nickname is non-empty, the avatar
     * is not the default_header_user image, and both birthday and address differ from the
     * str_bitian text; any failed condition reverts it. avatarUrl is dereferenced directly, so it
     * must be non-null whenever this runs.
     */
    final void updateNextButtonState() {
        String name = nicknameInput.getText().toString();
        if (!(name == null) && name.trim().length() > 0 &&
                !avatarUrl.contains("default_header_user") &&
                !birthdayView.getText().toString().equals(ResourceUtils.getString2(R.string.str_bitian))
                && !addressView.getText().toString().equals(ResourceUtils.getString2(R.string.str_bitian))) {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.user_edit_button_code_shape);
        } else {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.user_edit_button_next_shape);
        }
    }

    private void uploadAvatar() {
        // Uploads cropFile using the headeruptoken endpoint; AvatarUploadListener receives the
        // outcome.
        String url = ApiUrls.apiUrl("qiniu/headeruptoken");
        UploadManager.getInstance().upload(false, true, url, cropFile, new AvatarUploadListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // photo taken with the camera
            case 10000:
                // A null popup means no camera file is known, so it counts as a cancel.
                if (resultCode == RESULT_OK && avatarPopup != null) {
                    cropAvatarFromUri(true, Uri.fromFile(avatarPopup.getPhotoFile()));
                    return;
                }

                Toast.makeText(this, getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                break;
            // cropped avatar
            case 6709:
                if (resultCode == RESULT_OK && data != null) {
                    // Unlike the fragment's flow, a successful crop is uploaded immediately rather
                    // than waiting for the next tap.
                    uploadAvatar();
                } else {
                    ToastUtils2.showToast(getString(R.string.str_cancel_portrait_setting));
                }
                break;
            // picture picked from the gallery
            case 10001:
                // An OK result without data shows no message at all.
                if (resultCode == RESULT_OK && data != null) {
                    String path = FileUtils.getPath(this, data.getData());
                    if (path != null) {
                        cropAvatarFromUri(false, Uri.fromFile(new File(path)));
                    } else {
                        ToastUtils2.showToast(getString(R.string.str_portrait_setting_fail));
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    ToastUtils2.showToast(getString(R.string.str_cancel_portrait_setting));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by view id; any other id does nothing.
        if (view.getId() == R.id.iv_register_info_logo) {
            InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            avatarPopup = new PhotoSelectPopup(this);
            avatarPopup.setTagText(getString(R.string.str_handlepic_register_header));
            showAvatarPopup();

        } else if (view.getId() == R.id.btn_register_next) {
            nickname = nicknameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                ToastUtils.showToast(getString(R.string.str_input_nickname));
                return;
            } else {
                if (!ToastUtils2.isValidNickname(nickname)) {
                    ToastUtils.showToastRes(R.string.tips_editnickname);
                    return;
                }
            }
            // The avatar must be set and not the default placeholder, matching the check that
            // enables the button.
            if (TextUtils.isEmpty(avatarUrl)) {
                ToastUtils.showToast(getString(R.string.str_choose_portrait));
                return;
            } else if (avatarUrl.contains("default_header_user")) {
                ToastUtils.showToast(getString(R.string.str_choose_portrait));
                return;
            }
            birthday = birthdayView.getText().toString();
            if (birthday.equals(getResources().getString(R.string.str_bitian))) {
                ToastUtils.showToast(getString(R.string.str_choose_birthday));
                return;
            }
            city = addressView.getText().toString();
            if (city.equals(ResourceUtils.getString2(R.string.str_bitian))) {
                ToastUtils.showToast(getString(R.string.str_choose_city));
                return;
            }
            // The loading bar stays visible until a callback hides it; the request sends the
            // untrimmed nickname text, not the trimmed copy validated above.
            loadingBar.setVisibility(View.VISIBLE);
            new SetNicknameRequest(ApiUrls.apiUrl("perfectuserinfo"), nicknameInput.getText().toString(), inviteCodeInput.getText().toString(), new RegisterInfoCallback(this)).send();
        } else if (view.getId() == R.id.choose_birthday_ll) {
            WheelPickerDialog p = new WheelPickerDialog(this);
            List<Object> birthdays = new ArrayList<>();
            // Presets the birthday picker with the bean's date, which is 1991-11-11 when nothing
            // usable was stored.
            birthdays.add(userBean.getBirthday());
            p.showPicker(3, birthdays);
            p.setCallback(new BirthdayUploadCallback(this, p));
            p.show();
        } else if (view.getId() == R.id.choose_address_ll) {
            WheelPickerDialog areaPicker = new WheelPickerDialog(this);
            List<Object> area = new ArrayList<>();
            // The area list is preset only when a province is known.
            if (userBean.getProvince() != null) {
                area.add(userBean.getProvince());
                area.add(userBean.getCity());
            }
            areaPicker.showPicker(4, area);
            areaPicker.setCallback(new RegionUploadCallback(this, areaPicker));
            areaPicker.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        // Stored account values are read before initView so it can show them.
        avatarUrl = AccountManager.getInstance().getAccountInfo().getHeader();
        nickname = AccountManager.getInstance().getAccountInfo().getNickname();
        birthday = AccountManager.getInstance().getAccountInfo().getBirthday();
        city = AccountManager.getInstance().getAccountInfo().getCity();
        userBean = new UserBean();
        // An empty or 0 birthday falls back to 1991-11-11 for the picker; any other value must
        // parse as an int, or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(birthday)) {
            userBean.setBirthday("1991-11-11");
        } else if (birthday.equals("0")) {
            userBean.setBirthday("1991-11-11");
        } else {
            userBean.setBirthday(ToastUtils2.formatBirthday(Integer.parseInt(birthday)));
        }
        userBean.setCity(city);
        userBean.setUid(AccountManager.getInstance().getAccountInfo().getUid());
        initView();
        // Runs once after the views are filled so the button reflects the stored values.
        updateNextButtonState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the application event bus; the popup reference is dropped
        // without dismissing it.
        sfApplication.unregisterEventBus(this);
        if (avatarPopup != null) {
            avatarPopup = null;
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // While a field is focused its hint is moved into the view's tag and cleared, and on blur
        // it is restored from that tag; a blur without an earlier focus gain would read a null
        // tag.
        if (view.getId() == R.id.edit_register_info_input_user_name) {
            if (focus) {
                String text = nicknameInput.getHint().toString();
                nicknameInput.setTag(text);
                nicknameInput.setHint("");
            } else {
                String text = nicknameInput.getTag().toString();
                nicknameInput.setHint(text);
            }
        } else if (view.getId() == R.id.edit_register_info_invite_code) {
            if (focus) {
                String text = inviteCodeInput.getHint().toString();
                inviteCodeInput.setTag(text);
                inviteCodeInput.setHint("");
            } else {
                String text = inviteCodeInput.getTag().toString();
                inviteCodeInput.setHint(text);
            }
        }
    }

    private void initView() {
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.user_register_title_info_input_detail);
        avatarView = (ImageView) findViewById(R.id.iv_register_info_logo);
        nicknameInput = (EditText) findViewById(R.id.edit_register_info_input_user_name);
        inviteCodeInput = (EditText) findViewById(R.id.edit_register_info_invite_code);
        nextButton = (Button) findViewById(R.id.btn_register_next);
        loadingBar = (ProgressBar) findViewById(R.id.loading);

        birthdayLayout = (LinearLayout) findViewById(R.id.choose_birthday_ll);
        addressLayout = (LinearLayout) findViewById(R.id.choose_address_ll);
        addressView = (TextView) findViewById(R.id.address_tv);
        birthdayView = (TextView) findViewById(R.id.birthday_tv);
        // The birthday is reformatted for display only when it is non-empty and not 0; otherwise
        // birthdayView keeps its layout text.
        if (!TextUtils.isEmpty(birthday) && !birthday.equals("0")) {
            birthday = ToastUtils2.formatDate(birthday);
            birthdayView.setText(birthday);
        }
        if (!TextUtils.isEmpty(city)) {
            addressView.setText(city);
        }
        nicknameInput.setText(nickname);
        bindListeners();
    }

    final void connectRongIM() {
        // Reads the current token on each call, so a token saved by UploadTokenCallback is used on
        // the retry. The callback is registered with RongListeners before connecting, and
        // RongIM.connect receives RongListeners' default callback.
        String token = AccountManager.getInstance().getAccountInfo().getRong_token();
        RongListeners.setConnectCallback(connectCallback);
        RongIM.connect(token, RongListeners.getDefaultConnectCallback());
    }

    private void cropAvatarFromUri(final boolean addFlags, Uri uri) {
        // Each crop gets a new temp file, replacing cropFile before the crop result arrives;
        // addFlags is true for camera shots and false for gallery picks.
        cropFile = FileUtils.createTempImageFile(this);
        Uri output = Uri.fromFile(cropFile);
        ToastUtils2.startCrop(addFlags, uri, output, true, 500, 500, this);
    }

    final void fetchRongToken() {
        // UploadTokenCallback stores the returned token and calls connectRongIM, closing the retry
        // loop started by ImConnectCallback.
        new RongTokenRequest(new UploadTokenCallback(this)).send();
    }


}
