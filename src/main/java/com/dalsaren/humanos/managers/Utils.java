/*
 * Collects static helpers that the screens call directly: locale-aware date and time text,
 * distance and shift calculations for GPS clock checks, cache-file handling for uploads,
 * status-badge styling of TextViews, and notification routing that fetches a record over Retrofit
 * and opens its detail activity. The class holds no fields; every method reads the app context
 * through Contextor, settings through PreferenceManager, and user environment values and local
 * records through DBUtils. Many helpers build on each other: the leave and approval text builders
 * go through getDateString and isThaiCurrentLocale, the clock-check lookups through
 * calculateDistance, and calJobDuration sums calDuration over each day's shifts.
 * setWaitForApproveCounter must run before the update*Count badge methods can show fresh numbers.
 * saveBitmapToCache or saveFileToCache must produce a cache file name before getMultipartFileBody
 * can wrap it.
 */
package com.dalsaren.humanos.managers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.activities.ChangeShiftDetailActivity;
import com.dalsaren.humanos.activities.ExpenseDetailActivity;
import com.dalsaren.humanos.activities.LeaveApproveActivity;
import com.dalsaren.humanos.activities.OverTimeDetailActivity;
import com.dalsaren.humanos.activities.PreviewLeaveActivity;
import com.dalsaren.humanos.activities.PreviewSubstituteShiftActivity;
import com.dalsaren.humanos.activities.RequestAllowanceDetailActivity;
import com.dalsaren.humanos.activities.RequestDocumentDetailActivity;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumAppProjectSite;
import com.dalsaren.humanos.constants.enumChangeShiftStatus;
import com.dalsaren.humanos.constants.enumCheckInOverDistanceBehavior;
import com.dalsaren.humanos.constants.enumConsentActionType;
import com.dalsaren.humanos.constants.enumEmployeeServiceStatus;
import com.dalsaren.humanos.constants.enumExpenseStatus;
import com.dalsaren.humanos.constants.enumFragmentMode;
import com.dalsaren.humanos.constants.enumJobCheckInOverDistanceBehavior;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumNotificationType;
import com.dalsaren.humanos.constants.enumOtStatus;
import com.dalsaren.humanos.constants.enumReqSubstituteStatus;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumRequestDocStatus;
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.fragments.AlertDialog;
import com.dalsaren.humanos.models.KeyValuePair;
import com.dalsaren.humanos.models.result.ApprovalTaskItem;
import com.dalsaren.humanos.models.result.ExpenseModel;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.RequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.RequestOvertimeItem;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultExpenseInitialData;
import com.dalsaren.humanos.models.result.ResultExpenseListOnlineDao;
import com.dalsaren.humanos.models.result.ResultNotificationDao;
import com.dalsaren.humanos.models.result.ResultRequestLeaveRejectModel;
import com.dalsaren.humanos.models.result.ResultRequestOvertimeDao;
import com.dalsaren.humanos.models.result.ResultRequestSubstituteListModel;
import com.dalsaren.humanos.models.result.ResultWaitForApproveCounter;
import com.dalsaren.humanos.models.result.item.RequestDocumentItem;
import com.dalsaren.humanos.models.result.item.TaskModel;
import com.dalsaren.humanos.models.result.result.ResultRequestDocumentListOnlineDao;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {
    //region : ICON AND SITE
    public static void setAppIconByAppProjectSite(Context mContext) {
        // Switches the launcher entry point to match the stored project site. Each case enables
        // exactly one of the three splash components and disables the other two, so only one icon
        // and label stays on the launcher. DONT_KILL_APP keeps the running process alive while the
        // component state changes. A site value with no case leaves all three components as they
        // were.
        final PackageManager pm = mContext.getPackageManager();
        enumAppProjectSite appSite = PreferenceManager.getInstance().getAppProjectSite();
        switch (appSite) {
            case HumanOS:
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_HumanOS"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_KCAR"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_VHR"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                break;
            case KCAR:
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_HumanOS"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_KCAR"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_VHR"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                break;
            case VHR:
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_HumanOS"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_KCAR"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                pm.setComponentEnabledSetting(new ComponentName(mContext, "com.dalsaren.humanos.activities.SplashActivity_VHR"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                break;
        }
    }

    /**
     * Stores the chosen site and then rebuilds the HTTP service; the preference is written first,
     * so the new site is already in place when createService runs.
     */
    public static void setAppURLPref(enumAppProjectSite appSite) {
        PreferenceManager.getInstance().setAppProjectSite(appSite);
        HttpManager.getInstance().createService();
    }

    //endregion

    public static int getTimeZoneOffsetInMinute() {
        // Returns the device zone's current offset from UTC in whole minutes. It is measured at
        // this instant, so daylight saving is included. For example, a UTC+7 zone gives 25,200,000
        // ms, which becomes 420.
        Long instant = DateTime.now().getMillis();
        DateTimeZone dateTimeZone = DateTimeZone.getDefault();
        long offsetToUtcMs = dateTimeZone.getOffset(instant);
        return (int) TimeUnit.MILLISECONDS.toMinutes(offsetToUtcMs);
    }

    public static void systemBarLolipop(Activity activity) {
        // Colors the status bar only on Lollipop and later. The system-bar-backgrounds flag must
        // be set and the translucent flag cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Works out how many grid columns fit across the screen by dividing the display width in
     * pixels by the item size and rounding; getDimension already returns pixels. A 1080 px wide
     * screen with a 360 px item gives 3. A screen narrower than half an item rounds to 0.
     */
    public static int getGridSpanCount(Activity pContext) {
        Display display = pContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float gridItemSize = pContext.getResources().getDimension(R.dimen.recycler_item_size);

        int spanCount = Math.round(outMetrics.widthPixels / gridItemSize);
        return spanCount;
    }

    /**
     * Converts pixels to density-independent pixels by dividing by the display density and
     * truncating. 300 px at density 3.0 gives 100, and 301 px also gives 100.
     */
    public static int pxToDp(Activity pContext, int px) {
        DisplayMetrics metrics = pContext.getResources().getDisplayMetrics();
        return (int) (px / metrics.density);
    }

    /**
     * Inverse of pxToDp: multiplies by density and truncates, so 10 dp at density 2.625 gives 26
     * px rather than 26.25.
     */
    public static int dpToPx(Activity pContext, int dp) {
        DisplayMetrics metrics = pContext.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    public static void showToast(String pMessage) {
        // Shows a short toast through the application context held by Contextor, so no activity is
        // needed. As with any Toast, it must be called from a thread that has a Looper, normally
        // the main thread.
        Toast.makeText(Contextor.getInstance().getContext(), pMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats null, the empty string and the literal text "null" alike and returns "" for all
     * three. Any other string, including one of only spaces, passes through unchanged.
     */
    public static String getBlankIfStringNullOrEmpty(String pString) {
        if (pString == null || TextUtils.equals(pString, "null") || TextUtils.isEmpty(pString))
            return "";
        else
            return pString;
    }

    /**
     * Same three-way test as getBlankIfStringNullOrEmpty but returns the outcome as a Boolean:
     * "null" spelled out counts as empty, while a string of spaces does not.
     */
    public static Boolean isStringNullOrEmpty(String pString) {
        if (pString == null || TextUtils.equals(pString, "null") || TextUtils.isEmpty(pString))
            return true;
        else
            return false;
    }

    /**
     * Shifts a UTC instant by the default zone's offset at that instant, so that a device-zone
     * formatter shows local wall time. In a UTC+7 zone, 01:00 UTC becomes a Date that formats as
     * 08:00. The date must not be null. Converting the same value twice adds the offset twice.
     */
    public static Date utcToLocal(Date pUtcDate) {
        return new Date(pUtcDate.getTime() + TimeZone.getDefault().getOffset(pUtcDate.getTime()));
    }

    //region :: Date Time
    public static String getTimeFullHourWithConvertUtcToLocal(Date pDate, String pFormat) {
        // A null date yields "-" here, as in the other Date overloads below, while the Calendar
        // overloads return "" for null.
        if (pDate == null) return "-";
        Date localDate = utcToLocal(pDate);
        // A Thai UI formats with the Thai locale, so month and day names come out in Thai; every
        // other UI language gets US English names.
        if (isThaiCurrentLocale()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, getThaiLocale());
            return dateFormat.format(localDate);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, Locale.US);
            return dateFormat.format(localDate);
        }
    }

    public static String getTimeFullHour(Calendar c) {
        if (c == null) return "";
        return getTimeFullHour(c.getTime());
    }

    public static String getTimeFullHour(Date pDate) {
        // The pattern is the same in both branches; only the locale used for names switches.
        if (pDate == null) return "";
        if (isThaiCurrentLocale()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.TimeFullHourFormat, getThaiLocale());
            return dateFormat.format(pDate);
        }
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.TimeFullHourFormat, Locale.US);
            return dateFormat.format(pDate);
        }
    }

    /**
     * Full date-time text with the third shared pattern. Null gives "" here, unlike getDateString,
     * which gives "-".
     */
    public static String getTimeFullDateTime(Date pDate) {
        if (pDate == null) return "";
        if (isThaiCurrentLocale()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.FullDateTimeFormat3, getThaiLocale());
            return dateFormat.format(pDate);
        }
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.FullDateTimeFormat3, Locale.US);
            return dateFormat.format(pDate);
        }
    }

    public static String getDate4Leave(Calendar c) {
        // Unlike the Date overload, a null Calendar returns an empty string rather than "-".
        if (c == null) return "";
        return getDate4Leave(c.getTime());
    }
    public static String getDate4Leave(Date pDate) {
        if (pDate == null) return "-";
        // Thai uses its own FullDate4LeaveTH pattern, not just a Thai locale, so the layout of the
        // date itself can differ between languages.
        if (isThaiCurrentLocale()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.FullDate4LeaveTH, getThaiLocale());
            return dateFormat.format(pDate);
        }
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.FullDate4Leave, Locale.US);
            return dateFormat.format(pDate);
        }
    }

    public static String getDateString(Calendar c, String pFormat) {
        if (c == null) return "";
        return getDateString(c.getTime(), pFormat);
    }

    /**
     * Adds hourPlus hours to the caller's Calendar in place before formatting, so the passed
     * object stays shifted after the call. A Calendar that is reused for another format must be
     * copied first.
     */
    public static String getDateStringCustomFirst(Calendar c, String pFormat, int hourPlus) {
        if (c == null) return "";
        c.add(Calendar.HOUR, hourPlus);
        return getDateString(c.getTime(), pFormat);
    }

    /**
     * Mirror of getDateStringCustomFirst that subtracts hourMinus hours. It also changes the
     * caller's Calendar in place.
     */
    public static String getDateStringCustomSecond(Calendar c, String pFormat, int hourMinus) {
        if (c == null) return "";
        c.add(Calendar.HOUR, -hourMinus);
        return getDateString(c.getTime(), pFormat);
    }

    /**
     * Returns a shifted copy and leaves c untouched. The hour offset is added when pDate is
     * exactly the text "6|1" and subtracted for any other value, including an empty string. A null
     * pDate or c throws.
     */
    public static Calendar getDateCustom(Calendar c, int hour, String pDate) {
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(c.getTime());
        if (pDate.equals("6|1")) {
            newCal.add(Calendar.HOUR, hour);
        } else {
            newCal.add(Calendar.HOUR, -hour);
        }
        return newCal;
    }

    /**
     * Central formatter used by most text builders in this class. The caller supplies the pattern;
     * only the locale used for names depends on whether the UI is Thai.
     */
    public static String getDateString(Date pDate, String pFormat) {
        if (pDate == null) return "-";
        if (isThaiCurrentLocale()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, getThaiLocale());
            return dateFormat.format(pDate);
        }
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, Locale.US);
            return dateFormat.format(pDate);
        }
    }

    /**
     * Uses the caller's locale directly, bypassing the Thai/US choice; it still returns "-" for
     * null.
     */
    public static String getDateString(Date pDate, String pFormat, Locale pLocale) {
        if (pDate == null) return "-";
        SimpleDateFormat dateFormat = new SimpleDateFormat(pFormat, pLocale);
        return dateFormat.format(pDate);
    }

    // Thai Language
    public static Locale getThaiLocale() {
        // Builds a new Locale on each call. It equals any other th-TH instance by value, so equals
        // comparisons still work.
        return new Locale("th", "TH");
    }

    /**
     * Reads the UI locale from the application resources rather than Locale.getDefault(), so it
     * follows the app's configured language. From Android N onward the first entry of the locale
     * list is used; before that, the deprecated single locale field.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLocale() {
        Locale current;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = Contextor.getInstance().getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            current = Contextor.getInstance().getContext().getResources().getConfiguration().locale;
        }
        return current;
    }
    /**
     * Compares only the language part in upper case, so th-TH and plain th both count as Thai. The
     * Lao and Chinese checks below work the same way with LO and ZH.
     */
    public static boolean isThaiCurrentLocale() {
        return getCurrentLocale().getLanguage().toUpperCase().equals("TH");
    }

    // Chinese Language
    public static Locale getChineseLocale() {
        // Locale.CHINESE carries only the zh language and no country, unlike the Thai and Lao
        // helpers, which also set a country.
        return Locale.CHINESE;
    }

    // Laos Language
    public static Locale getLaoLocale() {
        return new Locale("lo", "LA");
    }
    public static boolean isLaoCurrentLocale() {
        return getCurrentLocale().getLanguage().toUpperCase().equals("LO");
    }
    public static boolean isChineseCurrentLocale() {
        return getCurrentLocale().getLanguage().toUpperCase().equals("ZH");
    }

    /**
     * Picks a short label for a timestamp. Today shows only the time and yesterday the fixed
     * English word "Yesterday". Dates inside the IsInNdays(7) window show the day name, and older
     * ones a day-month-year date. The Yesterday label is a literal string, not a resource.
     */
    public static String getBeautyDateTime(Date pDate) {
        if (pDate == null) return "";
        if (IsToday(pDate)) {
            return Utils.getBlankIfStringNullOrEmpty(Utils.getTimeFullHour(pDate));
        } else if (IsYesterday(pDate)) {
            return "Yesterday";
        } else {
            if (Utils.IsInNdays(7, pDate))
                return getDateString(pDate, Constant.FullDayNameFormat);
            else
                return getDateString(pDate, Constant.FullDateFormatDMY2);
        }
    }

    /**
     * Returns a new Calendar at local midnight of the same day. The input is copied first, so the
     * caller's Calendar is not changed. The today, yesterday and N-day checks below compare these
     * midnight values by millisecond.
     */
    public static Calendar removeTime(Calendar pCalendar) {
        Calendar cleanDate = Calendar.getInstance(TimeZone.getDefault());
        cleanDate.setTimeInMillis(pCalendar.getTimeInMillis());
        cleanDate.set(Calendar.HOUR_OF_DAY, 0);
        cleanDate.set(Calendar.MINUTE, 0);
        cleanDate.set(Calendar.SECOND, 0);
        cleanDate.set(Calendar.MILLISECOND, 0);
        return cleanDate;
    }

    /**
     * Keeps hour and minute but zeroes seconds and milliseconds on a copy, so 09:41:37.250 becomes
     * 09:41:00.000.
     */
    public static Calendar removeSecond(Calendar pCalendar) {
        Calendar cleanDate = Calendar.getInstance(TimeZone.getDefault());
        cleanDate.setTimeInMillis(pCalendar.getTimeInMillis());
        cleanDate.set(Calendar.SECOND, 0);
        cleanDate.set(Calendar.MILLISECOND, 0);
        return cleanDate;
    }

    public static Calendar getToday() {
        return removeTime(Calendar.getInstance(TimeZone.getDefault()));
    }

    /**
     * Same midnight value as getToday, but as a Date via makeDate.
     */
    public static Date getTodayDateType() {
        return makeDate(removeTime(Calendar.getInstance(TimeZone.getDefault())));
    }

    /**
     * Starts from epoch zero instead of now, so the current time's minutes and seconds do not leak
     * in. It then sets the year, the month (zero-based, 0 is January) and the first day. The time
     * of day that remains is whatever epoch zero reads in the default zone, for example 07:00 in a
     * UTC+7 zone.
     */
    public static Calendar getFirstDateOfMonth(int pYear, int pMonth) {
        Calendar firstDate = Calendar.getInstance(TimeZone.getDefault());
        firstDate.setTimeInMillis(0);
        firstDate.set(Calendar.YEAR, pYear);
        firstDate.set(Calendar.MONTH, pMonth);
        firstDate.set(Calendar.DAY_OF_MONTH, firstDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        return firstDate;
    }

    /**
     * Same calendar day means the same day-of-year and the same year. Each calendar's own zone
     * decides which day it is, and the time within the day is ignored.
     */
    public static Boolean IsSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) &&
                c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * A null on either side is treated as different days rather than throwing. Both dates are read
     * in the default zone.
     */
    public static Boolean IsSameDay(Date d1, Date d2) {
        if (d1 == null || d2 == null) return false;
        Calendar c1 = Calendar.getInstance(TimeZone.getDefault());
        Calendar c2 = Calendar.getInstance(TimeZone.getDefault());
        c1.setTime(d1);
        c2.setTime(d2);
        return IsSameDay(c1, c2);
    }

    /**
     * Normalizes both now and the date to local midnight and compares milliseconds, so any time
     * from 00:00:00 to 23:59:59.999 today matches. A null date throws.
     */
    public static Boolean IsToday(Date pDate) {
        Calendar today = removeTime(Calendar.getInstance(TimeZone.getDefault()));
        Calendar dateVal = Calendar.getInstance(TimeZone.getDefault());
        dateVal.setTimeInMillis(pDate.getTime());
        dateVal = removeTime(dateVal);
        return today.getTimeInMillis() == dateVal.getTimeInMillis();
    }

    /**
     * Same as IsToday with the reference moved back one day. Adding to DAY_OF_YEAR rolls over
     * month and year, so on the first of a month it lands on the last day of the previous month.
     */
    public static Boolean IsYesterday(Date pDate) {
        Calendar yesterday = removeTime(Calendar.getInstance(TimeZone.getDefault()));
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar dateVal = Calendar.getInstance(TimeZone.getDefault());
        dateVal.setTimeInMillis(pDate.getTime());
        dateVal = removeTime(dateVal);
        return yesterday.getTimeInMillis() == dateVal.getTimeInMillis();
    }

    /**
     * Builds a lower bound nDays before today's midnight and passes a date whose midnight is on or
     * after it. With nDays 7 on a Wednesday, the bound is the previous Wednesday, and that day
     * itself passes.
     */
    public static Boolean IsInNdays(int nDays, Date pDate) {
        Calendar today = removeTime(Calendar.getInstance(TimeZone.getDefault()));
        Calendar newD = removeTime(Calendar.getInstance(TimeZone.getDefault()));
        newD.add(Calendar.DAY_OF_YEAR, -nDays);
        Calendar dateVal = Calendar.getInstance(TimeZone.getDefault());
        dateVal.setTimeInMillis(pDate.getTime());
        dateVal = removeTime(dateVal);
        return newD.getTimeInMillis() <= dateVal.getTimeInMillis() && today.getTimeInMillis() >= newD.getTimeInMillis();
    }
    //endregion

    public static double calculateDistance(double lat1, double lon1, Location myPos) {
        // Great-circle distance by the spherical law of cosines. The cosine sum gives the central
        // angle, which is turned into degrees, then nautical miles (60 per degree), statute miles
        // (×1.1515), kilometres and finally metres. Two points one degree of latitude apart
        // therefore come out near 60 × 1.1515 × 1.609344 × 1000 ≈ 111,189 m. lat1 and lon1 are the
        // stored point; myPos is the device fix.
        double theta = lon1 - myPos.getLongitude();
        double dist = Math.sin(Math.PI * lat1 / 180.0) * Math.sin(Math.PI * myPos.getLatitude() / 180.0) + Math
                .cos(Math.PI * lat1 / 180.0) * Math.cos(Math.PI * myPos.getLatitude() / 180.0) * Math
                .cos(Math.PI * theta / 180.0);
        dist = Math.acos(dist);
        dist = dist * 180.0 / Math.PI;
        dist = dist * 60 * 1.1515;

        // 1 Mile = 1.609344 Kilometers
        return dist * 1.609344 * 1000;
    }

    /**
     * Saves at JPEG quality 80 and returns only the generated file name, which
     * getMultipartFileBody later resolves against the same cache directory.
     */
    public static String saveBitmapToCache(Bitmap pBitmap) {
        File newFile = saveBitmapToCache(pBitmap, 80);
        return newFile.getName();
    }

    /**
     * Writes the bitmap as JPEG into the app cache under a random UUID name, so repeated saves
     * never overwrite each other. A compression or I/O error is only printed, and the File is
     * still returned even though it may be empty or missing. A null cache directory returns null.
     */
    public static File saveBitmapToCache(Bitmap pBitmap, int quality) {
        File outputDir = Contextor.getInstance().getContext().getCacheDir();
        if (outputDir == null) return null;
        File outputFile = new File(outputDir, UUID.randomUUID().toString() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            pBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputFile;
    }

    /**
     * Copies the content behind pUri into the cache under a new UUID name that always ends in
     * .pdf, whatever the source type. The Uri's last path segment is passed on only so that a MIME
     * type can be guessed for virtual documents. Returns the new name on success and null on any
     * failure.
     */
    public static String saveFileToCache(Uri pUri) {
        File outputDir = Contextor.getInstance().getContext().getCacheDir();
        if (outputDir == null) return null;
        String fileName = UUID.randomUUID().toString() + ".pdf";
        File file = new File(pUri.getPath());
        if (saveFile(Contextor.getInstance().getContext(), file.getName(), pUri, outputDir.getPath(), fileName)) {
            return fileName;
        }
        return null;
    }

    /**
     * Copies one content Uri into path/fileNameNew. Virtual documents have no direct byte stream,
     * so they are opened through a convertible stream type; every other Uri is opened as-is. Any
     * exception is printed and reported as false.
     */
    private static boolean saveFile(Context context, String fileName, Uri uri, String path, String fileNameNew) {
        BufferedInputStream origin = null;
        BufferedOutputStream out = null;

        try {
            InputStream inputStream;
            if (isVirtualFile(context, uri)) {
                inputStream = getInputStreamForVirtualFile(context, uri, getMimeType(fileName));
            } else {
                inputStream = context.getContentResolver().openInputStream(uri);
            }

            // Makes sure the target is a usable directory. A missing directory is created, and an
            // existing plain file at that path is deleted and replaced by a directory. Either
            // failure returns false before any bytes are copied.
            File newDir = new File(path);
            // internal storage
            if (!newDir.exists()) {
                if (new File(path).mkdirs()) {
                    // directory is created;
                } else {
                    return false;
                }
            } else if (!newDir.isDirectory()) {
                if (!replaceFileWithDir(path)) {
                    return false;
                }
            }

            String filePath = path + File.separator + fileNameNew;
            // Copies in 1 KB chunks until read returns -1. Only the bytes actually read are
            // written, so the last partial chunk is not padded.
            byte[] buffer = new byte[1024];
            int len;

            origin = new BufferedInputStream(inputStream);
            out = new BufferedOutputStream(new FileOutputStream(filePath));

            while ((len = origin.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }

            // Returning here still runs the finally block first, so the output is flushed and
            // closed before the caller sees true.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Only the output stream is flushed and closed here. Errors while closing are ignored
            // and cannot turn a finished copy into a failure.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception ignore) {
                }
            }
        }
        return false;
    }

    /**
     * A document counts as virtual when its provider sets FLAG_VIRTUAL_DOCUMENT in the flags
     * column. Non-document Uris, and every device before KitKat, report false. Only the first
     * row's flags are read, and a query with no rows counts as flags 0.
     */
    private static boolean isVirtualFile(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!DocumentsContract.isDocumentUri(context, uri)) {
                return false;
            }

            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_FLAGS}, null, null, null);

            int flags = 0;
            if (cursor.moveToFirst()) {
                flags = cursor.getInt(0);
            }

            cursor.close();
            return (flags & DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0;
        } else {
            return false;
        }
    }

    private static InputStream getInputStreamForVirtualFile(Context context,
                                                            Uri uri,
                                                            String mimeTypeFilter)
            throws IOException {

        // Asks the provider which stream types it can produce that match the filter and opens the
        // first one. With no match it throws FileNotFoundException, which saveFile catches and
        // turns into false. A null filter from getMimeType is passed straight through.
        ContentResolver resolver = context.getContentResolver();

        String[] openableMimeTypes = resolver.getStreamTypes(uri, mimeTypeFilter);

        if (openableMimeTypes == null
                || openableMimeTypes.length < 1) {
            throw new FileNotFoundException();
        }

        return resolver
                .openTypedAssetFileDescriptor(uri, openableMimeTypes[0], null)
                .createInputStream();
    }

    /**
     * Looks up a MIME type from the extension found in the name or URL. "scan.jpg" gives
     * image/jpeg, while "scan", with no extension, and extensions the system map does not know
     * give null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Creates the directory when nothing exists at path; otherwise it deletes the existing entry
     * first and then creates it. Returns false when either the deletion or the creation fails.
     */
    private static boolean replaceFileWithDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            if (new File(path).mkdirs()) {
                return true;
            }
        } else if (file.delete()) {
            if (new File(path).mkdirs()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a HEAD request, so no body is downloaded, and reports true only for HTTP 200.
     * Redirects, other codes and every exception give false. The call blocks on the network, so it
     * must run off the main thread; there, Android's main-thread network check throws and the
     * catch turns that into false.
     */
    public static boolean isAvailable(String urlString) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlString).openConnection();
            con.setRequestMethod("HEAD");
            if ((con.getResponseCode() == HttpURLConnection.HTTP_OK)) {
                return true;
            } else return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Scales to fit a maxSize square while keeping the aspect ratio, using the smaller of the two
     * scale factors. 4000×3000 with maxSize 1000 gives factors 0.25 and 0.333, so 0.25 and a
     * 1000×750 result. Images smaller than maxSize are enlarged the same way: 500×400 becomes
     * 1000×800.
     */
    public static Bitmap getResizedBitmap(Bitmap image, float maxSize, boolean filter) {
        float scaleWidth = maxSize / image.getWidth();
        float scaleHeight = maxSize / image.getHeight();
        float scale = Math.min(scaleWidth, scaleHeight);
        int width = Math.round(scale * image.getWidth());
        int height = Math.round(scale * image.getHeight());
        return Bitmap.createScaledBitmap(image, width, height, filter);
    }

    public static MasLocation getNearestLocationForClockCheck(Location pMyPos, Boolean pIsCheckValidDistance, TimeAttendance timeAttendance) {
        // Decides whether the extra-time location set applies, then delegates. Without the
        // environment flag or without a shift record, the normal locations are searched.
        boolean pIsUseExtraClockCheckTime = DBUtils.getBoolEnvironment("UseLocationsForGPSClockCheckExtraTime", false);
        if (pIsUseExtraClockCheckTime && timeAttendance != null) {
            // Both margins default to 0, in which case the window is exactly the span from valid
            // clock-in to valid clock-out.
            int minBefore = DBUtils.getIntEnvironment("GPSClockCheckBeforeValidClockInMinute", 0);
            int minAfter = DBUtils.getIntEnvironment("GPSClockCheckAfterValidClockOutMinute", 0);
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(timeAttendance.getValidClockInTime());
            endCalendar.setTime(timeAttendance.getValidClockOutTime());

            //Get current date by calender
            Calendar currentCalendar = Calendar.getInstance(Utils.getCurrentLocale());
            // Widens the window to minBefore minutes before valid clock-in and minAfter minutes
            // after valid clock-out. Clock-in 08:00 with 30 minutes gives 07:30, and clock-out
            // 17:00 with 60 minutes gives 18:00.
            long startTime = startCalendar.getTimeInMillis() - (minBefore * 60000L);
            startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);

            long endTime = endCalendar.getTimeInMillis() + (minAfter * 60000L);
            endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);

            // Extra clock-check locations apply outside the shift's valid time range
            boolean pIsOutOfTimeRange = currentCalendar.before(startCalendar) || endCalendar.before(currentCalendar);

            // With the example window 07:30–18:00, a check at 19:00 or at 07:00 searches the
            // extra-time locations, while one at 12:00 searches the normal ones. The bounds
            // themselves count as inside, because before() is strict.
            if (pIsUseExtraClockCheckTime && pIsOutOfTimeRange) {
                return getNearestLocationForClockCheck(pMyPos, pIsCheckValidDistance, true);
            } else {
                return getNearestLocationForClockCheck(pMyPos, pIsCheckValidDistance, false);
            }
        } else {
            return getNearestLocationForClockCheck(pMyPos, pIsCheckValidDistance, false);
        }
    }

    /**
     * Scans the active locations, or the extra-time set when asked, for the one closest by
     * calculateDistance. Each candidate's allowed radius is its own positive ValidDistance, else
     * the ValidDistance environment value, else the built-in default. When pIsCheckValidDistance
     * is true, candidates farther than their radius are skipped and never become the minimum.
     * Returns null when the list is empty or nothing qualifies; on equal distances the earlier
     * location wins, because the test is strictly less-than.
     */
    public static MasLocation getNearestLocationForClockCheck(Location pMyPos, Boolean pIsCheckValidDistance, boolean pIsUseExtraClockCheckTime) {
        MasLocation nearestLoc = null;
        UserEnvironment env = DBUtils.getUserEnvironment("ValidDistance");
        List<MasLocation> MasLocations = DBUtils.getLocations(enumLocationType.NA, true, true, false, pIsUseExtraClockCheckTime);
        double dist = 0;
        double minDist = Double.MAX_VALUE;
        double validDist = 0;

        for (int i = 0; i < MasLocations.size(); i++) {
            // Coordinates are stored as text and parsed on every scan; a non-numeric value throws
            // NumberFormatException out of this method.
            Double mLatitude = Double.parseDouble(MasLocations.get(i).getLatitude());
            Double mLongitude = Double.parseDouble(MasLocations.get(i).getLongitude());

            dist = calculateDistance(mLatitude, mLongitude, pMyPos);
            if (dist < minDist) {
                if (MasLocations.get(i).getValidDistance() != null && MasLocations.get(i).getValidDistance().intValue() > 0) {
                    validDist = Double.parseDouble(MasLocations.get(i).getValidDistance().toString());
                } else if (env != null) {
                    validDist = Double.parseDouble(env.getEnvValue());
                } else {
                    validDist = Constant.DEFAULT_VALID_DISTANCE;
                }

                // Example: location A at 120 m with radius 100 is skipped when checking, and B at
                // 300 m with radius 500 is kept. So B is returned even though A is nearer; without
                // the check, A would be returned.
                if (pIsCheckValidDistance && (dist > validDist)) {
                    continue;
                }
                minDist = dist;
                nearestLoc = MasLocations.get(i);
            }
        }
        return nearestLoc;
    }

    /**
     * Same window test as getNearestLocationForClockCheck, but the final search is limited to the
     * location ids assigned to the user.
     */
    public static MasLocation getNearestUserLocationForClockCheck(Location pMyPos, Boolean pIsCheckValidDistance, TimeAttendance timeAttendance, List<Long> pUserLocationIds) {
        boolean pIsUseExtraClockCheckTime = DBUtils.getBoolEnvironment("UseLocationsForGPSClockCheckExtraTime", false);
        if (pIsUseExtraClockCheckTime && timeAttendance != null) {
            int minBefore = DBUtils.getIntEnvironment("GPSClockCheckBeforeValidClockInMinute", 0);
            int minAfter = DBUtils.getIntEnvironment("GPSClockCheckAfterValidClockOutMinute", 0);
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(timeAttendance.getValidClockInTime());
            endCalendar.setTime(timeAttendance.getValidClockOutTime());

            //Get current date by calender
            Calendar currentCalendar = Calendar.getInstance(Utils.getCurrentLocale());
            long startTime = startCalendar.getTimeInMillis() - (minBefore * 60000L);
            startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);

            long endTime = endCalendar.getTimeInMillis() + (minAfter * 60000L);
            endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);

            // Extra clock-check locations apply outside the shift's valid time range
            boolean pIsOutOfTimeRange = currentCalendar.before(startCalendar) || endCalendar.before(currentCalendar);

            if (pIsUseExtraClockCheckTime && pIsOutOfTimeRange) {
                return getNearestUserLocationForClockCheck(pMyPos, pIsCheckValidDistance, true, pUserLocationIds);
            } else {
                return getNearestUserLocationForClockCheck(pMyPos, pIsCheckValidDistance, false, pUserLocationIds);
            }
        } else {
            return getNearestUserLocationForClockCheck(pMyPos, pIsCheckValidDistance, false, pUserLocationIds);
        }
    }

    /**
     * Filters the active locations down to those whose id appears in pUserLocationIds, then runs
     * the same nearest-within-radius search, so an empty id list yields null. An id listed twice
     * adds that location twice, which cannot change the result.
     */
    public static MasLocation getNearestUserLocationForClockCheck(Location pMyPos, Boolean pIsCheckValidDistance, boolean pIsUseExtraClockCheckTime, List<Long> pUserLocationIds) {
        MasLocation nearestLoc = null;
        UserEnvironment env = DBUtils.getUserEnvironment("ValidDistance");

        List<MasLocation> MasLocations = DBUtils.getLocations(enumLocationType.NA, true, true, false, pIsUseExtraClockCheckTime);
        List<MasLocation> FilterMasLocations = new ArrayList<>();
        for (MasLocation masLocation : MasLocations){
            for (Long id : pUserLocationIds){
                // Unboxes the Long, so the ids are compared by numeric value.
                if(id.longValue() == masLocation.getLocationId()){
                    FilterMasLocations.add(masLocation);
                }
            }
        }

        double dist = 0;
        double minDist = Double.MAX_VALUE;
        double validDist = 0;

        for (int i = 0; i < FilterMasLocations.size(); i++) {
            Double mLatitude = Double.parseDouble(FilterMasLocations.get(i).getLatitude());
            Double mLongitude = Double.parseDouble(FilterMasLocations.get(i).getLongitude());

            dist = calculateDistance(mLatitude, mLongitude, pMyPos);
            if (dist < minDist) {
                if (FilterMasLocations.get(i).getValidDistance() != null && FilterMasLocations.get(i).getValidDistance().intValue() > 0) {
                    validDist = Double.parseDouble(FilterMasLocations.get(i).getValidDistance().toString());
                } else if (env != null) {
                    validDist = Double.parseDouble(env.getEnvValue());
                } else {
                    validDist = Constant.DEFAULT_VALID_DISTANCE;
                }

                if (pIsCheckValidDistance && (dist > validDist)) {
                    continue;
                }
                minDist = dist;
                nearestLoc = FilterMasLocations.get(i);
            }
        }
        return nearestLoc;
    }

    /**
     * Formats an int with US grouping whatever the UI language, so 1234567 becomes "1,234,567".
     */
    public static String getNumberWithThousandComma(int num) {
        return String.valueOf(NumberFormat.getNumberInstance(Locale.US).format(num));
    }

    /**
     * US grouping with at least two decimals. The default maximum of three fraction digits still
     * applies, so 1234.5 gives "1,234.50" and 1.23456 gives "1.235".
     */
    public static String getNumberWithThousandComma(Double number) {
        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        formatter.setMinimumFractionDigits(2);
        return String.valueOf(formatter.format(number));
    }

    /**
     * Takes everything after the last slash of the Uri path. A path with no slash is returned
     * whole, and a null path throws.
     */
    public static String getFileNameFromUri(Uri pUri) {
        String path = pUri.getPath();
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Builds the leave range shown in the calendar view. All-day leave on a single day shows the
     * localized all-day text, and all-day leave over several days shows start and end dates
     * without the year. Part-day leave on one day shows the start date with its time and only the
     * end time. Part-day leave over several days shows dates only.
     */
    public static String buildLeaveTimeTextForCalendar(LeaveModel pLeave) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pLeave.getStartDate().getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pLeave.getEndDate().getTime());
        if (DBUtils.IsActive(pLeave.getIsAllDayLeave())) {
            // Same day means the same year and day-of-year in the device zone, so a leave that
            // ends just after midnight counts as two days.
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                return Contextor.getInstance().getContext().getString(R.string.all_day);
            } else {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYearTH);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYear);
                }
            }
        } else {
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                }
            } else {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYearTH);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYear);
                }
            }
        }
    }

    /**
     * Leave-list text for the local database entity: a one-day leave shows the start date-time and
     * the end time, and a longer leave shows both full date-times. Both locale branches use the
     * same patterns; the language still changes month and day names through getDateString.
     */
    public static String buildLeaveTimeTextForLeaveListExtra(Leave pLeave) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pLeave.getStartDate().getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pLeave.getEndDate().getTime());
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                }
            } else {
                    if (Utils.isThaiCurrentLocale()) {
                        return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                                + Utils.getDateString(endLeave.getTime(), Constant.FullDateTimeFormat2);
                    } else {
                        return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                                + Utils.getDateString(endLeave.getTime(), Constant.FullDateTimeFormat2);
                    }
            }

    }

    /**
     * Same output as the Leave overload, but for the server model; the locale is left entirely to
     * getDateString.
     */
    public static String buildLeaveTimeTextForLeaveListExtra(LeaveModel pLeave) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pLeave.getStartDate().getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pLeave.getEndDate().getTime());
        if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
            return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                    + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
        } else {
            return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormat2) + " - "
                    + Utils.getDateString(endLeave.getTime(), Constant.FullDateTimeFormat2);
        }

    }

    /**
     * Like buildLeaveTimeTextForCalendar, except that a one-day all-day leave shows just its date
     * instead of the all-day text.
     */
    public static String buildLeaveTimeTextForLeaveList(LeaveModel pLeave) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pLeave.getStartDate().getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pLeave.getEndDate().getTime());
        if (DBUtils.IsActive(pLeave.getIsAllDayLeave())) {
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYearTH);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYear);
                }
            } else {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYearTH);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYear);
                }
            }
        } else {
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
                }
            } else {
                if (Utils.isThaiCurrentLocale()) {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYearTH) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYearTH);
                } else {
                    return Utils.getDateString(startLeave.getTime(), Constant.FullDateNoYear) + " - "
                            + Utils.getDateString(endLeave.getTime(), Constant.FullDateNoYear);
                }
            }
        }
    }

    /**
     * Formats an approval time span. Thai output goes through the Buddhist-era formatter for the
     * date-time parts, so the year reads 543 higher; other languages use the DMY pattern. When
     * isOneDay is true the end shows only its time; otherwise both sides show the full date-time.
     */
    public static String buildApproveTimeTextDataByDate(Date pFrom, Date pTo, boolean isOneDay) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pFrom.getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pTo.getTime());
        if (isOneDay) {
            if (Utils.isThaiCurrentLocale()) {
                return Utils.getThaiStringTimeZoneWithPatternFormat(startLeave.getTime()) + " - "
                        + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
            } else {
                return Utils.getDateString(startLeave.getTime(), Constant.FullDateTimeFormatDMY3) + " - "
                        + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
            }
        } else {
            if (Utils.isThaiCurrentLocale()) {
                return Utils.getThaiStringTimeZoneWithPatternFormat(startLeave.getTime()) + " - "
                        + Utils.getThaiStringTimeZoneWithPatternFormat(endLeave.getTime());
            } else {
                return Utils.getDateString(startLeave, Constant.FullDateTimeFormatDMY3) + " - "
                        + Utils.getDateString(endLeave, Constant.FullDateTimeFormatDMY3);
            }
        }
    }

    /**
     * Compact form for the leave statistics detail. All-day leave shows short day-month dates,
     * part-day leave adds times, and a one-day part-day leave shows only the time for its end.
     */
    public static String buildLeaveApproveTimeTextForLeaveStatDetail(LeaveModel pLeave) {
        Calendar startLeave = Calendar.getInstance(TimeZone.getDefault());
        startLeave.setTimeInMillis(pLeave.getStartDate().getTime());
        Calendar endLeave = Calendar.getInstance(TimeZone.getDefault());
        endLeave.setTimeInMillis(pLeave.getEndDate().getTime());
        if (DBUtils.IsActive(pLeave.getIsAllDayLeave())) {
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                return Utils.getDateString(startLeave.getTime(), Constant.ShortDateMonthNoYear);
            } else {
                return Utils.getDateString(startLeave.getTime(), Constant.ShortDateMonthNoYear) + " - "
                        + Utils.getDateString(endLeave.getTime(), Constant.ShortDateMonthNoYear);
            }
        } else {
            if (startLeave.get(Calendar.YEAR) == endLeave.get(Calendar.YEAR) && startLeave.get(Calendar.DAY_OF_YEAR) == endLeave.get(Calendar.DAY_OF_YEAR)) {
                return Utils.getDateString(startLeave.getTime(), Constant.ShortDateMonthTimeNoYear) + " - "
                        + Utils.getDateString(endLeave.getTime(), Constant.TimeFullHourFormat);
            } else {
                return Utils.getDateString(startLeave.getTime(), Constant.ShortDateMonthTimeNoYear) + " - "
                        + Utils.getDateString(endLeave.getTime(), Constant.ShortDateMonthTimeNoYear);
            }
        }
    }

    /**
     * Hour of day in 24-hour form (0–23) in the device zone.
     */
    public static int getCurrentHour() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Combines the calendar day of pDate with a time code. The time is first cleared to midnight
     * and then the code's hour and minute are set, so seconds end at zero.
     */
    public static Date createTimeFromTimeCode(Date pDate, String pStringTime) {
        Calendar date = Calendar.getInstance(TimeZone.getDefault());
        date.setTimeInMillis(pDate.getTime());
        return makeDate(createTimeFromTimeCode(removeTime(date), pStringTime));
    }

    /**
     * Reads the hour from characters 0–1 and the minute from characters 3–4, so "08:30" gives
     * 08:30 on pDate's day; the character at index 2 is never checked. A code shorter than five
     * characters throws, and non-digits throw NumberFormatException. The input Calendar is copied,
     * not changed.
     */
    public static Calendar createTimeFromTimeCode(Calendar pDate, String pStringTime) {
        String hourLeave = pStringTime.substring(0, 2);
        String minuteLeave = pStringTime.substring(3, 5);
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        newDate.setTimeInMillis(pDate.getTimeInMillis());
        newDate = removeTime(newDate);
        newDate.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hourLeave));
        newDate.set(Calendar.MINUTE, Integer.valueOf(minuteLeave));
        return newDate;
    }

    /**
     * Shows the local unread-notification count on a badge and hides the badge when the count is
     * zero or the query returns null. Counts above Constant.MaxNotificationCountShown are clamped
     * to that cap, so the badge never shows a larger number. A null view is ignored, for screens
     * without the badge.
     */
    public static void updateNotificationCount(TextView pTextCount) {
        if (pTextCount == null) return;
        List<Notification> unReadNotification = DBUtils.getUnReadNotification();
        if (unReadNotification == null || unReadNotification.size() == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((unReadNotification.size() > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : unReadNotification.size()));
        }
    }

    /**
     * Same badge rule for a count that came from the server rather than from the local database.
     */
    public static void updateNotificationCountOnline(TextView pTextCount, int pNotificationCount) {
        if (pTextCount == null) return;
        if (pNotificationCount == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((pNotificationCount > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : pNotificationCount));
        }
    }

    /**
     * Reads the leave count stored by setWaitForApproveCounter. The update methods below apply the
     * same hide-at-zero and clamp-to-cap rule to the other request kinds.
     */
    public static void updateLeaveApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getLeaveWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateExpenseApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getExpenseWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestAttendanceApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestAttendanceWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);

        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestOverTimeApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestOverTimeWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestLeaveRejectApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestLeaveRejectWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestDocumentApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestRequestDocumentWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestChangeShiftApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestChangeShiftWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateEvaluationWaitForActionCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getEvaluationWaitForAction();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateSummariseOTWaitForApproveCount(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getSummariseOTWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    public static void updateRequestSubstituteShiftForApproveCounter(TextView pTextCount) {
        if (pTextCount == null) return;
        int count = PreferenceManager.getInstance().getRequestSubstituteShiftWaitForApprove();
        if (count == 0) {
            pTextCount.setVisibility(View.GONE);
        } else {
            pTextCount.setVisibility(View.VISIBLE);
            pTextCount.setText(String.valueOf((count > Constant.MaxNotificationCountShown) ? Constant.MaxNotificationCountShown : count));
        }
    }

    /**
     * Copies every server-side waiting counter into preferences in one pass. The update*Count
     * methods read these stored values, so badges change only after this runs and the views are
     * refreshed. The evaluation count is stored alongside the approval counts.
     */
    public static void setWaitForApproveCounter(ResultWaitForApproveCounter.WaitForApproveCounterModel pData) {
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.setLeaveWaitForApprove(pData.getLeaveWaitForApprove());
        prefs.setExpenseWaitForApprove(pData.getExpenseWaitForApprove());
        prefs.setRequestAttendanceWaitForApprove(pData.getRequestAttendanceWaitForApprove());
        prefs.setRequestOverTimeWaitForApprove(pData.getRequestOverTimeWaitForApprove());
        prefs.setSummariseOTWaitForApprove(pData.getSummariseOTWaitForApprove());
        prefs.setRequestLeaveRejectWaitForApprove(pData.getRequestLeaveRejectWaitForApprove());
        prefs.setRequestRequestDocumentWaitForApprove(pData.getRequestDocumentWaitForApprove());
        prefs.setRequestSubstituteShiftWaitForApprove(pData.getRequestSubstituteShiftWaitForApprove());
        prefs.setRequestChangeShiftWaitForApprove(pData.getRequestChangeShiftWaitForApprove());
        prefs.setEvaluationWaitForAction(pData.getEvaluationWaitForAction());
    }

    /**
     * Sets the hour and minute on a copy of pDate and clears seconds and milliseconds through
     * removeSecond; makeTime(d, 13, 5) gives 13:05:00.000 on d's day.
     */
    public static Calendar makeTime(Date pDate, int hour, int minute) {
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        newDate.setTimeInMillis(pDate.getTime());
        newDate.set(Calendar.HOUR_OF_DAY, hour);
        newDate.set(Calendar.MINUTE, minute);
        return removeSecond(newDate);
    }

    /**
     * Keeps pDate's time of day and replaces the date parts; the month is zero-based. An
     * out-of-range day rolls over under the lenient Calendar, so day 31 in a 30-day month lands on
     * the first of the next month.
     */
    public static Calendar makeDate(Date pDate, int year, int month, int day) {
        Calendar newDate = Calendar.getInstance(TimeZone.getDefault());
        newDate.setTimeInMillis(pDate.getTime());
        newDate.set(Calendar.YEAR, year);
        newDate.set(Calendar.MONTH, month);
        newDate.set(Calendar.DAY_OF_MONTH, day);
        return newDate;
    }

    /**
     * Converts a Calendar to a Date for the many Date-based APIs used here.
     */
    public static Date makeDate(Calendar pCalendar) {
        Date newDate = new Date();
        newDate.setTime(pCalendar.getTimeInMillis());
        return newDate;
    }

    public static Calendar makeCalendar(Date pDate) {
        Calendar newCal = Calendar.getInstance(TimeZone.getDefault());
        newCal.setTime(pDate);
        return newCal;
    }

    /**
     * Wraps a cached file, found by the bare name the save helpers return, as a multipart part
     * named "file". An empty name, or a file that no longer exists, gives null, so callers must
     * handle a missing part.
     */
    public static MultipartBody.Part getMultipartFileBody(String pFileName) {
        if (pFileName.length() == 0) return null;
        File outputDir = Contextor.getInstance().getContext().getCacheDir();
        File file = new File(outputDir, pFileName);
        MultipartBody.Part body = null;
        if (file.exists()) {
            // A File-based RequestBody reads the file only when the request is written, so the
            // cache file must still exist at upload time.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }
        return body;
    }

    /**
     * Writes the status name plus a matching rounded background and text color. A status with no
     * case keeps whatever styling the view already had, which matters for recycled list rows. The
     * status setters below follow this pattern with their own enums.
     */
    public static TextView setLeaveStatus(enumLeaveStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Draft:
                pTextView.setBackgroundResource(R.drawable.round_grey_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.grey));
                break;
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static TextView setRequestOvertimeStatus(enumOtStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    /**
     * Service statuses other than New use their own job drawables with white text instead of the
     * tinted-opacity backgrounds.
     */
    public static TextView setRequestServiceStatus(enumEmployeeServiceStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case New:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case InProgress:
                pTextView.setBackgroundResource(R.drawable.round_job_status_in_progress);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.white));
                break;
            case Success:
                pTextView.setBackgroundResource(R.drawable.round_job_status_success);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.white));
                break;
            case Terminated:
                pTextView.setBackgroundResource(R.drawable.round_job_status_terminated);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.white));
                break;
        }
        return pTextView;
    }

    /**
     * Unlike the other status setters, the label comes from string resources, not from the enum
     * name. An approved item reads as checked for users with approve permission and as approved
     * for everyone else.
     */
    public static TextView setBulkRequestOvertimeStatus(enumOtStatus pStatus, TextView pTextView, boolean isApprovePermission) {
        switch (pStatus) {
            case Waiting:
                pTextView.setText(Contextor.getInstance().getContext().getResources().getString(R.string.wait));
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                if (isApprovePermission) {
                    pTextView.setText(Contextor.getInstance().getContext().getResources().getString(R.string.checked));
                    pTextView.setBackgroundResource(R.drawable.bg_status_check);
                    pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.check_text));
                }
                else {
                    pTextView.setText(Contextor.getInstance().getContext().getResources().getString(R.string.tab_header_approved));
                    pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                    pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                }
                break;
            case Rejected:
                pTextView.setText(Contextor.getInstance().getContext().getResources().getString(R.string.tab_header_rejected));
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static TextView setRequestLeaveRejectStatus(enumRequestRejectStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static TextView setReqSubstituteStatus(enumReqSubstituteStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static TextView setChangeShiftStatus(enumChangeShiftStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Wait:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    /**
     * Working hours between clock-in and clock-out minus the rest break. The rest window takes its
     * start day from clock-in and its end day from clock-out. If the shift and rest overlap, a
     * rest fully inside the shift is subtracted (08:00–17:00 with 12:00–13:00 gives 8). A shift
     * fully inside the rest gives 0, and a partial overlap keeps only the part outside the rest.
     * Without overlap the plain span counts. Milliseconds are divided by 3,600,000 to give hours.
     */
    private static float calDuration(Date validClockInTime, Date validClockOutTime, String startRestTimeCode, String endRestTimeCode) {
        Date startRestTime = Utils.createTimeFromTimeCode(validClockInTime, startRestTimeCode);
        Date endRestTime = Utils.createTimeFromTimeCode(validClockOutTime, endRestTimeCode);
        float diff;
        if (validClockOutTime.getTime() > startRestTime.getTime() && validClockInTime.getTime() < endRestTime.getTime()) {
            if (startRestTime.getTime() >= validClockInTime.getTime() && endRestTime.getTime() <= validClockOutTime.getTime()) {
                long total = validClockOutTime.getTime() - validClockInTime.getTime();
                long rest = endRestTime.getTime() - startRestTime.getTime();
                diff = total - rest;
            } else if (startRestTime.getTime() <= validClockInTime.getTime() && endRestTime.getTime() >= validClockOutTime.getTime()) {
                diff = 0;
            } else {
                // Partial overlap: clock-in 12:30, clock-out 17:00 and rest 12:00–13:00 give start
                // 13:00 and end 17:00, so 4 hours. Clock-in 08:00 with clock-out 12:30 gives start
                // 08:00 and end 12:00, also 4 hours.
                long end = validClockOutTime.getTime() < endRestTime.getTime() ? startRestTime.getTime() : validClockOutTime.getTime();
                long start = validClockInTime.getTime() < startRestTime.getTime() ? validClockInTime.getTime() : endRestTime.getTime();
                diff = end - start;
            }
        } else {
            diff = validClockOutTime.getTime() - validClockInTime.getTime();
        }
        return diff / (3600 * 1000F);
    }

    /**
     * Total working hours for one day: the sum of calDuration over every shift record passed in.
     * An empty list gives 0.
     */
    private static float calDateWorkingHour(List<TimeAttendance> pTimeAttendanceList, Calendar pCalendar) {
        float totalDiffHour = 0;
        for (TimeAttendance timeAttendance : pTimeAttendanceList) {
            totalDiffHour += calDuration(timeAttendance.getValidClockInTime(), timeAttendance.getValidClockOutTime(),
                    timeAttendance.getStartRestTimeCode(), timeAttendance.getEndRestTimeCode());
        }
        return totalDiffHour;
    }

    //region :: Dialog
    public static void showCallServiceError(FragmentManager pFragmentManager, String pErrorMsg) {
        // Shows the shared red error dialog, and does nothing without a FragmentManager.
        if (pFragmentManager == null) return;
        AlertDialog mDialog = AlertDialog.newInstance(Contextor.getInstance().getContext().getResources().getString(R.string.error), pErrorMsg,
                Contextor.getInstance().getContext().getResources().getString(R.string.close), Contextor.getInstance().getContext().getResources().getColor(R.color.red));
        mDialog.show(pFragmentManager, "AlertDialog");
    }

    /**
     * Same dialog, but any exception while showing it, such as the state-loss error after the host
     * has saved its state, is printed instead of crashing the app.
     */
    public static void showDialogError(FragmentManager pFragmentManager, String pErrorMsg) {
        if (pFragmentManager == null) return;
        try {
            AlertDialog mDialog = AlertDialog.newInstance(Contextor.getInstance().getContext().getResources().getString(R.string.error), pErrorMsg,
                    Contextor.getInstance().getContext().getResources().getString(R.string.close), Contextor.getInstance().getContext().getResources().getColor(R.color.red));
            mDialog.show(pFragmentManager, "AlertDialog");
        }catch (Exception ex){
            System.out.println(String.format("Exception: %s",ex.getMessage()));
        }
    }
    //endregion


    public static String convertLeaveDayToFriendlyText(Double pLeaveDay) {
        // Splits a fractional day count into whole days plus hours, treating one day as 8 hours.
        // 1.5 gives 1 day and 4 hours, and 0.125 gives 1 hour. Any hour value below 2 uses the
        // singular resource, so 1.5 hours is singular too. Zero gives the zero-day text.
        String dayText = "";
        if (pLeaveDay == null) return "";
        int days = (int) Math.floor(pLeaveDay);
        float temp = (float) (pLeaveDay % 1);
        double hours = temp * 8;
        if (days == 1) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_day, days);
        } else if (days > 1) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_days, days);
        }
        if (hours > 0 && hours < 2) {
            dayText += Contextor.getInstance().getContext().getString(R.string.leave_num_hour, hours);
        } else if (hours >= 2) {
            dayText += Contextor.getInstance().getContext().getString(R.string.leave_num_hours, hours);
        }
        if (days == 0 && hours == 0) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_day, 0);
        }
        return dayText;
    }

    /**
     * Like convertLeaveDayToFriendlyText, but the length of a day comes from that date's shift
     * records, and leftover fractional hours become minutes. With 0.5 days on an 8.5-hour day,
     * temp is 4.25: the whole 4 becomes hours and 0.25 becomes 15 minutes. A date with no shift
     * records has 0 working hours, so only whole days appear.
     */
    public static String convertLeaveDayToFriendlyTextItem(Double pLeaveDay, Calendar pCalendar) {
        String dayText = "";
        if (pLeaveDay == null) return "";
        float workingHour = calDateWorkingHour(DBUtils.getTimeAttendanceList(pCalendar), pCalendar);
        int days = (int) Math.floor(pLeaveDay);
        float temp = (float) (pLeaveDay % 1) * workingHour;
        float hours = (temp % 1);
        temp = temp - hours;
        if (days == 1) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_day, days);
        } else if (days > 1) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_days, days);
        }
        if (temp > 0 && temp < 2) {
            dayText += Contextor.getInstance().getContext().getString(R.string.leave_num_hour, temp);
        } else if (temp >= 2) {
            dayText += Contextor.getInstance().getContext().getString(R.string.leave_num_hours, temp);
        }
        if (hours > 0) {
            dayText += Contextor.getInstance().getContext().getString(R.string.leave_num_min, hours * 60);
        }
        if (days == 0 && temp == 0 && hours == 0) {
            dayText = Contextor.getInstance().getContext().getString(R.string.leave_num_day, 0);
        }
        return dayText;
    }

    /**
     * These environment flags are on only when the value is exactly "Y"; a missing entry counts as
     * off. The other Y/N helpers in this class use the same rule.
     */
    public static Boolean IsShowRatingOnJobDone() {
        UserEnvironment useRating = DBUtils.getUserEnvironment("ShowRatingOnJobDone");
        return useRating != null && useRating.getEnvValue().equals("Y");
    }

    public static Boolean useLeaveChoiceType2() {
        UserEnvironment useLeaveChoiceType2 = DBUtils.getUserEnvironment("UseLeaveChoiceType2");
        return useLeaveChoiceType2 != null && useLeaveChoiceType2.getEnvValue().equals("Y");
    }

    /**
     * Sums working hours across each calendar day from start to end inclusive. Each day's shifts
     * supply a cap and the rest window: the first record's rest start and the last record's rest
     * end. The first day counts from start to the last clock-out, and the last day from the first
     * clock-in to end. Middle days count the whole shift span, and a single day counts start to
     * end. Each day is capped at its working hours. Every day in the range needs at least one
     * shift record, or get(0) throws.
     */
    public static float calJobDuration(Calendar start, Calendar end) {
        // removeTime works on copies, so start and end keep their times for the per-day
        // calDuration calls below.
        Calendar startCal = removeTime(start);
        Calendar endCal = removeTime(end);
        Calendar newCal = (Calendar) startCal.clone();
        float diffTime = 0;
        while (newCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
            List<TimeAttendance> tmpListTimeAttendance = DBUtils.getTimeAttendanceList(newCal);
            float workingHour = calDateWorkingHour(tmpListTimeAttendance, newCal);
            //Get first startRestTime
            String smallTimeA = tmpListTimeAttendance.get(0).getStartRestTimeCode();
            //Get latest end rest time
            String bigTimeB = tmpListTimeAttendance.get(tmpListTimeAttendance.size() - 1).getEndRestTimeCode();

            // Example: 13:00 Monday to 10:00 Tuesday, with 08:00–17:00 shifts and a 12:00–13:00
            // rest, gives 4 hours on Monday plus 2 on Tuesday, 6 in total. Monday's 13:00–17:00
            // does not overlap the rest, because the rest ends exactly at 13:00.
            if (startCal.getTimeInMillis() == endCal.getTimeInMillis()) {
                float diff = Utils.calDuration(Utils.makeDate(start), Utils.makeDate(end), smallTimeA, bigTimeB);
                if (diff <= workingHour) {
                    diffTime += diff;
                } else {
                    diffTime += workingHour;
                }
            } else if (startCal.getTimeInMillis() == newCal.getTimeInMillis()) {
                Calendar dateLast = Utils.makeCalendar(tmpListTimeAttendance.get(tmpListTimeAttendance.size() - 1).getValidClockOutTime());
                float diff = Utils.calDuration(Utils.makeDate(start), Utils.makeDate(dateLast), smallTimeA, bigTimeB);
                if (diff <= workingHour) {
                    diffTime += diff;
                } else {
                    diffTime += workingHour;
                }
            } else if (endCal.getTimeInMillis() == newCal.getTimeInMillis()) {
                Calendar dateStart = Utils.makeCalendar(tmpListTimeAttendance.get(0).getValidClockInTime());
                float diff = Utils.calDuration(Utils.makeDate(dateStart), Utils.makeDate(end), smallTimeA, bigTimeB);
                if (diff <= workingHour) {
                    diffTime += diff;
                } else {
                    diffTime += workingHour;
                }
            } else {
                Calendar dateStart = Utils.makeCalendar(tmpListTimeAttendance.get(0).getValidClockInTime());
                Calendar dateLast = Utils.makeCalendar(tmpListTimeAttendance.get(tmpListTimeAttendance.size() - 1).getValidClockOutTime());
                float diff = Utils.calDuration(Utils.makeDate(dateStart), Utils.makeDate(dateLast), smallTimeA, bigTimeB);
                if (diff <= workingHour) {
                    diffTime += diff;
                } else {
                    diffTime += workingHour;
                }
            }
            newCal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return diffTime;
    }

    /**
     * Minutes read from AllowClockOutBeforeClockInMinute, which findShift uses to move its
     * clock-in cut-off earlier. A missing, non-numeric or negative value falls back to the
     * built-in default, while 0 is accepted as given.
     */
    public static int AllowClockOutBeforeClockIn() {
        UserEnvironment allowClockOutBeforeClockIn = DBUtils.getUserEnvironment("AllowClockOutBeforeClockInMinute");
        if (allowClockOutBeforeClockIn == null) return Constant.DEFAULT_ALLOW_CLOCK_OUT_BEFORE_CLOCKIN;
        int nValue = 0;
        try {
            nValue = Integer.parseInt(allowClockOutBeforeClockIn.getEnvValue());
        } catch (NumberFormatException e) {
            return Constant.DEFAULT_ALLOW_CLOCK_OUT_BEFORE_CLOCKIN;
        }
        return (nValue > -1) ? nValue : Constant.DEFAULT_ALLOW_CLOCK_OUT_BEFORE_CLOCKIN;
    }

    /**
     * The environment value is an index into the enum's declaration order, so "1" selects the
     * second constant. A value outside the range, or not a number, throws. Reordering the enum
     * changes what stored values mean.
     */
    public static enumCheckInOverDistanceBehavior getCheckInOverDistBehavior() {
        UserEnvironment checkInOverDistanceBehavior = DBUtils.getUserEnvironment("CheckInOverDistanceBehavior");
        if (checkInOverDistanceBehavior == null)
            return Constant.DEFAULT_CHECK_IN_OVER_DISTANCE_BEHAVIOR;
        enumCheckInOverDistanceBehavior[] behaviours = enumCheckInOverDistanceBehavior.values();
        return behaviours[Integer.parseInt(checkInOverDistanceBehavior.getEnvValue())];
    }

    /**
     * Same index lookup for job check-ins, with its own environment key and default.
     */
    public static enumJobCheckInOverDistanceBehavior getJobCheckInOverDistBehavior() {
        UserEnvironment checkInOverDistanceBehavior = DBUtils.getUserEnvironment("JobCheckInOverDistanceBehavior");
        if (checkInOverDistanceBehavior == null)
            return Constant.DEFAULT_JOB_CHECK_IN_OVER_DISTANCE_BEHAVIOR;
        enumJobCheckInOverDistanceBehavior[] behaviours = enumJobCheckInOverDistanceBehavior.values();
        return behaviours[Integer.parseInt(checkInOverDistanceBehavior.getEnvValue())];
    }

    /**
     * Returns the first task whose id matches. The id must be in the list, since an empty match
     * list throws on get(0).
     */
    public static TaskModel getJobCreatedByTaskOnline(List<TaskModel> pListTask, long pTaskId) {
        List<TaskModel> lstJob = new ArrayList<>();
        for (TaskModel item : pListTask) {
            if (item.getTaskId() == pTaskId) {
                lstJob.add(item);
            }
        }
        return lstJob.get(0);
    }

    /**
     * Picks which day's shift a clock event at calendar belongs to. When HoldUnfinishedCheckOutDay
     * is set, it first walks back up to that many days and returns the first day still open
     * (clocked in, not out). A missing or closed day ends the walk with today's shift, and days
     * with no clock-in are passed over. After that, an open shift from the previous day is
     * preferred until shortly before today's clock-in. Today's shift gives way to tomorrow's once
     * tomorrow's cut-off passes.
     */
    public static TimeAttendance findShift(Calendar calendar) {
        Calendar clockInDate = removeTime(calendar);
        Calendar previousDate = removeTime(calendar);
        Calendar nextDate = removeTime(calendar);
        previousDate.add(Calendar.DAY_OF_YEAR, -1);
        nextDate.add(Calendar.DAY_OF_YEAR, 1);
        TimeAttendance currentShift = DBUtils.getTimeAttendance(clockInDate);
        TimeAttendance previousShift = DBUtils.getTimeAttendance(previousDate);
        TimeAttendance nextShift = DBUtils.getTimeAttendance(nextDate);

        // When ChangeOnDateOverNight is Y, the previous-day rule below is skipped, and today's
        // shift is used once the hold-back walk is done.
        boolean isChangeOnDateOverNight = DBUtils.getStringEnvironment("ChangeOnDateOverNight", "N").equals("Y");

        int day = DBUtils.getIntEnvironment("HoldUnfinishedCheckOutDay", 0);
        if (day > 0) {
            Calendar previousDateCal = removeTime(calendar);
            for (int i = 1; i <= day; i++) {
                previousDateCal.add(Calendar.DAY_OF_YEAR, -1);
                TimeAttendance previousTimeAttendance = DBUtils.getTimeAttendance(previousDateCal);
                if (previousTimeAttendance == null) {
                    return currentShift;
                } else if (previousTimeAttendance.getClockInTime() != null && previousTimeAttendance.getClockOutTime() != null) {
                    return currentShift;
                } else if (previousTimeAttendance.getClockInTime() != null && previousTimeAttendance.getClockOutTime() == null) {
                    return previousTimeAttendance;
                }
            }
        }
        // Without a previous-day record there is nothing to continue, so today's shift, possibly
        // null, is returned.
        if (previousShift == null) {
            return currentShift;
        } else if (isChangeOnDateOverNight) {
            return currentShift;
        }
        if (currentShift == null) {
            return null;
        }
        // Cut-off = today's valid clock-in minus the allowed early minutes plus one minute.
        // Clock-in 08:00 with 60 minutes allowed gives 07:01, so an event at 06:30 while
        // yesterday's shift is still open belongs to yesterday.
        Calendar timeLastClockIn = Utils.makeCalendar(currentShift.getValidClockInTime());
        timeLastClockIn.add(Calendar.MINUTE, (Utils.AllowClockOutBeforeClockIn() * -1));
        timeLastClockIn.add(Calendar.MINUTE, 1);
        if (calendar.getTimeInMillis() <= timeLastClockIn.getTimeInMillis() && previousShift.getClockInTime() != null && previousShift.getClockOutTime() == null) {
            return previousShift;
        } else if (nextShift != null) {
            // Same cut-off built from tomorrow's clock-in; an event after it belongs to tomorrow's
            // shift.
            Calendar timeLastClockInNext = Utils.makeCalendar(nextShift.getValidClockInTime());
            timeLastClockInNext.add(Calendar.MINUTE, (Utils.AllowClockOutBeforeClockIn() * -1));
            timeLastClockInNext.add(Calendar.MINUTE, 1);
            if (calendar.getTimeInMillis() <= timeLastClockInNext.getTimeInMillis()) {
                return currentShift;
            } else {
                return nextShift;
            }
        } else {
            return currentShift;
        }
    }

    /**
     * Under 1000 shows metres; otherwise integer division gives whole kilometres, so 1999 shows as
     * 1 km and 2500 as 2 km.
     */
    public static String getBeautyDistance(Integer pDistance) {
        if (pDistance == null) return "";
        if (pDistance < 1000) {
            return Utils.getNumberWithThousandComma(pDistance) + " " + Contextor.getInstance().getContext().getResources().getString(R.string.distance_unit_m);
        } else {
            return Utils.getNumberWithThousandComma(Integer.valueOf(pDistance / 1000)) + " " + Contextor.getInstance().getContext().getResources().getString(R.string.distance_unit_km);
        }
    }

    /**
     * Rounds to two decimals first, then shows metres below 1000 and kilometres from 1000 up, with
     * two to three decimals. 850 gives "850.00 m", and 1234.567 becomes 1234.57, then 1.23457 km,
     * shown as "1.235 km".
     */
    public static String getBeautyDistance(Double pDistance) {
        if (pDistance == null) return "";
        double val = Utils.roundAvoid(pDistance, 2);
        if (val < 1000) {
            return Utils.getNumberWithThousandComma(val) + " " + Contextor.getInstance().getContext().getResources().getString(R.string.distance_unit_m);
        } else {
            return Utils.getNumberWithThousandComma(val / 1000) + " " + Contextor.getInstance().getContext().getResources().getString(R.string.distance_unit_km);
        }
    }

    /**
     * Rounds half up at the given number of decimals by scaling, rounding to a whole number and
     * scaling back: 3.14159 with scale 2 gives 314.159, then 314, then 3.14. Binary fractions can
     * land just under a half, so a value that looks like an exact half may round down.
     */
    public static double roundAvoid(double value, int scale) {
        double p = Math.pow(10, scale);
        double result = Math.round(value * p);
        return result / p;
    }

    public static Boolean IsJobAcceptCameraOnly() {
        UserEnvironment jobAcceptCameraOnly = DBUtils.getUserEnvironment("JobAcceptCameraOnly");
        return jobAcceptCameraOnly != null && jobAcceptCameraOnly.getEnvValue().equals("Y");
    }


    public static TextView setExpenseStatus(enumExpenseStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    /**
     * Attendance requests use Wait rather than Waiting as their pending status; the colors match
     * the other setters.
     */
    public static TextView setRequestAttendanceStatus(enumRequestAttendanceStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Wait:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static TextView setOvertimeStatus(enumOtStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Waiting:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    public static Boolean IsShowUseReclockMaster() {
        UserEnvironment useReclockMaster = DBUtils.getUserEnvironment("UseReclockMaster");
        return useReclockMaster != null && useReclockMaster.getEnvValue().equals("Y");
    }

    /**
     * Returns the given Calendar itself when pMonthPlus is 0, so a null stays null. Otherwise it
     * returns a new Calendar moved by that many months, from the given one or from now. Calendar
     * clamps the day, so a 31st moved into a 30-day month becomes the 30th.
     */
    public static Calendar getShiftMonth(Calendar nowCalendar, int pMonthPlus) {
        Calendar newCal = Calendar.getInstance(TimeZone.getDefault());
        if (pMonthPlus == 0) {
            return nowCalendar;
        }
        if (nowCalendar == null) {
            newCal.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        } else {
            newCal.setTime(nowCalendar.getTime());
        }
        newCal.add(Calendar.MONTH, pMonthPlus);
        return newCal;
    }

    /**
     * Day version of getShiftMonth with the same zero shortcut: with a zero offset, callers get
     * back the very object they passed.
     */
    public static Calendar getShiftDay(Calendar nowCalendar, int pDayPlus) {
        Calendar newCal = Calendar.getInstance(TimeZone.getDefault());
        if (pDayPlus == 0) {
            return nowCalendar;
        }
        if (nowCalendar == null) {
            newCal.setTime(Calendar.getInstance(TimeZone.getDefault()).getTime());
        } else {
            newCal.setTime(nowCalendar.getTime());
        }
        newCal.add(Calendar.DAY_OF_YEAR, pDayPlus);
        return newCal;
    }

    /**
     * Shows the shared alert with a caller-supplied title and body, plus the close button in red.
     */
    public static void showWarningMessageDialog(FragmentManager pFragmentManager, String pTitle, String pBodyMsg) {
        AlertDialog mDialog = AlertDialog.newInstance(pTitle, pBodyMsg,
                Contextor.getInstance().getContext().getResources().getString(R.string.close), Contextor.getInstance().getContext().getResources().getColor(R.color.red));
        mDialog.show(pFragmentManager, "AlertDialog");
    }

    /**
     * An approval counts as under way once the level-1 task has an action time; with no level-1
     * task it does not.
     */
    public static boolean IsApprovalInprogress(List<ApprovalTaskItem> pApprovalTaskList) {
        ApprovalTaskItem firstItem = findApprovalTaskByTaskLevel(pApprovalTaskList, 1);
        if (firstItem == null) return false;
        return (firstItem.getActionTime() != null);
    }

    /**
     * Returns the first task at the requested level. A null list, an empty list, a level of 0 or
     * below, or no match all give null.
     */
    public static ApprovalTaskItem findApprovalTaskByTaskLevel(List<ApprovalTaskItem> pApprovalTaskList, int pLevel) {
        if (pApprovalTaskList == null) return null;
        if (pApprovalTaskList.size() == 0) return null;
        if (pLevel <= 0) return null;
        for (ApprovalTaskItem approvalTaskItem : pApprovalTaskList) {
            if (approvalTaskItem.getTaskLevel() == pLevel) {
                return approvalTaskItem;
            }
        }
        return null;
    }

    /**
     * Builds "name (when)" for the approver at pLevel, taking the Thai or English full name by UI
     * language. When the task has an action time and task status 3, the brackets hold the overtime
     * request's approve date and time; otherwise they hold the wait text. The level must exist in
     * the list, because a null task is not handled.
     */
    public static String getConsiderDetailOvertimeItem(RequestOvertimeItem pReqOvertimeItem, List<ApprovalTaskItem> pApprovalTaskList, int pLevel) {
        ApprovalTaskItem approvalTaskItem = Utils.findApprovalTaskByTaskLevel(pApprovalTaskList, pLevel);
        String approverExtraFullname = "";
        String approverDate = "";
        if (Utils.isThaiCurrentLocale()) {
            approverExtraFullname = approvalTaskItem.getExtraFullnameT();
        } else {
            approverExtraFullname = approvalTaskItem.getExtraFullnameE();
        }
        if (approvalTaskItem.getActionTime() != null && approvalTaskItem.getTaskStatus() == 3) {
            approverDate = Utils.getDate4Leave(pReqOvertimeItem.getApproveTime()) + " " + Utils.getTimeFullHour(pReqOvertimeItem.getApproveTime());
            return approverExtraFullname + " (" + approverDate + ")";
        } else {
            return approverExtraFullname + " (" + Contextor.getInstance().getContext().getString(R.string.wait) + ")";
        }
    }

    /**
     * Same as the overtime version, but the date comes from the task's own action time, and a
     * pending task shows the consideration-wait text.
     */
    public static String getConsiderDetailItem(List<ApprovalTaskItem> pApprovalTaskList, int pLevel) {
        ApprovalTaskItem approvalTaskItem = Utils.findApprovalTaskByTaskLevel(pApprovalTaskList, pLevel);
        String approverExtraFullname = "";
        String approverDate = "";
        if (Utils.isThaiCurrentLocale()) {
            approverExtraFullname = approvalTaskItem.getExtraFullnameT();
        } else {
            approverExtraFullname = approvalTaskItem.getExtraFullnameE();
        }
        if (approvalTaskItem.getActionTime() != null && approvalTaskItem.getTaskStatus() == 3) {
            approverDate = Utils.getDate4Leave(approvalTaskItem.getActionTime()) + " " + Utils.getTimeFullHour(approvalTaskItem.getActionTime());
            return approverExtraFullname + " (" + approverDate + ")";
        } else {
            return approverExtraFullname + " (" + Contextor.getInstance().getContext().getString(R.string.consideration_wait) + ")";
        }

    }

    /**
     * For a finished task, the name comes from the local contact matching the expense's approver
     * id (first and last name in both language branches), and the date from the expense's approve
     * time. A pending task shows its localized name with the wait text.
     */
    public static String getConsiderDetailExpenseItem(ExpenseModel pExpenseItem, List<ApprovalTaskItem> pApprovalTaskList, int pLevel) {
        ApprovalTaskItem approvalTaskItem = Utils.findApprovalTaskByTaskLevel(pApprovalTaskList, pLevel);
        String approverExtraFullname = "";
        String approverDate = "";
        if (Utils.isThaiCurrentLocale()) {
            approverExtraFullname = approvalTaskItem.getExtraFullnameT();
        } else {
            approverExtraFullname = approvalTaskItem.getExtraFullnameE();
        }
        if (approvalTaskItem.getActionTime() != null && approvalTaskItem.getTaskStatus() == 3) {
            Contact approver = DBUtils.getContact(pExpenseItem.getApproveUserID().intValue());
            String approverName = "";
            if (Utils.isThaiCurrentLocale()) {
                approverName = approver.getFName() + " " + approver.getLName();
            } else {
                approverName = approver.getFName() + " " + approver.getLName();
            }
            approverDate = Utils.getDate4Leave(pExpenseItem.getApproveTime()) + " " + Utils.getTimeFullHour(pExpenseItem.getApproveTime());
            return approverName + " (" + approverDate + ")";
        } else {
            return approverExtraFullname + " (" + Contextor.getInstance().getContext().getString(R.string.wait) + ")";
        }

    }

    /**
     * Leave version of the same rule; the approve time's hour is converted from UTC to local
     * before formatting.
     */
    public static String getConsiderDetailLeaveItem(LeaveModel pLeaveItem, List<ApprovalTaskItem> pApprovalTaskList, int pLevel) {
        ApprovalTaskItem approvalTaskItem = Utils.findApprovalTaskByTaskLevel(pApprovalTaskList, pLevel);
        String approverExtraFullname = "";
        String approverDate = "";
        if (Utils.isThaiCurrentLocale()) {
            approverExtraFullname = approvalTaskItem.getExtraFullnameT();
        } else {
            approverExtraFullname = approvalTaskItem.getExtraFullnameE();
        }
        if (approvalTaskItem.getActionTime() != null && approvalTaskItem.getTaskStatus() == 3) {
            Contact approver = DBUtils.getContact(pLeaveItem.getApproveUserId());
            String approverName = "";
            if (Utils.isThaiCurrentLocale()) {
                approverName = approver.getFName() + " " + approver.getLName();
            } else {
                approverName = approver.getFName() + " " + approver.getLName();
            }
            approverDate = Utils.getDate4Leave(pLeaveItem.getApproveTime()) + " " + Utils.getTimeFullHourWithConvertUtcToLocal(pLeaveItem.getApproveTime(), Constant.TimeFullHourFormat);
            return approverName + " (" + approverDate + ")";
        } else {
            return approverExtraFullname + " (" + Contextor.getInstance().getContext().getString(R.string.wait) + ")";
        }
    }

    /**
     * Turns server text with brace placeholders {0}–{4} into positional format specifiers. These
     * are filled with the localized words for day, hour, minute, half and half day, in that order:
     * "{0} {3}" becomes "%1$s %4$s" and then the day and half words. Any other % sign in the text
     * is also read by String.format as a specifier.
     */
    public static String getDisplayLeaveText(String pText) {
        if (pText == null || pText.isEmpty()) return "-";
        pText = pText.replace("{0}", "%1$s");
        pText = pText.replace("{1}", "%2$s");
        pText = pText.replace("{2}", "%3$s");
        pText = pText.replace("{3}", "%4$s");
        pText = pText.replace("{4}", "%5$s");
        String text = "";
        text = String.format(pText,
                Contextor.getInstance().getContext().getString(R.string.leave_text_day),
                Contextor.getInstance().getContext().getString(R.string.leave_text_hour),
                Contextor.getInstance().getContext().getString(R.string.leave_text_min),
                Contextor.getInstance().getContext().getString(R.string.leave_text_half),
                Contextor.getInstance().getContext().getString(R.string.leave_text_half_day));
        return text;
    }

    /**
     * Opens an expense from a notification. It fetches the expense by the notification's content
     * key, then starts the detail screen with the first expense returned. ExpenseApprove
     * notifications pass false as the approved flag, and all other types pass true. A server error
     * shows its detail in a popup, and an empty list shows the not-found popup. Unsuccessful HTTP
     * responses, transport failures and thrown exceptions are dropped silently.
     */
    public static void openExpense(Context pContext, Notification pItem) {
        // The content key is stored as text; a non-numeric key throws NumberFormatException here,
        // before any request is sent.
        long contentKey = Long.valueOf(pItem.getContentPrimaryKey());
        Call<ResultExpenseListOnlineDao> resultCall = HttpManager.getInstance().getService().getExpense(contentKey);
        // Notification types are stored as ordinals and mapped through values(), so an
        // out-of-range number throws ArrayIndexOutOfBoundsException.
        final enumNotificationType notificationType = enumNotificationType.values()[pItem.getNotificationType()];
        resultCall.enqueue(new Callback<ResultExpenseListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultExpenseListOnlineDao> call, Response<ResultExpenseListOnlineDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultExpenseListOnlineDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (result.getData().getExpenses().size() > 0) {
                                ExpenseModel expenseModel = result.getData().getExpenses().get(0);
                                Intent intent = new Intent(pContext, ExpenseDetailActivity.class);
                                intent.putExtra("EXTRA_OBJ", expenseModel);
                                if (notificationType == enumNotificationType.ExpenseApprove) {
                                    intent.putExtra("EXTRA_IS_APPROVED", false);
                                } else {
                                    intent.putExtra("EXTRA_IS_APPROVED", true);
                                }
                                intent.putExtra("EXTRA_IS_APPROVED_LISE", true);
                                pContext.startActivity(intent);
                            } else {
                                openPopupDialog(pContext);
                            }
                        } else {
                            openPopupDialog(pContext, result.getResultDao().getErrorDetail());
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResultExpenseListOnlineDao> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow for allowance requests, which come back from the expense initial-data call as a
     * single expense rather than a list.
     */
    public static void openAllowance(Context pContext, Notification pItem) {
        long contentKey = Long.valueOf(pItem.getContentPrimaryKey());
        Call<ResultExpenseInitialData> resultCall = HttpManager.getInstance().getService().getExpenseInitialData(contentKey);
        final enumNotificationType notificationType = enumNotificationType.values()[pItem.getNotificationType()];
        resultCall.enqueue(new Callback<ResultExpenseInitialData>() {
            @Override
            public void onResponse(Call<ResultExpenseInitialData> call, Response<ResultExpenseInitialData> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultExpenseInitialData result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (result.getData().getExpense() != null) {
                                ExpenseModel expenseModel = result.getData().getExpense();
                                Intent intent = new Intent(pContext, RequestAllowanceDetailActivity.class);
                                intent.putExtra("EXTRA_OBJ", expenseModel);
                                if (notificationType == enumNotificationType.ExpenseApprove) {
                                    intent.putExtra("EXTRA_IS_APPROVED", false);
                                } else {
                                    intent.putExtra("EXTRA_IS_APPROVED", true);
                                }
                                pContext.startActivity(intent);
                            } else {
                                openPopupDialog(pContext);
                            }
                        } else {
                            openPopupDialog(pContext, result.getResultDao().getErrorDetail());
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResultExpenseInitialData> call, Throwable t) {

            }
        });
    }

    /**
     * Needs no network call: the content key goes straight to the screen. LeaveApprove and
     * LeaveApprovedAlert open the preview screen, and every other type opens the approval screen.
     */
    public static void openLeaveApprove(Context pContext, Notification pItem) {
        long contentKey = Long.valueOf(pItem.getContentPrimaryKey());
        enumNotificationType notificationType = enumNotificationType.values()[pItem.getNotificationType()];
        Intent intent;
        if (notificationType == enumNotificationType.LeaveApprove || notificationType == enumNotificationType.LeaveApprovedAlert) {
            intent = new Intent(pContext, PreviewLeaveActivity.class);
            intent.putExtra("EXTRA_LEAVE_ID", contentKey);
            pContext.startActivity(intent);
        } else {
            intent = new Intent(pContext, LeaveApproveActivity.class);
            intent.putExtra("EXTRA_LEAVE_ID", contentKey);
            pContext.startActivity(intent);
        }
    }

    /**
     * Fetches the overtime request and marks the notification read on the server before opening
     * it. The screen opens in approve mode while the request is still waiting and in preview mode
     * otherwise. Unlike the expense flow, an unsuccessful HTTP response or an exception also shows
     * the not-found popup; transport failures are still ignored.
     */
    public static void openRequestOvertime(final Context pContext, final Notification pItem) {
        long contentKey = Long.valueOf(pItem.getContentPrimaryKey());
        Call<ResultRequestOvertimeDao> resultCall = HttpManager.getInstance().getService().getRequestOvertime(contentKey);
        resultCall.enqueue(new Callback<ResultRequestOvertimeDao>() {
            @Override
            public void onResponse(Call<ResultRequestOvertimeDao> call, Response<ResultRequestOvertimeDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultRequestOvertimeDao requestObj = response.body();
                        if (requestObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (requestObj.getRequestOverTimeDao().getRequestOvertimeItem() != null) {
                                remoteUpdateReadTime(pItem);
                                RequestOvertimeItem requestOvertimeItem = requestObj.getRequestOverTimeDao().getRequestOvertimeItem();
                                Intent intent = new Intent(pContext, OverTimeDetailActivity.class);
                                intent.putExtra("EXTRA_REQ_ID", requestOvertimeItem.getOtRequestID());
                                if (requestOvertimeItem.getOtStatus() == enumOtStatus.Waiting.getValue()) {
                                    intent.putExtra("EXTRA_MODE", enumFragmentMode.Approve.getValue());
                                } else {
                                    intent.putExtra("EXTRA_MODE", enumFragmentMode.Preview.getValue());
                                }
                                pContext.startActivity(intent);
                            } else {
                                openPopupDialog(pContext);
                            }
                        } else {
                            openPopupDialog(pContext, requestObj.getResultDao().getErrorDetail());
                        }
                    } else {
                        openPopupDialog(pContext);
                    }
                } catch (Exception ex) {
                    openPopupDialog(pContext);
                }
            }

            @Override
            public void onFailure(Call<ResultRequestOvertimeDao> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the document request and shifts its five date fields from UTC to local time before
     * handing the item on, so the detail screen receives local values. The RequestDocument
     * notification type opens in approve mode and any other type in preview. An empty list opens
     * nothing; HTTP errors and failures are only printed.
     */
    public static void openRequestDocument(final Context pContext, final Notification pItem) {
        long contentKey = Long.valueOf(pItem.getContentPrimaryKey());
        Call<ResultRequestDocumentListOnlineDao> resultCall = HttpManager.getInstance().getService().getRequestDocument(contentKey);
        resultCall.enqueue(new Callback<ResultRequestDocumentListOnlineDao>() {
            @Override
            public void onResponse(Call<ResultRequestDocumentListOnlineDao> call, Response<ResultRequestDocumentListOnlineDao> response) {
                if (response.isSuccessful()) {
                    ResultRequestDocumentListOnlineDao requestDocument = response.body();
                    if (requestDocument != null) {
                        if (requestDocument.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (requestDocument.getRequestDocumentDataDao().getRequestDocumentItemsList().size() > 0) {
                                RequestDocumentItem requestDocumentItem = requestDocument.getRequestDocumentDataDao().getRequestDocumentItemsList().get(0);
                                if (requestDocumentItem.getOnDate() != null) {
                                    requestDocumentItem.setOnDate(Utils.utcToLocal(requestDocumentItem.getOnDate()));
                                }
                                if (requestDocumentItem.getTravelStart() != null) {
                                    requestDocumentItem.setTravelStart(Utils.utcToLocal(requestDocumentItem.getTravelStart()));
                                }
                                if (requestDocumentItem.getTravelEnd() != null) {
                                    requestDocumentItem.setTravelEnd(Utils.utcToLocal(requestDocumentItem.getTravelEnd()));
                                }
                                if (requestDocumentItem.getOnDutyDate() != null) {
                                    requestDocumentItem.setOnDutyDate(Utils.utcToLocal(requestDocumentItem.getOnDutyDate()));
                                }
                                if (requestDocumentItem.getApproveTime() != null) {
                                    requestDocumentItem.setApproveTime(Utils.utcToLocal(requestDocumentItem.getApproveTime()));
                                }
                                enumFragmentMode mode = (pItem.getNotificationType() == enumNotificationType.RequestDocument.getValue()) ? enumFragmentMode.Approve : enumFragmentMode.Preview;
                                Intent intent = new Intent(pContext, RequestDocumentDetailActivity.class);
                                intent.putExtra("EXTRA_OBJ", requestDocumentItem);
                                intent.putExtra("EXTRA_FRAGMENT_MODE", mode.getValue());
                                pContext.startActivity(intent);
                            }
                        } else {
                            openPopupDialog(pContext, requestDocument.getResultDao().getErrorDetail());
                        }
                    }
                } else {
                    System.out.println(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResultRequestDocumentListOnlineDao> call, Throwable t) {
                System.out.println(t.getMessage());
            }
        });
    }

    /**
     * Opens the approval screen for a leave rejection request. It passes the first reject record
     * and the id of the first leave record from the same response, so both lists must be
     * non-empty. Any exception shows the not-found popup.
     */
    public static void openRequestLeaveReject(Context pContext, Notification pItem) {
        long contentKey = Long.parseLong(pItem.getContentPrimaryKey());
        Call<ResultRequestLeaveRejectModel> result = HttpManager.getInstance().getService().getRequestLeaveRejectItemOnline(contentKey);
        result.enqueue(new Callback<ResultRequestLeaveRejectModel>() {
            @Override
            public void onResponse(Call<ResultRequestLeaveRejectModel> call, Response<ResultRequestLeaveRejectModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultRequestLeaveRejectModel requestRejectObj = response.body();
                        if (requestRejectObj != null) {
                            if (requestRejectObj.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                                if (requestRejectObj.getRequestLeaveRejectDataDao().getRequestLeaveRejectDataItem().size() > 0) {
                                    RequestLeaveRejectModel requestLeaveRejectModel = requestRejectObj.getRequestLeaveRejectDataDao().getRequestLeaveRejectDataItem().get(0);
                                    LeaveModel leaveModel = requestRejectObj.getRequestLeaveRejectDataDao().getLeaveDataItem().get(0);
                                    Intent intent = new Intent(pContext, LeaveApproveActivity.class);
                                    intent.putExtra("EXTRA_LEAVE_ID", leaveModel.getLeaveId());
                                    intent.putExtra("EXTRA_REJECT_LEAVE", requestLeaveRejectModel);
                                    pContext.startActivity(intent);
                                }
                            } else {
                                openPopupDialog(pContext, requestRejectObj.getResultDao().getErrorDetail());
                            }
                        }
                    }
                } catch (Exception ex) {
                    openPopupDialog(pContext);
                }
            }

            @Override
            public void onFailure(Call<ResultRequestLeaveRejectModel> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches the substitute-shift request, marks the notification read on the server, and opens
     * the preview. The approved flag is put several times and the last put wins. The
     * RequestSubstituteShift notification type gets true; other types get false only while the
     * request is still waiting.
     */
    public static void openRequestSubstituteShift(Context pContext, Notification pItem) {
        long contentKey = Long.parseLong(pItem.getContentPrimaryKey());
        Call<ResultRequestSubstituteListModel> call = HttpManager.getInstance().getService().getRequestSubstituteShift(contentKey);
        call.enqueue(new Callback<ResultRequestSubstituteListModel>() {
            @Override
            public void onResponse(Call<ResultRequestSubstituteListModel> call, Response<ResultRequestSubstituteListModel> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultRequestSubstituteListModel requestSubstitute = response.body();
                        if (requestSubstitute.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            if (requestSubstitute.getData().getRequestSubstituteList() != null) {
                                remoteUpdateReadTime(pItem);
                                RequestSubstituteModel requestSubstituteModel = requestSubstitute.getData().getRequestSubstituteList().get(0);
                                Intent intent = new Intent(pContext, PreviewSubstituteShiftActivity.class);
                                intent.putExtra("EXTRA_OBJ_ID", requestSubstituteModel.getSubstituteShiftID());
                                intent.putExtra("EXTRA_IS_APPROVED", true);
                                if (pItem.getNotificationType() == enumNotificationType.RequestSubstituteShift.getValue()) {
                                    intent.putExtra("EXTRA_IS_APPROVED", true);
                                } else {
                                    if (requestSubstituteModel.getReqSubstituteStatus() == enumReqSubstituteStatus.Waiting.getValue()) {
                                        intent.putExtra("EXTRA_IS_APPROVED", false);
                                    } else {
                                        intent.putExtra("EXTRA_IS_APPROVED", true);
                                    }
                                }
                                pContext.startActivity(intent);
                            } else {
                                openPopupDialog(pContext);
                            }
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResultRequestSubstituteListModel> call, Throwable t) {

            }
        });
    }

    /**
     * No fetch here: the screen gets the id, and an approval-view flag that is true only for the
     * ChangeShiftRequest notification type.
     */
    public static void openRequestChangeShift(Context pContext, Notification pItem) {
        Intent intent = new Intent(pContext, ChangeShiftDetailActivity.class);
        intent.putExtra("EXTRA_CHANGE_SHIFT_ID", Long.parseLong(pItem.getContentPrimaryKey()));
        intent.putExtra("EXTRA_IS_APPROVE_VIEW", (pItem.getNotificationType() == enumNotificationType.ChangeShiftRequest.getValue()));
        pContext.startActivity(intent);
    }

    /**
     * Marks an unread notification as read with the current time on the passed object, then sends
     * the whole object as JSON, even if it was already read. On a successful reply, the server's
     * copy replaces the local row through insertOrReplace. Any failure leaves the local database
     * unchanged, while the in-memory object stays marked as read.
     */
    public static void remoteUpdateReadTime(Notification pItem) {
        if (pItem.getNotificationStatus() == enumNotificationStatus.UnRead.getValue()) {
            pItem.setNotificationStatus(enumNotificationStatus.Read.getValue());
            pItem.setReadTime(new Date());
        }

        Call<ResultNotificationDao> updateApiCall = HttpManager.getInstance().getService().updateNotification(HttpManager.getInstance().getGson().toJson(pItem));
        updateApiCall.enqueue(new Callback<ResultNotificationDao>() {
            @Override
            public void onResponse(Call<ResultNotificationDao> call, Response<ResultNotificationDao> response) {
                try {
                    if (response.isSuccessful()) {
                        ResultNotificationDao result = response.body();
                        if (result.getResultDao().getErrorCode() == enumSyncErrorCode.SUCCESS) {
                            ((MainApplication) Contextor.getInstance().getContext().getApplicationContext()).getDaoSession()
                                    .getNotificationDao().insertOrReplace(result.getData().getNotification());
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<ResultNotificationDao> call, Throwable t) {

            }
        });
    }

    /**
     * Error dialog built on the given context. It must be an Activity context with an AppCompat
     * theme, because the Retrofit callbacks above pass on whatever context they were given.
     */
    private static void openPopupDialog(Context pContext) {
        new androidx.appcompat.app.AlertDialog.Builder(pContext)
                .setTitle(pContext.getResources().getString(R.string.error))
                .setMessage(pContext.getResources().getString(R.string.not_found_item))
                .setNegativeButton(pContext.getResources().getString(R.string.close), null)
                .create()
                .show();
    }

    private static void openPopupDialog(Context pContext, String pMessage) {
        new androidx.appcompat.app.AlertDialog.Builder(pContext)
                .setTitle(pContext.getResources().getString(R.string.error))
                .setMessage(pMessage)
                .setNegativeButton(pContext.getResources().getString(R.string.close), null)
                .create()
                .show();
    }

    /**
     * Parses with the default locale and zone. On a parse error it logs and returns the current
     * time instead of null, so callers cannot tell a failure from a real "now".
     */
    public static Date convertStringToDate(String dateInString, String format) {
        Date date = Calendar.getInstance().getTime();
        try {
            SimpleDateFormat worker = new SimpleDateFormat(format);
            date = worker.parse(dateInString);
        } catch (Exception ex) {
            Log.v("Exception", ex.getLocalizedMessage());
        }
        return date;
    }

    /**
     * Formats the current moment with pPattern in the UI locale.
     */
    public static String getGTMStringTimeZoneWithPatternFormat(String pPattern) {
        //Set the timezone for others
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), getCurrentLocale());

        //Create Date object with timezone
        Date dt = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(pPattern, getCurrentLocale());
        return formatter.format(dt);
    }

    /**
     * Formats with the shared DMY date-time pattern under Joda's Buddhist chronology, so the year
     * reads 543 higher than the Gregorian year; the zone is Joda's default.
     */
    public static String getThaiStringTimeZoneWithPatternFormat(Date pDate) {
        DateTime dateTime = new DateTime(pDate.getTime()).withChronology(BuddhistChronology.getInstance());
        DateTimeFormatter fmt = DateTimeFormat.forPattern(Constant.FullDateTimeFormatDMY3);
        return fmt.print(dateTime);
    }

    /**
     * Encodes the HTML as UTF-8 bytes and then as Base64. The DEFAULT flag wraps lines every 76
     * characters and ends with a newline, so whatever reads the result must accept line breaks.
     */
    public static String getHtmlContentWithBase64(String pHtmlContent){
        return Base64.encodeToString(pHtmlContent.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public static String getMimeTypeFromFile(String pUrl) {
        String mimeType = "";
        if(pUrl != null) {
            if (pUrl.contains(".docx")) {
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            } else if (pUrl.contains(".doc")) {
                mimeType = "application/msword";
            } else if (pUrl.contains(".xlsx")) {
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            } else if (pUrl.contains(".xls")) {
                mimeType = "application/vnd.ms-excel";
            } else if (pUrl.contains(".pptx")) {
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            } else if (pUrl.contains(".ppt")) {
                mimeType = "application/vnd.ms-powerpoint";
            } else if (pUrl.contains(".txt")) {
                mimeType = "text/plain";
            } else if (pUrl.contains(".pdf")) {
                mimeType = "application/pdf";
            } else if (pUrl.contains(".png")) {
                mimeType = "image/png";
            } else if (pUrl.contains(".jpg")) {
                mimeType = "image/pjpeg";
            } else if (pUrl.contains(".jpeg")) {
                mimeType = "image/jpeg";
            } else if (pUrl.contains(".gif")) {
                mimeType = "image/gif";
            }else {
                mimeType = "file/*";
            }
        }
        return mimeType;
    }

    /**
     * Never forces a sync during a high-usage window. Outside those windows, with the day
     * threshold switched off, the answer is always yes. Otherwise a sync is due once the whole
     * days since the last sync reach the threshold, and a device that has never synced always
     * needs one. toDays truncates, so 47 hours counts as 1 day.
     */
    public static boolean IsNeedForceSync(){
        if(IsHighUsageTime()) return false;
        if(!Constant.IsUseForceSyncPreviousLastSyncDay) return true;
        Date lastSyncTime = PreferenceManager.getInstance().getLastSyncTime();
        if(lastSyncTime != null) {
            long diff = new Date().getTime() - lastSyncTime.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(diff);
            return days >= Constant.ForceSyncPreviousLastSyncDay;
        }else{
            return true;
        }
    }

    /**
     * Each entry is "HH:mm-HH:mm" on today's date, and the current time must lie strictly between
     * the two ends. So the exact start and end minutes do not count, and a range that runs past
     * midnight never matches. A malformed entry throws into the catch, which ends the whole check
     * with false and skips the remaining entries.
     */
    public static boolean IsHighUsageTime(){
        if(!Constant.IsUseHighUsageTimePeriod) return false;
        //Highs Usage time
        try {
            for (String item : Constant.HighUsageTimeList) {
                String[] fromTime = item.split("-");

                String[] hourMinA = fromTime[0].split(":");
                int hourA = Integer.parseInt(hourMinA[0]);
                int minA = Integer.parseInt(hourMinA[1]);
                Calendar timeA = Utils.removeSecond(Calendar.getInstance());
                timeA.set(Calendar.HOUR_OF_DAY, hourA);
                timeA.set(Calendar.MINUTE, minA);

                String[] toTime = fromTime[1].split(":");
                int hourB = Integer.parseInt(toTime[0]);
                int minB = Integer.parseInt(toTime[1]);
                Calendar timeB = Utils.removeSecond(Calendar.getInstance());
                timeB.set(Calendar.HOUR_OF_DAY, hourB);
                timeB.set(Calendar.MINUTE, minB);

                Calendar now = Calendar.getInstance();
                if (now.after(timeA) && now.before(timeB)) {
                    return true;
                }
            }
        }catch (Exception ex){}
        return false;
    }

    /**
     * A PIN check is due when no verification time is stored, or when the whole minutes since the
     * last check reach the configured limit; 9 minutes 59 seconds counts as 9.
     */
    public static boolean IsNeedVerifyPinCode(){
        Date lastVerifyPinCodeTime = PreferenceManager.getInstance().getLastVerifyPinCodeTime();
        if(lastVerifyPinCodeTime != null) {
            long diff = new Date().getTime() - lastVerifyPinCodeTime.getTime();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            return minutes >= Constant.ForceVerifyPinCodeMinute;
        }else{
            return true;
        }
    }

    /**
     * Keeps the records whose OnDate exactly equals local midnight of the given day, so OnDate
     * values must be stored at midnight in the device zone to match.
     */
    public static List<TimeAttendance> getTimeAttendanceOnDate(List<TimeAttendance> pTimeAttendanceList, Calendar pCalendar) {
        List<TimeAttendance> lstTimeAttendanceOnDate = new ArrayList<>();
        for (TimeAttendance item : pTimeAttendanceList) {
            if (item.getOnDate().equals(Utils.removeTime(pCalendar).getTime())) {
                lstTimeAttendanceOnDate.add(item);
            }
        }
        return lstTimeAttendanceOnDate;
    }

    /**
     * Parses a hexadecimal string in either case by multiplying by 16 and adding each digit: "1F"
     * gives 16 × 1 + 15 = 31. A character outside 0–9 and A–F adds -1 instead of failing. Eight
     * digits such as FFFFFFFF wrap past the int range to -1, and an empty string gives 0.
     */
    public static int getDecimal(String hex){
        String digits = "0123456789ABCDEF";
        hex = hex.toUpperCase();
        int val = 0;
        for (int i = 0; i < hex.length(); i++)
        {
            char c = hex.charAt(i);
            int d = digits.indexOf(c);
            val = 16*val + d;
        }
        return val;
    }

    /**
     * Turns decimal hours into h:m or h:m:s text with no zero padding: 1.5 gives "1:30" and 2.25
     * gives "2:15". Whole numbers give just the hour, and 0 gives "0". Floating-point leftovers
     * can add a ":0" seconds part to a value that looks exact, as 1.05 gives "1:3:0".
     */
    public static String convertDecimalToTimeStr(double decimalTime) {
        if(decimalTime == 0) return "0";
        int hr = (int) Math.floor(decimalTime);
        String finalVal = "" + hr;
        double decimalPart = hr;
        decimalPart = Math.abs(decimalPart - decimalTime) * 60;
        if(decimalPart > 0) {
            int min = (int) Math.floor(decimalPart);
            finalVal += ":" + min;
            double secondPart = min;
            secondPart = Math.abs(secondPart - decimalPart) * 60;
            if(secondPart > 0) {
                int sec = (int) Math.floor(secondPart);
                finalVal += ":" + sec;
            }
        }
        return finalVal;
    }

    /**
     * Returns the value for pKey. The whole list is scanned, so the last matching pair wins; no
     * match gives "".
     */
    public static String getItemForKey(List<KeyValuePair> pOptionList, String pKey) {
        String retValue = "";
        for (KeyValuePair keyValuePair : pOptionList) {
            if (keyValuePair.getKey().equals(pKey)) {
                retValue = keyValuePair.getValue();
            }
        }
        return retValue;
    }

    public static TextView setRequestDocumentStatus(enumRequestDocStatus pStatus, TextView pTextView) {
        pTextView.setText(getBlankIfStringNullOrEmpty(pStatus.getName()));
        switch (pStatus) {
            case Wait:
                pTextView.setBackgroundResource(R.drawable.round_orange_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.orange));
                break;
            case Approved:
                pTextView.setBackgroundResource(R.drawable.round_green_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.green));
                break;
            case Rejected:
                pTextView.setBackgroundResource(R.drawable.round_red_opacity);
                pTextView.setTextColor(Contextor.getInstance().getContext().getResources().getColor(R.color.red));
                break;
        }
        return pTextView;
    }

    /**
     * Now, moved back pRange days, with the current time of day kept; isRejectLeaveBackDate strips
     * the times before comparing.
     */
    public static Calendar getMaxRejectLeaveBackDate(int pRange){
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DAY_OF_MONTH, -pRange);
        return nowCalendar;
    }

    /**
     * True when the leave starts on or after the comparison day. Midnights are compared, so times
     * are ignored: with a limit 7 days back, a leave that started 5 days ago passes and one from 8
     * days ago does not. The parameters are replaced by copies, so the caller's Calendars are not
     * changed.
     */
    public static Boolean isRejectLeaveBackDate(Calendar pStartDate, Calendar pCompareDate){
        pStartDate = removeTime(pStartDate);
        pCompareDate = removeTime(pCompareDate);
        if(pStartDate.getTimeInMillis() >= pCompareDate.getTimeInMillis()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Consent must be asked again when nothing is recorded, when the stored type is 0 or below,
     * and for any type other than Postpone. A postponed answer holds for one minute after its
     * recorded time; after that, this returns true again.
     */
    public static boolean isConsentAction() {
        Date consentActionTime = PreferenceManager.getInstance().getConsentActionTime();
        int consentActionType = PreferenceManager.getInstance().getConsentActionType();
        Calendar nowCalendar = Calendar.getInstance();
        if (consentActionTime == null || consentActionType <= 0) return true;
        if (consentActionType == enumConsentActionType.Postpone.getValue()) {
            //Check expired time?
            Calendar postponeCalendar = Calendar.getInstance();
            postponeCalendar.setTime(consentActionTime);
            postponeCalendar.add(Calendar.MINUTE, 1);
            postponeCalendar.getTime();
            // Moves the Date object obtained from PreferenceManager forward in place by the
            // one-minute postponement before comparing.
            consentActionTime.setTime(postponeCalendar.getTimeInMillis());
            if(consentActionTime.before(nowCalendar.getTime())){
                return true;
            }else{
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Off unless the user environment sets UseOnlyRawTimeAttendance.
     */
    public static boolean IsUseOnlyRawTimeAttendance(){
        return DBUtils.getBoolEnvironment("UseOnlyRawTimeAttendance", false);
    }
}
