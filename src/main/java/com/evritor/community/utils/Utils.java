package com.evritor.community.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.ascendas.asb.R;
import com.evritor.community.app.MyApplication;
import com.evritor.community.login.LoginActivityNew;
import com.evritor.community.models.LoginModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers: saved login and pass-code values, checks of phone, mail and ID numbers,
 * formatting and phone actions.
 */
public class Utils {

    /**
     * Account, app flags and pass-code values each live in their own preferences file.
     */
    private static final String PREFS_ACCOUNT = "account_info";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";

    private static final String PREFS_APP = "app_info";
    private static final String KEY_FIRST_IN = "first_in";

    private static final String PREFS_PASS_CODE = "pass_code";
    private static final String KEY_PRIVATE_VAL = "private_val";
    private static final String KEY_PRIVATE_NUM = "private_num";

    // 服务器的时间格式, 显示时不要秒
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOW_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    // 公告重要程度
    private static final String DEGREE_NORMAL = "0";
    private static final String DEGREE_IMPORTANT = "1";

    // 两次点击间隔小于此值算作重复点击
    private static final long FAST_CLICK_INTERVAL = 500;
    // 第一次点击总能通过
    private static long sLastClickTime = -FAST_CLICK_INTERVAL;

    /**
     * The saved account and password, [0] and [1]; either may be null when none was saved.
     */
    public static String[] getAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_ACCOUNT, Context.MODE_PRIVATE);
        return new String[]{sp.getString(KEY_ACCOUNT, null), sp.getString(KEY_PASSWORD, null)};
    }

    public static void saveAccountInfo(Context context, String account, String password) {
        context.getSharedPreferences(PREFS_ACCOUNT, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package can't be found.
            return "";
        }
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10" is above "1.9"); a missing
     * part counts as 0. Returns &lt;0, 0 or &gt;0 as version1 is below, equal to or above version2;
     * an empty version2 asks for nothing, so any version1 is enough.
     */
    public static int compareVersionName(String version1, String version2) {
        if (TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (TextUtils.isEmpty(version1)) {
            return -1;
        }
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        // Example: "1.10" against "1.9" compares 10 with 9 and gives 1; "1.2" against "1.2.0"
        // gives 0.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int num1 = i < parts1.length ? parseVersionPart(parts1[i]) : 0;
            int num2 = i < parts2.length ? parseVersionPart(parts2[i]) : 0;
            if (num1 != num2) {
                return num1 < num2 ? -1 : 1;
            }
        }
        return 0;
    }

    // "3-beta" 只取前面的数字
    private static int parseVersionPart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // "beta" gives 0 and "3-beta" gives 3.
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    /**
     * dp 转 px
     */
    public static int getDip(int dp, Context context) {
        // The cast truncates: 5 dp at density 1.5 is 7.5, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * True when the last click was less than FAST_CLICK_INTERVAL ago; the click is recorded either
     * way.
     */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime does not jump when the wall clock is set, unlike currentTimeMillis.
        long now = SystemClock.elapsedRealtime();
        // One time for all callers: a click on one button within 500 ms of a click on another
        // counts as fast.
        long interval = now - sLastClickTime;
        sLastClickTime = now;
        return interval >= 0 && interval < FAST_CLICK_INTERVAL;
    }

    /**
     * 是否第一次进入(引导页)
     */
    public static void setFirstIn(Context context, boolean firstIn) {
        context.getSharedPreferences(PREFS_APP, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FIRST_IN, firstIn)
                .apply();
    }

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No context, no manager or no active network all count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The token is no longer known to the server: log out and go back to the login screen, which
     * says why. The caller has already shown its own message.
     */
    public static void loginTimeout(Context context) {
        // Logs out first, so the login screen starts with no user.
        LoginModel.getInstance().logout();
        Intent intent = new Intent(context, LoginActivityNew.class);
        intent.putExtra("error_login_time_out", true);
        // CLEAR_TASK drops every screen of the task so back can't return to them; NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 保存通行码私有值, pushed by the server when the pass-code connection opens; the pass code is
     * made from them (GenerateCodeUtil), also while offline.
     */
    public static void savePassCode(Context context, String privateVal, String privateNum) {
        context.getSharedPreferences(PREFS_PASS_CODE, Context.MODE_PRIVATE).edit()
                .putString(KEY_PRIVATE_VAL, privateVal)
                .putString(KEY_PRIVATE_NUM, privateNum)
                .apply();
    }

    /**
     * The private values savePassCode kept, [0] value and [1] number; null when none were saved.
     */
    public static String[] getPassCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_PASS_CODE, Context.MODE_PRIVATE);
        // Each value is null until savePassCode has run.
        return new String[]{sp.getString(KEY_PRIVATE_VAL, null), sp.getString(KEY_PRIVATE_NUM, null)};
    }

    /**
     * 手机震动
     */
    public static void callVibrate(Context context) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // 300 ms.
            vibrator.vibrate(300);
        }
    }

    /**
     * 手机号: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        // Example: "13912345678" passes; the second digit must be 3 to 9, with no "+86" and no
        // spaces.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 固定电话: area code and number, with or without a dash (021-12345678).
     */
    public static boolean isTelNO(String tel) {
        // "02112345678" passes as well; the area code starts with 0 and has 3 or 4 digits in all.
        return !TextUtils.isEmpty(tel) && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", tel);
    }

    /**
     * 400、800 服务电话 (400-123-4567).
     */
    public static boolean isSpecTelNO(String tel) {
        // The dashes are optional, so "4001234567" passes.
        return !TextUtils.isEmpty(tel) && Pattern.matches("^[48]00-?\\d{3}-?\\d{4}$", tel);
    }

    /**
     * A price with that many decimals, rounded half up; what is no number is shown as 0.
     */
    public static String formatPrice(String price, int scale) {
        BigDecimal value;
        try {
            // A null price throws here as well and so becomes 0.
            value = new BigDecimal(price.trim());
        } catch (RuntimeException e) {
            value = BigDecimal.ZERO;
        }
        // Example: "12.345" with scale 2 gives "12.35", "abc" gives "0.00"; toPlainString turns
        // "1E+3" into "1000.00", not exponent form.
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A price as a number; what is no number is 0.
     */
    public static float getFloatPrice(String price) {
        try {
            // Null or "abc" give 0 through the catch.
            return Float.parseFloat(price.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 金额: two decimals, as formatPrice.
     */
    public static String formartMoney(String money) {
        return formatPrice(money, 2);
    }

    /**
     * A picture of the view as it is drawn; a view not laid out yet is measured to the screen's
     * width first. Null when it has no size.
     */
    public static Bitmap getBitmapByView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int width = view.getResources().getDisplayMetrics().widthPixels;
            // Exact screen width and unspecified height, so the view takes the full height its
            // content needs.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // A new bitmap on every call, at the view's own size.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Pattern.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 身份证号: 18 characters, 17 digits and a digit or X, whose last one is the check digit.
     */
    public static boolean isIDNo(String idNo) {
        if (TextUtils.isEmpty(idNo) || !Pattern.matches("^\\d{17}[\\dXx]$", idNo)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Each of the first 17 digits times its weight; the sum's remainder after dividing by 11
        // picks the expected last character from checks.
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        // Upper-cased so a lower-case "x" matches.
        return Character.toUpperCase(idNo.charAt(17)) == checks[sum % 11];
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" shown without the seconds; a time in any other form is
     * shown as it came, and none as "".
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // SimpleDateFormat keeps state while parsing, so each call makes its own.
        SimpleDateFormat serverFormat = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.CHINA);
        // Strict: a month 13 or an hour 25 fails, and the text is shown as it came. Example:
        // "12:30:45" is shown as "12:30".
        serverFormat.setLenient(false);
        try {
            return new SimpleDateFormat(SHOW_TIME_FORMAT, Locale.CHINA).format(serverFormat.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 公告重要程度: "0" 普通, "1" 重要; an unknown code has no label.
     */
    public static String getDegreeStr(String degree) {
        if (DEGREE_IMPORTANT.equals(degree)) {
            return getString(R.string.notice_degree_important);
        }
        if (DEGREE_NORMAL.equals(degree)) {
            return getString(R.string.notice_degree_normal);
        }
        return "";
    }

    /**
     * 拨打电话: opens the dialer with the number; nothing for no number.
     */
    public static void callUp(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // NEW_TASK lets a non-activity context start the dialer; ACTION_DIAL only fills in the
        // number and the user places the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否安装了该应用 (e.g. "com.baidu.BaiduMap")
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Throws NameNotFoundException when the package isn't installed, which gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 房型 of a flat by its code: "1" 单间, "2" 一居室, "3" 两居室, "4" 三居室; any other is shown as
     * it came, null as "".
     */
    public static CharSequence getRoomType(String roomType) {
        if ("1".equals(roomType)) {
            return "单间";
        } else if ("2".equals(roomType)) {
            return "一居室";
        } else if ("3".equals(roomType)) {
            return "两居室";
        } else if ("4".equals(roomType)) {
            return "三居室";
        }
        // Null becomes "" because the result is shown as text.
        return roomType == null ? "" : roomType;
    }
}
