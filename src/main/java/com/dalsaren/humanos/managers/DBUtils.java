/*
 * Static helpers that read and update the app's local greenDAO database for contacts, user
 * settings, attendance, beacons, jobs, leaves, notifications, tasks, locations, projects and
 * expense types. Every method reaches the DaoSession through the application context held by
 * Contextor, and many limit their queries to the current user id read from PreferenceManager, so
 * both must be ready before any call. Most reads return the first matching row or null, or a list
 * that is empty when nothing matches; getExpenseTypeList returns null instead. Settings are found
 * by name in the UserEnvironment table, first for the current user and then for any user, and
 * their text is turned into ints, strings or booleans. Two converters build Notification entities
 * from push data, and one method runs a raw SQL bounding-box query for nearby locations.
 */
package com.dalsaren.humanos.managers;

import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;

import com.dalsaren.humanos.MainApplication;
import com.dalsaren.humanos.constants.Constant;
import com.dalsaren.humanos.constants.enumContactFilterType;
import com.dalsaren.humanos.constants.enumContactType;
import com.dalsaren.humanos.constants.enumLeaveStatus;
import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumNotificationType;
import com.dalsaren.humanos.constants.enumRequestAttendanceStatus;
import com.dalsaren.humanos.constants.enumSourceType;
import com.dalsaren.humanos.databases.Contact;
import com.dalsaren.humanos.databases.ContactDao;
import com.dalsaren.humanos.databases.ContactDetail;
import com.dalsaren.humanos.databases.ContactDetailDao;
import com.dalsaren.humanos.databases.Job;
import com.dalsaren.humanos.databases.JobDao;
import com.dalsaren.humanos.databases.JobPhoto;
import com.dalsaren.humanos.databases.JobPhotoDao;
import com.dalsaren.humanos.databases.JobSign;
import com.dalsaren.humanos.databases.JobSignDao;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.databases.LeaveDao;
import com.dalsaren.humanos.databases.MasBeacon;
import com.dalsaren.humanos.databases.MasBeaconDao;
import com.dalsaren.humanos.databases.MasExpenseType;
import com.dalsaren.humanos.databases.MasExpenseTypeDao;
import com.dalsaren.humanos.databases.MasLeaveType;
import com.dalsaren.humanos.databases.MasLeaveTypeDao;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.MasLocationDao;
import com.dalsaren.humanos.databases.MasProject;
import com.dalsaren.humanos.databases.MasProjectDao;
import com.dalsaren.humanos.databases.MasWorkPosition;
import com.dalsaren.humanos.databases.MasWorkPositionDao;
import com.dalsaren.humanos.databases.Notification;
import com.dalsaren.humanos.databases.NotificationDao;
import com.dalsaren.humanos.databases.RequestAttendance;
import com.dalsaren.humanos.databases.RequestAttendanceDao;
import com.dalsaren.humanos.databases.Task;
import com.dalsaren.humanos.databases.TaskDao;
import com.dalsaren.humanos.databases.TaskUserAssignment;
import com.dalsaren.humanos.databases.TaskUserAssignmentDao;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.databases.TimeAttendanceDao;
import com.dalsaren.humanos.databases.UserEnvironment;
import com.dalsaren.humanos.databases.UserEnvironmentDao;
import com.dalsaren.humanos.models.result.LeaveModel;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.dalsaren.humanos.models.result.item.TaskModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBUtils {
    //region "Variables"
    private static final String GPS_LOCATION_EXTRA_TIME_VARIABLE_NAME="LocationsForGPSClockCheckExtraTime";
    //endregion "Variables"

    public static Contact loadProfile() {
        // A user id of 0 means nobody is signed in, so no lookup happens and null is returned.
        if (PreferenceManager.getInstance().getUserId() != 0) {
            long userId = PreferenceManager.getInstance().getUserId();
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            ContactDao contactDao = currentApp.getDaoSession().getContactDao();
            // load looks up by primary key, so the contact row's key must equal the user id; it
            // yields null when no such row is stored.
            return contactDao.load(userId);
        } else {
            return null;

        }
    }

    /**
     * Reads the ContactFilterType setting, ALL when missing, to decide which active contacts to
     * list; every branch sorts by nick name.
     */
    public static List<Contact> getActiveContacts() {
        List<Contact> listResult;
        int increaseID = getIntEnvironment("ContactFilterType", enumContactFilterType.ALL.getValue());
        enumContactFilterType contactFilterType = enumContactFilterType.fromValue(increaseID);
        // SELF_ONLY returns at most the signed-in user's own row, and only if that row is active.
        if (contactFilterType == enumContactFilterType.SELF_ONLY) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            listResult = currentApp.getDaoSession().getContactDao().queryBuilder()
                    .where(ContactDao.Properties.IsActive.eq("Y"), ContactDao.Properties.ContactId.eq(PreferenceManager.getInstance().getUserId()))
                    .orderAsc(ContactDao.Properties.NickName).list();
        } else if (contactFilterType == enumContactFilterType.SELF_AND_CHILD_PATH_CODE) {
            // This branch needs a signed-in user whose contact row exists, since getPathCode is
            // called on the result of loadProfile without a null check.
            Contact profile = loadProfile();
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            // The LIKE pattern is the user's path code plus %, a prefix match: with path code 001
            // it selects 001 itself and 001002, but not 002001.
            listResult = currentApp.getDaoSession().getContactDao().queryBuilder()
                    .where(ContactDao.Properties.IsActive.eq("Y"), ContactDao.Properties.PathCode.like(profile.getPathCode() + "%"))
                    .orderAsc(ContactDao.Properties.NickName).list();
        } else {
            // ALL and any value not handled above fall through to every active contact.
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            listResult = currentApp.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.IsActive.eq("Y")).orderAsc(ContactDao.Properties.NickName).list();
        }
        return listResult;
    }

    /**
     * Parses the stored text with Integer.valueOf, so a value such as abc throws
     * NumberFormatException; the default is used only when no row exists or its value is null.
     */
    public static int getIntEnvironment(String key, int defaultValue) {
        UserEnvironment env = getUserEnvironment(key);

        if (env != null && env.getEnvValue() != null) {
            return Integer.valueOf(env.getEnvValue());
        } else {
            return defaultValue;
        }
    }

    /**
     * The default applies only when no row exists or its value is null; any other stored text,
     * empty included, is returned unchanged.
     */
    public static String getStringEnvironment(String key, String defaultValue) {
        UserEnvironment env = getUserEnvironment(key);

        if (env != null && env.getEnvValue() != null) {
            return env.getEnvValue();
        } else {
            return defaultValue;
        }
    }

    /**
     * Only the exact text Y counts as true; N, y or any other stored text gives false, and the
     * default is used only for a missing row or a null value.
     */
    public static boolean getBoolEnvironment(String key, boolean defaultValue) {
        UserEnvironment env = getUserEnvironment(key);
        if (env != null && env.getEnvValue() != null) {
            return env.getEnvValue().equals("Y");
        } else {
            return defaultValue;
        }
    }

    /**
     * Unlike getBoolEnvironment, a missing setting gives true whatever defaultValue is;
     * defaultValue is only returned when a row exists but its value is null.
     */
    public static boolean getChangeProfileImageEnvironment(String key, boolean defaultValue) {
        UserEnvironment env = getUserEnvironment(key);
        if (env == null) {
            return true;
        }
        if (env != null && env.getEnvValue() != null) {
            return env.getEnvValue().equals("Y");
        } else {
            return defaultValue;
        }
    }


    /**
     * Same rule as getChangeProfileImageEnvironment: no row means true, Y means true, other text
     * means false, and a null value falls back to defaultValue.
     */
    public static boolean getAllowEditContactDetail(String key, boolean defaultValue) {
        UserEnvironment env = getUserEnvironment(key);
        if (env == null) {
            return true;
        }
        if (env != null && env.getEnvValue() != null) {
            return env.getEnvValue().equals("Y");
        } else {
            return defaultValue;
        }
    }

    /**
     * Looks up a setting row by name, preferring the current user's row and falling back to a row
     * of that name under any user id.
     */
    public static UserEnvironment getUserEnvironment(String key) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<UserEnvironment> userEnvironments = currentApp.getDaoSession().getUserEnvironmentDao().queryBuilder()
                .where(UserEnvironmentDao.Properties.EnvName.eq(key),
                        UserEnvironmentDao.Properties.UserId.eq(PreferenceManager.getInstance().getUserId())).list();
        // When several rows match, the first one the query returns is used; no order is set.
        if (userEnvironments.size() > 0) {
            return userEnvironments.get(0);
        } else {
            // The fallback drops the user filter, so a row stored under another user id is
            // returned when the current user has none of their own.
            userEnvironments = currentApp.getDaoSession().getUserEnvironmentDao().queryBuilder()
                    .where(UserEnvironmentDao.Properties.EnvName.eq(key)).list();
            if (userEnvironments.size() > 0) {
                return userEnvironments.get(0);
            }
        }
        return null;
    }

    /**
     * Returns attendance rows of every user for the given day, earliest valid clock-in first;
     * getClockTimeList runs the same query limited to the current user.
     */
    public static List<TimeAttendance> getTimeAttendanceList(Calendar date) {
        // OnDate is matched with eq, so the time of day is dropped first and rows must store the
        // day's start in millis to be found.
        date = Utils.removeTime(date);
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder()
                .where(TimeAttendanceDao.Properties.OnDate.eq(date.getTimeInMillis()))
                .orderAsc(TimeAttendanceDao.Properties.ValidClockInTime).list();
    }

    /**
     * Returns the attendance row with the latest OnDate across all users, or null when the table
     * is empty.
     */
    public static TimeAttendance getTimeMaxAttendance() {
        TimeAttendance timeAttendance = null;
        try {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            List<TimeAttendance> timeAttendances = currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder()
                    .orderDesc(TimeAttendanceDao.Properties.OnDate)
                    .limit(1).list();
            if (timeAttendances.size() > 0) {
                timeAttendance = timeAttendances.get(0);
            }
        } catch (Exception ex) {
        }
        // Any exception during the query is swallowed, so the caller sees null just as for an
        // empty table.
        return timeAttendance;
    }

    /**
     * Soft-deletes notifications by setting IsDeleted to Y rather than removing rows. With
     * monthNumberAgo of 3, only those pushed at or before three months before Utils.getToday() are
     * marked; with 0 or less, every one not yet deleted is marked.
     */
    public static void deleteNotification(int monthNumberAgo) {
        // notifications of this type are never marked as deleted
        Integer excludedNotificationType = 19;
        List<Notification> notifications;
        // A positive value builds a cutoff by moving today back that many months; le keeps
        // notifications pushed exactly at the cutoff.
        if (monthNumberAgo > 0) {
            Calendar endDate = Utils.getToday();
            endDate.add(Calendar.MONTH, (monthNumberAgo * -1));
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            // notEq becomes a SQL inequality, and rows whose IsDeleted is NULL do not pass it, so
            // they are not selected here or in the other branch.
            notifications = currentApp.getDaoSession().getNotificationDao().queryBuilder()
                    .where(NotificationDao.Properties.IsDeleted.notEq("Y"),
                            NotificationDao.Properties.NotificationType.notEq(excludedNotificationType),
                            NotificationDao.Properties.PushTime.le(endDate.getTimeInMillis())).list();
        } else {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            notifications = currentApp.getDaoSession().getNotificationDao().queryBuilder()
                    .where(NotificationDao.Properties.IsDeleted.notEq("Y"),
                            NotificationDao.Properties.NotificationType.notEq(excludedNotificationType)).list();
        }
        // Entities are changed in memory first; nothing is written until the batch call below.
        for (Notification notification : notifications) {
            notification.setIsDeleted("Y");
        }
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        // insertOrReplaceInTx writes the whole list in one transaction, replacing each row by its
        // key; an empty list writes nothing.
        currentApp.getDaoSession().getNotificationDao().insertOrReplaceInTx(notifications);
    }


    /**
     * Like getTimeAttendanceList but only the signed-in user's rows, earliest valid clock-in
     * first.
     */
    public static List<TimeAttendance> getClockTimeList(Calendar date) {
        date = Utils.removeTime(date);
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder()
                .where(TimeAttendanceDao.Properties.OnDate.eq(date.getTimeInMillis()), TimeAttendanceDao.Properties.UserId.eq(userId))
                .orderAsc(TimeAttendanceDao.Properties.ValidClockInTime).list();
    }

    /**
     * Unlike the list methods, the time is not stripped here, so the caller must pass the day's
     * start for OnDate to match; returns the earliest clock-in row of any user, or null.
     */
    public static TimeAttendance getTimeAttendance(Calendar date) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<TimeAttendance> timeAttendances = currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder()
                .where(TimeAttendanceDao.Properties.OnDate.eq(date.getTimeInMillis()))
                .orderAsc(TimeAttendanceDao.Properties.ValidClockInTime).list();
        if (timeAttendances.size() > 0) {
            return timeAttendances.get(0);
        } else {
            return null;
        }
    }

    /**
     * Fetches by TimeAttendanceId; the ordering only decides which row wins if the id matched
     * several.
     */
    public static TimeAttendance getMyTimeAttendance(long timeAttendanceID) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<TimeAttendance> timeAttendances = currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder()
                .where(TimeAttendanceDao.Properties.TimeAttendanceId.eq(timeAttendanceID))
                .orderAsc(TimeAttendanceDao.Properties.ValidClockInTime).list();
        if (timeAttendances.size() > 0) {
            return timeAttendances.get(0);
        } else {
            return null;
        }
    }

    /**
     * All beacons marked active, in no set order.
     */
    public static List<MasBeacon> getActiveBeaconDevice() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<MasBeacon> qb = currentApp.getDaoSession().getMasBeaconDao().queryBuilder();
        qb.where(MasBeaconDao.Properties.IsActive.eq("Y"));
        return qb.list();
    }

    /**
     * The ids are matched against LocationId, so the list holds location ids, and only active
     * beacons at those locations are returned.
     */
    public static List<MasBeacon> getActiveMyBeaconDevice(List<Long> myBeaconIDs) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<MasBeacon> qb = currentApp.getDaoSession().getMasBeaconDao().queryBuilder();
        qb.where(MasBeaconDao.Properties.IsActive.eq("Y"));
        qb.where(MasBeaconDao.Properties.LocationId.in(myBeaconIDs));
        return qb.list();
    }

    /**
     * Loads the active beacons at the given locations and scans them in memory for beaconId.
     */
    public static MasBeacon getMyBeaconMap(List<Long> myBeacons, Long beaconId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        MasBeacon result = null;
        List<MasBeacon> releventBeacons = currentApp.getDaoSession().getMasBeaconDao().queryBuilder()
                .where(MasBeaconDao.Properties.IsActive.eq("Y"),
                        MasBeaconDao.Properties.LocationId.in(myBeacons)).build().list();
        // The loop does not stop at a match, so if two rows shared the id the later one in the
        // list would be returned; no match leaves null.
        for (MasBeacon i : releventBeacons) {
            // beaconId is unboxed here, so a null beaconId throws NullPointerException.
            if (i.getBeaconId() == beaconId.longValue()) {
                result = i;
            }
        }
        return result;
    }

    /**
     * Identifies a beacon by its major and minor values; the first active match is returned, or
     * null when none matches.
     */
    public static MasBeacon getMasBeacon(int majorValue, int minorValue) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasBeacon> masBeacons = currentApp.getDaoSession().getMasBeaconDao().queryBuilder()
                .where(MasBeaconDao.Properties.IsActive.eq("Y"),
                        MasBeaconDao.Properties.MajorValue.eq(majorValue),
                        MasBeaconDao.Properties.MinorValue.eq(minorValue))
                .build().list();
        MasBeacon beacon = null;
        if (masBeacons.size() > 0) {
            beacon = masBeacons.get(0);
        }
        return beacon;
    }

    /**
     * Lists non-deleted jobs on one day, skipping those whose SourceType is NA. OnDate is compared
     * exactly and the time is not stripped here, so callers pass the day's start.
     */
    public static List<Job> getAllJobs(Calendar date) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<Job> qb = currentApp.getDaoSession().getJobDao().queryBuilder();
        qb.where(JobDao.Properties.IsDeleted.eq("N"),
                JobDao.Properties.OnDate.eq(date.getTimeInMillis()),
                JobDao.Properties.SourceType.notIn(enumSourceType.NA.getValue()));
        // Latest StartTime first, then project id, then job detail text to order ties.
        qb.orderDesc(JobDao.Properties.StartTime);
        qb.orderAsc(JobDao.Properties.ProjectId);
        qb.orderAsc(JobDao.Properties.JobDetail);
        return qb.list();
    }

    /**
     * Finds the signed-in user's waiting or approved leaves that overlap the given day: a leave
     * qualifies when it starts before the next midnight and ends at or after date. For day D at
     * 00:00, a leave from D-2 to D matches, since it starts before D+1 and ends at D, while one
     * ending at D-1 does not.
     */
    public static List<Leave> getMyNonRejectedLeavesCoverDateStartOrDateEnd(Calendar date) {
        long userId = PreferenceManager.getInstance().getUserId();
        // A new Calendar copy is used, so the caller's date object is not moved by the day added
        // below.
        Calendar next = Calendar.getInstance(TimeZone.getDefault());
        next.setTimeInMillis(date.getTimeInMillis());
        next = Utils.removeTime(next);
        next.add(Calendar.DAY_OF_YEAR, 1);

        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<Leave> qb = currentApp.getDaoSession().getLeaveDao().queryBuilder();
        qb.where(LeaveDao.Properties.UserId.eq(userId),
                LeaveDao.Properties.IsDeleted.eq("N"),
                LeaveDao.Properties.LeaveStatus.in(enumLeaveStatus.Waiting.getValue(), enumLeaveStatus.Approved.getValue()),
                LeaveDao.Properties.StartDate.lt(next.getTimeInMillis()),
                LeaveDao.Properties.EndDate.ge(date.getTimeInMillis()));
        // Latest start first.
        qb.orderDesc(LeaveDao.Properties.StartDate);
        return qb.list();
    }

    /**
     * Lists non-deleted leaves whose StartDate falls in the given range. userId 0 means all users,
     * otherwise only that user; exceptUserId above 0 removes that user's leaves. The three flags
     * choose which statuses to include.
     */
    public static List<Leave> getLeaves(Calendar fromDate, Calendar toDate,
                                        long userId, long exceptUserId, boolean waiting, boolean approved,
                                        boolean rejected) {
        List<Integer> leaveStatusAll = new ArrayList<>();
        if (waiting) {
            leaveStatusAll.add(enumLeaveStatus.Waiting.getValue());
        }
        if (approved) {
            leaveStatusAll.add(enumLeaveStatus.Approved.getValue());
        }
        if (rejected) {
            leaveStatusAll.add(enumLeaveStatus.Rejected.getValue());
        }

        // toDate is moved to the following midnight, which is itself excluded.
        // Example: 1 Mar to 31 Mar selects StartDate from 1 Mar 00:00 up to before 1 Apr 00:00. Only
        // StartDate is tested, so a leave that began before fromDate is left out even if it runs
        // into the range.
        fromDate = Utils.removeTime(fromDate);
        toDate = Utils.removeTime(toDate);
        toDate.add(Calendar.DAY_OF_YEAR, 1);

        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<Leave> qb = currentApp.getDaoSession().getLeaveDao().queryBuilder();
        // The two branches differ only in the extra UserId equality; with userId and exceptUserId
        // set to the same id the result is always empty.
        if (userId == 0) {
            qb.where(LeaveDao.Properties.StartDate.ge(fromDate.getTimeInMillis()), LeaveDao.Properties.StartDate.lt(toDate.getTimeInMillis()),
                    LeaveDao.Properties.IsDeleted.eq("N"));
            // When all three flags are false no IN clause is added, so leaves of every status are
            // returned rather than none.
            if (leaveStatusAll.size() > 0) {
                qb.where(LeaveDao.Properties.LeaveStatus.in(leaveStatusAll));
            }
            if (exceptUserId > 0) {
                qb.where(LeaveDao.Properties.UserId.notEq(exceptUserId));
            }
            qb.orderDesc(LeaveDao.Properties.StartDate);
        } else {
            qb.where(LeaveDao.Properties.StartDate.ge(fromDate.getTimeInMillis()), LeaveDao.Properties.StartDate.lt(toDate.getTimeInMillis()),
                    LeaveDao.Properties.IsDeleted.eq("N"),
                    LeaveDao.Properties.UserId.eq(userId));
            if (leaveStatusAll.size() > 0) {
                qb.where(LeaveDao.Properties.LeaveStatus.in(leaveStatusAll));
            }
            if (exceptUserId > 0) {
                qb.where(LeaveDao.Properties.UserId.notEq(exceptUserId));
            }
            qb.orderDesc(LeaveDao.Properties.StartDate);
        }
        return qb.list();
    }

    /**
     * 0 is treated as no id and returns null without a query; otherwise the leave is loaded by
     * primary key, null when absent.
     */
    public static Leave getLeave(long id) {
        if (id != 0) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getLeaveDao().load(id);
        } else {
            return null;
        }
    }

    /**
     * Non-deleted photos of one job, oldest client-created first; getJobSignatures lists
     * signatures newest first.
     */
    public static List<JobPhoto> getJobPhotos(String guid) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<JobPhoto> qb = currentApp.getDaoSession().getJobPhotoDao().queryBuilder();
        qb.where(JobPhotoDao.Properties.JobGuid.eq(Utils.getBlankIfStringNullOrEmpty(guid)),
                JobPhotoDao.Properties.IsDeleted.notEq("Y"));
        qb.orderAsc(JobPhotoDao.Properties.ClientCreateTime);
        return qb.list();
    }

    /**
     * Looks up a single photo by its own guid with no IsDeleted filter, so deleted photos are
     * found too; first match or null.
     */
    public static JobPhoto getJobPhoto(String jobPhotoGuid) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<JobPhoto> photos = currentApp.getDaoSession().getJobPhotoDao().queryBuilder()
                .where(JobPhotoDao.Properties.JobPhotoGuid.eq(jobPhotoGuid)).list();
        if (photos.size() > 0) {
            return photos.get(0);
        } else {
            return null;
        }
    }

    /**
     * Same filters as getJobPhotos, but sorted newest first.
     */
    public static List<JobSign> getJobSignatures(String guid) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<JobSign> qb = currentApp.getDaoSession().getJobSignDao().queryBuilder();
        qb.where(JobSignDao.Properties.JobGuid.eq(Utils.getBlankIfStringNullOrEmpty(guid)),
                JobSignDao.Properties.IsDeleted.notEq("Y"));
        qb.orderDesc(JobSignDao.Properties.ClientCreateTime);
        return qb.list();
    }

    /**
     * Returns null for a null leave or a leave type id of 0; otherwise loads the type by primary
     * key.
     */
    public static MasLeaveType getLeaveType(Leave item) {
        if (item != null && item.getLeaveTypeId() != 0) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLeaveTypeDao().load(item.getLeaveTypeId());
        } else {
            return null;
        }
    }

    /**
     * Same lookup as the Leave overload, reading the type id from a LeaveModel.
     */
    public static MasLeaveType getLeaveType(LeaveModel item) {
        if (item != null && item.getLeaveTypeId() != 0) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLeaveTypeDao().load(item.getLeaveTypeId());
        } else {
            return null;
        }
    }

    /**
     * sex 0 returns every active leave type through getLeaveTypes, sorted by name. Any other value
     * keeps active types whose SexAllowance is null, 0 or equal to sex, sorted by SeqNo instead;
     * with sex 1 a type marked 2 is dropped.
     */
    public static List<MasLeaveType> getLeaveTypesFilterSex(int sex) {
        if (sex == 0) {
            return getLeaveTypes();
        } else {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            // where and whereOr are joined with AND, giving IsActive = Y AND one of the three
            // SexAllowance cases.
            return currentApp.getDaoSession().getMasLeaveTypeDao().queryBuilder()
                    .where(MasLeaveTypeDao.Properties.IsActive.eq("Y"))
                    .whereOr(MasLeaveTypeDao.Properties.SexAllowance.isNull(), MasLeaveTypeDao.Properties.SexAllowance.eq(0),
                            MasLeaveTypeDao.Properties.SexAllowance.eq(sex))
                    .orderAsc(MasLeaveTypeDao.Properties.SeqNo).list();
        }
    }

    /**
     * Gives the same result as getLeaveType(LeaveModel).
     */
    public static MasLeaveType getLeaveTypeByLeaveModel(LeaveModel item) {
        if (item != null && item.getLeaveTypeId() != 0) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLeaveTypeDao().load(item.getLeaveTypeId());
        } else {
            return null;
        }
    }

    /**
     * A null item or project id gives null without a query; otherwise the project is loaded by
     * key.
     */
    public static MasProject getProject(JobModel item) {
        if (item != null && item.getProjectId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasProjectDao().load(item.getProjectId());
        } else {
            return null;
        }
    }

    /**
     * Loads the job's location by key; a null item or location id gives null.
     */
    public static MasLocation getLocation(JobModel item) {
        if (item != null && item.getLocationId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLocationDao().load(item.getLocationId());
        } else {
            return null;
        }
    }

    /**
     * Unread, non-deleted notifications, newest pushed first.
     */
    public static List<Notification> getUnReadNotification() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Notification> notifications =
                currentApp.getDaoSession().getNotificationDao().queryBuilder()
                        .where(NotificationDao.Properties.NotificationStatus.eq(enumNotificationStatus.UnRead.getValue()),
                                NotificationDao.Properties.IsDeleted.notEq("Y"))
                        .orderDesc(NotificationDao.Properties.PushTime).list();
        return notifications;
    }

    // enumNotificationStatus.NA = Get all notification
    public static List<Notification> openNotifications(enumNotificationStatus filterType) {
        List<Notification> filterNotifications;
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        // NA skips the status filter; any other status restricts to that status. Both lists are
        // sorted newest pushed first.
        if (filterType == enumNotificationStatus.NA) {
            filterNotifications =
                    currentApp.getDaoSession().getNotificationDao().queryBuilder()
                            .where(NotificationDao.Properties.IsDeleted.notEq("Y"))
                            .orderDesc(NotificationDao.Properties.PushTime).list();
        } else {
            filterNotifications =
                    currentApp.getDaoSession().getNotificationDao().queryBuilder()
                            .where(NotificationDao.Properties.IsDeleted.notEq("Y"),
                                    NotificationDao.Properties.NotificationStatus.eq(filterType.getValue()))
                            .orderDesc(NotificationDao.Properties.PushTime).list();
        }
        return filterNotifications;
    }

    /**
     * Unread, non-deleted notifications limited to the three message types NormalMessage,
     * UrgentMessage and Pin, newest first.
     */
    public static List<Notification> getUnReadCompanyMessage() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Notification> companyMessageList =
                currentApp.getDaoSession().getNotificationDao().queryBuilder()
                        .where(NotificationDao.Properties.IsDeleted.notEq("Y"),
                                NotificationDao.Properties.NotificationStatus.eq(enumNotificationStatus.UnRead.getValue()),
                                NotificationDao.Properties.NotificationType.in(
                                        enumNotificationType.NormalMessage.getValue(),
                                        enumNotificationType.UrgentMessage.getValue(),
                                        enumNotificationType.Pin.getValue()))
                        .orderDesc(NotificationDao.Properties.PushTime).list();
        return companyMessageList;
    }

    //region "Tasks"
    public static List<Task> getMyTasks4ClockCheck(Calendar date) {
        // Tasks for a clock check at the given moment: active, started at or before it, still
        // displayed after it, and either assigned to the signed-in user or created by them.
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        //FIND TASKID AT TASK_USER_ASSIGNMENT BY USER_ID & IS_DELETED
        List<TaskUserAssignment> listTaskUserAssignment =
                currentApp.getDaoSession().getTaskUserAssignmentDao().queryBuilder()
                        .where(TaskUserAssignmentDao.Properties.UserId.eq(userId), TaskUserAssignmentDao.Properties.IsDeleted.eq("N"))
                        .list();
        List<Long> listTaskID = new ArrayList<Long>();
        // Assignment rows are reduced to their task ids, which feed the IN clause below; a
        // repeated id changes nothing in IN.
        for (TaskUserAssignment taskUserAssignment : listTaskUserAssignment) {
            listTaskID.add(taskUserAssignment.getTaskId());
        }
        //FIND TASK FROM TASK WHO CREATED BY ME PLUS ME AS ASSIGN TO
        QueryBuilder<Task> qb = currentApp.getDaoSession().getTaskDao().queryBuilder();
        // The moment is used as given, with no time stripping, so a task starting later that same
        // day is left out.
        qb.where(TaskDao.Properties.StartTime.le(date.getTimeInMillis()));
        qb.where(TaskDao.Properties.DisplayUntil.gt(date.getTimeInMillis()));
        qb.where(TaskDao.Properties.IsActive.eq("Y"));
        // whereOr forms one OR group, joined by AND with the three conditions above.
        qb.whereOr(TaskDao.Properties.TaskId.in(listTaskID), TaskDao.Properties.CreateBy.eq(userId));
        return qb.list();
    }

    /**
     * Same time window as getMyTasks4ClockCheck, but only tasks assigned through
     * TaskUserAssignment; tasks the user merely created are left out.
     */
    public static List<Task> getMyTasks(Calendar date) {
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        //FIND TASKID AT TASK_USER_ASSIGNMENT BY USER_ID & IS_DELETED
        List<TaskUserAssignment> listTaskUserAssignment =
                currentApp.getDaoSession().getTaskUserAssignmentDao().queryBuilder()
                        .where(TaskUserAssignmentDao.Properties.UserId.eq(userId), TaskUserAssignmentDao.Properties.IsDeleted.eq("N"))
                        .list();
        List<Long> listTaskID = new ArrayList<Long>();
        for (TaskUserAssignment taskUserAssignment : listTaskUserAssignment) {
            listTaskID.add(taskUserAssignment.getTaskId());
        }
        //FIND TASK ASSIGNED TO ME
        QueryBuilder<Task> qb = currentApp.getDaoSession().getTaskDao().queryBuilder();
        //GET ONLY WHAT WAS START / BEFORE THIS DAY AND THE DISPLAY UNTIL IS LATER THAN THIS DAY
        qb.where(TaskDao.Properties.StartTime.le(date.getTimeInMillis()));
        qb.where(TaskDao.Properties.DisplayUntil.gt(date.getTimeInMillis()));
        qb.where(TaskDao.Properties.IsActive.eq("Y"));
        qb.where(TaskDao.Properties.TaskId.in(listTaskID));
        return qb.list();
    }

    /**
     * Tasks that start within one day from date, are still displayed after date, are active, and
     * are assigned to or created by the signed-in user.
     */
    public static List<Task> getMyTasks4Calendar(Calendar date) {
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        //FIND TASKID AT TASK_USER_ASSIGNMENT BY USER_ID & IS_DELETED
        List<TaskUserAssignment> listTaskUserAssignment =
                currentApp.getDaoSession().getTaskUserAssignmentDao().queryBuilder()
                        .where(TaskUserAssignmentDao.Properties.UserId.eq(userId), TaskUserAssignmentDao.Properties.IsDeleted.eq("N"))
                        .list();
        List<Long> listTaskID = new ArrayList<Long>();
        for (TaskUserAssignment taskUserAssignment : listTaskUserAssignment) {
            listTaskID.add(taskUserAssignment.getTaskId());
        }
        //FIND TASK FROM TASK WHO CREATED BY ME PLUS ME AS ASSIGN TO
        QueryBuilder<Task> qb = currentApp.getDaoSession().getTaskDao().queryBuilder();
        //GET ONLY WHAT STARTS WITHIN THIS DAY AND THE DISPLAY UNTIL IS LATER THAN THIS DAY
        qb.where(TaskDao.Properties.StartTime.ge(date.getTimeInMillis()));
        // nextDate is a copy moved one day on. With date at day D 00:00, StartTime must lie from D
        // 00:00 through D+1 00:00 with both ends inclusive, so a task starting exactly at D+1
        // 00:00 is returned for day D+1 as well.
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTimeInMillis(date.getTimeInMillis());
        nextDate.add(Calendar.DATE, 1);
        qb.where(TaskDao.Properties.StartTime.le(nextDate.getTimeInMillis()));
        qb.where(TaskDao.Properties.DisplayUntil.gt(date.getTimeInMillis()));
        qb.where(TaskDao.Properties.IsActive.eq("Y"));
        qb.whereOr(TaskDao.Properties.TaskId.in(listTaskID), TaskDao.Properties.CreateBy.eq(userId));
        return qb.list();
    }

    /**
     * Returns the non-deleted job of this task, user and day as a JobModel, or null when there is
     * none. The model is copied from the stored Job through the JSON keys the two classes share.
     */
    public static JobModel getJobCreatedByTask(long taskId, Calendar date) {
        // The day is stripped of its time first because OnDate is compared with eq.
        date = Utils.removeTime(date);
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Job> listJob =
                currentApp.getDaoSession().getJobDao().queryBuilder()
                        .where(JobDao.Properties.UserId.eq(userId), JobDao.Properties.IsDeleted.notEq("Y"),
                                JobDao.Properties.TaskId.eq(taskId), JobDao.Properties.OnDate.eq(date.getTimeInMillis()))
                        .list();
        if (listJob.size() > 0) {
            // Only the first job found is converted. Fields JobModel lacks are dropped in the
            // round trip, and JobModel fields missing from the Job's JSON keep their defaults.
            return HttpManager.getInstance().getGson().fromJson(HttpManager.getInstance().getGson().toJson(listJob.get(0)), JobModel.class);
        } else {
            return null;
        }
    }

    /**
     * Fetches one task by id with no user, active or date filter; first match or null.
     */
    public static Task getTask(long taskId) {
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Task> listTask =
                currentApp.getDaoSession().getTaskDao().queryBuilder()
                        .where(TaskDao.Properties.TaskId.eq(taskId))
                        .list();
        if (listTask.size() > 0)
            return listTask.get(0);
        else
            return null;

    }

    /**
     * Project of a task model, loaded by key; null when the model or its project id is null.
     */
    public static MasProject getProjectFromMyTask(TaskModel item) {
        if (item != null && item.getProjectId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasProjectDao().load(item.getProjectId());
        } else {
            return null;
        }
    }

    /**
     * Location of a task model, loaded by key; null when the model or its location id is null.
     */
    public static MasLocation getLocationFromMyTask(TaskModel item) {
        if (item != null && item.getLocationId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLocationDao().load(item.getLocationId());
        } else {
            return null;
        }
    }

    /**
     * Location recorded at the job's clock-in, loaded by CheckInLocationId; null when the model or
     * that id is null.
     */
    public static MasLocation getLocationFromJobClockIn(JobModel item) {
        if (item != null && item.getCheckInLocationId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLocationDao().load(item.getCheckInLocationId());
        } else {
            return null;
        }
    }

    /**
     * Clock-out counterpart of getLocationFromJobClockIn, using CheckOutLocationId.
     */
    public static MasLocation getLocationFromJobClockOut(JobModel item) {
        if (item != null && item.getCheckOutLocationId() != null) {
            MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
            return currentApp.getDaoSession().getMasLocationDao().load(item.getCheckOutLocationId());
        } else {
            return null;
        }
    }
    //endregion "Tasks"

    //region"Map"
    public static List<MasLocation> getLocations(enumLocationType filterType, boolean isActiveOnly, boolean isUsedForClockCheckOnly, boolean isUsedForJobClockCheck, boolean isGPSClockCheck) {
        // Builds the location list from flags and a type filter. isActiveOnly keeps IsActive = Y,
        // isUsedForClockCheckOnly keeps IsUsedForClockCheck = Y, and isUsedForJobClockCheck keeps
        // rows whose IsUsedForJobClockCheck is null or Y.
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<MasLocation> qb = currentApp.getDaoSession().getMasLocationDao().queryBuilder();
        if (isActiveOnly) {
            qb.where(MasLocationDao.Properties.IsActive.eq("Y"));
        }

        if (isUsedForClockCheckOnly) {
            qb.where(MasLocationDao.Properties.IsUsedForClockCheck.eq("Y"));
        }
        if (isUsedForJobClockCheck) {
            qb.whereOr(MasLocationDao.Properties.IsUsedForJobClockCheck.isNull(), MasLocationDao.Properties.IsUsedForJobClockCheck.eq("Y"));
        }

        // With neither clock-check flag, NA applies no type filter, so other users' private
        // locations are included; a specific type filters by it, and PRIVATE also requires the
        // current user as owner.
        if (!isUsedForClockCheckOnly && !isUsedForJobClockCheck) {
            if (filterType != enumLocationType.NA) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
                if (filterType == enumLocationType.PRIVATE) {
                    qb.where(MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId()));
                }
            }
        } else {
            // With a clock-check flag, PRIVATE is limited to the user's own rows, another type
            // filters by that type, and NA gives office and client locations plus only the user's
            // own private ones.
            if (filterType == enumLocationType.PRIVATE) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
                qb.where(MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId()));
            } else if (filterType != enumLocationType.NA) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
            } else {
                // qb.and joins the PRIVATE type and owner tests into one condition inside the OR
                // group.
                qb.whereOr(MasLocationDao.Properties.LocationType.in(enumLocationType.OFFICE.getValue(), enumLocationType.CLIENT.getValue()),
                        qb.and(MasLocationDao.Properties.LocationType.eq(enumLocationType.PRIVATE.getValue()), MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId())));
            }
        }
        qb.orderAsc(MasLocationDao.Properties.LocationText);
        List<MasLocation> result = qb.list();
        //POST PROCESS WITH SETTING FOR GPS CLOCK CHECK
        if (isGPSClockCheck) {
            // The setting text is split on commas; with 12,40 the extra query asks for LocationId
            // in 12 and 40, passed as strings.
            String tempLocationIDs = getStringEnvironment(GPS_LOCATION_EXTRA_TIME_VARIABLE_NAME,"");
            List<String> TemplocationIDs = Arrays.asList(tempLocationIDs.split(",").clone());
            // The extra rows must have IsUsedForClockCheck = N and ignore every filter above,
            // isActiveOnly and the type rules included.
            List<MasLocation> masLocations = currentApp.getDaoSession().getMasLocationDao().queryBuilder()
                    .where(MasLocationDao.Properties.LocationId.in(TemplocationIDs),
                            MasLocationDao.Properties.IsUsedForClockCheck.eq("N"))
                    .list();

            if(masLocations.size() > 0){
                // They are appended after the sorted rows, so the whole list is not in
                // LocationText order; when isUsedForClockCheckOnly is false a location can appear
                // twice.
                result.addAll(masLocations);
            }
        }

        return result;
    }

    /**
     * Same rules as getLocations, plus a restriction to the location ids in listID.
     */
    public static List<MasLocation> getUserLocations(enumLocationType filterType, boolean isActiveOnly, boolean isUsedForClockCheckOnly, boolean isUsedForJobClockCheck, boolean isGPSClockCheck, List<Long> listID) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<MasLocation> qb = currentApp.getDaoSession().getMasLocationDao().queryBuilder();
        if (isActiveOnly) {
            qb.where(MasLocationDao.Properties.IsActive.eq("Y"));
        }

        if (isUsedForClockCheckOnly) {
            qb.where(MasLocationDao.Properties.IsUsedForClockCheck.eq("Y"));
        }
        if (isUsedForJobClockCheck) {
            qb.whereOr(MasLocationDao.Properties.IsUsedForJobClockCheck.isNull(), MasLocationDao.Properties.IsUsedForJobClockCheck.eq("Y"));
        }

        if (!isUsedForClockCheckOnly && !isUsedForJobClockCheck) {
            if (filterType != enumLocationType.NA) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
                if (filterType == enumLocationType.PRIVATE) {
                    qb.where(MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId()));
                }
            }
        } else {
            if (filterType == enumLocationType.PRIVATE) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
                qb.where(MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId()));
            } else if (filterType != enumLocationType.NA) {
                qb.where(MasLocationDao.Properties.LocationType.eq(filterType.getValue()));
            } else {
                qb.whereOr(MasLocationDao.Properties.LocationType.in(enumLocationType.OFFICE.getValue(), enumLocationType.CLIENT.getValue()),
                        qb.and(MasLocationDao.Properties.LocationType.eq(enumLocationType.PRIVATE.getValue()), MasLocationDao.Properties.OwnerId.eq(PreferenceManager.getInstance().getUserId())));
            }
        }
        // The listID restriction applies to the main query only; the GPS extra rows below are not
        // limited to listID.
        qb.where(MasLocationDao.Properties.LocationId.in(listID));
        qb.orderAsc(MasLocationDao.Properties.LocationText);
        List<MasLocation> result = qb.list();
        //POST PROCESS WITH SETTING FOR GPS CLOCK CHECK
        if (isGPSClockCheck) {
            String tempLocationIDs = getStringEnvironment(GPS_LOCATION_EXTRA_TIME_VARIABLE_NAME,"");
            List<String> TemplocationIDs = Arrays.asList(tempLocationIDs.split(",").clone());
            List<MasLocation> masLocations = currentApp.getDaoSession().getMasLocationDao().queryBuilder()
                    .where(MasLocationDao.Properties.LocationId.in(TemplocationIDs),
                            MasLocationDao.Properties.IsUsedForClockCheck.eq("N"))
                    .list();

            if(masLocations.size() > 0){
                result.addAll(masLocations);
            }
        }

        return result;
    }

    /**
     * True when a location other than the one with locationID has a matching name; an id that no
     * row uses checks every row, as needed for a new location.
     */
    public static boolean existLocationName(String locationName, long locationID) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        // The name is used as a LIKE pattern without added wildcards, so SQLite compares ASCII
        // letters ignoring case, and any % or _ in the name act as wildcards.
        List<MasLocation> listOfLocations = currentApp.getDaoSession().getMasLocationDao().queryBuilder()
                .where(MasLocationDao.Properties.LocationId.notEq(locationID), MasLocationDao.Properties.LocationText.like(locationName)).list();
        return listOfLocations.size() != 0;
    }

    /**
     * Loads the active locations among listID and scans them for locationId; an id outside listID
     * or on an inactive row gives null, and a null locationId throws when unboxed.
     */
    public static MasLocation getMyLocationsMap(Long locationId, List<Long> listID) {
        MasLocation masLocation = null;
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasLocation> releventLocation = currentApp.getDaoSession().getMasLocationDao().queryBuilder()
                .where(MasLocationDao.Properties.LocationId.in(listID),
                        MasLocationDao.Properties.IsActive.eq("Y")).list();
        for (MasLocation i : releventLocation) {
            if (i.getLocationId() == locationId.longValue()) {
                masLocation = i;
            }
        }
        return masLocation;
    }
    //endregion"Map"

    //Project
    public static boolean existProjectName(String projectName, long projectID) {
        // Same check as existLocationName for project names, with the same LIKE behaviour.
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasProject> listOfProjects = currentApp.getDaoSession().getMasProjectDao().queryBuilder()
                .where(MasProjectDao.Properties.ProjectId.notEq(projectID), MasProjectDao.Properties.ProjectName.like(projectName)).list();
        return listOfProjects.size() != 0;
    }

    /**
     * Builds the ordered rows for a contact view. Three placeholder rows come first carrying only
     * a type, for name, department and work position, then the contact's stored details grouped in
     * the order of the type list below.
     */
    public static List<ContactDetail> getOrderedUri(Contact contact) {
        List<enumContactType> listOfPrimaryContactType = new ArrayList<enumContactType>();
        listOfPrimaryContactType.add(enumContactType.Mobile);
        listOfPrimaryContactType.add(enumContactType.Telephone);
        listOfPrimaryContactType.add(enumContactType.EMail);
        listOfPrimaryContactType.add(enumContactType.GMail);
        listOfPrimaryContactType.add(enumContactType.Line);
        listOfPrimaryContactType.add(enumContactType.Skype);
        listOfPrimaryContactType.add(enumContactType.Facebook);
        listOfPrimaryContactType.add(enumContactType.SVN);
        listOfPrimaryContactType.add(enumContactType.AppleID);
        listOfPrimaryContactType.add(enumContactType.VaccineHistory);
        listOfPrimaryContactType.add(enumContactType.WorkPositionHierarchy);
        List<ContactDetail> newContactDetails = new ArrayList<ContactDetail>();

        ContactDetail contactName = new ContactDetail();
        contactName.setContactType(enumContactType.FNameAndLName.getValue());
        newContactDetails.add(contactName);

        ContactDetail departmentName = new ContactDetail();
        departmentName.setContactType(enumContactType.DepartmentName.getValue());
        newContactDetails.add(departmentName);

        ContactDetail workPositionName = new ContactDetail();
        workPositionName.setContactType(enumContactType.WorkPositionName.getValue());
        newContactDetails.add(workPositionName);

        // Each type adds its stored rows sorted by description; a type with no rows adds nothing.
        for (enumContactType contactType : listOfPrimaryContactType) {
            List<ContactDetail> listOfContactDetails = getContactDetails(contact, contactType);
            if (listOfContactDetails.size() > 0) {
                newContactDetails.addAll(listOfContactDetails);
            }
        }
        // add vaccine history
        if (contact.getContactId() == PreferenceManager.getInstance().getUserId()) {
            // For the signed-in user's own contact a VaccineHistory placeholder is appended, after
            // any stored VaccineHistory rows the loop already added.
            ContactDetail vaccineHistory = new ContactDetail();
            vaccineHistory.setContactType(enumContactType.VaccineHistory.getValue());
            newContactDetails.add(vaccineHistory);
        }

        // add hierarchy
        if (contact.getContactId() == PreferenceManager.getInstance().getUserId()) {
            // Likewise a WorkPositionHierarchy placeholder closes the list, only for the user's
            // own contact.
            ContactDetail contactHierarchy = new ContactDetail();
            contactHierarchy.setContactType(enumContactType.WorkPositionHierarchy.getValue());
            newContactDetails.add(contactHierarchy);
        }

        return newContactDetails;
    }

    /**
     * Stored details of one type for the contact, ordered by ContactDesc text.
     */
    public static List<ContactDetail> getContactDetails(Contact contact, enumContactType contactType) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getContactDetailDao().queryBuilder()
                .where(ContactDetailDao.Properties.ContactId.eq(contact.getContactId()), ContactDetailDao.Properties.ContactType.eq(contactType.getValue()))
                .orderAsc(ContactDetailDao.Properties.ContactDesc).list();
    }

    /**
     * Active projects sorted by name; getAllProjects below also includes inactive ones.
     */
    public static List<MasProject> getProjects() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getMasProjectDao().queryBuilder().where(MasProjectDao.Properties.IsActive.eq("Y"))
                .orderAsc(MasProjectDao.Properties.ProjectName).list();
    }

    /**
     * Active leave types sorted by LeaveName, unlike the SeqNo order getLeaveTypesFilterSex uses
     * for a non-zero sex.
     */
    public static List<MasLeaveType> getLeaveTypes() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getMasLeaveTypeDao().queryBuilder().where(MasLeaveTypeDao.Properties.IsActive.eq("Y"))
                .orderAsc(MasLeaveTypeDao.Properties.LeaveName).list();
    }

    public static List<MasProject> getAllProjects() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getMasProjectDao().queryBuilder().orderAsc(MasProjectDao.Properties.ProjectName).list();
    }

    /**
     * When Utils.isStringNullOrEmpty holds the result is false; otherwise only exactly N is false,
     * so Y, n or X all count as active. This differs from getBoolEnvironment, where only Y is
     * true.
     */
    public static boolean IsActive(String isActive) {
        if (Utils.isStringNullOrEmpty(isActive)) {
            return false;
        } else {
            return !isActive.equals("N");
        }
    }

    /**
     * Maps a boolean to the flag text that queries in this class compare against: true to Y, false
     * to N.
     */
    public static String IsActive(boolean isActive) {
        return isActive ? "Y" : "N";
    }

    /**
     * Current user's attendance rows with OnDate after startDate and up to endDate, start
     * exclusive and end inclusive. With startDate at day D 00:00 and rows stored at day starts,
     * day D is left out and the day of endDate is kept.
     */
    public static List<TimeAttendance> getCalendarItem(Calendar startDate, Calendar endDate) {
        long userId = PreferenceManager.getInstance().getUserId();
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        QueryBuilder<TimeAttendance> qb = currentApp.getDaoSession().getTimeAttendanceDao().queryBuilder();
        qb.where(TimeAttendanceDao.Properties.UserId.eq(userId));
        qb.where(TimeAttendanceDao.Properties.OnDate.gt(startDate.getTimeInMillis()));
        qb.where(TimeAttendanceDao.Properties.OnDate.le(endDate.getTimeInMillis()));
        return qb.list();
    }

    /**
     * First work position with the id, or null.
     */
    public static MasWorkPosition getWorkPosition(long workPositionId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasWorkPosition> workPositions = currentApp.getDaoSession().getMasWorkPositionDao().queryBuilder()
                .where(MasWorkPositionDao.Properties.WorkPositionId.eq(workPositionId)).list();
        if (workPositions.size() > 0) {
            return workPositions.get(0);
        } else {
            return null;
        }
    }

    /**
     * Looks up a contact by id with a query rather than load; first match or null, active or not.
     */
    public static Contact getContact(long contactId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Contact> contacts = currentApp.getDaoSession().getContactDao().queryBuilder()
                .where(ContactDao.Properties.ContactId.eq(contactId)).list();
        if (contacts.size() > 0) {
            return contacts.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when no active expense type exists, so callers must check
     * for null.
     */
    public static List<MasExpenseType> getExpenseTypeList() {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasExpenseType> expenseTypes = currentApp.getDaoSession().getMasExpenseTypeDao().queryBuilder()
                .where(MasExpenseTypeDao.Properties.IsActive.eq("Y")).list();
        if (expenseTypes.size() > 0) {
            return expenseTypes;
        } else {
            return null;
        }
    }

    /**
     * First expense type with the id, active or not, or null.
     */
    public static MasExpenseType getExpenseTypeById(long expenseTypeId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasExpenseType> expenseTypes = currentApp.getDaoSession().getMasExpenseTypeDao().queryBuilder()
                .where(MasExpenseTypeDao.Properties.ExpenseTypeId.eq(expenseTypeId)).list();
        if (expenseTypes.size() > 0) {
            return expenseTypes.get(0);
        } else {
            return null;
        }
    }

    /**
     * An id of 0 returns null without a query.
     */
    public static MasProject getProjectById(long projectId) {
        if (projectId == 0) {
            return null;
        }
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<MasProject> projects = currentApp.getDaoSession().getMasProjectDao().queryBuilder()
                .where(MasProjectDao.Properties.ProjectId.eq(projectId)).list();
        if (projects.size() > 0) {
            return projects.get(0);
        } else {
            return null;
        }
    }

    /**
     * Loads by primary key, giving null when no row has the id.
     */
    public static MasLocation getLocationById(long locationId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getMasLocationDao().load(locationId);
    }

    /**
     * A numeric key that is absent or empty is read as 0, as convertBundleToNotifyItem reads an
     * absent one. Any other value that is not a number makes parseLong, valueOf or parseInt throw
     * NumberFormatException, which is not caught here. Title, Message and ContentPrimaryKey stay
     * null when absent.
     */
    public static Notification convertDataMessageToNotifyItem(Map<String, String> data) {
        Notification notification = new Notification();

        notification.setNotificationId(Long.parseLong(getZeroIfStringNullOrEmpty(data.get("NotificationID"))));
        notification.setFromUserId(Long.valueOf(getZeroIfStringNullOrEmpty(data.get("FromUserID"))));
        notification.setToUserId(Long.valueOf(getZeroIfStringNullOrEmpty(data.get("ToUserID"))));
        notification.setTitle(data.get("Title"));
        notification.setMessage(data.get("Message"));
        notification.setNotificationType(Integer.parseInt(getZeroIfStringNullOrEmpty(data.get("NotificationType"))));
        notification.setNotificationStatus(Integer.parseInt(getZeroIfStringNullOrEmpty(data.get("NotificationStatus"))));
        notification.setContentPrimaryKey(data.get("ContentPrimaryKey"));
        // PushTime and ReadTime are parsed with Constant.JsonDateTimeFormat through
        // Utils.convertStringToDate, which decides what a missing value becomes.
        notification.setPushTime(Utils.convertStringToDate(data.get("PushTime"), Constant.JsonDateTimeFormat));
        notification.setReadTime(Utils.convertStringToDate(data.get("ReadTime"), Constant.JsonDateTimeFormat));
        // IsDeleted is copied as sent and stays null when absent.
        notification.setIsDeleted(data.get("IsDeleted"));

        return notification;
    }

    /**
     * Maps null or empty input to the text 0 so the numeric parsers above get a number; other text
     * passes through unchanged.
     */
    private static String getZeroIfStringNullOrEmpty(String pString) {
        return Utils.isStringNullOrEmpty(pString) ? "0" : pString;
    }

    /**
     * Reads the same keys from a Bundle. Defaults apply only when a key is absent or holds null,
     * so an empty NotificationID string still reaches Long.parseLong and throws
     * NumberFormatException. Unlike the Map version, Title, Message and ContentPrimaryKey default
     * to empty text and IsDeleted to N.
     */
    public static Notification convertBundleToNotifyItem(Bundle data) {
        Notification notification = new Notification();

        notification.setNotificationId(Long.parseLong(data.getString("NotificationID", "0")));
        notification.setFromUserId(Long.valueOf(data.getString("FromUserID", "0")));
        notification.setToUserId(Long.valueOf(data.getString("ToUserID", "0")));
        notification.setTitle(data.getString("Title", ""));
        notification.setMessage(data.getString("Message", ""));
        notification.setNotificationType(Integer.parseInt(data.getString("NotificationType", "0")));
        notification.setNotificationStatus(Integer.parseInt(data.getString("NotificationStatus", "0")));
        notification.setContentPrimaryKey(data.getString("ContentPrimaryKey", ""));
        notification.setPushTime(Utils.convertStringToDate(data.getString("PushTime", ""), Constant.JsonDateTimeFormat));
        notification.setReadTime(Utils.convertStringToDate(data.getString("ReadTime", ""), Constant.JsonDateTimeFormat));
        notification.setIsDeleted(data.getString("IsDeleted", "N"));

        return notification;
    }

    /**
     * Requests with the given status whose OnDate lies between the two dates, both ends inclusive,
     * oldest first; the Date values are compared as millis.
     */
    public static List<RequestAttendance> getRequestAttendanceList(enumRequestAttendanceStatus status, Date fromDate, Date toDate) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        return currentApp.getDaoSession().getRequestAttendanceDao().queryBuilder()
                .where(RequestAttendanceDao.Properties.OnDate.ge(fromDate.getTime()), RequestAttendanceDao.Properties.OnDate.le(toDate.getTime()),
                        RequestAttendanceDao.Properties.RequestStatus.eq(status.getValue()))
                .orderAsc(RequestAttendanceDao.Properties.OnDate).list();
    }

    /**
     * Queries by LeaveId; unlike getLeave, an id of 0 is still queried.
     */
    public static Leave getLeaveById(long leaveId) {
        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        List<Leave> leaves = currentApp.getDaoSession().getLeaveDao().queryBuilder().where(LeaveDao.Properties.LeaveId.eq(leaveId)).list();
        if (leaves.size() > 0) {
            return leaves.get(0);
        } else {
            return null;
        }
    }

    //region "Map Enhancement"
    public static List<MasLocation> getNearestLocationListForMapRadiusRawQuery(Location location) {
        // bounding box half-size in degrees around the given position
        final double MAXIMUM_DISTANCE = 0.03;

        // Builds raw SQL for active clock-check locations inside a square reaching 0.03 degrees
        // each way from the position. With latitude 13.75 the latitude range is about 13.72 to
        // 13.78; the square is in degrees, not metres.
        String sql = "SELECT LOCATION_ID,LATITUDE,LONGITUDE,VALID_DISTANCE FROM MAS_LOCATION";
        sql += " WHERE IS_ACTIVE = 'Y'";
        sql += " AND IS_USED_FOR_CLOCK_CHECK = 'Y'";
        // The coordinates are held as text, so they are cast to a number before the range test.
        sql += " AND CAST(LATITUDE AS DECIMAL) BETWEEN " + (location.getLatitude() - MAXIMUM_DISTANCE) +
                " AND " + (location.getLatitude() + MAXIMUM_DISTANCE);
        sql += " AND CAST(LONGITUDE AS DECIMAL) BETWEEN " + (location.getLongitude() - MAXIMUM_DISTANCE) +
                " AND " + (location.getLongitude() + MAXIMUM_DISTANCE);
        // Same type rule as getLocations with NA: office and client locations plus private ones
        // owned by the current user, whose id is written into the SQL text.
        sql += " AND (LOCATION_TYPE IN ("+enumLocationType.OFFICE.getValue()+
                ","+enumLocationType.CLIENT.getValue()+") OR (LOCATION_TYPE = "+enumLocationType.PRIVATE.getValue()+
                " AND OWNER_ID = "+PreferenceManager.getInstance().getUserId()+")) ";


        MainApplication currentApp = (MainApplication) Contextor.getInstance().getContext().getApplicationContext();
        // rawQuery runs the text directly on the database with no selection arguments, outside the
        // DAO's entity mapping.
        Cursor cursor = currentApp.getDaoMaster().getDatabase().rawQuery(sql,null);
        List<MasLocation> result = new ArrayList<>();
        try{
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // column 0 (LOCATION_ID) is not read
                int index = 1;
                MasLocation n = new MasLocation();
                // index starts at 1 and steps through LATITUDE, LONGITUDE and VALID_DISTANCE in
                // SELECT order; the returned objects carry only these three fields.
                n.setLatitude(cursor.getString(index++));
                n.setLongitude(cursor.getString(index++));
                n.setValidDistance(cursor.getInt(index++));
                result.add(n);

                cursor.moveToNext();
            }
        }
        catch (Exception ex){
            // A failure mid-read is printed and the rows read so far are still returned.
            ex.printStackTrace();
        }
        finally {
            // close runs in finally, so the cursor is released after success and after failure.
            cursor.close();
        }
        return result;
    }
    //endregion "Map Enhancement"
}
