// Stand-in for the app's HR server: login, sync, counters, clock stamps, schedule and attendance corrections.
package stubs.hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import static stubs.hrserver.Store.bool;
import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.obj;
import static stubs.hrserver.Store.str;

class ApiCore extends ApiBase {
    private final Random random = new Random();

    ApiCore(HrServer srv) { super(srv); }

    @Override
    void register() {
        // 7.1 start, login, session
        srv.anon("POST", "Main/PreLogin", r -> login(r, false));
        srv.anon("POST", "Main/LoginWithRecordDuplicate", r -> login(r, true));
        srv.anon("POST", "Main/forceChangePassword", this::forceChangePassword);
        srv.anon("POST", "FaceCompare/PostBodyForLogin", this::faceCompareForLogin);
        srv.anon("POST", "Main/RequestOTP", this::requestOtp);
        srv.anon("POST", "Main/VerifyOTP", this::verifyOtp);
        srv.anon("POST", "Main/PreOTPLogin", this::preOtpLogin);
        // a new device's login request (RequestLoginActivity): approved at once after a passed face check
        srv.anon("POST", "Public/RequestLoginDuplicateDevice", r -> {
            JsonObject u = s.user(r.l("UserID", 0));
            if (u == null) throw fail("Unknown user");
            long id = s.nextId("login_requests");
            s.put("login_requests", obj("ReqID", id, "UserID", lng(u, "UserID"), "DeviceName", r.p("DeviceName"),
                    "ReqStatus", "Y".equals(r.p("IsAutoApprove")) && bool(u, "DeviceApproved") ? 2 : 1));
            return data("Data", obj("ReqID", id));
        });
        srv.anon("GET", "Public/GetRequestLoginStatus", r -> data("ReqStatus", lng(loginRequest(r), "ReqStatus")));
        srv.anon("PUT", "Public/CancelRequestLogin", r -> {
            JsonObject q = loginRequest(r);
            q.addProperty("ReqStatus", 3);
            s.put("login_requests", q);
            return data();
        });
        srv.anon("POST", "Main/LoginWithRequestDuplicateDevice", r -> {
            JsonObject q = loginRequest(r);
            if (lng(q, "ReqStatus") != 2) throw fail("The login request is not approved");
            JsonObject u = s.user(lng(q, "UserID"));
            u.addProperty("DeviceApproved", true);
            return loginAs(r, u, true);
        });
        srv.anon("POST", "Main/Logout", r -> {
            if (r.token != null) s.tokens.remove(r.token);
            return data();
        });
        post("Main/GetChanged", this::getChanged);
        post("Main/SubmitMobileLog", r -> {
            s.put("mobile_logs", obj("MobileLogID", s.nextId("mobile_logs"), "UserID", r.uid, "MobileLogType", r.i("MobileLogType", 0),
                    "AppVersion", r.p("AppVersion"), "DeviceName", r.p("DeviceName"), "LogTime", Store.fmt(s.now())));
            return data();
        });
        post("Main/GetWaitForApproveCounter", r -> counters(r.uid));
        get("Notification/GetNotificationCount", r -> data("Data", rows("notifications", n -> lng(n, "ToUserID") == r.uid
                && "N".equals(str(n, "IsDeleted")) && lng(n, "NotificationStatus") == Codes.NOTIF_UNREAD).size()));
        // the published app version is a server setting (an admin raises it with setEnvironment); a user who never
        // answered the consent notice is asked (Wait), an answer is kept by PUT Consent
        post("Main/SubmitOpenApp", r -> {
            JsonObject u = r.user;
            return data("AndroidAppVer", s.env(r.uid, "AndroidAppVer", "1.05"), "ConsentActionType", String.valueOf(u.has("ConsentActionType") ? lng(u, "ConsentActionType") : Codes.CONSENT_WAIT),
                    "ConsentActionTime", u.has("ConsentActionTime") ? str(u, "ConsentActionTime") : Store.fmt(s.today().minusDays(30).atTime(9, 0)));
        });
        put("Consent", r -> {
            r.user.addProperty("ConsentActionType", r.l("actionType", 0));
            r.user.addProperty("ConsentActionTime", Store.fmt(s.now()));
            s.put("users", r.user);
            return data();
        });

        // 7.2 clock screen
        get("TimeAttendance/GetTodayAttendance", this::todayAttendance);
        put("TimeAttendance", this::submitTimeAttendance);
        put("TimeAttendance/StampAttendance", r -> stampAttendance(r, false));
        put("TimeAttendance/StampTimeBreak", r -> stampAttendance(r, true));
        post("AttendancePhoto", this::attendancePhoto);
        post("FaceCompare/PostBody", r -> {
            String img = anyStr(r.bodyJson(), "ImageB", "imageB");
            if (!validImage(img)) throw fail("The face does not match the registered photo");
            return data();
        });
        get("Location/GetUserLocations", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : r.user.getAsJsonArray("Locations")) {
                JsonObject loc = s.get("mas_locations", id.getAsLong());
                out.add(obj("LocationID", id.getAsLong(), "UserID", r.uid, "LocationText", loc == null ? "" : str(loc, "LocationText")));
            }
            return list(out);
        });
        get("Location/GetMyLocationHistory", this::locationHistory);
        get("RequestAttendance/GetMyWaitApprove", r -> requestAttendanceList(r, rows("request_attendances",
                ra -> lng(ra, "UserID") == r.uid && lng(ra, "RequestStatus") == Codes.REQ_WAIT && "N".equals(str(ra, "IsDeleted"))), false));
        get("Notification/GetUnreadCompanyMessage", r -> list(sorted(rows("notifications", n -> lng(n, "ToUserID") == r.uid
                && "N".equals(str(n, "IsDeleted")) && lng(n, "NotificationStatus") == Codes.NOTIF_UNREAD
                && lng(n, "NotificationType") == Codes.N_URGENT), "PushTime")));
        get("CompanyMessage/{id}", r -> {
            JsonObject m = s.get("company_messages", r.p("id"));
            if (m == null) throw fail("Message not found");
            return list(List.of(m));
        });
        put("Notification", this::updateNotification);
        get("Consent/GetAll", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("Consents")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (c.has("OffsetDays")) c.addProperty("PublishTime", Store.fmt(s.today().plusDays(c.remove("OffsetDays").getAsLong())));
                if (r.i("consentTopicType", 0) == 0 || lng(c, "ConsentTopicType") == r.i("consentTopicType", 0)) out.add(c);
            }
            JsonObject d = list(out);
            d.addProperty("ConsentActionType", Codes.CONSENT_ACCEPT);
            d.addProperty("ConsentActionTime", Store.fmt(s.today().minusDays(30).atTime(9, 0)));
            return d;
        });

        // 7.3 work schedule, calendar
        get("TimeAttendance/GetAttendanceSummanry", this::attendanceSummary);
        get("TimeAttendance/GetAttendanceList", r -> {
            LocalDateTime m = s.param(r.p("onMonth"));
            LocalDate first = (m == null ? s.today() : m.toLocalDate()).withDayOfMonth(1);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) out.add(s.attendance(r.uid, d));
            return data("TimeAttendanceList", Store.arr(out), "RequestAttendanceList", new JsonArray(), "GetMyTaskCount", 0, "GetMyJobCount", 0);
        });
        get("TimeAttendance/GetAttendanceOnDateChanged", r -> data("TimeAttendanceList",
                Store.arr(List.of(s.attendance(r.uid, dateParam(r, "date")))), "RequestAttendanceList", new JsonArray()));
        get("Holiday/GetHolidayOnDate", r -> {
            LocalDate d = dateParam(r, "date");
            return list(rows("holidays", h -> d.equals(s.day(h, "OnDate"))));
        });
        get("TimeAttendance/{id}", r -> {
            JsonObject row = owned("time_attendances", r.p("id"), 0, "UserID");
            return data("Data", row, "TimeAttendance", row);
        });

        // 7.4 attendance corrections
        post("Main/GetMasReclockReasons", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("ReclockReasons")) out.add(e.getAsJsonObject());
            return list(out);
        });
        post("RequestAttendance", this::createRequestAttendance);
        get("RequestAttendance/GetRequestAttendanceMyList/{date}/{getAll}", r -> requestAttendanceList(r, rows("request_attendances",
                ra -> lng(ra, "UserID") == r.uid && "N".equals(str(ra, "IsDeleted")) && status(ra, "RequestStatus", r.l("getAll", 0))
                        && inMonth(s.ldt(ra, "OnDate"), r.p("date"))), true));
        get("RequestAttendance/GetForApproveV3", r -> requestAttendanceList(r, rows("request_attendances",
                ra -> s.approverOf(lng(ra, "UserID")) == r.uid && "N".equals(str(ra, "IsDeleted"))
                        && status(ra, "RequestStatus", r.l("getAll", 0)) && inMonth(s.ldt(ra, "OnDate"), r.p("date"))), true));
        get("RequestAttendance/{id}", r -> {
            JsonObject ra = s.get("request_attendances", r.p("id"));
            if (ra == null) throw fail("Request not found");
            return data("Data", requestAttendanceView(ra, r.uid), "IsManager", s.approverOf(lng(ra, "UserID")) == r.uid ? "Y" : "N");
        });
        put("RequestAttendance/Approve", r -> decideRequestAttendance(r, true));
        put("RequestAttendance/Reject", r -> decideRequestAttendance(r, false));
        put("RequestAttendance/ForceApprove", r -> decideRequestAttendance(r, true));
    }

    // ------------------------------------------------------------ login

    private JsonObject findUser(String userName) {
        for (JsonObject u : s.all("users")) if (str(u, "UserName").equalsIgnoreCase(userName == null ? "" : userName.trim())) return u;
        return null;
    }

    private Object login(HrServer.Req r, boolean recordDuplicate) {
        JsonObject u = findUser(r.p("UserName"));
        if (u == null || !str(u, "Password").equals(r.p("Password")))
            throw new HrServer.ApiError(Codes.WRONG_PASSWORD, "The user name or password is incorrect");
        return loginAs(r, u, recordDuplicate);
    }

    private Object loginAs(HrServer.Req r, JsonObject u, boolean recordDuplicate) {
        long uid = lng(u, "UserID");
        if (lng(u, "DuplicateLoginMode") > 0 && !bool(u, "DeviceApproved")) {
            throw new HrServer.ApiError(Codes.NEED_FACE_COMPARE, "This device is new for your account. Please verify your face to continue.",
                    obj("UserID", uid, "DuplicateLoginMode", lng(u, "DuplicateLoginMode")));
        }
        String fcm = r.p("FirebaseToken");
        if (fcm != null && !fcm.isEmpty()) {
            for (JsonObject other : s.all("users")) {
                if (lng(other, "UserID") != uid && fcm.equals(str(other, "FirebaseToken"))) {
                    if (!recordDuplicate) {
                        throw new HrServer.ApiError(Codes.DUPLICATED_FIREBASE_TOKEN, "This device is registered to "
                                + s.fullName(lng(other, "UserID")) + ". Log in here and move the device to your account?");
                    }
                    other.remove("FirebaseToken");
                    s.put("users", other);
                }
            }
            u.addProperty("FirebaseToken", fcm);
        }
        u.addProperty("DeviceName", r.p("DeviceName"));
        u.addProperty("TimeZone", r.p("TimeZone"));
        s.put("users", u);
        if (bool(u, "IsForceChange") && !recordDuplicate) {
            return obj("Token", "", "UserID", uid, "DepartmentID", lng(u, "DepartmentID"), "ServerVersion", s.version,
                    "ChangedData", new JsonArray(), "IsForceChange", true, "DuplicateLoginMode", 0);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, uid);
        return obj("Token", token, "UserID", uid, "DepartmentID", lng(u, "DepartmentID"), "ServerVersion", s.version,
                "ChangedData", changedData(uid, 0), "IsForceChange", false, "DuplicateLoginMode", 0);
    }

    private JsonObject loginRequest(HrServer.Req r) {
        JsonObject q = s.get("login_requests", r.l("reqID", 0));
        if (q == null) throw fail("Login request not found");
        return q;
    }

    private Object forceChangePassword(HrServer.Req r) {
        JsonObject u = findUser(r.p("UserName"));
        if (u == null || !str(u, "Password").equals(r.p("Password")))
            throw new HrServer.ApiError(Codes.WRONG_PASSWORD, "The user name or password is incorrect");
        String np = r.p("NewPlainTextPassword");
        if (np == null || np.length() < 4) throw fail("The new password must have at least 4 characters");
        if (np.equals(str(u, "Password"))) throw fail("The new password must differ from the old one");
        u.addProperty("Password", np);
        u.addProperty("IsForceChange", false);
        s.put("users", u);
        return data();
    }

    private Object faceCompareForLogin(HrServer.Req r) {
        JsonObject body = r.bodyJson();
        JsonObject u = s.user(anyLong(body, "UserID", "UserId"));
        if (u == null) throw fail("Unknown user");
        if (!validImage(anyStr(body, "ImageBase64", "imageBase64"))) {
            throw new HrServer.ApiError(Codes.ERROR, "The face does not match. Ask your manager to approve this device.",
                    obj("DuplicateLoginMode", lng(u, "DuplicateLoginMode")));
        }
        u.addProperty("DeviceApproved", true);
        s.put("users", u);
        return data();
    }

    /**
     * Any text of at least 16 characters that decodes as MIME Base64 to at least one byte passes
     * this face check; no face is compared with a registered photo, which a real face comparison
     * would do.
     */
    private static boolean validImage(String b64) {
        if (b64 == null || b64.trim().length() < 16) return false;
        try { return Base64.getMimeDecoder().decode(b64.trim()).length > 0; } catch (IllegalArgumentException e) { return false; }
    }

    private static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    private Object requestOtp(HrServer.Req r) {
        String mobile = digits(r.p("MobileNumber"));
        for (JsonObject u : s.all("users")) {
            if (!mobile.isEmpty() && mobile.equals(digits(str(u, "Mobile")))) {
                String ref = "";
                for (int i = 0; i < 4; i++) ref += (char) ('A' + random.nextInt(26));
                String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                s.otpRefs.put(ref, lng(u, "UserID") + "|" + otp);
                // The OTP is only printed to this server's console and kept in otpRefs under its
                // reference code; nothing is sent to the mobile number.
                System.out.println("[hr-server] OTP for " + str(u, "UserName") + " ref " + ref + ": " + otp);
                return data("RefCode", ref, "UserID", lng(u, "UserID"));
            }
        }
        throw fail("This mobile number is not registered");
    }

    private Object verifyOtp(HrServer.Req r) {
        String v = s.otpRefs.get(r.p("RefCode", ""));
        if (v == null || !v.equals(r.l("UserID", 0) + "|" + r.p("OTP", ""))) throw fail("The OTP is incorrect");
        JsonObject u = s.user(r.l("UserID", 0));
        u.addProperty("OtpVerified", true);
        s.put("users", u);
        return data("FullName", s.fullName(lng(u, "UserID")), "EmpCode", str(u, "ContactCode"), "UserName", str(u, "UserName"),
                "MobileNumber", str(u, "Mobile"));
    }

    private Object preOtpLogin(HrServer.Req r) {
        JsonObject u = s.user(r.l("UserID", 0));
        if (u == null || !bool(u, "OtpVerified")) throw fail("Verify the OTP first");
        String np = r.p("Password");
        if (np == null || np.length() < 4) throw fail("The new password must have at least 4 characters");
        u.addProperty("Password", np);
        u.addProperty("OtpVerified", false);
        u.addProperty("IsForceChange", false);
        s.put("users", u);
        return loginAs(r, u, false);
    }

    // ------------------------------------------------------------ sync

    private Object getChanged(HrServer.Req r) {
        long cv = r.l("ClientVersion", 0);
        if (cv > s.version) {
            throw new HrServer.ApiError(Codes.OUTDATED, "Local data is outdated",
                    obj("ServerVersion", s.version, "ChangedData", changedData(r.uid, 0)));
        }
        return obj("ServerVersion", s.version, "ChangedData", changedData(r.uid, cv));
    }

    /** ChangedData: every row of the user's tables (cv = 0) or what changed after cv. */
    JsonArray changedData(long uid, long cv) {
        JsonArray tables = new JsonArray();
        for (String table : Store.SYNC_KEYS.keySet()) {
            JsonArray types = new JsonArray();
            JsonArray changed = new JsonArray();
            for (JsonObject row : s.t(table).values()) {
                if (lng(row, "__v") > cv && visible(table, row, uid)) changed.add(row);
            }
            if (changed.size() > 0 || cv == 0) {
                types.add(obj("ChangedType", cv == 0 ? Codes.CHANGED_FULL : Codes.CHANGED_UPDATE, "ChangedItems", changed));
            }
            if (cv > 0) {
                JsonArray deleted = new JsonArray();
                for (JsonObject tomb : s.tombs) {
                    JsonObject row = tomb.getAsJsonObject("row");
                    if (table.equals(str(tomb, "__table")) && lng(tomb, "__v") > cv && visible(table, row, uid)) deleted.add(row);
                }
                if (deleted.size() > 0) types.add(obj("ChangedType", Codes.CHANGED_DELETE, "ChangedItems", deleted));
            }
            if (types.size() > 0) tables.add(obj("TableName", table, "ChangedTypeItems", types));
        }
        return tables;
    }

    private boolean visible(String table, JsonObject row, long uid) {
        switch (table) {
            case "user_environments":
            case "time_attendances":
            case "leaves":
            case "request_attendances":
            case "jobs":
            case "task_user_assignments":
                return lng(row, "UserID") == uid;
            case "notifications":
                return lng(row, "ToUserID") == uid;
            case "job_photos":
            case "job_signs":
                return lng(row, "__UserID") == uid;
            case "task":
                return !rows("task_user_assignments", a -> lng(a, "UserID") == uid && lng(a, "TaskID") == lng(row, "TaskID")).isEmpty();
            default:
                return true;
        }
    }

    JsonObject counters(long me) {
        int leave = 0, expense = 0, attendance = 0, ot = 0, reject = 0, doc = 0, subst = 0, change = 0;
        for (JsonObject o : s.t("leaves").values()) if (waitingFor(o, "UserID", "LeaveStatus", Codes.LEAVE_WAITING, me)) leave++;
        for (JsonObject o : s.t("expenses").values()) if (waitingFor(o, "UserID", "ExpenseStatus", Codes.EXP_WAITING, me)) expense++;
        for (JsonObject o : s.t("request_attendances").values()) if (waitingFor(o, "UserID", "RequestStatus", Codes.REQ_WAIT, me)) attendance++;
        for (JsonObject o : s.t("ot_requests").values()) if (waitingFor(o, "UserID", "OtStatus", Codes.OT_WAITING, me)) ot++;
        for (JsonObject o : s.t("leave_rejects").values()) if (waitingFor(o, "__UserID", "RequestLeaveRejectStatus", Codes.REJECT_WAITING, me)) reject++;
        for (JsonObject o : s.t("documents").values()) if (waitingFor(o, "UserID", "RequestStatus", Codes.REQ_WAIT, me)) doc++;
        for (JsonObject o : s.t("substitute_shifts").values()) if (waitingFor(o, "FromUserID", "ReqSubstituteStatus", Codes.REQ_WAIT, me)) subst++;
        for (JsonObject o : s.t("change_shifts").values()) if (waitingFor(o, "UserID", "ChangeShiftStatus", Codes.CS_WAIT, me)) change++;
        return data("LeaveWaitForApprove", leave, "ExpenseWaitForApprove", expense, "AttendanceWaitForApprove", attendance,
                "OverTimeWaitForApprove", ot, "SummariseOTWaitForApprove", 0, "RequestLeaveRejectWaitForApprove", reject,
                "RequestDocumentWaitForApprove", doc, "RequestSubstituteShiftWaitApprove", subst,
                "RequestChangeShiftWaitForApprove", change, "EvaluationWaitForAction", 0);
    }

    private boolean waitingFor(JsonObject o, String userField, String statusField, int waiting, long me) {
        return !"Y".equals(str(o, "IsDeleted")) && lng(o, statusField) == waiting && s.approverOf(lng(o, userField)) == me;
    }

    // ------------------------------------------------------------ clock

    private Object todayAttendance(HrServer.Req r) {
        LocalDate today = s.today();
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate d = today.minusDays(1); !d.isAfter(today.plusDays(1)); d = d.plusDays(1)) rows.add(s.attendance(r.uid, d));
        List<JsonObject> waiting = rows("request_attendances", ra -> lng(ra, "UserID") == r.uid
                && lng(ra, "RequestStatus") == Codes.REQ_WAIT && "N".equals(str(ra, "IsDeleted")));
        int tasks = 0;
        for (JsonObject a : rows("task_user_assignments", a -> lng(a, "UserID") == r.uid && "N".equals(str(a, "IsDeleted")))) {
            JsonObject t = s.get("task", lng(a, "TaskID"));
            if (t != null && "Y".equals(str(t, "IsActive")) && lng(t, "JobStatus") != Codes.JOB_SUCCESS
                    && !s.day(t, "StartTime").isAfter(today) && !s.day(t, "DisplayUntil").isBefore(today)) tasks++;
        }
        int jobs = rows("jobs", j -> lng(j, "UserID") == r.uid && !"Y".equals(str(j, "IsDeleted")) && today.equals(s.day(j, "OnDate"))).size();
        return data("TimeAttendanceList", Store.arr(rows), "RequestAttendanceList", Store.arr(waiting),
                "GetMyTaskCount", tasks, "GetMyJobCount", jobs);
    }

    /** PUT TimeAttendance: multipart = a live stamp at the server's time; form = a direct correction with the sent times. */
    private Object submitTimeAttendance(HrServer.Req r) {
        JsonObject in = r.json("Json");
        long id = anyLong(in, "TimeAttendanceID", "TimeAttendanceId");
        JsonObject row = owned("time_attendances", id, r.uid, "UserID");
        boolean live = r.multipart;
        int type = (int) anyLong(in, "SubmitClockTimeType");
        if (live) {
            boolean out = type == Codes.SUBMIT_CLOCK_OUT || (type != Codes.SUBMIT_CLOCK_IN && str(row, "ClockInTime") != null);
            String prefix = out ? "ClockOut" : "ClockIn";
            if (str(row, prefix + "Time") != null && !(out && "Y".equals(s.env(r.uid, "ClockOutMultipleTimeForSingleButton", "N")))) {
                throw new HrServer.ApiError(Codes.DUPLICATED_ITEM, "This " + (out ? "clock-out" : "clock-in") + " is already recorded");
            }
            stamp(row, prefix, s.now(), in);
            if (in.has("Unusual" + prefix + "Note")) row.add("Unusual" + prefix + "Note", in.get("Unusual" + prefix + "Note"));
            row.addProperty("SubmitClockTimeType", out ? Codes.SUBMIT_CLOCK_OUT : Codes.SUBMIT_CLOCK_IN);
            photo(r, r.json("JsonPhoto"), id);
        } else {
            for (String prefix : new String[]{"ClockIn", "ClockOut"}) {
                LocalDateTime t = s.ldt(anyStr(in, prefix + "Time"));
                if (t == null) continue;
                LocalDateTime old = s.ldt(row, prefix + "Time");
                if (old == null || !old.equals(t) || type != 0) {
                    JsonObject before = row.deepCopy();
                    stamp(row, prefix, t, in);
                    keepLog(row, before, prefix);
                    copy(in, row, "Unusual" + prefix + "Note", "Unusual" + prefix + "Type");
                }
            }
            row.addProperty("SubmitClockTimeType", type);
        }
        s.recompute(row);
        s.put("time_attendances", row);
        return data("Data", row, "TimeAttendance", row);
    }

    /** Writes a stamp (time, place, identify type, distance, beacon, location text) and its Log* copy. */
    void stamp(JsonObject row, String prefix, LocalDateTime t, JsonObject src) {
        row.addProperty(prefix + "Time", Store.fmt(t));
        String lat = anyStr(src, prefix + "Latitude"), lon = anyStr(src, prefix + "Longitude");
        long locId = anyLong(src, prefix + "LocationID", prefix + "LocationId");
        JsonElement beacon = any(src, prefix + "BeaconID", prefix + "BeaconId");
        setPlace(row, prefix, lat, lon, locId, anyLong(src, prefix + "LocationIdentifyType"), beacon, anyLong(src, prefix + "Distance"));
    }

    void setPlace(JsonObject row, String prefix, String lat, String lon, long locId, long identify, JsonElement beacon, long sentDistance) {
        JsonObject loc = locId > 0 ? s.get("mas_locations", locId) : null;
        row.addProperty(prefix + "Latitude", lat);
        row.addProperty(prefix + "Longitude", lon);
        row.addProperty(prefix + "LocationID", locId);
        row.addProperty(prefix + "LocationIdentifyType", identify);
        row.add(prefix + "BeaconID", beacon);
        int dist = (int) sentDistance;
        if (loc != null && lat != null && lon != null) dist = distance(lat, lon, str(loc, "Latitude"), str(loc, "Longitude"));
        row.addProperty(prefix + "Distance", dist);
        row.addProperty(prefix + "LocationText", loc != null ? str(loc, "LocationText") : lat != null ? lat + ", " + lon : "");
        for (String f : new String[]{"Time", "Latitude", "Longitude", "LocationID", "LocationIdentifyType", "BeaconID", "Distance"}) {
            row.add("Log" + prefix + f, row.get(prefix + f));
        }
        row.addProperty("Log" + prefix + "Status", Codes.CLOCK_STATUS_NORMAL);
    }

    /** After a correction the Log* fields hold the stamp from before it (the app shows them as the real clock time). */
    private static void keepLog(JsonObject row, JsonObject before, String prefix) {
        for (String f : new String[]{"Time", "Latitude", "Longitude", "LocationID", "LocationIdentifyType", "BeaconID", "Distance", "Status"}) {
            row.add("Log" + prefix + f, before.get(prefix + f));
        }
    }

    private void photo(HrServer.Req r, JsonObject photo, long timeAttendanceId) {
        HrServer.Part file = null;
        for (HrServer.Part p : r.files) file = p;
        if (file == null) return;
        String name = saveUpload("AttendancePhotos", file);
        JsonObject row = obj("AttendancePhotoID", s.nextId("attendance_photos"), "TimeAttendanceID", timeAttendanceId,
                "FileName", name, "IsDeleted", "N", "ClockType", anyLong(photo, "ClockType"), "ClockSubType", anyLong(photo, "ClockSubType"),
                "UserID", r.uid, "CreateTime", Store.fmt(s.now()));
        s.put("attendance_photos", row);
    }

    private Object attendancePhoto(HrServer.Req r) {
        JsonObject p = r.json("Json");
        long id = anyLong(p, "TimeAttendanceID", "TimeAttendanceId");
        owned("time_attendances", id, r.uid, "UserID");
        if (r.files.isEmpty()) throw fail("No photo was sent");
        photo(r, p, id);
        return data();
    }

    /** The shift a stamp at 'now' belongs to: an open shift of yesterday until today's start, else today's. */
    private JsonObject currentShift(long uid) {
        LocalDateTime now = s.now();
        JsonObject today = s.attendance(uid, now.toLocalDate());
        JsonObject yesterday = s.attendance(uid, now.toLocalDate().minusDays(1));
        LocalDateTime todayIn = s.ldt(today, "ValidClockInTime");
        if (str(yesterday, "ClockInTime") != null && str(yesterday, "ClockOutTime") == null
                && now.isBefore(todayIn.minusMinutes(Long.parseLong(s.env(uid, "AllowClockOutBeforeClockInMinute", "120"))))) {
            return yesterday;
        }
        return today;
    }

    private Object stampAttendance(HrServer.Req r, boolean isBreak) {
        JsonObject m = r.json("Json");
        int type = (int) anyLong(m, "AttendanceType");
        JsonObject row = currentShift(r.uid);
        LocalDateTime now = s.now();
        if (isBreak) {
            if (type == Codes.SUBMIT_CLOCK_OUT) row.addProperty("TimeBreakEnd", Store.fmt(now));
            else row.addProperty("TimeBreakStart", Store.fmt(now));
        } else {
            String prefix = type == Codes.SUBMIT_CLOCK_OUT ? "ClockOut" : "ClockIn";
            if (prefix.equals("ClockIn") && str(row, "ClockInTime") != null) {
                throw new HrServer.ApiError(Codes.DUPLICATED_ITEM, "This clock-in is already recorded");
            }
            row.addProperty(prefix + "Time", Store.fmt(now));
            setPlace(row, prefix, anyStr(m, "Latitude"), anyStr(m, "Longitude"), anyLong(m, "LocationID", "LocationId"),
                    anyLong(m, "LocationIdentifyType"), any(m, "BeaconID", "BeaconId"), anyLong(m, "Distance"));
            String reason = anyStr(m, "Reason");
            if (reason != null) row.addProperty("Unusual" + prefix + "Note", reason);
            row.addProperty("SubmitClockTimeType", type);
        }
        s.recompute(row);
        s.put("time_attendances", row);
        return data("TimeAttendanceList", Store.arr(List.of(row)));
    }

    private Object locationHistory(HrServer.Req r) {
        LocalDate d = dateParam(r, "date");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows("time_attendances", t -> lng(t, "UserID") == r.uid && d.equals(s.day(t, "OnDate")))) {
            if (str(row, "ClockInTime") != null) out.add(obj("ClockTime", str(row, "ClockInTime"), "LocationText", str(row, "ClockInLocationText"),
                    "AttendanceType", Codes.SUBMIT_CLOCK_IN, "LatestLocationType", 1));
            if (str(row, "ClockOutTime") != null) out.add(obj("ClockTime", str(row, "ClockOutTime"), "LocationText", str(row, "ClockOutLocationText"),
                    "AttendanceType", Codes.SUBMIT_CLOCK_OUT, "LatestLocationType", 1));
        }
        return list(out);
    }

    private Object updateNotification(HrServer.Req r) {
        JsonObject in = r.json("Json");
        JsonObject n = owned("notifications", anyLong(in, "NotificationID", "NotificationId"), r.uid, "ToUserID");
        long st = anyLong(in, "NotificationStatus");
        n.addProperty("NotificationStatus", st == 0 ? Codes.NOTIF_READ : st);
        LocalDateTime read = s.ldt(anyStr(in, "ReadTime"));
        n.addProperty("ReadTime", Store.fmt(read != null ? read : s.now()));
        if (in.has("IsDeleted")) n.add("IsDeleted", in.get("IsDeleted"));
        s.put("notifications", n);
        return data("Data", n, "Notification", n);
    }

    // ------------------------------------------------------------ schedule

    private Object attendanceSummary(HrServer.Req r) {
        LocalDate d = dateParam(r, "date");
        JsonObject row = s.attendance(r.uid, d);
        JsonObject sum = row.deepCopy();
        long bits = lng(row, "AttendanceStatus");
        String desc = (bits & Codes.ATT_WEEKEND) != 0 ? "Day off" : (bits & Codes.ATT_HOLIDAY) != 0 ? "Holiday"
                : (bits & Codes.ATT_LEAVE_FULL) != 0 ? "On leave" : (bits & Codes.ATT_ABSENCE) != 0 ? "Absent" : "Shift pay ##@@## THB";
        sum.addProperty("DescText", desc);
        double pay = (bits & (Codes.ATT_WEEKEND | Codes.ATT_HOLIDAY)) != 0 ? 0 : Math.round(dbl(r.user, "Salary") / 30.0);
        sum.addProperty("PayAmount", (int) pay);
        sum.addProperty("TimeAttendanceId", lng(row, "TimeAttendanceID"));
        double worked = Store.dbl(row, "NormalWorkingHour");
        JsonObject tt = obj("TimeTableName", str(row, "TimeTableName"), "Progress", fmtHours(worked) + " / 8:00", "PayAmount", (int) pay);
        List<JsonObject> ots = new ArrayList<>();
        int otPay = 0;
        for (JsonObject ot : rows("ot_requests", o -> lng(o, "UserID") == r.uid && lng(o, "OtStatus") == Codes.OT_APPROVED
                && d.equals(s.day(o, "OtStart")))) {
            double h = Store.dbl(ot, "SumOtHour");
            int pay1 = (int) Math.round(h * dbl(r.user, "Salary") / 240.0 * 1.5);
            otPay += pay1;
            ots.add(obj("TimeTableName", "OT " + s.ldt(ot, "OtStart").toLocalTime() + "-" + s.ldt(ot, "OtEnd").toLocalTime(),
                    "Progress", fmtHours(h), "PayAmount", pay1));
        }
        // the app parses OtSummaryText as a number (the day's OT pay) and shows it with thousands commas
        return data("TimeAttendanceSummaryList", Store.arr(List.of(sum)), "AttendanceList", Store.arr(List.of(tt)),
                "OtList", Store.arr(ots), "OtSummaryText", String.valueOf(otPay));
    }

    private static double dbl(JsonObject o, String f) { return Store.dbl(o, f); }

    static String fmtHours(double h) {
        long m = Math.round(h * 60);
        return (m / 60) + ":" + String.format(Locale.ROOT, "%02d", m % 60);
    }

    // ------------------------------------------------------------ attendance corrections

    private Object createRequestAttendance(HrServer.Req r) {
        JsonObject in = r.json("Json");
        long taId = anyLong(in, "TimeAttendanceID", "TimeAttendanceId");
        JsonObject ta = owned("time_attendances", taId, r.uid, "UserID");
        for (JsonObject other : rows("request_attendances", ra -> lng(ra, "TimeAttendanceID") == taId
                && lng(ra, "RequestStatus") == Codes.REQ_WAIT && lng(ra, "RequestType") == anyLong(in, "RequestType"))) {
            throw fail("A request for this day is already waiting for approval");
        }
        JsonObject ra = in.deepCopy();
        long id = s.nextId("request_attendances");
        ra.addProperty("RequestAttendanceID", id);
        ra.addProperty("UserID", r.uid);
        ra.addProperty("TimeAttendanceID", taId);
        ra.addProperty("OnDate", str(ta, "OnDate"));
        ra.addProperty("RequestStatus", Codes.REQ_WAIT);
        ra.addProperty("RequestBy", r.uid);
        ra.addProperty("RequestTime", Store.fmt(s.now()));
        ra.addProperty("IsDeleted", "N");
        ra.addProperty("ClockTimeStatus", clockStatus(ta, ra));
        String prefix = anyLong(in, "RequestType") == Codes.REQUEST_CLOCK_OUT ? "ClockOut" : "ClockIn";
        ra.addProperty("ValidClockTime", str(ta, "Valid" + prefix + "Time"));
        JsonObject loc = s.get("mas_locations", anyLong(in, "LocationID", "LocationId"));
        ra.addProperty("LocationText", loc != null ? str(loc, "LocationText") : "");
        if (loc != null && anyStr(in, "Latitude") != null) {
            ra.addProperty("Distance", distance(anyStr(in, "Latitude"), anyStr(in, "Longitude"), str(loc, "Latitude"), str(loc, "Longitude")));
        }
        JsonObject reason = null;
        for (JsonElement e : s.seed.getAsJsonArray("ReclockReasons")) {
            if (e.getAsJsonObject().get("ReasonID").getAsLong() == anyLong(in, "ReasonID", "ReasonId")) reason = e.getAsJsonObject();
        }
        if (reason != null) ra.addProperty("ExternalReasonName", str(reason, "ReasonName"));
        attachFiles(r, ra);
        s.put("request_attendances", ra);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_REQUEST_UNUSUAL, "Attendance correction request",
                s.fullName(r.uid) + " asks to correct the " + (prefix.equals("ClockIn") ? "clock-in" : "clock-out") + " of " + s.day(ta, "OnDate"), id);
        return data("Data", ra, "RequestAttendance", ra);
    }

    private int clockStatus(JsonObject ta, JsonObject ra) {
        LocalDateTime t = s.ldt(ra, "ClockTime");
        boolean out = lng(ra, "RequestType") == Codes.REQUEST_CLOCK_OUT;
        LocalDateTime valid = s.ldt(ta, out ? "ValidClockOutTime" : "ValidClockInTime");
        if (t == null || valid == null) return Codes.CLOCK_STATUS_NA;
        boolean bad = out ? t.isBefore(valid) : t.withSecond(0).isAfter(valid);
        return bad ? Codes.CLOCK_STATUS_LATE_OR_EARLY : Codes.CLOCK_STATUS_NORMAL;
    }

    private JsonObject requestAttendanceView(JsonObject ra, long viewer) {
        JsonObject v = ra.deepCopy();
        long requester = lng(ra, "UserID");
        Domain.requester(s, v, requester);
        Domain.approval(s, v, requester, viewer, lng(ra, "RequestStatus") == Codes.REQ_WAIT);
        return v;
    }

    private Object requestAttendanceList(HrServer.Req r, List<JsonObject> items, boolean utc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ra : sorted(items, "OnDate")) {
            JsonObject v = requestAttendanceView(ra, r.uid);
            if (utc) s.utc(v, "OnDate", "ApproveTime", "ClockTime");
            out.add(v);
        }
        JsonObject d = list(out);
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        return d;
    }

    private Object decideRequestAttendance(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject ra = s.get("request_attendances", anyLong(in, "RequestAttendanceID", "RequestAttendanceId"));
        if (ra == null) throw fail("Request not found");
        long requester = lng(ra, "UserID");
        mustApprove(requester, r.uid);
        if (lng(ra, "RequestStatus") != Codes.REQ_WAIT) throw fail("This request has already been decided");
        ra.addProperty("RequestStatus", approve ? Codes.REQ_APPROVED : Codes.REQ_REJECTED);
        ra.addProperty("ApproveBy", r.uid);
        ra.addProperty("ApproveTime", Store.fmt(s.now()));
        ra.addProperty("ApproveNote", anyStr(in, "ApproveNote"));
        s.put("request_attendances", ra);
        if (approve) {
            JsonObject ta = s.get("time_attendances", lng(ra, "TimeAttendanceID"));
            if (ta != null) {
                String prefix = lng(ra, "RequestType") == Codes.REQUEST_CLOCK_OUT ? "ClockOut" : "ClockIn";
                JsonObject before = ta.deepCopy();
                ta.addProperty(prefix + "Time", str(ra, "ClockTime"));
                setPlace(ta, prefix, str(ra, "Latitude"), str(ra, "Longitude"), lng(ra, "LocationID"),
                        lng(ra, "LocationIdentifyType"), ra.get("BeaconID"), lng(ra, "Distance"));
                keepLog(ta, before, prefix);
                ta.addProperty("Unusual" + prefix + "Note", str(ra, "Note"));
                ta.addProperty("Unusual" + prefix + "Type", lng(ra, "UnusualClockType"));
                s.recompute(ta);
                s.put("time_attendances", ta);
            }
        }
        Domain.notify(s, requester, r.uid, Codes.N_APPROVE_UNUSUAL, "Attendance correction " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your correction of " + s.day(ra, "OnDate"), lng(ra, "RequestAttendanceID"));
        return data("Data", requestAttendanceView(ra, r.uid), "IsManager", "Y");
    }
}
