/*
 * Runs a WeChat QR-code payment. onCreate binds the activity_wxscan layout, shows the price, wires
 * both buttons and posts the order with pay_type "003" and a callback_url. WxQrCodeCallback
 * receives the image URL, and QrImageSaveTask saves the QR image to the gallery and shows it in
 * qrImageView. The user opens WeChat with the start button and scans the saved image. Pressing
 * Back runs payDone, whose poll closes the activity through WxQrResultCallback.
 */
package com.cyvitro.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.HttpRequestTask;
import com.cyvitro.core.net.PollingTask;

public class PayWxPubQrCodeActivity extends PayBaseActivity {
    /**
     * Package-visible so QrImageSaveTask can write whether the image was saved.
     */
    TextView noticeView;
    private TextView stepView;
    private TextView priceView;
    /**
     * Filled by QrImageSaveTask with the downloaded QR image.
     */
    ImageView qrImageView;
    private Button startButton;
    private Button doneButton;
    private int totalFee;

    private void onButtonClick() {
        this.startButton.setOnClickListener(new WeixinLaunchClickListener(this));
        this.doneButton.setOnClickListener(new DoneClickListener(this));
    }

    final void payDone() {
        showDialog("正在查询支付结果...");
        this.queryOrder();
        new PollingTask(this.handler, new WxQrResultCallback(this)).run();
    }

    private void setTextContent() {
        this.noticeView.setText("注意：正在保存图片至相册！");
        this.stepView.setText("1、进入微信并点击微信扫一扫功能\n\n2、点击扫一扫界面右上角打开手机相册\n\n3、选择二维码支付后返回此界面点击支付完成");
        TextView priceView = this.priceView;
        double totalFee = (double) this.totalFee;
        Double.isNaN(totalFee);
        // total_fee is given in fen
        double price = (totalFee / 100.0);
        priceView.setText("扫码支付：￥".concat(String.valueOf(price)));
    }

    public void getScanUrl() {
        this.params.put("pay_type", "003");
        this.params.put("callback_url", "http://www.payshop.example/success.html");
        new HttpRequestTask(2, 3, null, this.params, new WxQrCodeCallback(this)).execute(new String[]{PayConfig.baseUrl + "/tran_pay"});
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PayConfig.payStatus = 0;
        // Layout and views are looked up by resource name at runtime through
        // PollingTask.getResourceId.
        this.setContentView(PollingTask.getResourceId(this, "activity_wxscan", "layout"));
        this.noticeView = (TextView) this.findViewById(PollingTask.getResourceId(this, "notice_scan", "id"));
        this.stepView = (TextView) this.findViewById(PollingTask.getResourceId(this, "step_scan", "id"));
        this.priceView = (TextView) this.findViewById(PollingTask.getResourceId(this, "price_scan", "id"));
        this.qrImageView = (ImageView) this.findViewById(PollingTask.getResourceId(this, "image_scan", "id"));
        this.startButton = (Button) this.findViewById(PollingTask.getResourceId(this, "start_scan", "id"));
        this.doneButton = (Button) this.findViewById(PollingTask.getResourceId(this, "done_scan", "id"));
        // Replaces the dialog that PayBaseActivity.onCreate created; showDialog and removeDialog
        // now use this one.
        this.progressDialog = new ProgressDialog(this);
        // Integer.parseInt throws NumberFormatException if total_fee is absent or not an integer,
        // and nothing here catches it.
        totalFee = Integer.parseInt((String) this.params.get("total_fee"));
        setTextContent();
        onButtonClick();
        getScanUrl();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Back does not leave the screen here; it starts the result
        // query, and returning true consumes the key.
        if (keyCode == 4) {
            this.payDone();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the exit confirmation; its message asks users who already paid to cancel and press
     * the payment-done button instead.
     */
    public void showNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("是否确认退出？(若支付成功请点击取消,返回页面后点击支付完成)");
        builder.setPositiveButton("确定", new ConfirmExitListener(this));
        builder.setNegativeButton("取消", new CancelExitListener(this));
        builder.create().show();
    }
}
