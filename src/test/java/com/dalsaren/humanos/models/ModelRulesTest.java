package com.dalsaren.humanos.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Parcel;

import com.dalsaren.humanos.constants.enumNotificationStatus;
import com.dalsaren.humanos.constants.enumRequestRejectStatus;
import com.dalsaren.humanos.constants.enumSyncErrorCode;
import com.dalsaren.humanos.databases.TimeAttendance;
import com.dalsaren.humanos.managers.HttpManager;
import com.dalsaren.humanos.models.result.RequestSubstituteModel;
import com.dalsaren.humanos.models.result.ResultDataDao;
import com.dalsaren.humanos.models.result.ResultTimeAttendanceDao;
import com.dalsaren.humanos.models.result.item.EmployeeModel;
import com.dalsaren.humanos.models.result.result.ResultEmployeeDao;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** Rules of the models and enums that the jobs rest on: envelopes as the app's Retrofit Gson reads them, parcels, codes. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /** The "Result" block as the stand-in server writes it (both spellings of its keys). */
    private static final String OK = "{\"ErrorCode\":0,\"ErrorDetail\":\"\",\"errorCode\":0,\"errorDetail\":\"\"}";

    @Test
    public void envelopeIsReadByTheAppsGson() {
        Gson gson = HttpManager.getInstance().getGson();
        LocalDateTime onDate = LocalDateTime.of(2024, 1, 15, 0, 0), clockIn = onDate.withHour(8).withMinute(21);
        ResultTimeAttendanceDao stamp = gson.fromJson("{\"Result\":" + OK + ",\"Data\":{\"Data\":{\"TimeAttendanceID\":501,"
                + "\"OnDate\":" + wire(onDate) + ",\"ClockInTime\":" + wire(clockIn) + ",\"ClockOutTime\":null}}}",
                ResultTimeAttendanceDao.class);
        assertEquals(enumSyncErrorCode.SUCCESS, stamp.getResultDao().getErrorCode());
        TimeAttendance row = stamp.getData().getTimeAttendance();
        assertEquals(millis(onDate), row.getOnDate().getTime());
        assertEquals(millis(clockIn), row.getClockInTime().getTime());

        ResultDataDao duplicated = gson.fromJson("{\"Result\":{\"ErrorCode\":7,\"ErrorDetail\":\"Already stamped\"},\"Data\":{}}",
                ResultDataDao.class);
        assertEquals(enumSyncErrorCode.ERROR_DUPLICATED_ITEM, duplicated.getResultDao().getErrorCode());
        assertEquals("Already stamped", duplicated.getResultDao().getErrorDetail());
    }

    /** The substitute-shift form gets the chosen employee back from the picker in a result intent. */
    @Test
    public void pickedEmployeeSurvivesTheResultIntent() {
        ResultEmployeeDao list = HttpManager.getInstance().getGson().fromJson("{\"Result\":" + OK
                + ",\"Data\":{\"AvailableEmployeeList\":[{\"UserID\":1002,\"ReqFullName\":\"Suda Rakdee\",\"ReqPhotoFile\":\"\","
                + "\"EmployeeCode\":\"E1002\",\"RequesterBranchName\":\"HQ\",\"RequesterDepartmentName\":\"Sales\","
                + "\"RequesterWorkPositionName\":\"Clerk\",\"FullName\":\"Suda Rakdee\",\"PhotoFile\":\"\"}]}}", ResultEmployeeDao.class);
        Intent data = new Intent().putExtra("EXTRA_SELECTED_USER", list.getData().getEmployeeListData().get(0));

        EmployeeModel employee = passedOn(data).getParcelableExtra("EXTRA_SELECTED_USER");

        assertEquals(1002, employee.getUserID());
        assertEquals("Suda Rakdee", employee.getReqFullName());
        assertEquals("Clerk", employee.getRequesterWorkPositionName());
    }

    /** A substitute-shift request passed in an intent comes back whole, as itself. */
    @Test
    public void substituteRequestSurvivesAnIntent() {
        LocalDateTime onDate = LocalDateTime.of(2024, 1, 15, 0, 0);
        RequestSubstituteModel request = HttpManager.getInstance().getGson().fromJson("{\"SubstituteShiftID\":42,"
                + "\"RequestNote\":\"Family visit\",\"OnDate\":" + wire(onDate) + ",\"EmployeeCode\":\"E1001\"}", RequestSubstituteModel.class);
        RequestSubstituteModel got = passedOn(new Intent().putExtra("EXTRA_OBJ", request)).getParcelableExtra("EXTRA_OBJ");

        assertEquals(42, got.getSubstituteShiftID());
        assertEquals("Family visit", got.getRequestNote());
        assertEquals(millis(onDate), got.getOnDate().getTime());
        assertEquals("E1001", got.getEmployeeCode());
    }

    @Test
    public void statusNumbersMapBackToTheirConstants() {
        // notification lists keep their filter as its number; a list opened without one reads 0, NA (all)
        for (enumNotificationStatus status : enumNotificationStatus.values()) {
            assertSame(status, enumNotificationStatus.valueOf(status.getValue()));
        }
        assertSame(enumNotificationStatus.NA, enumNotificationStatus.valueOf(0));
        // the leave-reject screens index values() with the status the server sends
        for (enumRequestRejectStatus status : enumRequestRejectStatus.values()) {
            assertSame(status, enumRequestRejectStatus.values()[status.getValue()]);
        }
    }

    /** The intent as another component receives it: written to a parcel and read back. */
    private static Intent passedOn(Intent data) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(ModelRulesTest.class.getClassLoader());
        return received;
    }

    /** A local date-time as the stand-in server sends it: with the zone's offset. */
    private static String wire(LocalDateTime t) {
        return "\"" + t.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")) + "\"";
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
