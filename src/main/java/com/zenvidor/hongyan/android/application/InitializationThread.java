/*
 * Runs on its own thread to create the account, image cache and data cache directories, clear
 * cached files through the application and then notify the callback. onComplete is called on this
 * background thread, not the main one, and only after both earlier steps return.
 */
package com.zenvidor.hongyan.android.application;

import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;

final class InitializationThread extends Thread {
    final sfApplication application;
    final com.zenvidor.hongyan.android.application.InitCallback callback;

    InitializationThread(sfApplication application, com.zenvidor.hongyan.android.application.InitCallback ic) {
        this.application = application;
        callback = ic;
    }

    @Override
    public void run() {
        StorageUtils.createDirectory(ThirdPartyKeys.StoragePaths.accountDir);
        StorageUtils.createDirectory(ThirdPartyKeys.StoragePaths.imageCacheDir);
        StorageUtils.createDirectory(ThirdPartyKeys.StoragePaths.dataCacheDir);
        application.clearCacheFiles();
        callback.onComplete();
    }
}
