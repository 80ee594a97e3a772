/*
 * Decides login state only from local DeskPrefs storage: a stored phone string or at least one
 * saved login entry counts as logged in.
 */
package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;

import java.util.List;
import java.util.Map;

public class LoginUtils {
    /**
     * 是否登录了：本地已保存手机号，或已有登录记录
     *
     * @param context
     * @return
     */
    public static boolean isLoggedIn(Context context) {
        DeskPrefs prefs = DeskPrefs.open(context);
        // The login list is read only when no phone is stored, and then a null or empty list means
        // logged out.
        if (TextUtils.isEmpty(prefs.getString("phone", null))) {
            List<Map<String, String>> userLogins = prefs.getUserLogins();
            if (userLogins == null || userLogins.size() <= 0) {
                return false;
            }
        }
        return true;
    }
}
