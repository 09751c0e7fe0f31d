// Stand-in for the app's HR server: fills the store from seed.json (users, master data, environment flags, history).
package stubs.hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Map;

import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.obj;
import static stubs.hrserver.Store.str;

final class Seeder {
    private Seeder() {}

    static void seed(Store s) {
        JsonObject seed = s.seed;
        LocalDate today = s.today();
        for (JsonElement e : seed.getAsJsonArray("TimeTables")) s.put("time_tables", e.getAsJsonObject().deepCopy());

        for (JsonElement e : seed.getAsJsonArray("WorkPositions")) s.put("mas_work_positions", e.getAsJsonObject().deepCopy());

        for (JsonElement e : seed.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            if (!u.has("IsForceChange")) u.addProperty("IsForceChange", false);
            if (!u.has("DuplicateLoginMode")) u.addProperty("DuplicateLoginMode", 0);
            u.addProperty("LanguageID", 1);
            s.put("users", u);
        }
        for (JsonObject u : s.all("users")) {
            long uid = lng(u, "UserID");
            JsonObject c = obj("ContactID", uid, "PhotoFile", "", "NickName", str(u, "NickName"), "Prefix", str(u, "Prefix"),
                    "FName", str(u, "FName"), "LName", str(u, "LName"), "PrefixOption", str(u, "PrefixOption"),
                    "FNameOption", str(u, "FNameOption"), "LNameOption", str(u, "LNameOption"),
                    "WorkPositionID", lng(u, "WorkPositionID"), "StartWorkingDate", Store.fmt(LocalDate.parse(str(u, "StartWorkingDate"))),
                    "Sex", lng(u, "Sex"), "IsActive", "Y", "UserGroupID", lng(u, "UserGroupID"), "ContactCode", str(u, "ContactCode"),
                    "ParentID", lng(u, "ParentID"), "PathCode", str(u, "PathCode"), "Mobile", str(u, "Mobile"),
                    "DepName", departmentName(s, lng(u, "DepartmentID")), "WorkPositionName", workPositionName(s, lng(u, "WorkPositionID")),
                    "DepartmentID", lng(u, "DepartmentID"), "BranchID", lng(u, "BranchID"), "Email", str(u, "Email"));
            s.put("contacts", c);
            s.put("contact_details", obj("ContactDetailID", s.nextId("contact_details"), "ContactID", uid,
                    "ContactType", Codes.CONTACT_MOBILE, "ContactDesc", str(u, "Mobile"), "IsDeleted", "N"));
            s.put("contact_details", obj("ContactDetailID", s.nextId("contact_details"), "ContactID", uid,
                    "ContactType", Codes.CONTACT_EMAIL, "ContactDesc", str(u, "Email"), "IsDeleted", "N"));
            for (Map.Entry<String, JsonElement> env : seed.getAsJsonObject("Environment").entrySet()) {
                s.put("user_environments", obj("UserEnvironmentID", s.nextId("user_environments"), "UserID", uid,
                        "EnvName", env.getKey(), "EnvValue", env.getValue().getAsString()));
            }
        }

        for (JsonElement e : seed.getAsJsonArray("Locations")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            l.addProperty("LocationType", Codes.locationType(str(l, "LocationType")));
            s.put("mas_locations", l);
        }
        for (JsonElement e : seed.getAsJsonArray("Beacons")) s.put("mas_beacons", e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("LeaveTypes")) s.put("mas_leave_types", e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("Projects")) s.put("mas_projects", e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("ExpenseTypes")) s.put("mas_expense_types", e.getAsJsonObject().deepCopy());

        for (JsonElement e : seed.getAsJsonArray("Holidays")) {
            JsonObject h = e.getAsJsonObject();
            if (h.has("OffsetDays")) addHoliday(s, today.plusDays(h.get("OffsetDays").getAsLong()), str(h, "HolidayDesc"));
            else for (int y = today.getYear() - 1; y <= today.getYear() + 1; y++) {
                addHoliday(s, LocalDate.parse(y + "-" + str(h, "Date")), str(h, "HolidayDesc"));
            }
        }

        for (JsonElement e : seed.getAsJsonArray("Tasks")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate d = today.plusDays(t.get("OffsetDays").getAsLong());
            LocalDateTime start = d.atTime(LocalTime.parse(str(t, "StartTime"))), end = d.atTime(LocalTime.parse(str(t, "EndTime")));
            JsonObject task = obj("TaskID", lng(t, "TaskID"), "JobDetail", str(t, "JobDetail"), "ProjectID", lng(t, "ProjectID"),
                    "LocationID", lng(t, "LocationID"), "JobCode", str(t, "JobCode"), "StartTime", Store.fmt(start),
                    "EndTime", Store.fmt(end), "JobStatus", Codes.JOB_NEW, "JobDoneTime", null,
                    "DisplayUntil", Store.fmt(d.plusDays(t.get("DisplayDays").getAsLong()).atTime(23, 59, 59)),
                    "Remark", str(t, "Remark"), "IsActive", "Y", "SubID", 0, "JobID", 0, "DepartmentID", lng(t, "DepartmentID"),
                    "PhaseType", lng(t, "PhaseType"), "DepartmentName", str(t, "DepartmentName"), "CreateBy", lng(t, "CreateBy"),
                    "ClientID", 1, "CustomerID", 0);
            s.put("task", task);
            for (JsonElement uid : t.getAsJsonArray("Users")) {
                s.put("task_user_assignments", obj("TaskUserAssignmentID", s.nextId("task_user_assignments"),
                        "TaskID", lng(t, "TaskID"), "UserID", uid.getAsLong(), "IsDeleted", "N"));
            }
        }

        for (JsonElement e : seed.getAsJsonArray("CompanyMessages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            LocalDateTime push = today.plusDays(m.get("OffsetDays").getAsLong()).atTime(9, 0);
            m.addProperty("PublishTime", Store.fmt(push));
            s.put("company_messages", m);
            for (JsonObject u : s.all("users")) {
                s.put("notifications", obj("NotificationID", s.nextId("notifications"), "FromUserID", 1005L,
                        "ToUserID", lng(u, "UserID"), "Title", str(m, "Title"), "Message", str(m, "Message"),
                        "NotificationType", Codes.N_URGENT, "NotificationStatus", Codes.NOTIF_UNREAD,
                        "ContentPrimaryKey", str(m, "CompanyMessageID"), "PushTime", Store.fmt(push), "ReadTime", null,
                        "IsDeleted", "N", "FromUserFullName", s.fullName(1005), "PhotoFile", ""));
            }
        }

        // messages sent to one user (inner and HTML messages carry their text in the notification)
        for (JsonElement e : seed.getAsJsonArray("Messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject n = Domain.notify(s, lng(m, "ToUserID"), lng(m, "FromUserID"), (int) lng(m, "NotificationType"),
                    str(m, "Title"), str(m, "Message"), 0);
            n.addProperty("PushTime", Store.fmt(today.plusDays(lng(m, "OffsetDays")).atTime(9, 0)));
            s.put("notifications", n);
        }

        for (JsonElement e : seed.getAsJsonArray("VaccineRecords")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("ReceiveDate", Store.fmt(today.plusDays(v.get("OffsetDays").getAsLong())));
            s.put("vaccine_records", v);
        }

        for (JsonElement e : seed.getAsJsonArray("Leaves")) {
            JsonObject l = e.getAsJsonObject();
            LocalDate d = today.plusDays(l.get("OffsetDays").getAsLong());
            long uid = lng(l, "UserID");
            JsonObject u = s.user(uid);
            while (Store.isDayOff(u, d)) d = d.minusDays(1);
            JsonObject table = s.get("time_tables", u.getAsJsonArray("Schedule").get(d.getDayOfWeek().getValue() - 1).getAsInt());
            LocalDate last = d.plusDays(l.get("Days").getAsLong() - 1);
            LocalDateTime start = d.atTime(LocalTime.parse(str(table, "Start"))), end = last.atTime(LocalTime.parse(str(table, "End")));
            JsonObject leave = Domain.newLeave(s, uid, lng(l, "LeaveTypeID"), start, end, "Y", "", str(l, "Reason"));
            leave.addProperty("LeaveStatus", lng(l, "LeaveStatus"));
            leave.addProperty("CreateTime", Store.fmt(start.minusDays(3)));
            if (lng(l, "LeaveStatus") == Codes.LEAVE_APPROVED) {
                leave.addProperty("ApproveUserID", s.approverOf(uid));
                leave.addProperty("ApproveTime", Store.fmt(start.minusDays(2)));
            }
            s.put("leaves", leave);
            // its days were made (with stamps) while the amount was computed: a day on approved full leave has none
            for (LocalDate day = d; lng(leave, "LeaveStatus") == Codes.LEAVE_APPROVED && !day.isAfter(last); day = day.plusDays(1)) {
                JsonObject row = s.attendance(uid, day);
                row.keySet().removeIf(f -> f.startsWith("ClockIn") || f.startsWith("ClockOut"));
                s.applyLeaves(row);
                s.recompute(row);
                s.put("time_attendances", row);
            }
        }
    }

    private static void addHoliday(Store s, LocalDate d, String desc) {
        s.put("holidays", obj("HolidayID", s.nextId("holidays"), "OnDate", Store.fmt(d), "HolidayDate", Store.fmt(d),
                "HolidayDesc", desc, "IsActive", "Y"));
    }

    static String departmentName(Store s, long id) {
        for (JsonElement e : s.seed.getAsJsonArray("Departments")) {
            if (e.getAsJsonObject().get("ItemId").getAsLong() == id) return str(e.getAsJsonObject(), "Value");
        }
        return "";
    }

    static String branchName(Store s, long id) {
        for (JsonElement e : s.seed.getAsJsonArray("Branches")) {
            if (e.getAsJsonObject().get("ItemId").getAsLong() == id) return str(e.getAsJsonObject(), "Value");
        }
        return "";
    }

    static String workPositionName(Store s, long id) {
        JsonObject wp = s.get("mas_work_positions", id);
        return wp == null ? "" : str(wp, "WorkPositionName");
    }

    /** Past stamps for a working day: mostly on time, now and then late, absent or without clock-out. */
    static void history(Store s, JsonObject u, JsonObject row, LocalDate d) {
        long uid = lng(u, "UserID");
        int h = (int) Math.floorMod(uid * 31 + d.toEpochDay() * 7, 23L);
        if (h == 0) return; // absent
        LocalDateTime vin = s.ldt(row, "ValidClockInTime"), vout = s.ldt(row, "ValidClockOutTime");
        JsonArray locs = u.getAsJsonArray("Locations");
        JsonObject loc = s.get("mas_locations", locs.get(0).getAsLong());
        LocalDateTime in = h == 1 ? vin.plusMinutes(12 + h) : vin.minusMinutes(5 + h);
        stamp(row, "ClockIn", in, loc);
        if (h == 2 && d.isBefore(s.today().minusDays(2))) return; // forgot to clock out
        stamp(row, "ClockOut", vout.plusMinutes(1 + h), loc);
    }

    static void stamp(JsonObject row, String prefix, LocalDateTime t, JsonObject loc) {
        row.addProperty(prefix + "Time", Store.fmt(t));
        row.addProperty(prefix + "Latitude", str(loc, "Latitude"));
        row.addProperty(prefix + "Longitude", str(loc, "Longitude"));
        row.addProperty(prefix + "LocationID", lng(loc, "LocationID"));
        row.addProperty(prefix + "LocationIdentifyType", Codes.IDENTIFY_GPS);
        row.addProperty(prefix + "Distance", 12);
        row.addProperty(prefix + "LocationText", str(loc, "LocationText"));
    }
}
