package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：提示、版本与元数据、校验、格式化、系统界面
 */
public class ToastUtils2 {

    private static final String TAG = "ToastUtils2";
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");
    private static final Pattern ILLEGAL_CHAR = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"]");
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[A-Za-z0-9_]+$");
    private static Toast persistentToast;

    private static Context context() {
        return sfApplication.getAppContext();
    }

    // ---------- 提示 ----------

    public static void show(String msg) {
        Context context = context();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showErrorToast(String msg) {
        Context context = context();
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 来电悬浮窗显示期间的常驻提示
     */
    public static void showPersistentToast(Context context, boolean longDuration) {
        hideToast(context);
        persistentToast = Toast.makeText(context.getApplicationContext(), R.string.tips_call_waiting,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        persistentToast.show();
    }

    public static void hideToast(Context context) {
        if (persistentToast != null) {
            persistentToast.cancel();
            persistentToast = null;
        }
    }

    // ---------- 版本、元数据 ----------

    private static PackageInfo packageInfo() {
        Context context = context();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int getLocalVersionCode() {
        return getVersionCode();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String readString(String key) {
        return MetaDataUtils.getMetaData(key);
    }

    public static int readNumber(String key) {
        try {
            return Integer.parseInt(MetaDataUtils.getMetaData(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getMetaDataInt(String key) {
        return readNumber(key);
    }

    /**
     * 屏幕宽高（像素）
     */
    public static float[] getScreenSize() {
        Context context = context();
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    // ---------- 存储、安装 ----------

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCacheDirPath(Context context) {
        return getDownloadDir(context).getAbsolutePath();
    }

    public static void installApk(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error(TAG, "no installer: " + e.getMessage());
        }
    }

    /**
     * 安装包下载完成后的提示安装
     */
    public static void show(Context context, String apkPath) {
        if (context != null) {
            installApk(context, apkPath);
        }
    }

    // ---------- 系统状态 ----------

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    // ---------- Intent ----------

    public static boolean canResolveIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return canResolveIntent(context, intent);
    }

    public static void openUri(Context context, String uri, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.error(TAG, "cannot open " + uri);
        }
    }

    /**
     * 打开QQ客服
     */
    public static void openService(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountManager.getInstance().getKefuUrl()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            show(context.getString(R.string.tips_install_qq));
        }
    }

    public static void startCrop(boolean fromCamera, Uri source, Uri output, boolean square,
                                 int outputX, int outputY, Activity activity) {
        CropUtils.startCrop(fromCamera, source, output, square, outputX, outputY, activity);
    }

    public static void cropImage(boolean fromCamera, Uri source, Uri output, boolean square,
                                 int outputX, int outputY, Activity activity) {
        CropUtils.startCrop(fromCamera, source, output, square, outputX, outputY, activity);
    }

    // ---------- 键盘 ----------

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    // ---------- 校验 ----------

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean hasIllegalChar(String str) {
        return str != null && ILLEGAL_CHAR.matcher(str).find();
    }

    public static boolean containsIllegalChar(String str) {
        return hasIllegalChar(str);
    }

    /**
     * 昵称：2~10个字，不含特殊字符
     */
    public static boolean isValidNickname(String nickname) {
        if (isEmpty(nickname)) {
            return false;
        }
        String name = nickname.trim();
        return name.length() >= 2 && name.length() <= 10 && !hasIllegalChar(name);
    }

    /**
     * 密码检查：100 合格，101 过短，102 过长，103 含非法字符
     */
    public static int checkPassword(String password) {
        if (password == null || password.length() < 6) {
            return 101;
        }
        if (password.length() > 20) {
            return 102;
        }
        if (!PASSWORD_CHARS.matcher(password).matches()) {
            return 103;
        }
        return 100;
    }

    // ---------- 日期、时长 ----------

    /**
     * 生日时间戳（秒）转 yyyy-MM-dd
     */
    public static String formatBirthday(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static String formatBirthday(String birthday) {
        if (birthday != null && birthday.matches("\\d+")) {
            return formatBirthday(Integer.parseInt(birthday));
        }
        return birthday;
    }

    public static String formatDate(String birthday) {
        return formatBirthday(birthday);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 秒数转 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 禁言提示：结束时间为秒级时间戳
     */
    public static String formatShutUp(String endTime) {
        String end = endTime;
        if (endTime != null && endTime.matches("\\d+")) {
            end = formatDate(new Date(Long.parseLong(endTime) * 1000L), "yyyy-MM-dd HH:mm");
        }
        return context().getString(R.string.tips_shut_up_until, end);
    }

    public static int getTodayDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 今天的日期前缀，与数据库 datetime('now','localtime') 的格式一致
     */
    public static String getDatePrefix() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
