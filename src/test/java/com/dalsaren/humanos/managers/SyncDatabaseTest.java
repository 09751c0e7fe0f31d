/*
 * Robolectric tests that push rows through SyncManager.writeChangedData and then check what
 * DBUtils reads back for attendance, user environments, locations, leaves and jobs. Each test
 * builds JSON rows with the small builder methods below, wraps them in a change envelope with
 * sync, and compares the results as strings or as epoch milliseconds. Every date is the current
 * day plus a day offset in the system zone, so the expectations hold on whatever day the tests
 * run. The signed-in user is set before each test, because several queries are expected to keep
 * only that user's rows.
 */
package com.dalsaren.humanos.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsaren.humanos.constants.enumLocationType;
import com.dalsaren.humanos.databases.Leave;
import com.dalsaren.humanos.databases.MasLocation;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.models.result.item.JobModel;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The database as MainApplication opens it (CustomOpenHelper, DaoMaster), filled the way a sync fills it
 * (SyncManager.writeChangedData with rows as the stand-in server sends them) and read through DBUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncDatabaseTest {
    /**
     * The signed-in user for every test; rows owned by 1002 are there to check that other users'
     * data is filtered out or used only as a fallback.
     */
    private static final int ME = 1001;

    /**
     * Runs before each test so that any query using the current user's ID sees ME.
     */
    @Before
    public void signIn() {
        PreferenceManager.getInstance().setUserId(ME);
    }

    @Test
    public void clockScreenReadsWhatTheSyncWrote() throws Exception {
        // Attendance 501 is for today and 502 for tomorrow, so the lookups below must select by
        // date and not just by user.
        sync("3", "time_attendances", attendance(501, ME, 0), attendance(502, ME, 1));
        sync("3", "user_environments", env(1, ME, "UseClockCheckOnMobile", "Y"), env(2, ME, "EnableStampOnBreak", "N"));
        // Expected exclusions: L2 is inactive, L3 is not used for clock check, and L5 is a private
        // location (type 3) owned by another user.
        sync("3", "mas_locations", location(1, "Y", 1, "Y", 0), location(2, "N", 1, "Y", 0), location(3, "Y", 2, "N", 0),
                location(4, "Y", 3, "Y", ME), location(5, "Y", 3, "Y", 1002), location(6, "Y", 2, "Y", 0));

        // Utils.getToday() is expected to match the OnDate written at today's midnight by at(0,
        // "00:00").
        TimeAttendance today = DBUtils.getTimeAttendance(Utils.getToday());
        assertEquals(501, today.getTimeAttendanceId());
        // The wire value carries the zone offset, and date() builds the same instant, so equal
        // millis show the offset was read correctly.
        assertEquals(date(0, "08:30"), today.getValidClockInTime().getTime());
        assertEquals(date(0, "17:30"), today.getValidClockOutTime().getTime());
        // The attendance builder never sends ClockInTime, so the field must stay null.
        assertNull(today.getClockInTime());
        // Only today's row, 501, is expected, even though 502 for tomorrow is also stored.
        assertEquals(1, DBUtils.getClockTimeList(Calendar.getInstance()).size());

        assertTrue(DBUtils.getBoolEnvironment("UseClockCheckOnMobile", false));
        assertFalse(DBUtils.getBoolEnvironment("EnableStampOnBreak", true));
        // No UseMobileContact row was synced, so the default true comes back.
        assertTrue(DBUtils.getBoolEnvironment("UseMobileContact", true));

        // active, used for clock check, office/client or the user's own private location; sorted by name
        assertEquals("[L1, L4, L6]", texts(DBUtils.getLocations(enumLocationType.NA, true, true, false, false)));

        // an update replaces the row by its key, a delete removes the rows it names
        sync("2", "user_environments", env(1, ME, "UseClockCheckOnMobile", "N"));
        // Change type "4" deletes L6 even though the whole row is sent, which removes L6 from the
        // list read next.
        sync("4", "mas_locations", location(6, "Y", 2, "Y", 0));
        // The update swaps the value from Y to N, so the default true is not what comes back.
        assertFalse(DBUtils.getBoolEnvironment("UseClockCheckOnMobile", true));
        assertEquals("[L1, L4]", texts(DBUtils.getLocations(enumLocationType.NA, true, true, false, false)));
    }

    @Test
    public void environmentTakesOwnRowThenAnyUsersRowThenDefault() throws Exception {
        // ValidDistance has rows for both users, ContactFilterType only for 1002, and
        // JobImageCompression for nobody, which covers all three lookup steps.
        sync("3", "user_environments", env(1, 1002, "ValidDistance", "800"), env(2, ME, "ValidDistance", "300"),
                env(3, 1002, "ContactFilterType", "2"), env(4, ME, "UseMobileExpense", "y"));
        // ME's own 300 wins over 1002's 800.
        assertEquals(300, DBUtils.getIntEnvironment("ValidDistance", 1000));
        // With no row for ME, the other user's value 2 is used.
        assertEquals(2, DBUtils.getIntEnvironment("ContactFilterType", 0));
        // No row at all, so the default 80 is returned.
        assertEquals(80, DBUtils.getIntEnvironment("JobImageCompression", 80));
        // The stored value is a lowercase y, and false is expected, so only an exact Y counts as
        // true.
        assertFalse(DBUtils.getBoolEnvironment("UseMobileExpense", true));
        // a missing row allows the profile image change whatever the default
        assertTrue(DBUtils.getChangeProfileImageEnvironment("AllowStaffChangeProfileImage", false));
    }

    @Test
    public void gpsClockCheckAddsTheExtraTimeLocations() throws Exception {
        // L7 is inactive and L8 is not used for clock check, so neither passes the normal filter.
        sync("3", "mas_locations", location(1, "Y", 1, "Y", 0), location(7, "N", 1, "N", 0), location(8, "Y", 1, "N", 0));
        sync("3", "user_environments", env(1, ME, "LocationsForGPSClockCheckExtraTime", "7,8"));
        // With the last flag true, the IDs listed in LocationsForGPSClockCheckExtraTime are added
        // despite their flags; the result stays sorted by name.
        assertEquals("[L1, L7, L8]", texts(DBUtils.getLocations(enumLocationType.NA, true, true, false, true)));
        assertEquals("[L1]", texts(DBUtils.getLocations(enumLocationType.NA, true, true, false, false)));
    }

    @Test
    public void leavesOfADayAndOfARange() throws Exception {
        // LeaveStatus 2 waiting, 3 approved, 4 rejected
        sync("3", "leaves", leave(1, ME, -1, -1, 3, "N"), leave(2, ME, 0, 0, 4, "N"), leave(3, ME, 0, 0, 2, "Y"),
                leave(4, 1002, 0, 0, 3, "N"), leave(5, ME, 0, 2, 2, "N"), leave(6, ME, 3, 3, 3, "N"), leave(7, ME, -1, 0, 3, "N"));
        // today: 5 (waiting, today to the day after tomorrow) and 7 (approved, yesterday and today); not 1 (yesterday),
        // 2 (rejected), 3 (deleted), 4 (another user's), 6 (later)
        assertEquals("[5, 7]", ids(DBUtils.getMyNonRejectedLeavesCoverDateStartOrDateEnd(Utils.getToday())));

        // The range runs from today through the day after tomorrow.
        Calendar from = Utils.getToday(), to = Utils.getToday();
        to.add(Calendar.DAY_OF_YEAR, 2);
        // Expected order: leaves that start inside the range, newest start first (5 at 08:05, 4 at
        // 08:04, 2 at 08:02). Leave 7 is dropped because it starts yesterday, 6 because it starts
        // after the range, and 3 because it is deleted.
        assertEquals("[5, 4, 2]", ids(DBUtils.getLeaves(from, to, 0, 0, false, false, false)));
        // With both of these flags set, the rejected leave 2 drops out.
        assertEquals("[5, 4]", ids(DBUtils.getLeaves(from, to, 0, 0, true, true, false)));
        // A user ID in the third argument keeps only that user's leaves, so 1002's leave 4 goes.
        assertEquals("[5, 2]", ids(DBUtils.getLeaves(from, to, ME, 0, false, false, false)));
        // ME in the fourth argument leaves only the other user's leave.
        assertEquals("[4]", ids(DBUtils.getLeaves(from, to, 0, ME, false, false, false)));
    }

    @Test
    public void jobOfATaskIsTheUsersUndeletedJobOfThatDay() throws Exception {
        // Each job fails one test: g1 is deleted, g2 belongs to 1002, and g3 is dated yesterday,
        // so no job should be found.
        sync("3", "jobs", job("g1", ME, 9, 0, "Y"), job("g2", 1002, 9, 0, "N"), job("g3", ME, 9, -1, "N"));
        assertNull(DBUtils.getJobCreatedByTask(9, Calendar.getInstance()));
        sync("3", "jobs", job("g4", ME, 9, 0, "N"));
        JobModel job = DBUtils.getJobCreatedByTask(9, Calendar.getInstance());
        assertEquals("g4", job.getJobGuid());
        // The task ID comes back as a Long, so it is compared with a boxed value.
        assertEquals(Long.valueOf(9), job.getTaskId());
    }

    // ------------------------------------------------------------------ the sync payload

    private static void sync(String changedType, String table, String... rows) throws Exception {
        // Builds one table entry with one change-type group, joining the rows with commas. The
        // table name and change type are inserted without escaping, so they must not contain
        // quotes.
        SyncManager.getInstance().writeChangedData(new JsonParser().parse("[{\"TableName\":\"" + table
                + "\",\"ChangedTypeItems\":[{\"ChangedType\":\"" + changedType + "\",\"ChangedItems\":["
                + String.join(",", rows) + "]}]}]").getAsJsonArray());
    }

    /** A row as the stand-in's Store.attendance writes it, for a day shift 08:30-17:30 without stamps. */
    private static String attendance(long id, long userId, int day) {
        // OnDate is midnight of the offset day. No ClockInTime or ClockOutTime keys are sent, so
        // those fields stay unset.
        return "{\"TimeAttendanceID\":" + id + ",\"UserID\":" + userId + ",\"OnDate\":" + at(day, "00:00")
                + ",\"ShiftNo\":1,\"TimeTableID\":1,\"TimeTableCode\":\"D0830\",\"TimeTableName\":\"Day shift\","
                + "\"ValidClockInTime\":" + at(day, "08:30") + ",\"ValidClockOutTime\":" + at(day, "17:30")
                + ",\"ValidBreakStart\":" + at(day, "12:00") + ",\"ValidBreakEnd\":" + at(day, "13:00")
                + ",\"StartRestTimeCode\":\"12:00\",\"EndRestTimeCode\":\"13:00\",\"Weekend\":false,\"Holiday\":false,"
                + "\"RestTimeConfig\":0,\"NormalWorkingHour\":0.0,\"OtWorkingHour\":0.0,\"SubmitClockTimeType\":0,"
                + "\"AttendanceStatus\":4096,\"ClockInStatus\":0,\"ClockOutStatus\":0}";
    }

    private static String env(long id, long userId, String name, String value) {
        // The value is always sent as a JSON string, even for numbers such as "800", so the
        // integer reader has to parse text.
        return "{\"UserEnvironmentID\":" + id + ",\"UserID\":" + userId + ",\"EnvName\":\"" + name
                + "\",\"EnvValue\":\"" + value + "\"}";
    }

    private static String location(long id, String active, int type, String clockCheck, long owner) {
        // LocationText is "L" plus the ID, which is what texts() reads back. Every location gets
        // the same coordinates, so only the flags, type and owner tell them apart.
        return "{\"LocationID\":" + id + ",\"LocationText\":\"L" + id + "\",\"IsActive\":\"" + active
                + "\",\"Latitude\":\"13.7563309\",\"Longitude\":\"100.5017651\",\"LocationType\":" + type
                + ",\"IsUsedForClockCheck\":\"" + clockCheck + "\",\"IsUsedForJobClockCheck\":\"Y\",\"OwnerID\":" + owner
                + ",\"QRCodeName\":\"\",\"QRCodeText\":\"\",\"QRCodeOption\":0,\"ValidDistance\":300}";
    }

    /** A leave as the stand-in's Domain.newLeave writes it, from 08:0<id> of the first day to 17:30 of the last. */
    private static String leave(long id, long userId, int firstDay, int lastDay, int status, String deleted) {
        // The start time "08:0" + id is only valid for single-digit IDs; id 10 gives "08:010",
        // which LocalTime.parse rejects. The minute also makes each leave's start unique, which
        // fixes the expected order.
        return "{\"LeaveID\":" + id + ",\"UserID\":" + userId + ",\"LeaveTypeID\":6201,\"Reason\":\"r\",\"StartDate\":"
                + at(firstDay, "08:0" + id) + ",\"EndDate\":" + at(lastDay, "17:30") + ",\"IsIncHoliday\":\"N\","
                + "\"IsAllDayLeave\":\"Y\",\"LeaveStatus\":" + status + ",\"Note\":\"\",\"IsDeleted\":\"" + deleted
                + "\",\"LeaveChoice\":\"\",\"LeaveOtherType\":0,\"LeaveSubTypeID\":0,\"AmountDay\":1.0}";
    }

    private static String job(String guid, long userId, long taskId, int day, String deleted) {
        return "{\"JobGuid\":\"" + guid + "\",\"UserID\":" + userId + ",\"TaskID\":" + taskId + ",\"OnDate\":"
                + at(day, "00:00") + ",\"JobDetail\":\"d\",\"SourceType\":1,\"JobStatus\":1,\"IsDeleted\":\"" + deleted + "\"}";
    }

    /** A date-time as the stand-in's Store.out sends it: local time with the zone's offset. */
    private static String at(int day, String time) {
        // For example, day 0 and "08:30" in a zone at UTC+7 give a value ending in
        // T08:30:00+07:00; xxx always writes the offset as +HH:MM, including +00:00.
        return "\"" + LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")) + "\"";
    }

    private static long date(int day, String time) {
        // Gives the same instant as at() for the same arguments, as epoch milliseconds, for
        // comparison with the getTime() of the stored dates.
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli();
    }

    /**
     * Keeps the list order, so the string comparison also checks sorting.
     */
    private static String texts(List<MasLocation> locations) {
        List<String> texts = new ArrayList<>();
        for (MasLocation l : locations) texts.add(l.getLocationText());
        return texts.toString();
    }

    /**
     * Keeps the query's order, so the expected strings also fix the sort order.
     */
    private static String ids(List<Leave> leaves) {
        List<Long> ids = new ArrayList<>();
        for (Leave l : leaves) ids.add(l.getLeaveId());
        return ids.toString();
    }
}
