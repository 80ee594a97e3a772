/*
 * Non-cancelable VIP prompt built on BaseWidthDialog and created through the static create
 * factory. Chained setters fill the title, content, images and two buttons before showDialog shows
 * it. The close, positive and negative clicks each call the matching VipTipsListener method and
 * then dismiss the dialog. When the content holds the VIP link text preceded by '[', every
 * occurrence of the link text becomes a colored clickable span that opens PurchaseActivity.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipTipsDialog extends BaseWidthDialog implements View.OnClickListener {

    private ImageView closeButton;
    private TextView titleView, contentView;
    private Button positiveButton, negativeButton;
    private ImageView titleImage, backgroundImage;

    private VipTipsListener listener;

    /**
     * Private, so instances come from create. The views are found right after setContentView, so
     * the chained setters can be called before the dialog is shown.
     */
    private VipTipsDialog(Context context, VipTipsListener listener) {
        super(context);
        // Back presses and outside touches do not close it. It closes through the click handler,
        // the link span or a caller's dismiss.
        setCancelable(false);

        setContentView(R.layout.dialog_vip_tips);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        positiveButton = (Button) findViewById(R.id.btn_positive);
        titleImage = (ImageView) findViewById(R.id.iv_title);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        positiveButton.setOnClickListener(this);
        negativeButton = (Button) findViewById(R.id.btn_negative);
        negativeButton.setOnClickListener(this);
        this.listener = listener;
    }

    public static VipTipsDialog create(Context context, VipTipsListener listener) {
        return new VipTipsDialog(context, listener);
    }

    public VipTipsDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public VipTipsDialog setTitleImage(int resId) {
        titleImage.setImageResource(resId);
        return this;
    }

    public VipTipsDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public VipTipsDialog setContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    /**
     * Text searched for in the content. linkColor is filled in by setContent.
     */
    private String vipLinkText = "开通VIP";
    private int linkColor;

    private class VipLinkSpan extends ClickableSpan {
        private int color;

        public VipLinkSpan(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            // Opens the purchase screen with fixed arguments and then closes the dialog without
            // notifying the listener.
            PurchaseActivity.start(widget.getContext(), 0, 1);
            dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set, so the underline that ClickableSpan applies by default is not
            // drawn.
            ds.setColor(color);
        }
    }

    public VipTipsDialog setContent(String text) {
        contentView.setText(text);
        // The trigger needs a '[' before the link text, but only the link text itself gets the
        // span. E.g. "[开通VIP]" links just 开通VIP, while content that has the link text with no '['
        // before it stays plain.
        if (text.contains("[" + vipLinkText)) {
            Pattern pattern = Pattern.compile(vipLinkText);
            Matcher matcher = pattern.matcher(text);

            linkColor = context.getResources().getColor(R.color.welcome_dialog_hint);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
            while (matcher.find()) {
                spanBuilder.setSpan(new VipLinkSpan(linkColor), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what delivers clicks to the ClickableSpan. The spanned text
            // then replaces the plain text set above.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(spanBuilder);
        }
        return this;
    }

    //添加背景设置
    public VipTipsDialog setBackgroundImage(int resId) {
        backgroundImage.setImageResource(resId);
        return this;
    }

    public VipTipsDialog setPositiveButton(@ColorInt int color, CharSequence text, @DrawableRes int resId) {
        positiveButton.setTextColor(color);
        // Resource 0 keeps the current background and empty text keeps the current label, but the
        // color is always applied.
        if (resId != 0) {
            positiveButton.setBackgroundResource(resId);
        }
        if (!TextUtils.isEmpty(text)) {
            positiveButton.setText(text);
        }

        return this;
    }

    public VipTipsDialog setNegativeButton(@ColorInt int color, CharSequence text, @DrawableRes int resId) {
        negativeButton.setTextColor(color);
        if (resId != 0) {
            negativeButton.setBackgroundResource(resId);
        }
        if (!TextUtils.isEmpty(text)) {
            negativeButton.setText(text);
        }
        return this;
    }

    public VipTipsDialog showDialog() {
        show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each of the three ids notifies the listener, so the listener must not be null. dismiss
        // runs after every click this handler receives.
        switch (v.getId()) {
            case R.id.iv_close:
                listener.onCloseClick(this, v);
                break;
            case R.id.btn_positive:
                listener.onPositiveClick(this, v);
                break;
            case R.id.btn_negative:
                listener.onNegativeClick(this, v);
                break;
        }
        dismiss();
    }

    /**
     * Each callback gets the dialog and the clicked view, and the dialog is dismissed right after
     * the callback returns.
     */
    public interface VipTipsListener {
        void onCloseClick(VipTipsDialog dialog, View view);

        void onPositiveClick(VipTipsDialog dialog, View view);

        void onNegativeClick(VipTipsDialog dialog, View view);
    }
}
