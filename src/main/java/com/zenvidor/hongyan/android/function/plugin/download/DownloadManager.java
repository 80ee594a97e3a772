/*
 * Manages the download of a plugin APK through PluginDownloadService, a progress dialog, a retry
 * prompt and the install intent. startDownload records the activity, optional MD5 and URL, then
 * startDownloadService either reuses an existing service or starts and binds a new one. The static
 * status field and the singleton hold the shared download state.
 */
package com.zenvidor.hongyan.android.function.plugin.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.DownloadProgressDialog;

import java.io.File;

public class DownloadManager {

    //下载任务状态
    public static final int DOWNLOAD_STATUS_SUCCESS = 0;
    public static final int DOWNLOAD_STATUS_FAIL = 1;
    public static final int DOWNLOAD_STATUS_PAUSED = 2;
    public static final int DOWNLOAD_STATUS_CANCEL = 3;
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 4;

    //下载流程状态 (status)
    public static final int STATE_INIT = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FAIL = 3;

    /**
     * Computed once from the clock when the class loads. The long is cast to int, so high bits are
     * dropped, and the value stays the same for the life of the process.
     */
    public static final int notificationId = (int) System.currentTimeMillis();

    //下载流程状态标记
    public static int status;

    PluginDownloadService service;

    Context context;

    private Intent serviceIntent;

    Activity activity;

    String downloadUrl;

    String apkPath;

    /**
     * Reset to 0 only when a new service is started, not when an existing one is reused.
     */
    int retryCount = 0;

    Handler handler = new DownloadHandler(this);

    DownloadListener2 listener = new DownloadCallback(this);

    private String expectedMd5;

    /**
     * 下载进度对话框
     */
    DownloadProgressDialog progressDialog;

    public void setApkPath(String path) {
        apkPath = path;
    }

    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    private DownloadManager(Context c) {
        context = c;
    }

    // 实现单例
    public static DownloadManager instance;

    /**
     * Only the first caller's context is stored. Contexts passed on later calls are ignored.
     */
    public static DownloadManager getInstance(Context c) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(c);
                }
            }
        }
        return instance;
    }

    final void release() {
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        if (serviceIntent != null) {
            context.stopService(serviceIntent);
        }
        if (service != null) {
            service = null;
        }
    }

    final void startDownloadService() {
        // The status is set before any service check, so it reads as downloading even when the
        // existing service is idle.
        status = STATE_DOWNLOADING;

        // Built from activity, so startDownload must assign activity before calling this.
        progressDialog = new DownloadProgressDialog(activity);
        progressDialog.show();
        if (service != null) {
            //Service已经开启
            if (service.getDownloadTask().getDownloadStatus() == DOWNLOAD_STATUS_DOWNLOADING) {
                Toast.makeText(context, ResourceUtils.getString2(R.string.str_download_call_plugin), Toast.LENGTH_SHORT).show();
            }
        } else {
            retryCount = 0;
            serviceIntent = new Intent(context, PluginDownloadService.class);
            // The service is started before it is bound, so it keeps running after unbind until
            // release calls stopService.
            context.startService(serviceIntent);
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public String getExpectedMd5() {
        return expectedMd5;
    }

    public void setExpectedMd5(String expectedMd5) {
        this.expectedMd5 = expectedMd5;
    }

    public void startDownload(Activity a, String url, String md5) {
        activity = a;

        //设置APK MD5码 供下载后进行MD5校验
        if (!TextUtils.isEmpty(md5)) setExpectedMd5(md5);

        if (!TextUtils.isEmpty(url)) {
            downloadUrl = url;
            startDownloadService();
        } else {
            //下载地址为空 重置状态
            status = STATE_INIT;
        }
    }

    /**
     * The cancel, confirm and dismiss listeners each receive this manager, so they can act on its
     * state.
     */
    public void showRetryDialog(Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(context.getResources().getString(R.string.dialog_title_is_wifi));
        dialog.setDescription(context.getResources().getString(R.string.dialog_desc_download_fail));
        dialog.setCancelButton(context.getResources().getString(R.string.dialog_cancel_is_wifi), new CancelClickListener(this, dialog));
        dialog.setOkButton(context.getResources().getString(R.string.dialog_confirm_is_wifi), new ConfirmClickListener(this, dialog));
        dialog.setOnDismissListener(new DismissListener(this, activity));
        dialog.show();
    }

    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("file://" + apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a content URI from FileProvider with authority packageName +
            // ".fileprovider" replaces the file URI, and read permission is granted to the
            // installer.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
