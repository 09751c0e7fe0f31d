// Stand-in for the app's HR server: its in-memory store (JSON rows per table), seeded from seed.json, with change versions for sync.
package stubs.hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/** Tables of JSON rows. Every write stamps the row with a new version, which Main/GetChanged hands out. */
public class Store {
    static final DateTimeFormatter LDT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern LOCAL_DATE_TIME = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}");

    /** Tables the app's sync writes (Constant.MapTableNameToClass) and their keys. */
    static final Map<String, String> SYNC_KEYS = new LinkedHashMap<>();
    static {
        SYNC_KEYS.put("user_environments", "UserEnvironmentID");
        SYNC_KEYS.put("contacts", "ContactID");
        SYNC_KEYS.put("contact_details", "ContactDetailID");
        SYNC_KEYS.put("mas_locations", "LocationID");
        SYNC_KEYS.put("mas_beacons", "BeaconID");
        SYNC_KEYS.put("mas_leave_types", "LeaveTypeID");
        SYNC_KEYS.put("mas_projects", "ProjectID");
        SYNC_KEYS.put("mas_expense_types", "ExpenseTypeID");
        SYNC_KEYS.put("mas_work_positions", "WorkPositionID");
        SYNC_KEYS.put("holidays", "HolidayID");
        SYNC_KEYS.put("time_attendances", "TimeAttendanceID");
        SYNC_KEYS.put("leaves", "LeaveID");
        SYNC_KEYS.put("jobs", "JobGuid");
        SYNC_KEYS.put("job_photos", "JobPhotoGuid");
        SYNC_KEYS.put("job_signs", "JobSignGuid");
        SYNC_KEYS.put("notifications", "NotificationID");
        SYNC_KEYS.put("task", "TaskID");
        SYNC_KEYS.put("task_user_assignments", "TaskUserAssignmentID");
        SYNC_KEYS.put("request_attendances", "RequestAttendanceID");
    }

    /** Server-only tables and their keys. */
    static final Map<String, String> OTHER_KEYS = new LinkedHashMap<>();
    static {
        OTHER_KEYS.put("users", "UserID");
        OTHER_KEYS.put("time_tables", "TimeTableID");
        OTHER_KEYS.put("ot_requests", "OtRequestID");
        OTHER_KEYS.put("expenses", "ExpenseID");
        OTHER_KEYS.put("documents", "RequestDocID");
        OTHER_KEYS.put("leave_rejects", "RequestLeaveRejectID");
        OTHER_KEYS.put("substitute_shifts", "SubstituteShiftID");
        OTHER_KEYS.put("change_shifts", "ChangeShiftRequestID");
        OTHER_KEYS.put("attendance_photos", "AttendancePhotoID");
        OTHER_KEYS.put("company_messages", "CompanyMessageID");
        OTHER_KEYS.put("vaccine_records", "VaccineRecordID");
        OTHER_KEYS.put("mobile_logs", "MobileLogID");
        OTHER_KEYS.put("login_requests", "ReqID");
    }

    final ZoneId zone;
    final JsonObject seed;
    final Map<String, LinkedHashMap<String, JsonObject>> tables = new LinkedHashMap<>();
    final List<JsonObject> tombs = new ArrayList<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, String> otpRefs = new HashMap<>();
    /** Push messages sent for stored notifications, oldest first (see Domain.push). */
    final List<JsonObject> pushes = new ArrayList<>();
    private final Map<String, Long> seqs = new HashMap<>();
    private final Map<String, Long> attendanceIndex = new HashMap<>();
    long version = 1000;
    private LocalDate materializedFor;

    Store(ZoneId zone) {
        this.zone = zone;
        for (String t : SYNC_KEYS.keySet()) tables.put(t, new LinkedHashMap<>());
        for (String t : OTHER_KEYS.keySet()) tables.put(t, new LinkedHashMap<>());
        this.seed = loadSeed();
        Seeder.seed(this);
        tick();
    }

    private static JsonObject loadSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/stubs/hrserver/seed.json");
            if (in == null) {
                Path p = Paths.get("stubs/hr-server/src/main/resources/stubs/hrserver/seed.json");
                if (!Files.exists(p)) p = Paths.get("src/main/resources/stubs/hrserver/seed.json");
                in = Files.newInputStream(p);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException("seed.json not found", e);
        }
    }

    // ------------------------------------------------------------ rows

    static String keyField(String table) {
        String k = SYNC_KEYS.get(table);
        return k != null ? k : OTHER_KEYS.get(table);
    }

    LinkedHashMap<String, JsonObject> t(String table) { return tables.get(table); }

    JsonObject get(String table, Object key) { return key == null ? null : tables.get(table).get(String.valueOf(key)); }

    public List<JsonObject> all(String table) { return new ArrayList<>(tables.get(table).values()); }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : tables.get(table).values()) if (p.test(o)) out.add(o);
        return out;
    }

    long nextId(String table) {
        long next = seqs.getOrDefault(table, 0L) + 1;
        for (String k : tables.get(table).keySet()) {
            try { next = Math.max(next, Long.parseLong(k) + 1); } catch (NumberFormatException ignored) { }
        }
        seqs.put(table, next);
        return next;
    }

    /** Inserts or replaces the row by its key and stamps it with a new version. */
    JsonObject put(String table, JsonObject row) {
        String key = str(row, keyField(table));
        row.addProperty("__v", ++version);
        tables.get(table).put(key, row);
        return row;
    }

    void delete(String table, Object key) {
        JsonObject row = tables.get(table).remove(String.valueOf(key));
        if (row != null) {
            JsonObject tomb = new JsonObject();
            tomb.addProperty("__table", table);
            tomb.addProperty("__v", ++version);
            tomb.add("row", row);
            tombs.add(tomb);
        }
    }

    JsonObject user(long uid) { return get("users", uid); }

    String userSummary() {
        StringBuilder sb = new StringBuilder();
        for (JsonObject u : all("users")) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(str(u, "UserName")).append('/').append(str(u, "Password")).append(" (").append(str(u, "UserID")).append(')');
        }
        return sb.toString();
    }

    String fullName(long uid) {
        JsonObject u = user(uid);
        return u == null ? "" : str(u, "FName") + " " + str(u, "LName");
    }

    long approverOf(long uid) {
        JsonObject u = user(uid);
        return u == null ? 0 : lng(u, "ApproverID");
    }

    String env(long uid, String name, String def) {
        for (JsonObject e : t("user_environments").values()) {
            if (name.equals(str(e, "EnvName")) && lng(e, "UserID") == uid) return str(e, "EnvValue");
        }
        return def;
    }

    void setEnvironment(String name, String value) {
        synchronized (this) {
            for (JsonObject u : all("users")) {
                long uid = lng(u, "UserID");
                JsonObject row = null;
                for (JsonObject e : t("user_environments").values()) {
                    if (name.equals(str(e, "EnvName")) && lng(e, "UserID") == uid) row = e;
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("UserEnvironmentID", nextId("user_environments"));
                    row.addProperty("UserID", uid);
                    row.addProperty("EnvName", name);
                }
                row.addProperty("EnvValue", value);
                put("user_environments", row);
            }
        }
    }

    // ------------------------------------------------------------ dates

    LocalDate today() { return LocalDate.now(zone); }

    LocalDateTime now() { return LocalDateTime.now(zone).withNano(0); }

    static String fmt(LocalDateTime t) { return t == null ? null : t.format(LDT); }

    static String fmt(LocalDate d) { return d == null ? null : d.atStartOfDay().format(LDT); }

    /** Reads a date-time sent by the app ("yyyy-MM-ddTHH:mm:ss", device-local) or one of ours. */
    LocalDateTime ldt(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        try {
            if (s.length() > 19 && (s.endsWith("Z") || s.matches(".*[+-]\\d{2}:?\\d{2}$"))) {
                String norm = s.endsWith("Z") ? s.substring(0, s.length() - 1) + "+00:00" : s;
                if (norm.matches(".*[+-]\\d{4}$")) norm = norm.substring(0, norm.length() - 2) + ":" + norm.substring(norm.length() - 2);
                return OffsetDateTime.parse(norm).atZoneSameInstant(zone).toLocalDateTime().withNano(0);
            }
            if (s.length() >= 19) return fixYear(LocalDateTime.parse(s.substring(0, 19), LDT));
            if (s.length() == 10) return fixYear(LocalDate.parse(s).atStartOfDay());
        } catch (Exception ignored) {
        }
        return param(s);
    }

    LocalDateTime ldt(JsonObject o, String field) { return ldt(str(o, field)); }

    LocalDate day(JsonObject o, String field) {
        LocalDateTime t = ldt(o, field);
        return t == null ? null : t.toLocalDate();
    }

    /** A date parameter: yyyyMMddTHHmm, yyyy-MM-dd, yyyyMMdd, yyyy-MM-ddTHH:mm:ss or a year; "-" or "" = none. */
    LocalDateTime param(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.isEmpty() || s.equals("-") || s.equals("0")) return null;
        try {
            if (s.matches("\\d{8}T\\d{4}")) return fixYear(LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm")));
            if (s.matches("\\d{8}T\\d{6}")) return fixYear(LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss")));
            if (s.matches("\\d{8}")) return fixYear(LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay());
            if (s.matches("\\d{4}")) return fixYear(LocalDate.of(Integer.parseInt(s), 1, 1).atStartOfDay());
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) return fixYear(LocalDate.parse(s).atStartOfDay());
            if (s.matches("\\d{4}-\\d{2}-\\d{2}[T ]\\d{2}:\\d{2}(:\\d{2})?.*")) {
                String n = s.replace(' ', 'T');
                if (n.length() == 16) n += ":00";
                return ldt(n);
            }
            if (s.matches("\\d{1,2}/\\d{1,2}/\\d{4}.*")) {
                String[] p = s.split("[/ ]");
                return fixYear(LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0])).atStartOfDay());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** A desktop JVM formats th_TH dates in the Buddhist era (+543). */
    private static LocalDateTime fixYear(LocalDateTime t) {
        return t.getYear() > 2400 ? t.minusYears(543) : t;
    }

    /** Copy for the wire: drops "__" fields, adds the zone offset to local date-times. */
    JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().startsWith("__")) continue;
                o.add(en.getKey(), out(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (LOCAL_DATE_TIME.matcher(s).matches()) {
                LocalDateTime t = LocalDateTime.parse(s, LDT);
                ZoneOffset off = zone.getRules().getOffset(t);
                return new JsonPrimitive(s + (off.getTotalSeconds() == 0 ? "+00:00" : off.getId()));
            }
        }
        return e;
    }

    /** Rewrites the named date fields of a view as UTC wall time (the screens that call Utils.utcToLocal on them). */
    void utc(JsonObject view, String... fields) {
        for (String f : fields) {
            LocalDateTime t = ldt(view, f);
            if (t != null) {
                LocalDateTime u = t.atZone(zone).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
                view.addProperty(f, u.format(LDT) + "Z");
            }
        }
    }

    // ------------------------------------------------------------ time attendance rows

    /** Makes sure every user has a time_attendances row per day around today (history, today, coming weeks). */
    void tick() {
        LocalDate today = today();
        if (today.equals(materializedFor)) return;
        materializedFor = today;
        for (JsonObject u : all("users")) {
            for (LocalDate d = today.minusDays(62); !d.isAfter(today.plusDays(35)); d = d.plusDays(1)) {
                attendance(lng(u, "UserID"), d);
            }
        }
    }

    /** The user's row for a day, created from the seed schedule if missing. */
    JsonObject attendance(long uid, LocalDate d) {
        String k = uid + "|" + d;
        Long id = attendanceIndex.get(k);
        if (id != null) {
            JsonObject row = get("time_attendances", id);
            if (row != null) return row;
        }
        JsonObject u = user(uid);
        if (u == null) return null;
        JsonArray sched = u.getAsJsonArray("Schedule");
        int tt = sched.get(d.getDayOfWeek().getValue() - 1).getAsInt();
        boolean dayOff = tt == 0;
        JsonObject table = get("time_tables", dayOff ? firstWorkingTable(sched) : tt);
        JsonObject row = new JsonObject();
        long newId = nextId("time_attendances");
        row.addProperty("TimeAttendanceID", newId);
        row.addProperty("UserID", uid);
        row.addProperty("OnDate", fmt(d));
        row.addProperty("ShiftNo", 1);
        setShift(row, d, table);
        row.addProperty("Weekend", dayOff);
        boolean holiday = holidayOn(d) != null;
        row.addProperty("Holiday", holiday);
        row.addProperty("RestTimeConfig", 0);
        row.addProperty("NormalWorkingHour", 0.0);
        row.addProperty("OtWorkingHour", 0.0);
        row.addProperty("SubmitClockTimeType", Codes.SUBMIT_NA);
        if (d.isBefore(today()) && !dayOff && !holiday) Seeder.history(this, u, row, d);
        attendanceIndex.put(k, newId);
        applyLeaves(row);
        recompute(row);
        return put("time_attendances", row);
    }

    private static int firstWorkingTable(JsonArray sched) {
        for (JsonElement e : sched) if (e.getAsInt() != 0) return e.getAsInt();
        return 1;
    }

    void setShift(JsonObject row, LocalDate d, JsonObject table) {
        LocalTime start = LocalTime.parse(str(table, "Start")), end = LocalTime.parse(str(table, "End"));
        LocalTime bs = LocalTime.parse(str(table, "BreakStart")), be = LocalTime.parse(str(table, "BreakEnd"));
        LocalDateTime in = d.atTime(start);
        LocalDateTime out = end.isAfter(start) ? d.atTime(end) : d.plusDays(1).atTime(end);
        LocalDateTime bStart = bs.isBefore(start) ? d.plusDays(1).atTime(bs) : d.atTime(bs);
        LocalDateTime bEnd = be.isBefore(start) ? d.plusDays(1).atTime(be) : d.atTime(be);
        row.addProperty("TimeTableID", lng(table, "TimeTableID"));
        row.addProperty("TimeTableCode", str(table, "TimeTableCode"));
        row.addProperty("TimeTableName", str(table, "TimeTableName"));
        row.addProperty("ValidClockInTime", fmt(in));
        row.addProperty("ValidClockOutTime", fmt(out));
        row.addProperty("ValidBreakStart", fmt(bStart));
        row.addProperty("ValidBreakEnd", fmt(bEnd));
        row.addProperty("StartRestTimeCode", str(table, "BreakStart"));
        row.addProperty("EndRestTimeCode", str(table, "BreakEnd"));
    }

    JsonObject holidayOn(LocalDate d) {
        for (JsonObject h : t("holidays").values()) if (d.equals(day(h, "OnDate"))) return h;
        return null;
    }

    /** Marks the row with the user's approved leave covering its day, or clears the mark. */
    void applyLeaves(JsonObject row) {
        long uid = lng(row, "UserID");
        LocalDateTime in = ldt(row, "ValidClockInTime"), out = ldt(row, "ValidClockOutTime");
        JsonObject found = null;
        for (JsonObject l : t("leaves").values()) {
            if (lng(l, "UserID") != uid || !"N".equals(str(l, "IsDeleted")) || lng(l, "LeaveStatus") != Codes.LEAVE_APPROVED) continue;
            LocalDateTime s = ldt(l, "StartDate"), e = ldt(l, "EndDate");
            if (s != null && e != null && s.isBefore(out) && e.isAfter(in)) found = l;
            else if (s != null && e != null && !s.toLocalDate().isAfter(day(row, "OnDate")) && !e.toLocalDate().isBefore(day(row, "OnDate")) && "Y".equals(str(l, "IsAllDayLeave"))) found = l;
        }
        if (found == null) {
            row.add("LeaveID", null);
            row.add("LeaveTypeID", null);
            row.add("LeaveName", null);
            row.addProperty("__leaveFull", false);
            row.addProperty("__leavePartial", false);
        } else {
            row.addProperty("LeaveID", lng(found, "LeaveID"));
            row.addProperty("LeaveTypeID", lng(found, "LeaveTypeID"));
            JsonObject lt = get("mas_leave_types", lng(found, "LeaveTypeID"));
            row.addProperty("LeaveName", lt == null ? "" : str(lt, "LeaveName"));
            boolean full = "Y".equals(str(found, "IsAllDayLeave"))
                    || (!ldt(found, "StartDate").isAfter(in) && !ldt(found, "EndDate").isBefore(out));
            row.addProperty("__leaveFull", full);
            row.addProperty("__leavePartial", !full);
        }
    }

    /** Attendance status bits, clock-in/out status and worked hours from the row's times. */
    void recompute(JsonObject row) {
        int bits = 0;
        boolean weekend = bool(row, "Weekend"), holiday = bool(row, "Holiday");
        if (weekend) bits |= Codes.ATT_WEEKEND;
        if (holiday) bits |= Codes.ATT_HOLIDAY;
        if (!weekend && !holiday) bits |= Codes.ATT_WORKDAY;
        if (bool(row, "__leaveFull")) bits |= Codes.ATT_LEAVE_FULL;
        if (bool(row, "__leavePartial")) bits |= Codes.ATT_LEAVE_PARTIAL;
        LocalDateTime vin = ldt(row, "ValidClockInTime"), vout = ldt(row, "ValidClockOutTime");
        LocalDateTime in = ldt(row, "ClockInTime"), out = ldt(row, "ClockOutTime");
        int inStatus = Codes.CLOCK_STATUS_NA, outStatus = Codes.CLOCK_STATUS_NA;
        if (in != null) {
            boolean late = vin != null && in.withSecond(0).isAfter(vin) && !weekend && !holiday;
            bits |= late ? Codes.ATT_LATE : Codes.ATT_ON_TIME;
            inStatus = late ? Codes.CLOCK_STATUS_LATE_OR_EARLY : Codes.CLOCK_STATUS_NORMAL;
            if (overDistance(row, "ClockIn")) bits |= Codes.ATT_IN_OVER_DISTANCE;
        }
        if (out != null) {
            boolean early = vout != null && out.isBefore(vout) && !weekend && !holiday;
            if (early) bits |= Codes.ATT_EARLY;
            outStatus = early ? Codes.CLOCK_STATUS_LATE_OR_EARLY : Codes.CLOCK_STATUS_NORMAL;
            if (overDistance(row, "ClockOut")) bits |= Codes.ATT_OUT_OVER_DISTANCE;
        }
        if (in == null && out == null && !weekend && !holiday && (bits & Codes.ATT_LEAVE_FULL) == 0
                && vout != null && vout.isBefore(now())) bits |= Codes.ATT_ABSENCE;
        row.addProperty("AttendanceStatus", bits);
        row.addProperty("ClockInStatus", inStatus);
        row.addProperty("ClockOutStatus", outStatus);
        double hours = 0;
        if (in != null && out != null && out.isAfter(in)) {
            LocalDateTime from = vin != null && in.isBefore(vin) ? vin : in;
            LocalDateTime to = vout != null && out.isAfter(vout) ? vout : out;
            hours = Math.max(0, java.time.Duration.between(from, to).toMinutes() / 60.0 - 1.0);
        }
        row.addProperty("NormalWorkingHour", Math.round(hours * 100) / 100.0);
    }

    private boolean overDistance(JsonObject row, String prefix) {
        JsonObject loc = get("mas_locations", lng(row, prefix + "LocationID"));
        if (loc == null) return false;
        return lng(row, prefix + "Distance") > lng(loc, "ValidDistance");
    }

    // ------------------------------------------------------------ json helpers

    static String str(JsonObject o, String f) {
        if (o == null) return null;
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long lng(JsonObject o, String f) {
        String s = str(o, f);
        if (s == null || s.trim().isEmpty()) return 0;
        try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(JsonObject o, String f) {
        String s = str(o, f);
        if (s == null || s.trim().isEmpty()) return 0;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static boolean bool(JsonObject o, String f) {
        String s = str(o, f);
        return s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("Y"));
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    static boolean isDayOff(JsonObject user, LocalDate d) {
        return user.getAsJsonArray("Schedule").get(d.getDayOfWeek().getValue() - 1).getAsInt() == 0;
    }
}
