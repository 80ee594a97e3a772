package com.zenvidor.hongyan.android.common.span;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 消息文本中的可点击标记：[oa:文字] 形式（4个字符的前缀和 ] 结尾，显示时去掉），以及网址
 */
public class LinkPatterns {

    /**
     * Each tag is a two-letter code between [ and :. The body needs at least one character and
     * cannot contain ]. So "[oa:]" alone does not match.
     */
    public static final Pattern firstPattern = Pattern.compile("\\[oa:[^\\]]+\\]");
    public static final Pattern secondPattern = Pattern.compile("\\[ob:[^\\]]+\\]");
    public static final Pattern thirdPattern = Pattern.compile("\\[oc:[^\\]]+\\]");
    public static final Pattern fourthPattern = Pattern.compile("\\[od:[^\\]]+\\]");
    public static final Pattern fifthPattern = Pattern.compile("\\[ba:[^\\]]+\\]");
    public static final Pattern sixthPattern = Pattern.compile("\\[bb:[^\\]]+\\]");
    public static final Pattern seventhPattern = Pattern.compile("\\[bc:[^\\]]+\\]");
    public static final Pattern eighthPattern = Pattern.compile("\\[bd:[^\\]]+\\]");
    /**
     * Android's own web address pattern, unlike the bracket tags above.
     */
    public static final Pattern ninthPattern = Patterns.WEB_URL;
}
