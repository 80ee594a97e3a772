package com.zenvidor.hongyan.android.setup;

import android.content.Context;
import android.os.Environment;

import com.zenvidor.hongyan.android.common.ThirdPartyKeys;

import java.io.File;

/**
 * 启动时准备应用在外部存储上的目录
 */
public class AppSetup {

    private static AppSetup instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppSetup getInstance() {
        if (instance == null) {
            instance = new AppSetup();
        }
        return instance;
    }

    public void init(Context context) {
        // When external storage is not mounted, no directory is created and the method simply
        // returns.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        String[] dirs = {ThirdPartyKeys.StoragePaths.appRoot, ThirdPartyKeys.StoragePaths.downloadDir,
                ThirdPartyKeys.StoragePaths.imageCacheDir, ThirdPartyKeys.StoragePaths.dataCacheDir,
                ThirdPartyKeys.StoragePaths.logDir, ThirdPartyKeys.StoragePaths.webviewDbDir,
                ThirdPartyKeys.StoragePaths.accountDir, ThirdPartyKeys.StoragePaths.screenshotDir};
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists()) {
                // The result of mkdirs is not checked, so a directory that cannot be created is
                // skipped silently.
                file.mkdirs();
            }
        }
    }
}
