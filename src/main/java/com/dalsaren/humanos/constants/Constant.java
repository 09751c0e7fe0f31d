/*
 * Central store of app-wide values: activity and permission request codes, leave-choice codes,
 * date patterns, attendance-rule defaults and server addresses. getBaseApiUrl and
 * getBaseWebsiteUrl read the project site from PreferenceManager on each call. Any site other than
 * VHR or Mahidol falls back to the default addresses. The upload-folder helpers build their URLs
 * on top of the website address. Several static fields read the Android context, preferences or
 * external storage while the class initializes, so Contextor and PreferenceManager must be ready
 * before the first access that initializes this class.
 */
package com.dalsaren.humanos.constants;

import android.os.Environment;

import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;
import com.dalsaren.humanos.managers.PreferenceManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constant {
    //region Activity request code
    public static final int RequestSelectedProject = 1;
    /**
     * Request codes 1 to 24 are distinct, so a result handler can tell which launched screen or
     * picker is returning. A new code needs an unused number.
     */
    public static final int RequestSelectedLocation = 2;
    public static final int RequestEditProfile = 3;
    public static final int RequestSignature = 4;
    public static final int RequestUpdateLeaveInfo = 5;
    public static final int RequestSelectedLocationForClockIn = 6;
    public static final int RequestSelectedLocationForClockOut = 7;
    public static final int PICK_IMAGE_REQUEST_CODE = 8;
    public static final int RequestSelectedExpenseType = 9;
    public static final int RequestAttendancePhoto = 10;
    public static final int RequestAttendancePhotoWithReason = 11;
    public static final int RequestSelectLanguage = 12;
    public static final int RequestAttendancePhoto2Button = 13;
    public static final int RequestAttendancePhotoWithReason2Button = 14;
    public static final int RequestFilterTodayReport = 15;
    public static final int PICK_JOB_IMAGE_REQUEST_CODE = 16;
    public static final int PICK_PDF_REQUEST_CODE = 17;
    public static final int CAMERA_REQUEST_CODE = 18;
    public static final int REQUEST_CODE_PERMISSIONS = 19;
    public static final int RequestSelectedDepartment = 20;
    public static final int RequestSelectedShift = 21;
    public static final int RequestUpdateSubstituteShiftInfo = 22;
    public static final int RequestServiceType = 23;
    public static final int RequestServiceSubType = 24;
    //endregion

    //region Status Code
    public static final int UnauthorizedStatusCode = 401;
    //endregion

    //region Permission Request Code
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 100;
    /**
     * Codes 100 and 101 lie outside the 1 to 24 activity request range.
     */
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 101;
    //endregion

    public static final String LeaveChoiceCustomValue = "6";
    /**
     * The composite choices join a base code and a suffix with "|". Splitting "6|2" on "|" gives
     * "6", which equals LeaveChoiceCustomValue, followed by "2".
     */
    public static final String LeaveChoiceCustomFirst = "6|1";
    public static final String LeaveChoiceCustomSecond = "6|2";
    public static final String LeaveHourChoice = "2|6";

    /**
     * These defaults are returned for every site except VHR and Mahidol, which includes HumanOS
     * and KCAR.
     */
    public static String BaseApiUrl = "https://api.hrapp.example/api/v32.0/";
    public static String BaseWebsiteUrl = "https://backend.hrapp.example";
    /**
     * Each folder name forms the path website + "/Upload/" + folder + "/".
     */
    private static final String FolderAttachFile = "AttachFiles";
    private static final String FolderJobPhoto = "JobPhotos";
    private static final String FolderJobSign = "JobSigns";
    private static final String FolderUpload = "Upload";
    public static String FolderRequestDocuments = "RequestDocuments";
    public static String FolderContactPhoto = "ContactPhotos";
    public static String FolderProjectIcon = "ProjectIcons";

    /**
     * Reads the saved site on every call, so a site change applies to later calls. If the site is
     * null, both == checks fail and the default address is returned.
     */
    public static String getBaseApiUrl() {
        enumAppProjectSite appProjectSite = PreferenceManager.getInstance().getAppProjectSite();
        if(appProjectSite == enumAppProjectSite.VHR) {
            return AppProjectSiteConstant.VHR_BaseApiUrl;
        } else if(appProjectSite == enumAppProjectSite.Mahidol) {
            return AppProjectSiteConstant.Mahidol_BaseApiUrl;
        } else {
            return BaseApiUrl;
        }
    }
    /**
     * Same selection as getBaseApiUrl, but the chosen website root has no trailing slash.
     */
    public static String getBaseWebsiteUrl() {
        enumAppProjectSite appProjectSite = PreferenceManager.getInstance().getAppProjectSite();
        if(appProjectSite == enumAppProjectSite.VHR) {
            return AppProjectSiteConstant.VHR_BaseWebsiteUrl;
        } else if(appProjectSite == enumAppProjectSite.Mahidol) {
            return AppProjectSiteConstant.Mahidol_BaseWebsiteUrl;
        } else {
            return BaseWebsiteUrl;
        }
    }

    /**
     * Example: with the default site, getPhotoContactUrl yields BaseWebsiteUrl +
     * "/Upload/ContactPhotos/". The trailing slash lets a file name be appended as is.
     */
    public static String getPhotoContactUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderContactPhoto + "/"; }
    public static String getJobPhotoUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderJobPhoto + "/"; }
    public static String getJobSignUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderJobSign + "/"; }
    public static String getProjectIconUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderProjectIcon + "/"; }
    public static String getAttachFileUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderAttachFile + "/"; }
    public static String getRequestDocumentFileUrl() { return  getBaseWebsiteUrl() + "/" + FolderUpload + "/" + FolderRequestDocuments + "/"; }

    public static String EvalUrl = "Evaluation/EvalMobileListUI.aspx";
    public static String TestUser = "";
    public static String TestUserPassword = "";
    /**
     * Resolved once from the public Downloads directory when the class initializes, so later
     * changes to that location are not reflected here.
     */
    public static String dirDownload = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static String DBFileName = "humanos-db";
    public static String DBPackageName = "com.dalsaren.humanos.databases";
    /**
     * Java date-pattern letters: HH is the 24-hour clock, and single d or M are unpadded. Day 5 of
     * month 3 prints as 5/3 with d/M but as 05/03 with dd/MM.
     */
    public static String FullDateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static String FullDateTimeFormat2 = "d/M/yyyy HH:mm";
    public static String FullDateTimeFormat3 = "d/M/yy HH:mm";
    public static String FullDateFormat = "yyyy-MM-dd";
    public static String FullDateFormatDMY = "d/M/yyyy";
    public static String FullDateFormatDMY2 = "d/M/yy";
    public static String FullDateFormatDMY3 = "dd/MM/yyyy";
    public static String FullDateTimeFormatDMY3 = "dd/MM/yyyy HH:mm";
    public static String FullDayNameFormat = "EEEE";
    public static String TimeAndFullDayNameFormat = "HH:mm EEEE";
    public static String FullDate4LeaveTH = "d MMM yyyy";
    public static String FullDate4Leave = "d MMM yyyy";
    public static String FullDateNoYearTH = "d MMM";
    public static String FullDateNoYear = "d MMM";
    public static String FullDateTimeNoYearTH = "d MMM HH:mm";
    public static String FullDateTimeNoYear = "d MMM HH:mm";
    public static String TimeFullHourFormat = "HH:mm";
    public static String FullDateAndTime = "d/M/yyyy HH:mm";
    public static String ShortDateMonthNoYear = "d MMM";
    public static String ShortDateMonthTimeNoYear = "d MMM HH:mm";
    public static String UnusualApproveOnDateFormat = "d MMMM yyyy";
    /**
     * The quoted 'T' appears literally between the date and the time parts.
     */
    public static String JsonDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";
    public static String ISO8601Format = "yyyyMMdd'T'HHmm";
    public static String FullDateNotDay = "MMMM yyyy";
    public static String TimeZoneHourFormat = "ZZZZZ"; //+07:00
    public static String BeaconLayout = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25";
    public static String BeaconIdentifier = "BeaconIdentifier";
    public static String BeaconDefaultUUID = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825";
    public static float Default_Zoom_Scale = 15.0f;
    /**
     * 300000 milliseconds is five minutes.
     */
    public static long ReScanLocationInMills = 300000L;
    public static int MaxYearLeaveRetrieval = 3;
    public static int MaxNotificationCountShown = 99;
    public static int FabItemDistance = 52;
    public static double DEFAULT_VALID_DISTANCE = 1000;//meterage
    public static int DEFAULT_MaxRejectLeaveBackDate = 180;//180 days
    public static int DEFAULT_ALLOW_CLOCK_OUT_BEFORE_CLOCKIN = 120;//minutes
    /**
     * ALLOW is the starting behaviour for both attendance and job check-ins beyond the valid
     * distance.
     */
    public static enumCheckInOverDistanceBehavior DEFAULT_CHECK_IN_OVER_DISTANCE_BEHAVIOR =
            enumCheckInOverDistanceBehavior.ALLOW;
    public static enumJobCheckInOverDistanceBehavior DEFAULT_JOB_CHECK_IN_OVER_DISTANCE_BEHAVIOR
            = enumJobCheckInOverDistanceBehavior.ALLOW;
    /**
     * Built at class initialization from the app_name resource plus " Notifications". It therefore
     * needs Contextor's context at that moment and keeps the language active then.
     */
    public static String NotificationChannelName
            = Contextor.getInstance().getContext().getString(R.string.app_name) + " Notifications";
    public static boolean IsUseForceSyncPreviousLastSyncDay = false;
    public static int ForceSyncPreviousLastSyncDay = 30;
    public static boolean IsUseHighUsageTimePeriod = false;
    public static int ForceVerifyPinCodeMinute = 5;
    /**
     * Each entry is a start and an end time joined by "-". Arrays.asList returns a fixed-size
     * list, so add or remove throws UnsupportedOperationException.
     */
    public static List<String> HighUsageTimeList = Arrays.asList("07:30-09:30", "16:00-17:30");
    /**
     * Maps a database table name to the simple name of its model class, for example
     * "time_attendances" to "TimeAttendance". A table not listed gives null from get. The
     * double-brace form creates an anonymous HashMap subclass. The reference is final, but the map
     * can still be changed with put.
     */
    public static final Map<String, String> MapTableNameToClass = new HashMap<String, String>(){{
            put("mas_daily_datas", "MasDailyData");
            put("mas_expense_types", "MasExpenseType");
            put("mas_leave_types", "MasLeaveType");
            put("mas_locations", "MasLocation");
            put("mas_photo_types", "MasPhotoType");
            put("mas_projects", "MasProject");
            put("mas_tags", "MasTag");
            put("mas_work_positions", "MasWorkPosition");
            put("mas_beacons", "MasBeacon");
            put("time_controls", "TimeControl");
            put("holidays", "Holiday");
            put("contacts", "Contact");
            put("contact_details", "ContactDetail");
            put("time_attendances", "TimeAttendance");
            put("leaves", "Leave");
            put("jobs", "Job");
            put("job_photos", "JobPhoto");
            put("job_signs", "JobSign");
            put("tag_job_maps", "TagJobMap");
            put("notifications", "Notification");
            put("task", "Task");
            put("task_user_assignments", "TaskUserAssignment");
            put("user_environments", "UserEnvironment");
            put("request_attendances", "RequestAttendance");
        }
    };

    public static int SickLeaveID = 6206;
    public static int DefaultMaxJobImageSize = 640;
    public static int DefaultJobImageCompression = 80; //percentage
    /**
     * Computed once at class initialization, so these addresses keep the site saved at that time
     * even if getBaseWebsiteUrl later returns another root. BaseWebsiteUrl is declared above, so
     * it is already assigned when these run.
     */
    public static String CompanyRuleURL = getBaseWebsiteUrl() + "/Mobile/MobileCompanyRuleUI.aspx?MenuID=337";
    public static String ManualURL = getBaseWebsiteUrl() + "/Mobile/MobileCompanyRuleUI.aspx?MenuID=207";
}
