// Stand-in for the IM SDK's RongDateUtils (written from the app's calls; not the vendor's code):
// message and conversation times as the lists show them.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

public class RongDateUtils {

    /** Today: the time of day; earlier: the date. */
    public static String getConversationListFormatDate(long time, Context context) {
        if (DateUtils.isToday(time)) {
            return DateFormat.getTimeFormat(context).format(time);
        }
        return DateFormat.getDateFormat(context).format(time);
    }

    /** Today: the time of day; earlier: the date and time. */
    public static String getConversationFormatDate(long time, Context context) {
        if (DateUtils.isToday(time)) {
            return DateFormat.getTimeFormat(context).format(time);
        }
        return DateFormat.getDateFormat(context).format(time) + " " + DateFormat.getTimeFormat(context).format(time);
    }
}
