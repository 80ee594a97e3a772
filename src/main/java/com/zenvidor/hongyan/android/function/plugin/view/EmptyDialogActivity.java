/*
 * Provides a content-less activity that hosts dialogs, chosen by the integer "type" extra. Type 0
 * finishes at once, type 1 shows the download retry dialog, and type 2 shows the plugin update
 * progress dialog with call details read from the intent.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.function.plugin.download.DownloadManager;

public class EmptyDialogActivity extends Activity {
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // A missing extra defaults to 0, so the activity simply finishes.
        int type = intent.getIntExtra("type", 0);
        handleType(type);
    }

    private void handleType(int type) {
        // Values other than 0, 1 or 2 match no case and leave the activity open with no content.
        switch (type){
            case 0:
                this.finish();
                break;
            case 1:
                DownloadManager.getInstance(getApplicationContext()).showRetryDialog(this);
                break;
            case 2:
                if(intent != null){
                    // Each of these extras defaults to 0 when it is absent.
                    final int pluginId = intent.getIntExtra("channel_id",0);
                    final int timestamp = intent.getIntExtra("channel_time",0);
                    final int callType = intent.getIntExtra("call_type", 0);
                    PluginUpdateManager.getInstance(getApplicationContext()).showProgressDialog(this,pluginId,timestamp,callType);
                }
                break;
        }
    }
}
