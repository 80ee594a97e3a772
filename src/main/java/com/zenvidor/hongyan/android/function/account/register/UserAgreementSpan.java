/*
 * A clickable span for QRegisterV3Activity that opens a fixed article URL in WebviewActivity. Its
 * text is drawn in the textColor passed at construction, without an underline.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class UserAgreementSpan extends ClickableSpan {

    final QRegisterV3Activity activity;
    final int textColor;

    UserAgreementSpan(QRegisterV3Activity activity, int textColor) {
        this.activity = activity;
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        WebviewActivity.open(activity, "http://api.app.example/article?id=123");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super first sets the default link color and underline, and the following calls replace
        // both, so they must come after it.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
