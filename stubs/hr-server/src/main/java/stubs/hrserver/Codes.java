// Stand-in for the app's HR server: the enum numbers it exchanges with the app (from the app's constants/ enums).
package stubs.hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

final class Codes {
    private Codes() {}

    // enumSyncErrorCode
    static final int OK = 0, ERROR = 1, OUTDATED = 3, WRONG_PASSWORD = 4, LOCKED = 5,
            DUPLICATED_ITEM = 7, DUPLICATED_FIREBASE_TOKEN = 8, NEED_FACE_COMPARE = 9;

    // enumChangedType (ChangedTypeItemDao.ChangedType: INSERT / UPDATE / FULL / DELETE), as its JSON form
    static final JsonElement CHANGED_INSERT = new JsonPrimitive("1");
    static final JsonElement CHANGED_UPDATE = new JsonPrimitive("2");
    static final JsonElement CHANGED_FULL = new JsonPrimitive("3");
    static final JsonElement CHANGED_DELETE = new JsonPrimitive("4");

    // enumLocationType
    static final int LOC_NA = 0, LOC_OFFICE = 1, LOC_CLIENT = 2, LOC_PRIVATE = 3;

    static int locationType(String name) {
        switch (name) {
            case "PRIVATE": return LOC_PRIVATE;
            case "OFFICE": return LOC_OFFICE;
            case "CLIENT": return LOC_CLIENT;
            default: return LOC_NA;
        }
    }

    // enumLocationIdentifyType
    static final int IDENTIFY_NA = 0, IDENTIFY_GPS = 1, IDENTIFY_BEACON = 2, IDENTIFY_MANUAL = 3;

    // enumSubmitClockTimeType
    static final int SUBMIT_NA = 0, SUBMIT_CLOCK_IN = 1, SUBMIT_CLOCK_OUT = 2, SUBMIT_MADE_LATE_IN = 3,
            SUBMIT_MADE_LATE_OUT = 4, SUBMIT_REMADE_IN = 5, SUBMIT_REMADE_OUT = 6;

    // enumRequestType (RequestAttendanceItem.RequestType)
    static final int REQUEST_CLOCK_IN = 1, REQUEST_CLOCK_OUT = 2;

    // enumUnusualClockTimeType
    static final int UNUSUAL_MADE_LATER = 1, UNUSUAL_REMADE = 2;

    // enumClockTimeStatus (an index into values())
    static final int CLOCK_STATUS_NA = 0, CLOCK_STATUS_NORMAL = 1, CLOCK_STATUS_LATE_OR_EARLY = 2;

    // enumAttendanceStatus bits
    static final int ATT_ON_TIME = 2, ATT_LATE = 4, ATT_EARLY = 8, ATT_ABSENCE = 16, ATT_LEAVE_FULL = 32,
            ATT_LEAVE_PARTIAL = 64, ATT_HOLIDAY = 128, ATT_WEEKEND = 256, ATT_IN_OVER_DISTANCE = 512,
            ATT_OUT_OVER_DISTANCE = 1024, ATT_OT = 2048, ATT_WORKDAY = 4096;

    // enumLeaveStatus
    static final int LEAVE_DRAFT = 1, LEAVE_WAITING = 2, LEAVE_APPROVED = 3, LEAVE_REJECTED = 4;

    // enumRequestRejectStatus
    static final int REJECT_WAITING = 1, REJECT_APPROVED = 2, REJECT_REJECTED = 3;

    // enumRequestAttendanceStatus, enumRequestDocStatus, enumReqSubstituteStatus
    static final int REQ_WAIT = 1, REQ_APPROVED = 2, REQ_REJECTED = 3;

    // enumOtStatus
    static final int OT_NEW = 1, OT_WAITING = 2, OT_APPROVED = 3, OT_REJECTED = 4;

    // enumExpenseStatus (getValue)
    static final int EXP_WAITING = 1, EXP_APPROVED = 2, EXP_REJECTED = 3;

    // enumChangeShiftStatus
    static final int CS_NEW = 1, CS_WAIT = 2, CS_APPROVED = 3, CS_REJECTED = 4;

    // enumChangeShiftType
    static final int CS_TYPE_SHIFT = 1, CS_TYPE_DAY_OFF = 2;

    // enumTaskStatus (approver's task of an item)
    static final int TASK_NA = 0, TASK_ACTION = 1, TASK_COMPLETE = 2;

    // enumNotificationStatus
    static final int NOTIF_UNREAD = 1, NOTIF_READ = 2;

    // enumNotificationType
    static final int N_LEAVE_REQUEST = 1, N_LEAVE_APPROVE = 2, N_URGENT = 4, N_APPROVE_UNUSUAL = 7,
            N_REQUEST_UNUSUAL = 8, N_EXPENSE_REQUEST = 9, N_EXPENSE_APPROVE = 10, N_OT_REQUEST = 11, N_OT_APPROVE = 12,
            N_CHANGE_SHIFT_REQUEST = 13, N_CHANGE_SHIFT_APPROVE = 14, N_LEAVE_REJECT_REQUEST = 17,
            N_LEAVE_REJECT_APPROVE = 18, N_DOC_REQUEST = 21, N_DOC_APPROVE = 22, N_SUBST_REQUEST = 23,
            N_SUBST_APPROVE = 24, N_SUBST_NOTIFY = 25;

    // enumCheckTimeType
    static final int CHECK_IN = 1, CHECK_OUT = 2;

    // enumSourceType
    static final int SOURCE_SYSTEM_JOB = 1, SOURCE_MANUAL_JOB = 2;

    // enumJobStatus
    static final int JOB_NEW = 1, JOB_IN_PROGRESS = 2, JOB_SUCCESS = 3;

    // enumApprovalType
    static final int APPROVAL_LEAVE = 1, APPROVAL_EXPENSE = 2, APPROVAL_OT = 3, APPROVAL_CERTIFICATE = 4;

    // enumContactType
    static final int CONTACT_EMAIL = 2, CONTACT_MOBILE = 5, CONTACT_DEPARTMENT = 14, CONTACT_POSITION = 15,
            CONTACT_HIERARCHY = 16, CONTACT_VACCINE = 13;

    // enumConsentActionType
    static final int CONSENT_WAIT = 1, CONSENT_ACCEPT = 2;
}
