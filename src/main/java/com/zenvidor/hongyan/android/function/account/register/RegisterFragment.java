/*
 * Collects a new user's avatar, nickname, gender, birthday, region and invite code, then registers
 * the account. A sign tap validates the fields and starts a CsrfRequest whose response goes to
 * UploadUrlCallback; uploadAvatar uploads the cropped image first when one exists, and
 * submitRegistration sends the RegisterRequest with a freshly generated key handed to
 * LoginCallback. Camera and gallery picks go through a crop step whose output file is kept in
 * cropOutputFile for that upload. Arguments passed at creation can prefill the nickname and avatar
 * and supply one third-party credential used by the request.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountStateListener;
import com.zenvidor.hongyan.android.function.account.request.CsrfRequest;
import com.zenvidor.hongyan.android.function.account.request.RandNickNameRequest;
import com.zenvidor.hongyan.android.function.account.request.RegisterRequest;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.mine.joinhongyan.JoinHongyanActivity;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.PhotoSelectPopup;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    private LinearLayout avatarLayout;
    ImageView avatarView;
    private EditText codeInput;
    private LinearLayout birthLayout;
    private LinearLayout areaLayout;
    private LinearLayout genderLayout;
    TextView genderView;
    TextView areaView;
    TextView birthView;
    Button signButton;
    LinearLayout registerInfoLayout;
    ScrollView scrollView;
    EditText nameInput;
    /**
     * Must be set through setListener before a sign tap, and before the view is created when an
     * avatar argument is passed, since both paths call it.
     */
    AccountStateListener listener;
    private RandNickNameRequest configRequest;
    private CsrfRequest registerRequest;
    DeskPrefs dataManager;
    PhotoSelectPopup avatarPopup;
    /**
     * Null until a crop starts; it is assigned as soon as cropping begins, before the crop result
     * is known, and any non-null value makes uploadAvatar upload this file before registering.
     */
    File cropOutputFile;
    /**
     * Avatar URL from the creation arguments; sent to RegisterRequest alongside the URL passed to
     * submitRegistration.
     */
    String avatarUrl;
    String headerUrl;
    private String nickname;
    private String birthday;
    private String city;
    UserBean userBean = new UserBean();
    /**
     * Reset to 0 on each sign tap before the register request starts.
     */
    int requestAttempts = 0;
    /**
     * At most one of token, qoiCode and woiCode is attached to the request, checked in that order.
     */
    private String token;
    private String qoiCode;
    private String woiCode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case handles one request code; the camera and gallery cases start a crop, whose
        // result comes back under 6709.
        switch (requestCode) {
            // photo taken with the camera
            case 10000:
                // The popup holds the camera's output file, so a null popup is treated like a
                // cancel.
                if (resultCode == Activity.RESULT_OK && avatarPopup != null) {
                    cropAvatarFromUri(true, Uri.fromFile(avatarPopup.getPhotoFile()));
                    return;
                }

                ToastUtils.showToastRes(R.string.cancel);
                break;
            // cropped avatar
            case 6709:

                if (resultCode == Activity.RESULT_OK && data != null) {

                    // Shows the cropped file locally; nothing is uploaded until registration.
                    ImageLoader.displayImage(Uri.fromFile(cropOutputFile).toString(), avatarView);
                    if (avatarPopup != null) {
                        avatarPopup.dismiss();
                    }
                } else {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            // picture picked from the gallery
            case 10001:
                // An OK result without data falls through both branches and shows nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = FileUtils.getPath(getContext(), data.getData());
                    if (path != null) {
                        cropAvatarFromUri(false, Uri.fromFile(new File(path)));
                    } else {
                        ToastUtils.showToastRes(R.string.str_setting_failure);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtils.showToastRes(R.string.cancel);
                }
                break;
            case 12321:
                if (resultCode == Activity.RESULT_OK) {
                    listener.onLoginSuccess();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_gender:
                // The picker opens on the currently shown gender, and TextFieldCallback receives
                // the choice.
                WheelPickerDialog g = new WheelPickerDialog(getContext());
                List<Object> genderList = new ArrayList<>();
                genderList.add(getString(R.string.male));
                genderList.add(getString(R.string.female));
                g.setDefaultValue(genderView.getText().toString());
                g.showPicker(6, genderList);
                g.setCallback(new TextFieldCallback(this, g));
                g.show();
                break;
            case R.id.ll_area:
                WheelPickerDialog areaPicker = new WheelPickerDialog(getContext());
                List<Object> area = new ArrayList<>();
                // The picker is preselected with the bean's province and city only when a province
                // is known; otherwise the list stays empty.
                if (userBean.getProvince() != null) {
                    area.add(userBean.getProvince());
                    area.add(userBean.getCity());
                }
                areaPicker.setUpdateMode(2);
                areaPicker.showPicker(4, area);
                areaPicker.setCallback(new RegionPickCallback(this, areaPicker));
                areaPicker.show();
                break;
            case R.id.ll_birth:
                WheelPickerDialog p = new WheelPickerDialog(getContext());
                // The birthday picker gets no preset list, unlike the area picker.
                p.showPicker(3, null);
                p.setUpdateMode(2);
                p.setCallback(new BirthdayPickCallback(this, p));
                p.show();
                break;
            // Closes the soft keyboard before opening the photo popup.
            case R.id.ll_avatar:
                ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
                avatarPopup = new PhotoSelectPopup(getActivity());
                avatarPopup.setTagText(getString(R.string.str_handlepic_register_header));
                showAvatarPopup();
                break;
            case R.id.btn_sign:
                // Choosing female opens JoinHongyanActivity instead of registering, and every
                // check below is skipped.
                if (genderView.getText().toString().equals(getString(R.string.female))) {
                    JoinHongyanActivity.start(getContext());
                    return;
                }
                nickname = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToastRes(R.string.tips_input_nickname);
                    return;
                }
                if (!ToastUtils2.isValidNickname(nickname)) {
                    ToastUtils.showToastRes(R.string.tips_editnickname);
                    return;
                }
                birthday = birthView.getText().toString();
                // Birthday and city are rejected while their text still equals the str_bitian
                // string.
                if (birthday.equals(getResources().getString(R.string.str_bitian))) {
                    ToastUtils.showToastRes(R.string.tips_select_birthday);
                    return;
                }
                city = areaView.getText().toString();
                if (city.equals(ResourceUtils.getString2(R.string.str_bitian))) {
                    ToastUtils.showToastRes(R.string.tips_select_city);
                    return;
                }
                // The listener is notified before the request starts, and the attempt counter is
                // reset so each tap begins a fresh sequence.
                listener.onLoginFailed();
                requestAttempts = 0;
                requestRegisterAccount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the popup reference along with the view; the popup is not dismissed here.
        if (avatarPopup != null) {
            avatarPopup = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerInfoLayout = (LinearLayout) view.findViewById(R.id.ll_register_info);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        avatarLayout = (LinearLayout) view.findViewById(R.id.ll_avatar);
        avatarLayout.setOnClickListener(this);
        birthLayout = (LinearLayout) view.findViewById(R.id.ll_birth);
        birthLayout.setOnClickListener(this);
        areaLayout = (LinearLayout) view.findViewById(R.id.ll_area);
        areaLayout.setOnClickListener(this);
        genderLayout = (LinearLayout) view.findViewById(R.id.ll_gender);
        genderLayout.setOnClickListener(this);
        nameInput = (EditText) view.findViewById(R.id.et_name);
        codeInput = (EditText) view.findViewById(R.id.et_code);
        genderView = (TextView) view.findViewById(R.id.tv_gender);
        areaView = (TextView) view.findViewById(R.id.tv_area);
        birthView = (TextView) view.findViewById(R.id.tv_birth);
        signButton = (Button) view.findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);
        dataManager = DeskPrefs.open(getContext());
        // Posting defers LayoutAdjustRunnable until the view hierarchy has been laid out.
        registerInfoLayout.post(new LayoutAdjustRunnable(this));
        requestInviteConfig();
        // getArguments() must be non-null here; each argument may be missing, and prefilling
        // happens only when a nickName argument is present.
        String avatarUrlArg = getArguments().getString("avatarUrl");
        String nickNameArg = getArguments().getString("nickName");
        String tokenArg = getArguments().getString("token");
        String woi = getArguments().getString("woi");
        String qoi = getArguments().getString("qoi");
        if (nickNameArg != null) {
            fillUserInfo(avatarUrlArg, nickNameArg, tokenArg, woi, qoi);
        }
    }

    private void showAvatarPopup() {
        avatarPopup.showAtLocation(registerInfoLayout, Gravity.BOTTOM, 0, 0);
        avatarPopup.setWindowAlpha(0.4f);
    }

    /**
     * Without a cropped file the registration is sent at once with the given URL; otherwise the
     * file is uploaded to the headeruptoken2 endpoint and ImageUploadListener receives the result
     * along with that URL.
     */
    final void uploadAvatar(String avatarUrl) {
        if (cropOutputFile == null) {
            submitRegistration(avatarUrl);
        } else {
            String url = ApiUrls.apiUrl("qiniu/headeruptoken2");
            UploadManager.getInstance().upload(false, true, url, cropOutputFile, new ImageUploadListener(this, avatarUrl));
        }
    }

    /**
     * Each call replaces registerRequest with a new CsrfRequest tagged register; UploadUrlCallback
     * handles its response.
     */
    final void requestRegisterAccount() {
        registerRequest = new CsrfRequest("register", new UploadUrlCallback(this));
        registerRequest.execute();
    }

    /**
     * Runs once per view creation; RandNickNameCallback handles the response.
     */
    private void requestInviteConfig() {
        configRequest = new RandNickNameRequest(new RandNickNameCallback(this));
        configRequest.execute();
    }

    public void setListener(AccountStateListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the credentials as given, even when null, fills the nickname only when non-empty, and
     * for a non-empty header also records it as avatarUrl, notifies the listener and loads the
     * image through ImageLoadListener.
     */
    public void fillUserInfo(String header, String nickName, String token, String woi, String qoi) {
        this.token = token;
        this.woiCode = woi;
        this.qoiCode = qoi;
        if (nickName != null && nickName.length() > 0) {
            nameInput.setText(nickName);
        }
        if (header != null && header.length() > 0) {
            avatarUrl = header;
            listener.onLoginFailed();
            ImageLoaderHelper.getInstance().displayImageWithListener(header, avatarView, new ImageLoadListener(this));
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to tempAvatar.jpeg in the app's files directory,
     * deleting any earlier copy first, so every call overwrites the same file; returns null if
     * writing fails with an IOException.
     */
    File saveBitmapToTempFile(Bitmap bitmap) {
        File file = new File(getContext().getFilesDir().getAbsolutePath(), "tempAvatar.jpeg");

        try {
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A random 6-character key is generated and only its encrypted form goes into the request,
     * while the plain key goes to LoginCallback. The URL argument and the avatarUrl field are
     * passed as separate request parameters.
     */
    void submitRegistration(String avatarUrl) {
        String key = CryptoUtils.randomString(6);
        String entryKey = CryptoUtils.encrypt(key);
        String inviteCode = codeInput.getText().toString().trim();
        RegisterRequest request = new RegisterRequest(avatarUrl, nickname, birthday, city, entryKey, this.avatarUrl, inviteCode, new LoginCallback(this, key));
        // Credential precedence is access token, then setQqOpenId, then setWxOpenId; with none set
        // the request carries only the form fields.
        if (this.token != null) {
            request.setAccessToken(token);
        } else if (qoiCode != null) {
            request.setQqOpenId(qoiCode);
        } else if (woiCode != null) {
            request.setWxOpenId(woiCode);
        }
        request.send();
    }

    /**
     * Creates a fresh temp file for each crop and asks for a 500 by 500 result written to it; z
     * passes through to startCrop unchanged, true for camera shots and false for gallery picks.
     */
    private void cropAvatarFromUri(boolean z, Uri source) {
        cropOutputFile = FileUtils.createTempImageFile(getContext());
        final Uri output = Uri.fromFile(cropOutputFile);
        ToastUtils2.startCrop(z, source, output, true, 500, 500, getActivity());
    }


}
