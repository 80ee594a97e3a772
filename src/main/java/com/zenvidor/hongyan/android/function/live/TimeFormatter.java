/*
 * Formats a count of seconds as zero-padded hours:minutes:seconds. For example, 3725 gives
 * "01:02:05"; hours above 99 print with more digits and do not wrap.
 */
package com.zenvidor.hongyan.android.function.live;

import java.util.Locale;

public class TimeFormatter
{
  public static String formatDuration(long paramLong)
  {
    int i = (int)(paramLong / 3600L);
    int j = (int)(paramLong % 3600L / 60L);
    int k = (int)(paramLong % 60L);
    return String.format(Locale.US, "%02d:%02d:%02d", new Object[] { Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k) });
  }
}
