/*
 * Exposes third-party app identifiers and secrets, read through ToastUtils2 once when the class is
 * initialized, together with a nested set of folder paths. Each value is fixed at class load, so
 * later changes in the underlying source are not picked up.
 */
package com.zenvidor.hongyan.android.common;

import android.os.Environment;

import com.zenvidor.hongyan.android.utils.ToastUtils2;

/**
 * 第三方密钥
 */

public class ThirdPartyKeys {

    /**
     * 微信AppID
     */
    public static final String wxAppId = ToastUtils2.readString("WX_APP_ID");
    public static final String wxAppSecret = ToastUtils2.readString("WX_APP_SECRET");

    /**
     * QQ AppID
     */
    public static final String qqAppId = String.valueOf(ToastUtils2.readNumber("QQ_APP_ID"));
    /**
     * The QQ secret stays a string; the QQ app id above is read as a number and converted with
     * String.valueOf.
     */
    public static final String qqAppSecret = ToastUtils2.readString("QQ_APP_SECRET");

    /**
     * Folder paths under the external storage root, all computed once when StoragePaths is first
     * loaded.
     */
    public static final class StoragePaths {

        /**
         * getExternalStorageDirectory is called only once, at initialization of StoragePaths.
         */
        public static final String externalRoot = Environment.getExternalStorageDirectory().getPath();

        /**
         * Not final, but every path below copies its value at initialization, so reassigning
         * appRoot later moves none of them.
         */
        public static String appRoot = externalRoot + "/ISEE";

        /**
         * Ends with a slash, as accountDir does; the other directories do not, so add a separator
         * before a file name when joining to those.
         */
        public static final String downloadDir = appRoot + "/download/StartUpMedia/";

        public static final String imageCacheDir = appRoot + "/imageCache";

        public static final String dataCacheDir = appRoot + "/dataCache";

        public static final String logDir = appRoot + "/log";

        public static final String webviewDbDir = appRoot + "/webviewDB";

        public static final String accountDir = appRoot + "/account/";

        public static final String screenshotDir = appRoot + "/screenshot";

    }

}
