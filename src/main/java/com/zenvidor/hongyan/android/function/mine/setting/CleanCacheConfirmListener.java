/*
 * Runs when the user accepts the clean-cache dialog. It clears the app cache and the two extra
 * cache directories, shows a success toast, blanks the cache size label and dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.CommonDialog;

class CleanCacheConfirmListener implements View.OnClickListener {

    final SettingActivity activity;
    final CommonDialog dialog;

    CleanCacheConfirmListener(SettingActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FileUtils.deleteCache(sfApplication.getInstance());
        FileUtils.deleteDir(ThirdPartyKeys.StoragePaths.dataCacheDir);
        FileUtils.deleteDir(ThirdPartyKeys.StoragePaths.imageCacheDir);
        ToastUtils.showToastRes(R.string.tips_cleanchache_success);
        // The label is emptied rather than recomputed; CacheSizeTask runs only from
        // SettingActivity.onCreate.
        activity.cacheSizeText.setText("");
        dialog.dismiss();
    }

}
