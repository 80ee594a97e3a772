/*
 * Turns plain text into a SpannableStringBuilder in which pattern matches become MyURLSpan
 * segments, and caches the results for each Context. buildLinkedText first marks matches with
 * Linkify URLSpans, using one scheme prefix per LinkPatterns pattern. It then rebuilds the text
 * piece by piece, copying the gaps unchanged and replacing each match with a trimmed or whole copy
 * that carries a MyURLSpan. The static cache and its context reference are shared by all calls and
 * are reset whenever a different Context is passed.
 */
package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.WeakReference;

import com.zenvidor.hongyan.android.common.span.LinkPatterns;
import com.zenvidor.hongyan.android.common.span.MyURLSpan;

public class LinkSpanBuilder {

    /**
     * Built results keyed by the input's hashCode; each entry holds spans created with the context
     * stored in cacheContext.
     */
    private static SparseArray<SpannableStringBuilder> cache = new SparseArray<>();
    /**
     * The Context the cached builders were made for, held weakly and compared by identity on every
     * call.
     */
    private static WeakReference<Context> cacheContext;

    public static SpannableStringBuilder buildLinkedText(Context context, String str) {
        Log.i("mzh","str is:"+str);
        if (str == null) {
            return null;
        }
        // A new Context, or one already collected (get() returns null), empties the cache so no
        // span built with an older context is reused.
        if (cacheContext == null || cacheContext.get() != context) {
            cache.clear();
            cacheContext = new WeakReference<>(context);
        }
        int hash = str.hashCode();
        SpannableStringBuilder builder = cache.get(hash);
        // A hit returns the same instance as before, so changes a caller makes to it show up in
        // later results for that string.
        if (builder != null) {
            return builder;
        }

        SpannableString spannableString = SpannableString.valueOf(str);
        // Each pass adds a URLSpan whose URL is the scheme prefix followed by the matched text;
        // the last pass uses the prefix that the loop below treats as showing the whole match.
        Linkify.addLinks(spannableString, LinkPatterns.firstPattern, "com.ptmqhfhk.fjal.opa://");
        Linkify.addLinks(spannableString, LinkPatterns.secondPattern, "com.ptmqhfhk.fjal.opb://");
        Linkify.addLinks(spannableString, LinkPatterns.thirdPattern, "com.ptmqhfhk.fjal.opc://");
        Linkify.addLinks(spannableString, LinkPatterns.fourthPattern, "com.ptmqhfhk.fjal.opd://");
        Linkify.addLinks(spannableString, LinkPatterns.fifthPattern, "com.ptmqhfhk.fjal.pba://");
        Linkify.addLinks(spannableString, LinkPatterns.sixthPattern, "com.ptmqhfhk.fjal.pbb://");
        Linkify.addLinks(spannableString, LinkPatterns.seventhPattern, "com.ptmqhfhk.fjal.pbc://");
        Linkify.addLinks(spannableString, LinkPatterns.eighthPattern, "com.ptmqhfhk.fjal.pbd://");
        Linkify.addLinks(spannableString, LinkPatterns.ninthPattern, "com.ptmqhfhk.fjal.url://");


        builder = new SpannableStringBuilder();

        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // End of the previous link in str; the text from here to the next span start is copied
        // unchanged.
        int beginSpanIndex = 0;

        for (URLSpan temp : spans) {
            MyURLSpan span = new MyURLSpan(context, temp.getURL());
            int spanStart = spannableString.getSpanStart(temp);
            int spanEnd = spannableString.getSpanEnd(temp);
            builder.append(str.substring(beginSpanIndex, spanStart));
            SpannableString replaceURL;
            // Matches from the first eight patterns are shown without their first four characters
            // and their last character: a match spanning 5 to 15 displays str[9,14), five
            // characters.
            if (!temp.getURL().startsWith("com.ptmqhfhk.fjal.url://")) {
                replaceURL = new SpannableString(str.substring(spanStart + 4, spanEnd - 1));
            } else {
                replaceURL = new SpannableString(str.substring(spanStart, spanEnd));
            }
            // The span covers the whole replacement piece, so all of its visible text is
            // clickable.
            replaceURL.setSpan(span, 0, replaceURL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(replaceURL);
            beginSpanIndex = spanEnd;
        }
        // Appends whatever follows the last link, or the whole string when nothing matched.
        builder.append(str.substring(beginSpanIndex, str.length()));
        cache.put(hash,builder);
        return builder;
    }
}
