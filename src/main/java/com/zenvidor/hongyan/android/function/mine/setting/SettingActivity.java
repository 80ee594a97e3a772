/*
 * Settings screen that links to account, notice, about, feedback, help and rating pages and also
 * handles upgrades, cache cleaning and logout. onCreate inflates the layout and routes every row
 * to onClick. It requests the latest version and, for normal-role accounts only, the account bind
 * status, then starts CacheSizeTask on a new thread. Results come back through package-private
 * members: AppVersionCallback sets appVersion, CacheSizeTask fills cacheSize and signals mHandler,
 * and the bind status arrives as an event. A version click opens an in-layout upgrade panel, whose
 * download button either installs a finished APK or starts a download.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ClientUpdateActivity;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.database.DownloadTaskDao;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.UserFeedbackActivity;
import com.zenvidor.hongyan.android.function.mine.api.AppVersionRequest;
import com.zenvidor.hongyan.android.function.mine.api.UserAccountBindStatusRequest;
import com.zenvidor.hongyan.android.function.mine.appmarket.MarketUtils;
import com.zenvidor.hongyan.android.function.mine.bean.AppScore;
import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.zenvidor.hongyan.android.function.mine.setting.about.AboutActivity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.AccountSafeActivity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.EditPasswodActivity;
import com.zenvidor.hongyan.android.function.mine.setting.api.LogoutRequest;
import com.zenvidor.hongyan.android.function.mine.setting.api.UrlRequest;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.NetworkUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;
import com.zenvidor.hongyan.android.view.CommonDialog;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.io.File;

import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends SystemBarTintActivity
        implements View.OnClickListener {

    /**
     * Latest version from the server, null until AppVersionCallback succeeds; while it is null,
     * the version row shows a toast instead of the upgrade panel.
     */
    AppVersionBean appVersion = null;
    /**
     * Update notes for the panel. Only a non-null value replaces it, so it stays null if the
     * server never sends any.
     */
    private String updateContent;
    private RelativeLayout actAboutLayout;
    /**
     * Set to this in initViews and used as the Context for intents and analytics in onClick.
     */
    private Activity activity;
    private RelativeLayout aboutLayout;
    private RelativeLayout modifyPwdLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout noticeLayout;
    private RelativeLayout appGradeLayout;
    private RelativeLayout appVersionLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout loginLogoutLayout;
    private RelativeLayout appUpgradeDialogLayout;
    private RelativeLayout cleanCacheLayout;
    private TextView versionText;
    private TextView loginLogoutText;
    /**
     * Package-private so CleanCacheConfirmListener can blank it and SettingHandler can fill it.
     */
    TextView cacheSizeText;
    private TextView updateTitleText;
    private TextView updateContentText;
    private TextView appVersionText;
    private ImageView newVersionIcon;
    private Button downloadButton;
    /**
     * Written by CacheSizeTask on its worker thread and read on the main thread when
     * SettingHandler gets the message.
     */
    String cacheSize;
    private TextView accountSafeTipText;
    /**
     * Built while the activity is constructed on the main thread, so CacheSizeTask's message is
     * handled on that thread.
     */
    Handler mHandler = new SettingHandler(this);
    /**
     * The last AppScore event that reported success.
     */
    private AppScore appScore;

    /**
     * The reply goes to AppVersionCallback, which stores appVersion and calls refreshVersionView.
     */
    private void loadAppVersion() {
        AppVersionRequest request = new AppVersionRequest(new AppVersionCallback(this));
        request.post();
    }

    /**
     * Every user gets the version check; bind status is requested only for normal-role accounts.
     */
    private void loadInitialData() {
        loadAppVersion();
        if (AccountManager.getInstance().isNormalRole()) {
            loadAccountBindStatus();
        }
    }

    /**
     * No result comes back here: AccountBindCallback posts it to the event bus, and
     * onEventMainThread(UserAccountBindStatusBean) receives it.
     */
    private void loadAccountBindStatus() {
        UserAccountBindStatusRequest request = new UserAccountBindStatusRequest(new AccountBindCallback(this));
        request.get2();
    }

    /**
     * Shows the new-version icon whenever appVersion is set. Update notes are copied only when
     * present, so earlier notes are kept if the new bean has none.
     */
    final void refreshVersionView() {
        if (appVersion != null) {
            newVersionIcon.setVisibility(View.VISIBLE);
            if (appVersion.getUpdate_content() != null) {
                updateContent = appVersion.getUpdate_content();
            }
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Requires setContentView first. Every clickable row uses this activity as its listener, and
     * onClick tells the rows apart by id.
     */
    private void initViews() {
        activity = this;

        SimpleActionBar title = (SimpleActionBar) findViewById(R.id.title_bar);
        title.setTitle(R.string.title_setting);
        title.setOnBackClickListener(new SettingBackListener(this));

        accountLayout = (RelativeLayout) findViewById(R.id.ly_account);

        noticeLayout = (RelativeLayout) findViewById(R.id.ly_notice);
        appGradeLayout = (RelativeLayout) findViewById(R.id.ly_appgrade);
        appVersionLayout = (RelativeLayout) findViewById(R.id.ly_appversion);
        feedbackLayout = (RelativeLayout) findViewById(R.id.ly_feedback);
        loginLogoutLayout = (RelativeLayout) findViewById(R.id.ly_login_logout);
        appUpgradeDialogLayout = (RelativeLayout) findViewById(R.id.ly_appupgrade_dialog);
        loginLogoutText = (TextView) findViewById(R.id.tv_login_logout);
        cleanCacheLayout = (RelativeLayout) findViewById(R.id.ly_cleanCache);

        aboutLayout = (RelativeLayout) findViewById(R.id.ly_about);
        modifyPwdLayout = (RelativeLayout) findViewById(R.id.ly_modify_pwd);
        helpLayout = (RelativeLayout) findViewById(R.id.ly_help);

        aboutLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        appUpgradeDialogLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        appGradeLayout.setOnClickListener(this);
        appVersionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        loginLogoutLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        // The row label shows whether a user is logged in right now.
        if (!AccountManager.getInstance().isLogin()) {
            loginLogoutText.setText(getString(R.string.str_login));
        } else {
            loginLogoutText.setText(getString(R.string.str_setting_logout));
        }

        versionText = (TextView) findViewById(R.id.tv_version);
        updateTitleText = (TextView) findViewById(R.id.tv_updatetitle);
        updateContentText = (TextView) findViewById(R.id.tv_updatecontent);
        appVersionText = (TextView) findViewById(R.id.tv_setting_appversion);
        downloadButton = (Button) findViewById(R.id.btn_downloadapp);
        newVersionIcon = (ImageView) findViewById(R.id.iv_newversion);
        cacheSizeText = (TextView) findViewById(R.id.tv_cacheSize);
        downloadButton.setOnClickListener(this);
        accountSafeTipText = (TextView)findViewById(R.id.tv_tips_accountsafe);

        // One of the two rows is hidden: normal-role users lose the password row, and all others
        // lose the account row.
        if (AccountManager.getInstance().isNormalRole()) {
            modifyPwdLayout.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.GONE);
        }


        // The login/logout row is shown if either check passes and hidden otherwise.
        if (AccountManager.getInstance().isShenheApproved()) {
            loginLogoutLayout.setVisibility(View.VISIBLE);
        } else if (AccountManager.getInstance().isPayingUser()) {
            loginLogoutLayout.setVisibility(View.VISIBLE);
        } else {
            loginLogoutLayout.setVisibility(View.GONE);
        }

        actAboutLayout = (RelativeLayout) findViewById(R.id.ly_act_about);
        actAboutLayout.setOnClickListener(this);

    }

    /**
     * Called by LogoutCallback on both success and error, so the local logout and the login
     * redirect happen even when the server call fails.
     */
    final void logout() {
        AccountManager.getInstance().logout2();
        LoginNavigator.gotoLoginByRole(this);
    }

    @Override
    public void onClick(View v) {
        // Handles every row and the download button by view id; unknown ids do nothing.
        switch (v.getId()) {
            case R.id.ly_account:
                MobclickAgent.onEvent(activity, "my_setting_account");
                startActivity(new Intent(activity, AccountSafeActivity.class));
                break;
            case R.id.ly_act_about:
                WebviewActivity.open(activity, ApiUrls.webUrl("huafeishuoming"));
                break;
            case R.id.ly_notice:
                MobclickAgent.onEvent(activity, "my_setting_tongzhi");
                startActivity(new Intent(activity, NoticeActivity.class));
                break;
            case R.id.ly_cleanCache:
                // In this dialog the confirm button carries the cancel text and
                // CleanCacheCancelListener. The cancel button carries the OK text, the highlight
                // colours and CleanCacheConfirmListener, which clears the caches.
                final CommonDialog cleanCacheDialog = new CommonDialog(this);
                cleanCacheDialog.hideTitle();
                cleanCacheDialog.bindWrongDialogDismiss();
                cleanCacheDialog.setDescription(getResources().getString(R.string.str_cleancache));
                cleanCacheDialog.setConfirmText(getResources().getString(R.string.str_dialog_cancle));
                cleanCacheDialog.getConfirmButton().setBackgroundResource(R.drawable.user_edit_button_cancel_shape);
                cleanCacheDialog.getConfirmButton().setTextColor(getResources().getColor(R.color.main_text_black_color));
                cleanCacheDialog.setCancelText(getResources().getString(R.string.str_dialog_ok));
                cleanCacheDialog.getCancelButton().setTextColor(getResources().getColor(R.color.white));
                cleanCacheDialog.getCancelButton().setBackgroundColor(getResources().getColor(R.color.title_bar_background));
                cleanCacheDialog.setCancelClickListener(new CleanCacheConfirmListener(this,cleanCacheDialog));
                cleanCacheDialog.setConfirmClickListener(new CleanCacheCancelListener(this,cleanCacheDialog));
                cleanCacheDialog.show();
                break;
            case R.id.ly_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ly_modify_pwd:
                startActivity(new Intent(activity, EditPasswodActivity.class));
                break;
            case R.id.ly_feedback:
                startActivity(new Intent(activity, UserFeedbackActivity.class));
                break;
            case R.id.ly_appupgrade_dialog:
                appUpgradeDialogLayout.setVisibility(View.GONE);
                break;
            case R.id.ly_appversion:

                // With no version loaded this only shows a toast; otherwise it fills the panel
                // with the version name and the update notes and makes it visible.
                if (appVersion == null) {
                    ToastUtils2.showToast(getResources().getString(R.string.version_tag));
                } else {
                    versionText.setText(appVersion.getVersion_name() + "");
                    updateContentText.setText(updateContent + "");
                    appUpgradeDialogLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_downloadapp:
                // Needs a loaded version, and returns with no feedback if external storage is not
                // mounted. A stored task for the URL is reused only when it is complete and its
                // file is at least the recorded size. For a recorded size of 5000, a 5000-byte
                // file installs at once, while a 4000-byte file gets the task deleted and the
                // download requested again.
                if (appVersion != null) {
                    String url = appVersion.getDownload();
                    String name = getString(R.string.app_name) + getString(R.string.str_version_update);

                    if (!StorageUtils.isExternalStorageMounted()) {
                        return;
                    }

                    DownloadTask task = DownloadTaskDao.getInstance().getByUrl(url);
                    if (task != null) {
                        File apkFile = new File(task.getFileDirectory(), task.getFileName());
                        if (task.isCompleted() && apkFile.length() >= task.getSize()) {
                            ToastUtils2.installApk(activity, apkFile.getAbsolutePath());
                            return;
                        } else {
                            DownloadTaskDao.getInstance().delete(task);
                        }
                    }
                    ToastUtils.showToast(getString(R.string.str_update_loadding));
                    // The download service is started only when no task for this URL is recorded;
                    // ClientUpdateActivity opens either way.
                    if (!DownloadTaskDao.getInstance().existsByUrl(url)) {
                        String savePath = new File(ToastUtils2.getCacheDirPath(getBaseContext()), "/download").getAbsolutePath();
                        // 下载单独的服务
                        task = new DownloadTask(url, null, name, savePath, url);
                        task.setChecksum("clientupdate");

                        Intent intent = new Intent();
                        // setPackage limits the action intent to this app's own components, and
                        // the task is carried in the data extra.
                        intent.setPackage(activity.getPackageName());
                        intent.setAction("com.zenvidor.hongyan.android.downloader.clientupdate");
                        intent.putExtra("data", task);
                        activity.startService(intent);
                    }
                    Intent intent = new Intent(activity, ClientUpdateActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    appUpgradeDialogLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ly_login_logout:
                // Logout goes to the server first; LogoutCallback finishes it locally whatever the
                // outcome.
                LogoutRequest request = new LogoutRequest(new LogoutCallback(this));
                request.get2();
                break;
            case R.id.ly_help:
                WebviewActivity.open(activity, ApiUrls.webUrl("bangzhushuoming"));
                break;
            case R.id.ly_appgrade:
                // Opens an app market when one can handle the intent; otherwise it asks the server
                // for a rating URL, which AppScoreCallback opens in a web view.
                Intent intent = MarketUtils.getMarketIntent(this);
                if (MarketUtils.isMarketAvailable(this, intent)) {
                    startActivity(intent);
                } else {
                    new UrlRequest(ApiUrls.apiUrl("app/score"), new AppScoreCallback(this)).post();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must exist before loadInitialData, whose results touch
        // newVersionIcon and accountSafeTipText.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        loadInitialData();
        String version = NetworkUtils.getVersionName(this);
        // Every "b" is removed, e.g. "2.3.1b" becomes "2.3.1", before it goes into the version
        // label.
        version = version.replace("b", "");
        appVersionText.setText(getString(R.string.str_hongyan_version, version));

        // Cache sizing walks whole directories, so it runs off the main thread and reports back
        // through mHandler.
        new Thread(new CacheSizeTask(this)).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the application event bus so no more events are delivered to
        // it.
        sfApplication.unregisterEventBus(this);
    }

    public void onEventMainThread(AppScore event) {
        // Only successful score events replace appScore; failed ones are ignored.
        if (event.isSuccess) {
            appScore = event;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the upgrade panel is visible, any key press just hides it and returns false
        // without calling super, so Back closes the panel rather than the screen.
        if (appUpgradeDialogLayout.getVisibility() == View.VISIBLE) {
            appUpgradeDialogLayout.setVisibility(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查看隐私政策
     */
    public void toPrivacyPolicy(View view){
        WebviewActivity.open(this, "http://maapi.app.example/article?id=124");
    }

    /**
     * 查看用户协议
     */
    public void toUserProtocal(View view){
        WebviewActivity.open(this, "http://maapi.app.example/article?id=123");
    }

    public void onEventMainThread(UserAccountBindStatusBean event) {
        // Hides the account safety tip only when the request succeeded and getMobile() is 1; a
        // failure event from AccountBindCallback leaves the tip visible.
        if (event.isSuccess && event.getMobile()==1) {
            accountSafeTipText.setVisibility(View.GONE);
        }
    }
}
