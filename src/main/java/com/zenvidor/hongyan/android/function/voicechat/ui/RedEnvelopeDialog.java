/*
 * Shows a red-envelope popup with the sender's avatar and message plus a countdown in seconds.
 * showRedEnvelope resets the views, replaces the shared static timer, then shows the dialog. The
 * timer writes the remaining seconds into counterText on each tick. On finish it switches that
 * text to the detail string and, if the envelope was not opened, shows the expired label. One
 * caller-supplied listener gets clicks from the close button, open button and counter, and dismiss
 * stops and clears the timer.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

public class RedEnvelopeDialog extends Dialog {
    /**
     * Static, so it is shared by every dialog instance; each showRedEnvelope call cancels whatever
     * timer is stored here before storing a new one.
     */
    public static RedEnvelopeTimer countDownTimer;
    public CircleImageView iconView;
    public TextView contentText;
    public ImageView openButton;
    public LinearLayout grabLayout;
    public TextView counterText;
    public TextView grabText;
    public TextView outdatedText;
    public ImageView closeButton;
    /**
     * Reset to false by showRedEnvelope; it is public so other code can set it, and the timer's
     * onFinish reads it to decide whether to show the expired state.
     */
    public boolean opened = false;
    /**
     * Set to true by the timer's onFinish once the countdown ends, and reset to false by
     * showRedEnvelope.
     */
    public boolean finished = false;
    private View.OnClickListener clickListener;

    public RedEnvelopeDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.transparent_dialog);
        this.clickListener = listener;
        initViews();
    }

    private void initViews() {
        // requestWindowFeature has to come before setContentView, which is why the content is set
        // only further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An all-zero colour is fully transparent, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.dialog_red_envelope, null);
        closeButton = contentView.findViewById(R.id.iv_close);
        iconView = contentView.findViewById(R.id.iv_icon);
        contentText = contentView.findViewById(R.id.tv_content);
        openButton = contentView.findViewById(R.id.iv_open);
        grabLayout = contentView.findViewById(R.id.ll_get);
        counterText = contentView.findViewById(R.id.tv_counter);
        grabText = contentView.findViewById(R.id.tv_get);
        outdatedText = contentView.findViewById(R.id.tv_out_dated);
        // All three views share one listener, so the caller must tell them apart by view id.
        closeButton.setOnClickListener(clickListener);
        openButton.setOnClickListener(clickListener);
        counterText.setOnClickListener(clickListener);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        int dialogWidth = getContext().getResources().getDimensionPixelSize(R.dimen.red_envelope_width);
        int dialogHeight = getContext().getResources().getDimensionPixelSize(R.dimen.red_envelope_height);
        getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * total is the countdown length in milliseconds, handed straight to RedEnvelopeTimer.
     */
    public void showRedEnvelope(String nickname, long total, int amount, int receive, String avatarUrl) {
        // The string resource is filled with the nickname and parsed as HTML, so markup in the
        // resource renders as styled text.
        contentText.setText(Html.fromHtml(String.format(getContext().getString(R.string.red_envelop_message), nickname)), TextView.BufferType.SPANNABLE);
        // Setting only the anti-alias flag clears the underline that onFinish adds, so a reused
        // dialog shows a plain counter again.
        counterText.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        ImageLoaderHelper.getInstance().displayImage(avatarUrl, iconView);
        // Any earlier timer is cancelled first so only the new countdown updates the dialog.
        cancelTimer();
        countDownTimer = new RedEnvelopeTimer(total, this);
        // Views and flags are reset because the same dialog can be shown again after an earlier
        // envelope finished or expired.
        openButton.setVisibility(View.VISIBLE);
        grabLayout.setVisibility(View.GONE);
        outdatedText.setVisibility(View.GONE);
        finished = false;
        opened = false;
        show();
        // Started only after show(), since onTick cancels the timer whenever the dialog is not
        // showing.
        countDownTimer.start();
    }

    /**
     * Stops the shared timer but keeps the reference; dismiss also clears it.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void dismiss() {
        // Stopping the countdown and dropping the static reference keeps later ticks away from a
        // closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Counts down in one-second steps and holds its dialog only through a weak reference, so the
     * static field does not keep a dismissed dialog reachable.
     */
    private static class RedEnvelopeTimer extends CountDownTimer {

        private WeakReference<RedEnvelopeDialog> dialogRef;

        public RedEnvelopeTimer(long millisInFuture, RedEnvelopeDialog dialog) {
            super(millisInFuture, 1000);
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onFinish() {
            // A dialog that has been collected or is no longer showing is left alone.
            if (dialogRef.get() != null && dialogRef.get().isShowing()) {
                RedEnvelopeDialog dialog = dialogRef.get();
                dialog.counterText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                dialog.counterText.setText(dialog.getContext().getString(R.string.red_envelop_detail));
                // An envelope already opened keeps its current views; only an unopened one
                // switches to the expired label.
                if(!dialog.isOpened()) {
                    dialog.outdatedText.setVisibility(View.VISIBLE);
                    dialog.grabLayout.setVisibility(View.GONE);
                    dialog.openButton.setVisibility(View.GONE);
                }
                dialog.finished = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (dialogRef.get() != null && dialogRef.get().isShowing()) {
                // Integer division truncates, for example 2999 ms remaining shows as 2.
                dialogRef.get().counterText.setText((int) (millisUntilFinished / 1000) + "");
            } else {
                // Stops the countdown once the dialog is gone or hidden, so no further ticks run.
                this.cancel();
            }
        }
    }
}
