// Stand-in for the app's HR server: shared business rules (leave amounts and texts, notifications, approver views).
package stubs.hrserver;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.obj;
import static stubs.hrserver.Store.str;

final class Domain {
    private Domain() {}

    static final double HOURS_PER_DAY = 8.0;

    /** A new leave row (LeaveModel keys) with its amount and text computed from the shifts it covers. */
    static JsonObject newLeave(Store s, long uid, long typeId, LocalDateTime start, LocalDateTime end, String allDay,
                               String choice, String reason) {
        JsonObject l = obj("LeaveID", s.nextId("leaves"), "UserID", uid, "LeaveTypeID", typeId, "Reason", reason,
                "StartDate", Store.fmt(start), "EndDate", Store.fmt(end), "IsIncHoliday", "N", "IsAllDayLeave", allDay,
                "LeaveStatus", Codes.LEAVE_WAITING, "Note", "", "IsDeleted", "N", "CreateTime", Store.fmt(s.now()),
                "ApproveUserID", null, "ApproveTime", null, "LeaveChoice", choice, "IsAdmin", "N",
                "LeaveOtherType", 0, "IsControlDisease", "N", "LeaveSubTypeID", 0, "LeaveSubTypeName", "",
                "WorkReplaceUserID", null, "WorkReplaceName", null);
        amount(s, l);
        return l;
    }

    /** Sets AmountDay, AmountTime (minutes), LeaveText, OnDateLeaveEnd and LeaveTypeName of a leave row. */
    static void amount(Store s, JsonObject l) {
        long uid = lng(l, "UserID");
        LocalDateTime start = s.ldt(l, "StartDate"), end = s.ldt(l, "EndDate");
        JsonObject type = s.get("mas_leave_types", lng(l, "LeaveTypeID"));
        l.addProperty("LeaveTypeName", type == null ? "" : str(type, "LeaveName"));
        l.addProperty("IsAnnualLeave", type == null ? "N" : str(type, "IsAnnualLeave"));
        if (start == null || end == null) return;
        // as GET Leave/GetLeaveText counts it: whole shifts for a full-day choice or a midnight-to-midnight period, else
        // the working time inside the period (the app sends IsAllDayLeave "Y" for hour and custom choices as well)
        double part = partOfDay(str(l, "LeaveChoice"));
        boolean midnight = start.toLocalTime().equals(LocalTime.MIDNIGHT) && (end.toLocalTime().equals(LocalTime.MIDNIGHT) || end.getHour() == 23);
        double minutes = workMinutes(s, uid, start, end, part >= 1 || midnight);
        if (part > 0 && part < 1) minutes = part * HOURS_PER_DAY * 60;
        double days = minutes / 60.0 / HOURS_PER_DAY;
        l.addProperty("AmountDay", Math.round(days * 1000) / 1000.0);
        l.addProperty("AmountTime", (int) Math.round(minutes));
        l.addProperty("LeaveText", text(minutes));
        l.addProperty("OnDateLeaveEnd", Store.fmt(end.toLocalDate()));
    }

    /** The day fraction of a half-day choice ("0.5|1" first half, "0.5|2" second half), else 0. */
    static double partOfDay(String choice) {
        if (choice == null || !choice.matches("[0-9.]+\\|[12]")) return 0;
        return Double.parseDouble(choice.substring(0, choice.indexOf('|')));
    }

    /** Working minutes of the user's shifts inside [start, end] (all-day: whole shifts of each day). */
    static double workMinutes(Store s, long uid, LocalDateTime start, LocalDateTime end, boolean allDay) {
        double total = 0;
        for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()); d = d.plusDays(1)) {
            JsonObject row = s.attendance(uid, d);
            if (row == null || Store.bool(row, "Weekend") || Store.bool(row, "Holiday")) continue;
            LocalDateTime in = s.ldt(row, "ValidClockInTime"), out = s.ldt(row, "ValidClockOutTime");
            LocalDateTime bs = s.ldt(row, "ValidBreakStart"), be = s.ldt(row, "ValidBreakEnd");
            if (allDay) {
                total += HOURS_PER_DAY * 60;
                continue;
            }
            total += overlap(start, end, in, out) - overlap(start, end, bs, be);
        }
        return Math.max(0, total);
    }

    static double overlap(LocalDateTime a1, LocalDateTime a2, LocalDateTime b1, LocalDateTime b2) {
        if (b1 == null || b2 == null) return 0;
        LocalDateTime from = a1.isAfter(b1) ? a1 : b1, to = a2.isBefore(b2) ? a2 : b2;
        return to.isAfter(from) ? Duration.between(from, to).toMinutes() : 0;
    }

    /** Leave text with the app's placeholders: {0} day, {1} hour, {2} minute, {4} half day. */
    static String text(double minutes) {
        long m = Math.round(minutes);
        long perDay = (long) (HOURS_PER_DAY * 60);
        long days = m / perDay, rest = m % perDay;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append(" {0}");
        if (rest == perDay / 2 && days == 0) return "{4}";
        if (rest >= 60) sb.append(sb.length() > 0 ? " " : "").append(rest / 60).append(" {1}");
        if (rest % 60 > 0) sb.append(sb.length() > 0 ? " " : "").append(rest % 60).append(" {2}");
        return sb.length() == 0 ? "0 {0}" : sb.toString();
    }

    /** Days text for the stat screens: "1.5". */
    static String days(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /** Stores a notification for a user (delivered by sync and the notification list). */
    static JsonObject notify(Store s, long to, long from, int type, String title, String message, Object key) {
        if (to <= 0) return null;
        JsonObject n = s.put("notifications", obj("NotificationID", s.nextId("notifications"), "FromUserID", from, "ToUserID", to,
                "Title", title, "Message", message, "NotificationType", type, "NotificationStatus", Codes.NOTIF_UNREAD,
                "ContentPrimaryKey", String.valueOf(key), "PushTime", Store.fmt(s.now()), "ReadTime", null, "IsDeleted", "N",
                "FromUserFullName", s.fullName(from), "PhotoFile", photo(s, from)));
        s.pushes.add(push(s, n));
        return n;
    }

    /**
     * The push message (Firebase's send format) for a stored notification: its fields as data strings (nulls left
     * out) with Refresh=Y, so the app syncs and so stores it, and a notification block that the device shows.
     */
    static JsonObject push(Store s, JsonObject n) {
        JsonObject data = obj("Refresh", "Y");
        for (String k : n.keySet()) if (!k.startsWith("__") && !n.get(k).isJsonNull()) data.addProperty(k, n.get(k).getAsString());
        JsonObject u = s.user(lng(n, "ToUserID"));
        return obj("token", u == null ? null : str(u, "FirebaseToken"), "data", data,
                "notification", obj("title", str(n, "Title"), "body", str(n, "Message")));
    }

    static String photo(Store s, long uid) {
        JsonObject c = s.get("contacts", uid);
        return c == null ? "" : str(c, "PhotoFile");
    }

    /** Adds the requester's names and photo that the approval screens show. */
    static void requester(Store s, JsonObject view, long uid) {
        JsonObject u = s.user(uid);
        if (u == null) return;
        view.addProperty("ReqFullName", s.fullName(uid));
        view.addProperty("ReqPhotoFile", photo(s, uid));
        view.addProperty("EmployeeCode", str(u, "ContactCode"));
        view.addProperty("RequesterBranchName", Seeder.branchName(s, lng(u, "BranchID")));
        view.addProperty("RequesterDepartmentName", Seeder.departmentName(s, lng(u, "DepartmentID")));
        view.addProperty("RequesterWorkPositionName", Seeder.workPositionName(s, lng(u, "WorkPositionID")));
        view.addProperty("FullName", s.fullName(uid));
        view.addProperty("PhotoFile", photo(s, uid));
    }

    /** Approval flags for a viewer: IsVisibleForApprove, TaskStatus, ApproversFullName. */
    static void approval(Store s, JsonObject view, long requester, long viewer, boolean waiting) {
        long approver = s.approverOf(requester);
        boolean mine = approver == viewer;
        view.addProperty("IsVisibleForApprove", waiting && mine ? "Y" : "N");
        view.addProperty("TaskStatus", !mine ? Codes.TASK_NA : waiting ? Codes.TASK_ACTION : Codes.TASK_COMPLETE);
        view.addProperty("ApproversFullName", s.fullName(approver));
        view.addProperty("IsUserInCurrentTask", waiting && mine ? "Y" : "N");
    }
}
