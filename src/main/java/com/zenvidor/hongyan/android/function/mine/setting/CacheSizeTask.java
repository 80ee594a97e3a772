/*
 * Computes the total cache size on the worker thread that SettingActivity.onCreate starts. It
 * stores the formatted text in the activity's cacheSize field and signals mHandler so
 * SettingHandler can show it on the main thread.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.FileUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import java.io.File;

class CacheSizeTask implements Runnable {

    final SettingActivity activity;

    CacheSizeTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            long cacheSize0 = FileUtils.getSize(sfApplication.getInstance().getExternalCacheDir());
            long cacheSize1 = FileUtils.getSize(new File(ThirdPartyKeys.StoragePaths.dataCacheDir));
            long cacheSize2 = FileUtils.getSize(new File(ThirdPartyKeys.StoragePaths.imageCacheDir));
            // The three directory sizes are summed before formatting, e.g. 100 + 250 + 0 gives
            // 350.
            long cacheSize = cacheSize0 + cacheSize1 + cacheSize2;
            activity.cacheSize = FileUtils.formatSize(Long.valueOf(cacheSize));
        } catch (Exception e) {
            ToastUtils.showToast(e.getMessage());
        }
        // Sent even after an exception, so the label is refreshed with whatever cacheSize then
        // holds.
        activity.mHandler.sendEmptyMessage(0);
    }
}
