/*
 * Shows a share panel for the CommonShareData passed in the launching intent, with one button for
 * each target (WeChat chat, WeChat moments, Weibo, QQ), and hands the chosen target to
 * ShareHelper. onCreate reads the "sharedata" extra and the optional "shareway" extra, rewrites
 * the title and text, and only then calls initView, so the helper receives the rewritten data.
 * Results come back by two routes: QQ through onActivityResult into the IUiListener methods, and
 * Weibo through onNewIntent into onResponse. A ShareEvent is posted to the application after a
 * successful share when getShareFrom() is 0. If no share data arrived, onResume closes the
 * activity.
 */
package com.zenvidor.hongyan.android.function.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ShareHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareActivity extends IActivity implements View.OnClickListener, IUiListener, IWeiboHandler.Response {

    /**
     * Filled in onCreate from the share data; the title and text are also written back into
     * shareData before ShareHelper receives it.
     */
    private String shareTitle;
    private String shareText;
    private String shareImageUrl;
    private String shareUrl;

    private Button shareWxButton;
    private Button shareWxFcButton;
    private Button shareWeiboButton;
    private Button shareQqButton;

    /**
     * Null until onCreate reads the intent, and stays null if the extra is absent; onResume
     * finishes the activity in that case, while onComplete and onResponse read it.
     */
    private CommonShareData shareData = null;
    /**
     * Per-platform switches; stays null when the intent has no "shareway" extra, and then every
     * target button stays visible.
     */
    private ShareBean.ShareWay shareWay = null;

    /**
     * Created only in initView, so it stays null when share data is missing; onNewIntent checks
     * for that before use.
     */
    private ShareHelper shareHelper;


    /**
     * Must run after shareData and shareWay are set, because it passes shareData to the new
     * ShareHelper and reads shareWay to decide which buttons to hide.
     */
    private void initView() {
        shareWxButton = (Button) findViewById(R.id.share_wx);
        shareWxFcButton = (Button) findViewById(R.id.share_wx_fc);
        shareWeiboButton = (Button) findViewById(R.id.share_weibo);
        shareQqButton = (Button) findViewById(R.id.share_qq);

        shareWxButton.setOnClickListener(this);
        shareWxFcButton.setOnClickListener(this);
        shareWeiboButton.setOnClickListener(this);
        shareQqButton.setOnClickListener(this);

        // A flag of 0 hides its target; any other value, including the default 1, keeps it
        // visible. Both WeChat buttons share the weixin flag. For example, weixin=0, qq=1 and
        // weibo=0 leaves only the QQ button.
        if (shareWay != null) {
            if (shareWay.getWeixin() == 0) {
                shareWxButton.setVisibility(View.GONE);
                shareWxFcButton.setVisibility(View.GONE);
            }

            if (shareWay.getQq() == 0) {
                shareQqButton.setVisibility(View.GONE);
            }

            if (shareWay.getWeibo() == 0) {
                shareWeiboButton.setVisibility(View.GONE);
            }
        }

        // A click on this layout is handled in onClick and finishes the activity without sharing.
        findViewById(R.id.rl_share_layout).setOnClickListener(this);

        shareHelper = new ShareHelper(this);
        shareHelper.setShareData(shareData);
    }

    @Override
    public void onComplete(Object o) {
        ToastUtils.showToastRes(R.string.share_success);
        if (shareData.getShareFrom() == 0) { // share success
            sfApplication.postEvent(new ShareEvent());
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper.getQqShareApi() != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onCancel() {
        ToastUtils2.show(getString(R.string.cancel));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.share_wx) {
            shareHelper.shareToWeChat(false, this);
        } else if (view.getId() == R.id.share_wx_fc) {
            shareHelper.shareToWeChat(true, this);
        } else if (view.getId() == R.id.share_weibo) {
            shareHelper.shareToWeibo(this);
        } else if (view.getId() == R.id.share_qq) {
            shareHelper.shareToQq(this, this);
        } else if (view.getId() == R.id.rl_share_layout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        Intent intent = getIntent();
        shareData = (CommonShareData) intent.getSerializableExtra("sharedata");

        if (intent.hasExtra("shareway")) {
            shareWay = (ShareBean.ShareWay) intent.getSerializableExtra("shareway");
        }

        if (shareData != null) {
            // When the data carries a nickname, the title is a string resource formatted with the
            // logged-in account's nickname and the text is one formatted with the data's nickname.
            // Otherwise the data's own title and text are used as they are.
            if (!TextUtils.isEmpty(shareData.getHongyanNickName())) {
                shareTitle = getResources().getString(R.string.share_title, AccountManager.getInstance().getAccountInfo().getNickname());
                shareText = getResources().getString(R.string.share_text, shareData.getHongyanNickName());
            } else {
                shareTitle = shareData.getTitle();
                shareText = shareData.getText();
            }

            shareImageUrl = shareData.getImageUrl();
            shareUrl = shareData.getUrl();

            // 补充内容到分享数据中
            shareData.setTitle(shareTitle);
            shareData.setText(shareText);

            // Called only when share data is present; without it no views are bound and onResume
            // finishes the activity.
            initView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHelper != null && shareHelper.getWeiboShareApi() != null) {
            shareHelper.getWeiboShareApi().handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                ToastUtils2.show(getString(R.string.share_success));
                if (shareData.getShareFrom() == 0) { // share success
                    sfApplication.postEvent(new ShareEvent());
                }
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                ToastUtils2.show(getString(R.string.cancel));
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                ToastUtils2.show(getString(R.string.share_failed));
                break;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareData == null) {
            finish();
        }
    }

    @Override
    public void onError(UiError uiError) {

    }
}
