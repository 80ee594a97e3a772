/*
 * A clickable text span that draws its text underlined in the given color and opens
 * PurchaseActivity via start with arguments 0 and 1 when tapped.
 */
package com.zenvidor.hongyan.android.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

/**
 * 购买类型Span
 */
public class PurchaseSpan extends ClickableSpan
{

    private int color;

    public PurchaseSpan(int color)
    {
        this.color = color;
    }

    @Override
    public void onClick(View widget)
    {
        PurchaseActivity.start(widget.getContext(), 0, 1);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // This color overrides the default link color the paint would otherwise use.
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
