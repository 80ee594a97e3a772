/*
 * Dialog that shows a download progress bar whose maximum is fixed at 100, so setProgress takes a
 * percentage.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

/**
 * 下载进度弹窗
 */
public class DownloadProgressDialog extends BaseWidthDialog {

    private ProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.download_dialog);
        initProgressBar();
    }
    
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar);
        // Values given to setProgress are measured against this maximum, e.g. 45 fills 45% of the
        // bar.
        progressBar.setMax(100);
    }
    
    public void setProgress(int progress) {
        if(progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
