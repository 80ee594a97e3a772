/*
 * Shows a progress dialog for a client update download that ClientUpdateService carries out.
 * onCreate copies the "name" and "url" extras into serviceIntent and starts the service with
 * action "action.start". The storage check runs after that, so the service is started even when
 * the activity finishes at once. onStart reuses the same intent with action "action.bind" to bind
 * serviceConnection, and onStop removes the listener, dismisses the dialog and unbinds. This keeps
 * binding paired with each start/stop cycle.
 */
package com.zenvidor.hongyan.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.downloader.core.ClientUpdateService;
import com.zenvidor.hongyan.android.downloader.core.DownloadListener2;
import com.zenvidor.hongyan.android.downloader.core.DownloadManager2;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;
import com.zenvidor.hongyan.android.utils.network.StorageUtils;
import com.zenvidor.hongyan.android.view.ActivityDialog;

import java.util.ArrayList;

/**
 * 用Service来实现更新的Activity
 */

public class ClientUpdateActivity extends IActivity {
    private final String TAG = ClientUpdateActivity.class.getSimpleName();
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    ProgressBar progressBar;
    TextView progressText;
    TextView percentText;
    String downloadUrl;
    private String appName;
    protected DownloadManager2 downloadService = null;


    ArrayList<DownloadTask> downloadingTasks = new ArrayList<>();
    ArrayList<DownloadTask> finishedTasks = new ArrayList<>();
    /**
     * Shared by startService and bindService; its action is overwritten in onStart, while the name
     * and url extras set in onCreate stay.
     */
    Intent serviceIntent = new Intent();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appName = getIntent().getStringExtra("name");
        downloadUrl = getIntent().getStringExtra("url");
        serviceIntent.putExtra("name", appName);
        serviceIntent.putExtra("url", downloadUrl);
        serviceIntent.setAction("action.start");
        serviceIntent.setClass(ClientUpdateActivity.this, ClientUpdateService.class);
        startService(serviceIntent);
        // startService has already run, so leaving here does not stop the download request.
        if (!StorageUtils.isExternalStorageMounted()) {
            finish();
            return;
        }
        View view = View.inflate(this, R.layout.activity_client_update, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        percentText = (TextView) view.findViewById(R.id.text2);
        progressText = (TextView) view.findViewById(R.id.text1);
        dialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dialog = dialogBuilder.create();
        dialog.setTitle(appName);
        // With cancelable off, back and outside touches do not close the dialog; only its buttons
        // do.
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new StopDownloadClickListener(this));
        // A "force" extra of 1 hides the background-download button. A missing extra reads as 0,
        // which keeps the button.
        if (getIntent().getIntExtra("force", 0) != 1) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.str_background_download), new BackstageDownloadClickListener(this));
        }
        dialog.show();
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        return new ActivityDialog(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new DownloadProgressHandler(this);


    final DownloadListener2 downloadListener = new DownloadStateListener(this);

    @Override
    protected void onStart() {
        super.onStart();
        serviceIntent.setAction("action.bind");
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        // dialog stays null when onCreate returned early. It is dismissed in onStop, so it is
        // shown again here when the activity returns to the foreground.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }


    }

    /**
     * Field initializers run at construction, so this connection exists before onStart binds it,
     * although it is declared further down.
     */
    private final ServiceConnection serviceConnection = new DownloadServiceConnection(this);

    @Override
    protected void onStop() {
        super.onStop();
        // downloadService is null until something assigns it, so the listener is removed only once
        // a service reference is held.
        if (downloadService != null) {
            downloadService.removeListener(downloadListener);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        unbindService(serviceConnection);
    }
}
