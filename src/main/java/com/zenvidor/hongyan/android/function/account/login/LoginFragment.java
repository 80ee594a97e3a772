/*
 * Phone and password login form hosted as a fragment. When its view is created it fills the fields
 * from DeskPrefs. The login button sends both fields to the loginwithnum endpoint through a
 * ThirdPartyBindRequest whose JSON callback reports back to this fragment through showError. An
 * activity result with request code 12321 and RESULT_OK saves the typed credentials and reports
 * success to the AccountStateListener. setLoginListener must be called before any click or result,
 * because login, saveLoginInfo and showError call the listener without a null check.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountStateListener;
import com.zenvidor.hongyan.android.function.account.password.FindPasswordActivity;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.toast.ToastHelper;

import java.util.List;
import java.util.Map;

public class LoginFragment extends Fragment implements View.OnClickListener{
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button forgetPasswordButton;
    private AccountStateListener loginListener;
    /**
     * Holds the latest login request; it is replaced on each login and cancelled in onDestroyView
     * if it is still loading.
     */
    private ThirdPartyBindRequest loginTask;
    private DeskPrefs userStore;
    private String savedPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountEdit = (EditText) view.findViewById(R.id.et_account);
        passwordEdit = (EditText) view.findViewById(R.id.et_password);
        forgetPasswordButton = (Button) view.findViewById(R.id.btn_forget_password);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        forgetPasswordButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        userStore = DeskPrefs.open(getContext());
        savedPhone = userStore.getString("phone", "");
        // initData can overwrite this; when the saved list is non-null but empty and the saved
        // phone or password is blank, this prefill is what stays.
        accountEdit.setText(savedPhone);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A finished or never-started request is left alone; only one still loading is cancelled
        // when the view goes away.
        if (loginTask != null && loginTask.isLoading()){
            loginTask.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are needed: a cancelled result or another request code changes nothing.
        if (requestCode == 12321 && resultCode == Activity.RESULT_OK) {
            saveLoginInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_forget_password:
                FindPasswordActivity.start(getContext(),true);
                break;
        }
    }

    private void initData() {
        userStore = DeskPrefs.open(getContext());
        List<Map<String, String>> loginAccountList = userStore.getUserLogins();
        String phoneNumber = userStore.getString("phone", "");
        String password = userStore.getString("password", "");
        // Saved phone and password win when both are non-empty; otherwise the first map in the
        // saved-login list is used. A null list falls back to the saved values even when they are
        // blank.
        if (loginAccountList != null) {
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(password)){
                accountEdit.setText(phoneNumber);
                passwordEdit.setText(password);
            } else if (loginAccountList.size() > 0) {
                Map<String, String> loginMap = loginAccountList.get(0);
                // Each key is an account and its value the password; with several entries the
                // fields end up holding whichever key the map iterates last.
                for (String key : loginMap.keySet()) {
                    accountEdit.setText(key);
                    passwordEdit.setText(loginMap.get(key));
                }
            }
        } else {
            accountEdit.setText(phoneNumber);
            passwordEdit.setText(password);
        }
    }

    private void login() {
        loginListener.onLoginFailed();
        // Cancelling a still-loading request first means only the newest request stays active.
        if (loginTask != null && loginTask.isLoading()) {
            loginTask.cancel();
        }
        final String url = ApiUrls.apiUrl("loginwithnum");
        loginTask = new ThirdPartyBindRequest(url, accountEdit.getText().toString(), passwordEdit.getText().toString(),
                new LoginFragmentJsonCallback(this));
        loginTask.get2();
    }

    final void saveLoginInfo() {
        loginListener.onLoginFailed();
        // getEditor opens an edit, both strings are set, and commitEdits writes them, so the three
        // calls must keep this order.
        DeskPrefs userStore = DeskPrefs.open(getContext());
        userStore.getEditor();
        userStore.setString("phone", accountEdit.getText().toString());
        userStore.setString("password", passwordEdit.getText().toString());
        userStore.commitEdits();
        loginListener.onLoginSuccess();
    }

    public void setLoginListener(AccountStateListener loginListener) {
        this.loginListener = loginListener;
    }

    void showError(String errorMessage) {
        ToastHelper.showToast(errorMessage);
        // The message is toasted first, then the listener is told the attempt has ended.
        loginListener.onFinished();
    }
}
