// Stand-in for the app's HR server: people, notifications, jobs, master data, reports, settings and shift requests.
package stubs.hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubs.hrserver.Store.bool;
import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.obj;
import static stubs.hrserver.Store.str;

class ApiMore extends ApiBase {
    ApiMore(HrServer srv) { super(srv); }

    @Override
    void register() {
        // 7.10 people, profile, account
        get("Contact/GetMyContactList", this::contactList);
        get("ContactDetail/{id}", r -> list(rows("contact_details", c -> lng(c, "ContactID") == r.l("id", 0) && !"Y".equals(str(c, "IsDeleted")))));
        get("Contact/GetMyWorkHierarchyList", this::hierarchy);
        get("VaccineRecord/GetAll", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : rows("vaccine_records", v -> lng(v, "UserID") == r.uid && inYear(s.ldt(v, "ReceiveDate"), r.p("year")))) {
                JsonObject c = v.deepCopy();
                c.remove("OffsetDays");
                out.add(c);
            }
            return list(out);
        });
        post("Contact/UpdateAll", this::updateContact);
        post("File", r -> {
            if (r.files.isEmpty()) throw fail("No file was sent");
            String folder = r.p("Path", "Files").replaceAll("[^A-Za-z0-9_-]", "");
            String name = saveUpload(folder, r.files.get(0));
            if (folder.equals("ContactPhotos")) {
                JsonObject c = s.get("contacts", r.uid);
                c.addProperty("PhotoFile", name);
                s.put("contacts", c);
            }
            return data("FileName", name);
        });
        post("Main/ChangePassword", r -> {
            String np = r.p("NewPlainTextPassword");
            if (np == null || np.length() < 4) throw fail("The new password must have at least 4 characters");
            r.user.addProperty("Password", np);
            s.put("users", r.user);
            return data();
        });
        post("Main/GetUsername", r -> data("UserName", str(r.user, "UserName")));
        put("Main/UpdateUsername", r -> {
            if (!"Y".equals(s.env(r.uid, "AllowUserChangeUsername", "N"))) throw fail("Changing the user name is not allowed");
            String name = r.p("NewUsername", "").trim();
            if (name.length() < 3) throw fail("The user name must have at least 3 characters");
            for (JsonObject u : s.all("users")) {
                if (lng(u, "UserID") != r.uid && str(u, "UserName").equalsIgnoreCase(name)) throw fail("This user name is already taken");
            }
            r.user.addProperty("UserName", name);
            s.put("users", r.user);
            return data();
        });

        // 7.11 notifications
        post("Notification/GetNotificationList", this::notificationList);
        get("Notification/GetDeletedList", r -> list(sorted(rows("notifications", n -> lng(n, "ToUserID") == r.uid
                && "Y".equals(str(n, "IsDeleted"))), "PushTime")));
        put("Notification/DeleteAll", r -> deleteNotifications(r.uid, null));
        put("Notification/DeletePreviousMonths", r -> deleteNotifications(r.uid, s.today().withDayOfMonth(1).atStartOfDay()));

        // 7.12 jobs, tasks
        get("Job/GetAllJobWithTask", this::jobsWithTasks);
        get("Job/GetInitialData", r -> {
            JsonObject job = s.get("jobs", r.p("jobGuid"));
            if (job == null) return jobDetails(null, null); // a new job: nothing stored yet
            return jobDetails(job, job.has("TaskID") && !job.get("TaskID").isJsonNull() ? s.get("task", lng(job, "TaskID")) : null);
        });
        get("Job/GetInitialDataFromTask", r -> {
            LocalDate d = dateParam(r, "date");
            JsonObject task = s.get("task", r.p("taskID"));
            if (task == null) throw fail("Task not found");
            JsonObject job = null;
            for (JsonObject j : rows("jobs", j -> lng(j, "UserID") == r.uid && lng(j, "TaskID") == lng(task, "TaskID")
                    && !"Y".equals(str(j, "IsDeleted")) && d.equals(s.day(j, "OnDate")))) job = j;
            return jobDetails(job, task);
        });
        post("Job", r -> saveJob(r));
        put("Job", r -> saveJob(r));
        post("JobPhoto", r -> saveJobFile(r, "job_photos", "JobPhotoGuid", "JobPhotos"));
        put("JobPhoto", r -> saveJobFile(r, "job_photos", "JobPhotoGuid", "JobPhotos"));
        post("JobSign", r -> saveJobFile(r, "job_signs", "JobSignGuid", "JobSigns"));
        put("JobSign", r -> saveJobFile(r, "job_signs", "JobSignGuid", "JobSigns"));
        put("Job/ClockCheck/{checkTimeType}", r -> jobClockCheck(r, r.i("checkTimeType", 0)));
        put("Job/ClockCheckSingleButton", r -> jobClockCheck(r, 0));

        // 7.13 master data
        get("QRCodeLocation/GetQRCodeLocation", r -> {
            long type = r.l("locationType", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : s.all("mas_locations")) {
                String code = str(l, "QRCodeText");
                if (code == null || code.isEmpty() || (type > 0 && lng(l, "LocationType") != type)) continue;
                out.add(qrCode(l));
            }
            return list(out);
        });
        // a location's QR code has the location's id; the generator changes its alias and note
        get("QRCodeLocation/{id}", r -> {
            JsonObject l = s.get("mas_locations", r.l("id", 0));
            if (l == null || str(l, "QRCodeText") == null) throw fail("QR code not found");
            return list(List.of(qrCode(l)));
        });
        put("QRCodeLocation", r -> {
            JsonObject in = r.json("Json");
            JsonObject l = s.get("mas_locations", anyLong(in, "QRCodeID", "QrCodeID"));
            if (l == null) throw fail("QR code not found");
            l.addProperty("QRCodeName", anyStr(in, "AliasName"));
            l.addProperty("QRCodeNote", anyStr(in, "Note"));
            s.put("mas_locations", l);
            return list(List.of(qrCode(l)));
        });
        post("Location", r -> saveLocation(r, true));
        put("Location", r -> saveLocation(r, false));
        post("Project", r -> saveProject(r, true));
        put("Project", r -> saveProject(r, false));

        // 7.14 reports
        post("TimeAttendance/GetAttendanceForMobileFilterOptionDataTodayReportV2", this::attendanceReport);
        post("Leave/GetFilterReportForMobileV2", this::leaveReport);
        // today's map: each visible user's latest clock position of the day, else the first location assigned to the user
        get("Main/GetLatestLocation/{date}", r -> {
            LocalDate d = dateParam(r, "date");
            boolean boss = "Y".equals(str(r.user, "IsManager")) || "Y".equals(str(r.user, "IsAdmin"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.all("users")) {
                if (!boss && lng(u, "UserID") != r.uid) continue;
                JsonObject ta = s.attendance(lng(u, "UserID"), d);
                String p = str(ta, "ClockOutLatitude") != null ? "ClockOut" : "ClockIn";
                String lat = str(ta, p + "Latitude"), lon = str(ta, p + "Longitude");
                JsonObject loc = u.has("Locations") && u.getAsJsonArray("Locations").size() > 0
                        ? s.get("mas_locations", u.getAsJsonArray("Locations").get(0).getAsLong()) : null;
                if (lat == null && loc != null) { lat = str(loc, "Latitude"); lon = str(loc, "Longitude"); }
                if (lat == null) continue;
                out.add(obj("UserID", lng(u, "UserID"), "FName", str(u, "FName"), "PhotoFile", Domain.photo(s, lng(u, "UserID")),
                        "Latitude", lat, "Longitude", lon));
            }
            return Store.arr(out);
        });
        post("Main/GetFilterOptionsV2", r -> {
            JsonArray branches = new JsonArray(), deps = new JsonArray(), pos = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("Branches")) branches.add(option(e.getAsJsonObject().get("ItemId").getAsLong(), str(e.getAsJsonObject(), "Value"), 1));
            for (JsonElement e : s.seed.getAsJsonArray("Departments")) deps.add(option(e.getAsJsonObject().get("ItemId").getAsLong(), str(e.getAsJsonObject(), "Value"), 2));
            for (JsonObject wp : s.all("mas_work_positions")) pos.add(option(lng(wp, "WorkPositionID"), str(wp, "WorkPositionName"), 3));
            return data("Branches", branches, "Departments", deps, "WorkPositions", pos);
        });

        // 7.15 settings
        post("Main/UpdateUserLanguage", r -> {
            r.user.addProperty("LanguageID", r.l("LanguageID", 1));
            s.put("users", r.user);
            return data();
        });
        put("Biography/SubmitPinCode", r -> {
            String pin = r.p("PinCode", "");
            if (!pin.matches("\\d{6}")) throw fail("The PIN must have 6 digits");
            r.user.addProperty("PinCode", pin);
            r.user.addProperty("IsPinCodeEnabled", r.p("IsPinCodeEnabled", "Y"));
            s.put("users", r.user);
            return data();
        });
        get("Main/GetSecurePin", r -> data("SecurePin", str(r.user, "PinCode") == null || !"Y".equals(str(r.user, "IsPinCodeEnabled")) ? "" : str(r.user, "PinCode")));
        put("Biography/VerifyPinCode", r -> data("PassVerify", r.p("PinCode", "").equals(str(r.user, "PinCode")) ? "Y" : "N"));
        put("Main/SubmitSecurePin", r -> {
            if (!r.p("SecurePin", "").equals(str(r.user, "PinCode"))) throw fail("InvalidPIN");
            r.user.addProperty("IsPinCodeEnabled", r.p("IsEnable", "N"));
            s.put("users", r.user);
            return data();
        });

        // 7.16 substitute shift
        get("RequestSubstituteShift/GetMyList", r -> substList(r, rows("substitute_shifts", x -> (lng(x, "FromUserID") == r.uid || lng(x, "ToUserID") == r.uid)
                && !"Y".equals(str(x, "IsDeleted")) && status(x, "ReqSubstituteStatus", r.l("reqSubstituteShiftStatus", 0)) && inMonth(s.ldt(x, "OnDate"), r.p("onMonth")))));
        get("RequestSubstituteShift/GetApprovalList", r -> substList(r, rows("substitute_shifts", x -> s.approverOf(lng(x, "FromUserID")) == r.uid
                && !"Y".equals(str(x, "IsDeleted")) && status(x, "ReqSubstituteStatus", r.l("reqSubstituteShiftStatus", 0)) && inMonth(s.ldt(x, "OnDate"), r.p("onMonth")))));
        get("RequestSubstituteShift/GetAttendanceWorkShift", r -> data("TimeAttendanceList",
                Store.arr(List.of(s.attendance(r.uid, dateParam(r, "date")))), "GetMyTaskCount", 0, "GetMyJobCount", 0));
        get("RequestSubstituteShift/GetAvailableEmployeeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.all("users")) {
                long id = lng(u, "UserID");
                if (id == r.uid) continue;
                JsonObject e = obj("UserID", id);
                Domain.requester(s, e, id);
                out.add(e);
            }
            return data("AvailableEmployeeList", Store.arr(out));
        });
        post("RequestSubstituteShift", r -> saveSubst(r, true));
        put("RequestSubstituteShift", r -> saveSubst(r, false));
        put("RequestSubstituteShift/Approve", r -> decideSubst(r, true));
        put("RequestSubstituteShift/Reject", r -> decideSubst(r, false));
        get("RequestSubstituteShift/{id}", r -> {
            JsonObject x = s.get("substitute_shifts", r.p("id"));
            if (x == null) throw fail("Request not found");
            return substList(r, List.of(x));
        });
        del("RequestSubstituteShift/{id}", r -> {
            JsonObject x = owned("substitute_shifts", r.p("id"), r.uid, "FromUserID");
            if (lng(x, "ReqSubstituteStatus") != Codes.REQ_WAIT) throw fail("Only a waiting request can be deleted");
            x.addProperty("IsDeleted", "Y");
            s.put("substitute_shifts", x);
            return data("RequestSubstituteShiftList", new JsonArray());
        });

        // 7.16 change shift
        get("ChangeShift/GetMyList", r -> changeList(r, rows("change_shifts", x -> lng(x, "UserID") == r.uid && !"Y".equals(str(x, "IsDeleted"))
                && status(x, "ChangeShiftStatus", r.l("changeShiftStatus", 0)) && inMonth(s.ldt(x, "FromDate"), r.p("onMonth")))));
        get("ChangeShift/GetListForApproval", r -> changeList(r, rows("change_shifts", x -> s.approverOf(lng(x, "UserID")) == r.uid
                && !"Y".equals(str(x, "IsDeleted")) && status(x, "ChangeShiftStatus", r.l("changeShiftStatus", 0)) && inMonth(s.ldt(x, "FromDate"), r.p("onMonth")))));
        get("ChangeShift", r -> {
            JsonObject x = s.get("change_shifts", r.p("changeShiftRequestID"));
            if (x == null) throw fail("Request not found");
            return changeList(r, List.of(x));
        });
        get("ChangeShift/GetFromDateAttendance", r -> shiftDay(r, "fromDate"));
        get("ChangeShift/GetToDateAttendance", r -> shiftDay(r, "toDate"));
        post("ChangeShift", r -> saveChange(r, true));
        put("ChangeShift", r -> saveChange(r, false));
        put("ChangeShift/Approve", r -> decideChange(r, true));
        put("ChangeShift/Reject", r -> decideChange(r, false));
        del("ChangeShift/{id}", r -> {
            JsonObject x = owned("change_shifts", r.p("id"), r.uid, "UserID");
            if (lng(x, "ChangeShiftStatus") == Codes.CS_APPROVED || lng(x, "ChangeShiftStatus") == Codes.CS_REJECTED)
                throw fail("A decided request cannot be deleted");
            x.addProperty("IsDeleted", "Y");
            s.put("change_shifts", x);
            return data("RequestChangeShiftList", new JsonArray(), "TimeTableList", timeTables());
        });
    }

    // ------------------------------------------------------------ people

    private JsonObject contactModel(JsonObject c) {
        JsonObject u = s.user(lng(c, "ContactID"));
        JsonObject m = c.deepCopy();
        m.addProperty("ClientName", u == null ? "" : Seeder.branchName(s, lng(u, "BranchID")));
        return m;
    }

    private Object contactList(HrServer.Req r) {
        long filter = Long.parseLong(s.env(r.uid, "ContactFilterType", "2"));
        JsonObject me = s.get("contacts", r.uid);
        String path = str(me, "PathCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.all("contacts")) {
            if (!"Y".equals(str(c, "IsActive"))) continue;
            boolean self = lng(c, "ContactID") == r.uid;
            if (filter == 1 && !self) continue;
            if (filter == 3 && !self && (path == null || !str(c, "PathCode").startsWith(path))) continue;
            out.add(contactModel(c));
        }
        out.sort(Comparator.comparing(c -> str(c, "NickName")));
        return data("ContactList", Store.arr(out));
    }

    private Object hierarchy(HrServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        List<Long> chain = new ArrayList<>();
        long a = s.approverOf(r.uid);
        while (a > 0 && !chain.contains(a)) { chain.add(0, a); a = s.approverOf(a); }
        for (long id : chain) out.add(contactModel(s.get("contacts", id)));
        out.add(contactModel(s.get("contacts", r.uid)));
        for (JsonObject u : s.all("users")) {
            if (lng(u, "ApproverID") == r.uid) out.add(contactModel(s.get("contacts", lng(u, "UserID"))));
        }
        return data("ContactList", Store.arr(out));
    }

    private Object updateContact(HrServer.Req r) {
        if (!"Y".equals(s.env(r.uid, "EmployeeCanUpdatePersonalInfo", "Y"))) throw fail("Updating personal data is not allowed");
        JsonObject in = r.json("JsonContact");
        JsonObject c = s.get("contacts", r.uid);
        if (in.size() > 0) {
            copy(in, c, "PhotoFile", "NickName", "Prefix", "FName", "LName", "PrefixOption", "FNameOption", "LNameOption", "Mobile");
            s.put("contacts", c);
        }
        JsonElement details = r.jsonAny("JsonContactDetails");
        if (details != null && details.isJsonArray()) {
            for (JsonElement e : details.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                long id = anyLong(d, "ContactDetailID", "ContactDetailId");
                JsonObject row = id > 0 ? s.get("contact_details", id) : null;
                if (row == null || lng(row, "ContactID") != r.uid) {
                    row = obj("ContactDetailID", s.nextId("contact_details"), "ContactID", r.uid, "IsDeleted", "N");
                }
                copy(d, row, "ContactType", "ContactDesc");
                s.put("contact_details", row);
            }
        }
        JsonElement deleted = r.jsonAny("JsonDeletedContactDetailIds");
        if (deleted != null && deleted.isJsonArray()) {
            for (JsonElement e : deleted.getAsJsonArray()) {
                JsonObject row = s.get("contact_details", e.getAsLong());
                if (row != null && lng(row, "ContactID") == r.uid) s.delete("contact_details", e.getAsLong());
            }
        }
        return list(rows("contact_details", d -> lng(d, "ContactID") == r.uid));
    }

    // ------------------------------------------------------------ notifications

    private Object notificationList(HrServer.Req r) {
        long status = r.l("NotificationStatus", 0);
        String typesParam = r.p("NotificationTypeList", "0").trim();
        Set<Long> types = new HashSet<>();
        for (String t : typesParam.split(",")) {
            try { if (!t.trim().isEmpty()) types.add(Long.parseLong(t.trim())); } catch (NumberFormatException ignored) { }
        }
        boolean all = types.isEmpty() || types.contains(0L);
        return list(sorted(rows("notifications", n -> lng(n, "ToUserID") == r.uid && "N".equals(str(n, "IsDeleted"))
                && (status <= 0 || lng(n, "NotificationStatus") == status) && (all || types.contains(lng(n, "NotificationType")))), "PushTime"));
    }

    private Object deleteNotifications(long uid, LocalDateTime before) {
        for (JsonObject n : rows("notifications", n -> lng(n, "ToUserID") == uid && "N".equals(str(n, "IsDeleted")))) {
            if (before == null || s.ldt(n, "PushTime").isBefore(before)) {
                n.addProperty("IsDeleted", "Y");
                s.put("notifications", n);
            }
        }
        return data();
    }

    // ------------------------------------------------------------ jobs

    private List<JsonObject> tasksOn(long uid, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("task_user_assignments", a -> lng(a, "UserID") == uid && "N".equals(str(a, "IsDeleted")))) {
            JsonObject t = s.get("task", lng(a, "TaskID"));
            if (t != null && "Y".equals(str(t, "IsActive")) && !s.day(t, "StartTime").isAfter(d) && !s.day(t, "DisplayUntil").isBefore(d)) out.add(t);
        }
        return out;
    }

    private Object jobsWithTasks(HrServer.Req r) {
        LocalDate d = dateParam(r, "date");
        List<JsonObject> jobs = rows("jobs", j -> lng(j, "UserID") == r.uid && !"Y".equals(str(j, "IsDeleted")) && d.equals(s.day(j, "OnDate")));
        JsonArray ja = Store.arr(jobs), ta = Store.arr(tasksOn(r.uid, d));
        return data("Data", ja, "Job", ja, "JobList", ja, "Task", ta, "TaskList", ta, "TaskData", ta);
    }

    private Object jobDetails(JsonObject job, JsonObject task) {
        JsonArray jobs = new JsonArray(), photos = new JsonArray(), signs = new JsonArray(), locs = new JsonArray(), tasks = new JsonArray();
        if (job != null) {
            jobs.add(job);
            String guid = str(job, "JobGuid");
            for (JsonObject p : rows("job_photos", p -> guid.equals(str(p, "JobGuid")) && !"Y".equals(str(p, "IsDeleted")))) photos.add(p);
            for (JsonObject p : rows("job_signs", p -> guid.equals(str(p, "JobGuid")) && !"Y".equals(str(p, "IsDeleted")))) signs.add(p);
        }
        if (task != null) tasks.add(task);
        for (JsonObject l : s.all("mas_locations")) if ("Y".equals(str(l, "IsUsedForJobClockCheck"))) locs.add(l);
        return data("Job", jobs, "Task", tasks, "JobPhotos", photos, "SignPhotos", signs, "JobLocations", locs);
    }

    private Object saveJob(HrServer.Req r) {
        JsonObject in = r.json("Json");
        String guid = anyStr(in, "JobGuid");
        if (guid == null || guid.isEmpty()) throw fail("The job has no JobGuid");
        JsonObject job = s.get("jobs", guid);
        if (job != null && lng(job, "UserID") != r.uid) throw fail("This job belongs to another user");
        if (job == null) {
            job = in.deepCopy();
            job.addProperty("JobID", s.t("jobs").size() + 1);
            if (!job.has("JobStatus")) job.addProperty("JobStatus", Codes.JOB_NEW);
        } else {
            for (String k : in.keySet()) job.add(k, in.get(k));
        }
        job.addProperty("UserID", r.uid);
        if (str(job, "IsDeleted") == null) job.addProperty("IsDeleted", "N");
        if (lng(job, "SourceType") == 0) job.addProperty("SourceType", lng(job, "TaskID") > 0 ? Codes.SOURCE_SYSTEM_JOB : Codes.SOURCE_MANUAL_JOB);
        if (s.ldt(job, "OnDate") == null) job.addProperty("OnDate", Store.fmt(s.today()));
        else job.addProperty("OnDate", Store.fmt(s.day(job, "OnDate")));
        LocalDateTime st = s.ldt(job, "StartTime"), en = s.ldt(job, "EndTime");
        if (st != null && en != null && en.isAfter(st)) job.addProperty("TotalHour", Math.round(Duration.between(st, en).toMinutes() / 60.0 * 100) / 100.0);
        if (lng(job, "JobStatus") == Codes.JOB_SUCCESS && str(job, "JobDoneTime") == null) job.addProperty("JobDoneTime", Store.fmt(s.now()));
        JsonObject loc = s.get("mas_locations", lng(job, "LocationID"));
        if (loc != null && str(job, "Latitude") != null) job.addProperty("Distance", distance(str(job, "Latitude"), str(job, "Longitude"), str(loc, "Latitude"), str(loc, "Longitude")));
        s.put("jobs", job);
        syncTask(job);
        return data("Data", job);
    }

    /** A job done for a task closes the task. */
    private void syncTask(JsonObject job) {
        JsonObject task = s.get("task", lng(job, "TaskID"));
        if (task == null || "Y".equals(str(job, "IsDeleted"))) return;
        long st = lng(job, "JobStatus");
        if (st != lng(task, "JobStatus")) {
            task.addProperty("JobStatus", st);
            if (st == Codes.JOB_SUCCESS) task.addProperty("JobDoneTime", str(job, "JobDoneTime"));
            s.put("task", task);
        }
    }

    private Object saveJobFile(HrServer.Req r, String table, String keyField, String folder) {
        JsonObject in = r.json("Json");
        String guid = anyStr(in, keyField);
        if (guid == null || guid.isEmpty()) throw fail("The item has no " + keyField);
        JsonObject job = s.get("jobs", anyStr(in, "JobGuid"));
        if (job == null || lng(job, "UserID") != r.uid) throw fail("Save the job first");
        JsonObject row = s.get(table, guid);
        if (row == null) row = in.deepCopy();
        else for (String k : in.keySet()) row.add(k, in.get(k));
        if (!r.files.isEmpty()) {
            HrServer.Part p = r.files.get(0);
            String name = str(row, "FileName");
            if (name == null || name.isEmpty()) name = p.fileName;
            s.uploads.put("/Upload/" + folder + "/" + name, p.bytes);
            row.addProperty("FileName", name);
        }
        row.addProperty("LocalChangedType", 0);
        if (str(row, "IsDeleted") == null) row.addProperty("IsDeleted", "N");
        if (str(row, "ClientCreateTime") == null) row.addProperty("ClientCreateTime", Store.fmt(s.now()));
        row.addProperty("__UserID", r.uid);
        s.put(table, row);
        return data("Data", row);
    }

    private Object jobClockCheck(HrServer.Req r, int type) {
        JsonObject in = r.json("Json");
        JsonObject job = s.get("jobs", anyStr(in, "JobGuid"));
        if (job == null) {
            saveJob(r);
            job = s.get("jobs", anyStr(in, "JobGuid"));
        }
        if (lng(job, "UserID") != r.uid) throw fail("This job belongs to another user");
        if (type == 0) type = str(job, "CheckInTime") == null ? Codes.CHECK_IN : Codes.CHECK_OUT;
        String p = type == Codes.CHECK_OUT ? "CheckOut" : "CheckIn";
        if (p.equals("CheckOut") && str(job, "CheckInTime") == null) throw fail("Check in to the job first");
        job.addProperty(p + "Time", Store.fmt(s.now()));
        copy(in, job, p + "Latitude", p + "Longitude", p + "LocationID", p + "BeaconID");
        JsonObject loc = s.get("mas_locations", lng(job, p + "LocationID"));
        int dist = (int) anyLong(in, p + "Distance");
        if (loc != null && str(job, p + "Latitude") != null)
            dist = distance(str(job, p + "Latitude"), str(job, p + "Longitude"), str(loc, "Latitude"), str(loc, "Longitude"));
        job.addProperty(p + "Distance", dist);
        if (p.equals("CheckIn") && lng(job, "JobStatus") <= Codes.JOB_NEW) job.addProperty("JobStatus", Codes.JOB_IN_PROGRESS);
        s.put("jobs", job);
        syncTask(job);
        return data("Data", job);
    }

    // ------------------------------------------------------------ master data

    private Object saveLocation(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        String name = anyStr(in, "LocationText");
        if (name == null || name.trim().isEmpty()) throw fail("Enter the location name");
        long id = create ? s.nextId("mas_locations") : anyLong(in, "LocationID", "LocationId");
        for (JsonObject l : s.all("mas_locations")) {
            if (lng(l, "LocationID") != id && name.trim().equalsIgnoreCase(str(l, "LocationText"))) throw fail("This location name already exists");
        }
        JsonObject loc = create ? in.deepCopy() : s.get("mas_locations", id);
        if (loc == null) throw fail("Location not found");
        if (!create) for (String k : in.keySet()) loc.add(k, in.get(k));
        loc.addProperty("LocationID", id);
        if (str(loc, "IsActive") == null) loc.addProperty("IsActive", "Y");
        if (lng(loc, "ValidDistance") <= 0) loc.addProperty("ValidDistance", Long.parseLong(s.env(r.uid, "ValidDistance", "500")));
        if (lng(loc, "LocationType") == Codes.LOC_PRIVATE) loc.addProperty("OwnerID", r.uid);
        if (!loc.has("QRCodeOption") || loc.get("QRCodeOption").isJsonNull()) loc.addProperty("QRCodeOption", 0);
        s.put("mas_locations", loc);
        return data("Data", loc, "Location", loc);
    }

    private JsonObject qrCode(JsonObject l) {
        return obj("QRCodeID", lng(l, "LocationID"), "LocationID", lng(l, "LocationID"), "TextCode", str(l, "QRCodeText"),
                "AliasName", str(l, "QRCodeName"), "LocationText", str(l, "LocationText"), "Note", l.has("QRCodeNote") ? str(l, "QRCodeNote") : "",
                "ExpireDate", Store.fmt(s.today().plusYears(1)), "IsActive", str(l, "IsActive"), "CreateBy", 1003);
    }

    private Object saveProject(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        String name = anyStr(in, "ProjectName");
        if (name == null || name.trim().isEmpty()) throw fail("Enter the project name");
        long id = create ? s.nextId("mas_projects") : anyLong(in, "ProjectID", "ProjectId");
        for (JsonObject p : s.all("mas_projects")) {
            if (lng(p, "ProjectID") != id && name.trim().equalsIgnoreCase(str(p, "ProjectName"))) throw fail("This project name already exists");
        }
        JsonObject p = create ? in.deepCopy() : s.get("mas_projects", id);
        if (p == null) throw fail("Project not found");
        if (!create) for (String k : in.keySet()) p.add(k, in.get(k));
        p.addProperty("ProjectID", id);
        if (str(p, "IsActive") == null) p.addProperty("IsActive", "Y");
        if (lng(p, "DepartmentID") == 0) {
            p.addProperty("DepartmentID", lng(r.user, "DepartmentID"));
            p.addProperty("DepartmentName", Seeder.departmentName(s, lng(r.user, "DepartmentID")));
        }
        s.put("mas_projects", p);
        return data("Data", p, "Project", p);
    }

    // ------------------------------------------------------------ reports

    private static JsonObject option(long id, String text, int criteria) {
        return obj("Value", id, "ItemId", id, "Text", text, "Criteria", criteria);
    }

    /** Users the viewer may report on, filtered by the filter JSON (Branches/Departments/WorkPositions; -1 or isCheckAll* = all). */
    private List<JsonObject> reportUsers(HrServer.Req r) {
        JsonObject f = r.json("Json");
        List<JsonObject> out = new ArrayList<>();
        boolean boss = "Y".equals(str(r.user, "IsManager")) || "Y".equals(str(r.user, "IsAdmin"));
        for (JsonObject u : s.all("users")) {
            if (!boss && lng(u, "UserID") != r.uid) continue;
            if (!matches(f, "Branches", "isCheckAllBranches", lng(u, "BranchID"))) continue;
            if (!matches(f, "Departments", "isCheckAllDepartment", lng(u, "DepartmentID"))) continue;
            if (!matches(f, "WorkPositions", "isCheckAllWorkPosition", lng(u, "WorkPositionID"))) continue;
            out.add(u);
        }
        return out;
    }

    private static boolean matches(JsonObject f, String listKey, String allKey, long id) {
        if ("Y".equals(str(f, allKey)) || "Y".equals(str(f, "isCheckAll"))) return true;
        JsonElement e = f.get(listKey);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return true;
        for (JsonElement x : e.getAsJsonArray()) if (x.getAsLong() == -1 || x.getAsLong() == id) return true;
        return false;
    }

    private Object attendanceReport(HrServer.Req r) {
        LocalDate d = dateParam(r, "date");
        long wanted = r.l("attendanceStatus", 0);
        boolean overOnly = "Y".equals(r.p("overDistanceOnly"));
        JsonObject f = r.json("Json");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : reportUsers(r)) {
            long uid = lng(u, "UserID");
            JsonObject ta = s.attendance(uid, d);
            long bits = lng(ta, "AttendanceStatus");
            if (wanted > 0 && (bits & wanted) == 0) continue;
            if (overOnly && (bits & (Codes.ATT_IN_OVER_DISTANCE | Codes.ATT_OUT_OVER_DISTANCE)) == 0) continue;
            JsonObject item = obj("ClockInTime", str(ta, "ClockInTime"), "ClockOutTime", str(ta, "ClockOutTime"),
                    "ValidClockInTime", str(ta, "ValidClockInTime"), "ValidClockOutTime", str(ta, "ValidClockOutTime"),
                    "ClockInLocationName", str(ta, "ClockInLocationText"), "ClockOutLocationName", str(ta, "ClockOutLocationText"),
                    "ClockInStatus", lng(ta, "ClockInStatus"), "ClockOutStatus", lng(ta, "ClockOutStatus"), "AttendanceStatus", bits,
                    "TimeAttendanceID", lng(ta, "TimeAttendanceID"), "ClockInDistance", lng(ta, "ClockInDistance"),
                    "ClockOutDistance", lng(ta, "ClockOutDistance"));
            JsonObject row = obj("UserID", uid, "NickName", str(u, "NickName"), "Prefix", str(u, "Prefix"), "FName", str(u, "FName"),
                    "LName", str(u, "LName"), "PhotoFile", Domain.photo(s, uid), "UserGroupName", Seeder.workPositionName(s, lng(u, "WorkPositionID")),
                    "DepartmentName", Seeder.departmentName(s, lng(u, "DepartmentID")), "ContactCode", str(u, "ContactCode"),
                    "Branches", Seeder.branchName(s, lng(u, "BranchID")), "ListAttendanceReportItem", Store.arr(List.of(item)),
                    "__sortIn", str(ta, "ClockInTime") == null ? "9999" : str(ta, "ClockInTime"),
                    "__sortOut", str(ta, "ClockOutTime") == null ? "9999" : str(ta, "ClockOutTime"));
            out.add(row);
        }
        long field = lng(f, "field");
        Comparator<JsonObject> cmp;
        if (field == 1) cmp = Comparator.comparing(o -> str(o, "__sortIn"));
        else if (field == 2) cmp = Comparator.comparing(o -> str(o, "__sortOut"));
        else if (field == 4) cmp = Comparator.comparing(o -> str(o, "Branches"));
        else if (field == 5) cmp = Comparator.comparing(o -> str(o, "DepartmentName"));
        else if (field == 6) cmp = Comparator.comparing(o -> str(o, "UserGroupName"));
        else cmp = Comparator.comparing(o -> str(o, "FName"));
        if (lng(f, "sortFormat") == 2) cmp = cmp.reversed();
        out.sort(cmp);
        JsonArray a = Store.arr(out);
        return data("Data", a, "AttendanceData", a);
    }

    private Object leaveReport(HrServer.Req r) {
        LocalDate d = dateParam(r, "date");
        Set<Long> users = new HashSet<>();
        for (JsonObject u : reportUsers(r)) users.add(lng(u, "UserID"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : s.all("leaves")) {
            long uid = lng(l, "UserID");
            if (!users.contains(uid) || !"N".equals(str(l, "IsDeleted")) || lng(l, "LeaveStatus") != Codes.LEAVE_APPROVED) continue;
            if (s.day(l, "StartDate").isAfter(d) || s.day(l, "EndDate").isBefore(d)) continue;
            JsonObject u = s.user(uid);
            out.add(obj("UserId", uid, "UserID", uid, "fName", str(u, "FName"), "lName", str(u, "LName"), "ContactPhotoFile", Domain.photo(s, uid),
                    "LeaveName", str(l, "LeaveTypeName"), "LeaveText", str(l, "LeaveText"), "Reason", str(l, "Reason"), "LeaveID", lng(l, "LeaveID")));
        }
        JsonArray a = Store.arr(out);
        return data("Data", a, "LeaveReportItems", a);
    }

    // ------------------------------------------------------------ substitute shift

    private JsonObject substView(JsonObject x, long viewer) {
        JsonObject v = x.deepCopy();
        long from = lng(x, "FromUserID"), to = lng(x, "ToUserID");
        Domain.requester(s, v, from);
        Domain.approval(s, v, from, viewer, lng(x, "ReqSubstituteStatus") == Codes.REQ_WAIT);
        JsonObject tu = s.user(to);
        if (tu != null) {
            v.addProperty("SubsContactCode", str(tu, "ContactCode"));
            v.addProperty("SubsFullName", s.fullName(to));
            v.addProperty("SubsPhotoFile", Domain.photo(s, to));
            v.addProperty("SubsBranchName", Seeder.branchName(s, lng(tu, "BranchID")));
            v.addProperty("SubsDepartmentName", Seeder.departmentName(s, lng(tu, "DepartmentID")));
            v.addProperty("SubsWorkPositionName", Seeder.workPositionName(s, lng(tu, "WorkPositionID")));
        }
        s.utc(v, "OnDate", "ApproveTime");
        return v;
    }

    private Object substList(HrServer.Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : sorted(items, "OnDate")) out.add(substView(x, r.uid));
        return data("RequestSubstituteShiftList", Store.arr(out));
    }

    private Object saveSubst(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        long to = anyLong(in, "ToUserID", "ToUserId");
        if (s.user(to) == null || to == r.uid) throw fail("Choose the colleague who takes the shift");
        LocalDate d = s.day(in, "OnDate");
        if (d == null) throw fail("Choose the shift");
        JsonObject mine = s.attendance(r.uid, d);
        if (bool(mine, "Weekend")) throw fail("You have no shift on " + d);
        JsonObject x;
        if (create) {
            x = in.deepCopy();
            x.addProperty("SubstituteShiftID", s.nextId("substitute_shifts"));
            x.addProperty("CreateTime", Store.fmt(s.now()));
            x.addProperty("CreateBy", r.uid);
        } else {
            x = owned("substitute_shifts", anyLong(in, "SubstituteShiftID", "SubstituteShiftId"), r.uid, "FromUserID");
            if (lng(x, "ReqSubstituteStatus") != Codes.REQ_WAIT) throw fail("A decided request cannot be changed");
            for (String k : in.keySet()) x.add(k, in.get(k));
            x.addProperty("UpdateTime", Store.fmt(s.now()));
            x.addProperty("UpdateBy", r.uid);
        }
        long id = lng(x, "SubstituteShiftID");
        x.addProperty("FromUserID", r.uid);
        x.addProperty("OnDate", Store.fmt(d));
        x.addProperty("ValidClockInTime", str(mine, "ValidClockInTime"));
        x.addProperty("ValidClockOutTime", str(mine, "ValidClockOutTime"));
        x.addProperty("DisplayTimeTable", str(mine, "TimeTableName"));
        x.addProperty("ToTimeAttendanceID", lng(s.attendance(to, d), "TimeAttendanceID"));
        x.addProperty("ReqSubstituteStatus", Codes.REQ_WAIT);
        x.addProperty("RequestBy", r.uid);
        x.addProperty("RequestTime", Store.fmt(s.now()));
        x.addProperty("IsDeleted", "N");
        x.addProperty("AppTaskID", id);
        s.put("substitute_shifts", x);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_SUBST_REQUEST, "Substitute shift request",
                s.fullName(r.uid) + " asks " + s.fullName(to) + " to take the shift of " + d, id);
        Domain.notify(s, to, r.uid, Codes.N_SUBST_NOTIFY, "Substitute shift", s.fullName(r.uid) + " asks you to take the shift of " + d, id);
        return substList(r, List.of(x));
    }

    private Object decideSubst(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject x = s.get("substitute_shifts", anyLong(in, "SubstituteShiftID", "SubstituteShiftId"));
        if (x == null) throw fail("Request not found");
        long from = lng(x, "FromUserID"), to = lng(x, "ToUserID");
        mustApprove(from, r.uid);
        if (lng(x, "ReqSubstituteStatus") != Codes.REQ_WAIT) throw fail("This request has already been decided");
        x.addProperty("ReqSubstituteStatus", approve ? Codes.REQ_APPROVED : Codes.REQ_REJECTED);
        x.addProperty("ApproveBy", r.uid);
        x.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("ApproveNote")) x.add("ApproveNote", in.get("ApproveNote"));
        s.put("substitute_shifts", x);
        if (approve) {
            LocalDate d = s.day(x, "OnDate");
            JsonObject mine = s.attendance(from, d), theirs = s.attendance(to, d);
            JsonObject table = s.get("time_tables", lng(mine, "TimeTableID"));
            s.setShift(theirs, d, table);
            theirs.addProperty("Weekend", false);
            mine.addProperty("Weekend", true);
            for (JsonObject row : List.of(mine, theirs)) {
                s.recompute(row);
                s.put("time_attendances", row);
            }
        }
        Domain.notify(s, from, r.uid, Codes.N_SUBST_APPROVE, "Substitute shift " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " the substitute for " + s.day(x, "OnDate"), lng(x, "SubstituteShiftID"));
        return substList(r, List.of(x));
    }

    // ------------------------------------------------------------ change shift

    private JsonArray timeTables() {
        JsonArray a = new JsonArray();
        for (JsonObject t : s.all("time_tables")) {
            a.add(obj("TimeTableID", lng(t, "TimeTableID"), "Text", str(t, "TimeTableCode") + " " + str(t, "Start") + "-" + str(t, "End"),
                    "TimeTableName", str(t, "TimeTableName"), "ValidCheckInTimeCode", str(t, "Start"), "ValidCheckOutTimeCode", str(t, "End")));
        }
        return a;
    }

    private JsonObject changeView(JsonObject x, long viewer) {
        JsonObject v = x.deepCopy();
        long uid = lng(x, "UserID");
        Domain.requester(s, v, uid);
        Domain.approval(s, v, uid, viewer, lng(x, "ChangeShiftStatus") == Codes.CS_WAIT);
        return v;
    }

    private Object changeList(HrServer.Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : sorted(items, "FromDate")) out.add(changeView(x, r.uid));
        return data("RequestChangeShiftList", Store.arr(out), "TimeTableList", timeTables());
    }

    private Object shiftDay(HrServer.Req r, String param) {
        LocalDate d = dateParam(r, param);
        JsonObject ta = s.attendance(r.uid, d);
        JsonObject m = obj("TimeAttendanceID", lng(ta, "TimeAttendanceID"), "ValidClockInTime", str(ta, "ValidClockInTime"),
                "ValidClockOutTime", str(ta, "ValidClockOutTime"), "TimeTableID", bool(ta, "Weekend") ? 0 : lng(ta, "TimeTableID"),
                "TimeTableCode", bool(ta, "Weekend") ? "OFF" : str(ta, "TimeTableCode"), "OnDate", str(ta, "OnDate"));
        return data("TimeAttendanceList", Store.arr(List.of(m)), "TimeTableList", timeTables());
    }

    private Object saveChange(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        LocalDate from = s.day(in, "FromDate"), to = s.day(in, "ToDate");
        if (from == null) throw fail("Choose the date");
        long type = anyLong(in, "ChangeShiftType");
        long toTable = anyLong(in, "ToTimeTableID", "ToTimeTableId");
        if (type == Codes.CS_TYPE_SHIFT && s.get("time_tables", toTable) == null) throw fail("Choose the new shift");
        if (type == Codes.CS_TYPE_DAY_OFF && to == null) throw fail("Choose the day off to swap with");
        JsonObject x;
        if (create) {
            x = in.deepCopy();
            x.addProperty("ChangeShiftRequestID", s.nextId("change_shifts"));
        } else {
            x = owned("change_shifts", anyLong(in, "ChangeShiftRequestID", "ChangeShiftRequestId"), r.uid, "UserID");
            if (lng(x, "ChangeShiftStatus") == Codes.CS_APPROVED || lng(x, "ChangeShiftStatus") == Codes.CS_REJECTED)
                throw fail("A decided request cannot be changed");
            for (String k : in.keySet()) x.add(k, in.get(k));
        }
        long id = lng(x, "ChangeShiftRequestID");
        JsonObject fromRow = s.attendance(r.uid, from);
        JsonObject toRow = s.attendance(r.uid, to == null ? from : to);
        x.addProperty("UserID", r.uid);
        x.addProperty("FromDate", Store.fmt(from));
        x.addProperty("ToDate", Store.fmt(to == null ? from : to));
        x.addProperty("FromTimeAttendanceID", lng(fromRow, "TimeAttendanceID"));
        x.addProperty("ToTimeAttendanceID", lng(toRow, "TimeAttendanceID"));
        x.addProperty("FromTimeTableID", lng(fromRow, "TimeTableID"));
        x.addProperty("FromTimeCode", bool(fromRow, "Weekend") ? "OFF" : str(fromRow, "TimeTableCode"));
        JsonObject tt = s.get("time_tables", toTable);
        x.addProperty("ToTimeCode", tt != null ? str(tt, "TimeTableCode") : bool(toRow, "Weekend") ? "OFF" : str(toRow, "TimeTableCode"));
        x.addProperty("ChangeShiftStatus", Codes.CS_WAIT);
        x.addProperty("RequestTime", Store.fmt(s.now()));
        x.addProperty("IsDeleted", "N");
        x.addProperty("AppTaskID", id);
        s.put("change_shifts", x);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_CHANGE_SHIFT_REQUEST, "Change shift request",
                s.fullName(r.uid) + " asks to change the shift of " + from, id);
        return changeList(r, List.of(x));
    }

    private Object decideChange(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject x = s.get("change_shifts", anyLong(in, "ChangeShiftRequestID", "ChangeShiftRequestId"));
        if (x == null) throw fail("Request not found");
        long uid = lng(x, "UserID");
        mustApprove(uid, r.uid);
        if (lng(x, "ChangeShiftStatus") != Codes.CS_WAIT) throw fail("This request has already been decided");
        x.addProperty("ChangeShiftStatus", approve ? Codes.CS_APPROVED : Codes.CS_REJECTED);
        x.addProperty("ApproveBy", r.uid);
        x.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("ApproveNote")) x.add("ApproveNote", in.get("ApproveNote"));
        s.put("change_shifts", x);
        if (approve) {
            LocalDate from = s.day(x, "FromDate"), to = s.day(x, "ToDate");
            JsonObject fromRow = s.attendance(uid, from);
            if (lng(x, "ChangeShiftType") == Codes.CS_TYPE_DAY_OFF) {
                JsonObject toRow = s.attendance(uid, to);
                JsonObject table = s.get("time_tables", lng(x, "ToTimeTableID") > 0 ? lng(x, "ToTimeTableID") : lng(fromRow, "TimeTableID"));
                s.setShift(toRow, to, table);
                toRow.addProperty("Weekend", false);
                fromRow.addProperty("Weekend", true);
                s.recompute(toRow);
                s.put("time_attendances", toRow);
            } else {
                s.setShift(fromRow, from, s.get("time_tables", lng(x, "ToTimeTableID")));
            }
            s.recompute(fromRow);
            s.put("time_attendances", fromRow);
        }
        Domain.notify(s, uid, r.uid, Codes.N_CHANGE_SHIFT_APPROVE, "Change shift " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your shift change of " + s.day(x, "FromDate"), lng(x, "ChangeShiftRequestID"));
        return changeList(r, List.of(x));
    }
}
