package com.zenvidor.hongyan.android.common.span;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.log.AppLogger;

/**
 * 消息中的链接：网址在应用内网页打开，其它应用内链接交给系统按 scheme 分发
 */
public class MyURLSpan extends ClickableSpan {

    private static final String WEB_PREFIX = "com.ptmqhfhk.fjal.url://";
    private final Context context;
    private final String url;

    public MyURLSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        if (url.startsWith(WEB_PREFIX)) {
            String web = url.substring(WEB_PREFIX.length());
            if (!web.startsWith("http://") && !web.startsWith("https://")) {
                web = "http://" + web;
            }
            WebviewActivity.openWithUrl(context, web);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limited to this app's package, so only its own screens receive the link. When none
        // matches, it is logged instead of crashing.
        intent.setPackage(context.getPackageName());
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error("MyURLSpan", "no page for " + url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the span's link colour but drops the underline.
        ds.setUnderlineText(false);
    }
}
