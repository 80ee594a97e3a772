/*
 * String helpers for durations and for display width, where characters count as 1 or 2 units.
 * formatDuration builds h:mm:ss text from milliseconds. truncateToWidth and ellipsizeToWidth share
 * the same counting loop, which weights chars below 128 as 1 and all others as 2, and cut the
 * string before the character that overflows the width. countCharacters applies a similar
 * weighting to the encoded bytes of a string instead of its chars.
 */
package com.zenvidor.hongyan.android.utils;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.utils.imageCrop.util.ImageCropLogger;

import java.io.UnsupportedEncodingException;

public class StringUtils2 {

    /**
     * Zero-pads minutes and seconds and adds an hour field only when at least one hour is present:
     * 3725000 gives "1:02:05", 65000 gives "01:05".
     */
    public static String formatDuration(long ms) {
        StringBuilder sb = new StringBuilder();
        long time = ms / (60 * 60 * 1000);
        if (time > 0)
            sb.append(time + ":");

        // Minutes come from the remainder after whole hours, so they stay below 60.
        long minute = (ms - (time * 60 * 60 * 1000)) / (1000 * 60);

        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else
            sb.append(minute + ":");

        long seconds = ms % (1000 * 60) / 1000;
        if (seconds < 10) {
            sb.append("0" + seconds);
        } else
            sb.append(seconds + "");

        return sb.toString();
    }

    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }


    public static String truncateToWidth(String in, int width) {
        if (TextUtils.isEmpty(in))
            return in;
        //区分中英文字符
        int count = 0, nposition = 0;
        for (int i = 0; i < in.length(); i++) {
            // A binary string shorter than 8 digits means the char value is below 128, which
            // counts as one unit; any other char counts as two.
            if (Integer.toBinaryString(in.charAt(i)).length() < 8) {
                ++count;
            } else {
                count = count + 2;
            }
            // Because count grows by 1 or 2, the first overflowing char lands it on exactly
            // width+1 or width+2, and nposition marks that char so it is excluded. For width 3,
            // "abcd" gives "abc" and "中文字" gives "中".
            if (width + 1 == count || width + 2 == count) {
                nposition = i;
                break;
            }
        }
        // count exceeds width only when the loop broke, so nposition is set; otherwise the whole
        // string fits and is returned unchanged.
        if (count > width) {
            return in.substring(0, nposition);
        }
        return in;
    }

    public static int countCharacters(String str, String enc) {
        int count = 0;
        byte[] strByte;
        try {
            if (str == null || str.length() == 0) {
                return 0;
            }
            // Counting walks the encoded bytes and reads each lead byte's high nibble to decide
            // how many bytes to skip.
            strByte = str.getBytes(enc);
            // 多字节字符按2计数，其余按1计数
            for (int i = 0; i <= strByte.length - 1; ) {
                // Lead bytes with high nibble B, C or D skip two bytes and E skips three, each
                // counted as 2. F skips four, five or six bytes depending on the low nibble, also
                // counted as 2. Anything else is one byte counted as 1. In UTF-8, "a中" gives 1 + 2
                // = 3.
                switch (strByte[i] & 0xF0) {
                    case 0xB0:
                    case 0xC0:
                    case 0xD0:
                        i += 2;
                        count += 2;
                        break;
                    case 0xE0:
                        i += 3;
                        count += 2;
                        break;
                    case 0xF0:
                        switch (strByte[i] & 0x0F) {
                            case 0:
                                i += 4;
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                i += 5;
                                break;
                            default:
                                i += 6;
                        }
                        count += 2;
                        break;
                    default:
                        i++;
                        count++;
                }
            }
        } catch (UnsupportedEncodingException e) {
            ImageCropLogger.log(e.getMessage(), e);
            return 0;
        }
        return count;
    }

    public static int countUtf8Characters(String msg) {
        return countCharacters(msg, "utf-8");
    }

    /**
     * Uses the same width counting and cut as truncateToWidth and appends "..." only when text was
     * cut, so the result can run three units past the width.
     */
    public static String ellipsizeToWidth(String in, int width) {
        if (TextUtils.isEmpty(in))
            return in;
        //区分中英文字符
        int count = 0, nposition = 0;
        for (int i = 0; i < in.length(); i++) {
            if (Integer.toBinaryString(in.charAt(i)).length() < 8) {
                ++count;
            } else {
                count = count + 2;
            }
            if (width + 1 == count || width + 2 == count) {
                nposition = i;
                break;
            }
        }
        if (count > width) {
            return in.substring(0, nposition) + "...";
        }
        return in;
    }
}
