// Stand-in for the app's HR server: leave, leave cancellation, overtime, expense, pay slip and document requests.
package stubs.hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.hrserver.Store.dbl;
import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.obj;
import static stubs.hrserver.Store.str;

class ApiRequests extends ApiBase {
    private static final String[] LEAVE_UTC = {"StartDate", "EndDate", "ApproveTime", "CreateTime", "OnDateLeaveEnd"};
    private static final String[] DOC_UTC = {"OnDate", "TravelStart", "TravelEnd", "OnDutyDate", "ApproveTime"};

    ApiRequests(HrServer srv) { super(srv); }

    @Override
    void register() {
        // 7.5 leave
        get("Leave/GetMyLeaveList", r -> leaveList(r, rows("leaves", l -> lng(l, "UserID") == r.uid && "N".equals(str(l, "IsDeleted"))
                && status(l, "LeaveStatus", r.l("leaveStatus", 0))
                && (r.l("leaveStatus", 0) == Codes.LEAVE_WAITING || inMonth(s.ldt(l, "StartDate"), r.p("onMonth"))))));
        get("Leave/GetLeaveTypeOnYear", this::leaveTypes);
        get("Leave/GetLeaveText", this::leaveText);
        get("Leave/GetLeavePeriod/{leaveTypeID}/{leaveDay}/{partDate}/{onDate}", this::leavePeriod);
        post("LeaveSummary/GetYearStatForMobile", r -> list(leaveStats(r.l("id", r.uid), dateParam(r, "date").getYear())));
        get("LeaveSummary/GetYearStatWithLocale/{year}/{id}/{language}", r -> {
            LocalDateTime y = s.param(r.p("year"));
            return list(leaveStats(r.l("id", r.uid), y == null ? s.today().getYear() : y.getYear()));
        });
        get("Leave/GetWorkReplace", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.all("users")) {
                long id = lng(u, "UserID");
                if (id != r.uid && lng(u, "DepartmentID") == lng(r.user, "DepartmentID"))
                    out.add(obj("UserID", id, "ContactID", id, "FullName", s.fullName(id), "PhotoFile", Domain.photo(s, id)));
            }
            return list(out);
        });
        post("Leave", r -> saveLeave(r, true));
        put("Leave", r -> saveLeave(r, false));
        del("Leave/{id}", r -> {
            JsonObject l = owned("leaves", r.p("id"), r.uid, "UserID");
            if (lng(l, "LeaveStatus") == Codes.LEAVE_APPROVED || lng(l, "LeaveStatus") == Codes.LEAVE_REJECTED)
                throw fail("An approved or rejected leave cannot be deleted");
            l.addProperty("IsDeleted", "Y");
            s.put("leaves", l);
            return data("Data", l, "Leave", l);
        });
        get("Leave/GetLeave4UserLeaveList/{date}/{getAll}", r -> leaveList(r, rows("leaves", l -> lng(l, "UserID") == r.uid
                && "N".equals(str(l, "IsDeleted")) && status(l, "LeaveStatus", r.l("getAll", 0)) && inYear(s.ldt(l, "StartDate"), r.p("date")))));
        get("Leave/GetApprovalMonthListV3", r -> leaveList(r, rows("leaves", l -> s.approverOf(lng(l, "UserID")) == r.uid
                && "N".equals(str(l, "IsDeleted")) && status(l, "LeaveStatus", r.l("leaveStatus", 0))
                && inMonth(s.ldt(l, "StartDate"), r.p("onMonth")))));
        get("Leave/GetMyLeaveOnDateChanged", r -> {
            LocalDate d = dateParam(r, "date");
            return leaveList(r, rows("leaves", l -> lng(l, "UserID") == r.uid && "N".equals(str(l, "IsDeleted"))
                    && (lng(l, "LeaveStatus") == Codes.LEAVE_WAITING || lng(l, "LeaveStatus") == Codes.LEAVE_APPROVED || r.l("getAll", 0) != 0)
                    && !s.day(l, "StartDate").isAfter(d) && !s.day(l, "EndDate").isBefore(d)));
        });
        get("Leave/{id}", r -> {
            JsonObject l = s.get("leaves", r.p("id"));
            if (l == null) throw fail("Leave not found");
            return leaveList(r, List.of(l));
        });
        put("Leave/Approve", r -> decideLeave(r, true));
        put("Leave/ForceApprove", r -> decideLeave(r, true));
        get("Leave/GetMasLeaveSubType", r -> list(List.of()));
        get("Leave/GetLeaveCarryUseAmtTimeV2", r -> data("Data", new com.google.gson.JsonArray(), "LeaveCarryUseAmtTime", 0));
        put("Leave/Reject", r -> decideLeave(r, false));

        // leave cancellation (RequestLeaveReject)
        get("RequestLeaveReject/GetDataByLeaveId", r -> {
            JsonObject l = s.get("leaves", r.p("leaveID"));
            if (l == null) throw fail("Leave not found");
            return rejectData(r, rows("leave_rejects", x -> lng(x, "LeaveID") == lng(l, "LeaveID")), List.of(l));
        });
        post("RequestLeaveReject", this::createLeaveReject);
        get("RequestLeaveReject/GetApprovalRequestLeaveRejectMonthListV3", r -> {
            List<JsonObject> items = rows("leave_rejects", x -> s.approverOf(lng(x, "__UserID")) == r.uid
                    && status(x, "RequestLeaveRejectStatus", r.l("leaveStatus", 0)) && inMonth(s.ldt(x, "RequestTime"), r.p("onMonth")));
            List<JsonObject> leaves = new ArrayList<>();
            for (JsonObject x : items) leaves.add(s.get("leaves", lng(x, "LeaveID")));
            return rejectData(r, items, leaves);
        });
        get("RequestLeaveReject/{id}", r -> {
            JsonObject x = s.get("leave_rejects", r.p("id"));
            if (x == null) throw fail("Request not found");
            return rejectData(r, List.of(x), List.of(s.get("leaves", lng(x, "LeaveID"))));
        });
        put("RequestLeaveReject/Approve", r -> decideLeaveReject(r, true));
        put("RequestLeaveReject/Reject", r -> decideLeaveReject(r, false));

        // 7.6 overtime
        get("RequestOvertime/GetByParams/2/{param2}/{param3}", r -> otList(r, rows("ot_requests", o -> lng(o, "UserID") == r.uid
                && !"Y".equals(str(o, "IsDeleted")) && status(o, "OtStatus", r.l("param3", 0)) && inMonth(s.ldt(o, "OtStart"), r.p("param2")))));
        get("RequestOvertime/GetByParamsV3", r -> otList(r, rows("ot_requests", o -> s.approverOf(lng(o, "UserID")) == r.uid
                && !"Y".equals(str(o, "IsDeleted")) && status(o, "OtStatus", r.l("param3", 0)) && inMonth(s.ldt(o, "OtStart"), r.p("param2")))));
        get("RequestOvertime/GetOptionTypeOvertimeForMobile", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("OtRates")) out.add(e.getAsJsonObject());
            return list(out);
        });
        post("RequestOvertime/GetStoreCalOTHour", this::storeCalOtHour);
        post("RequestOvertime/GetClockTime", r -> {
            JsonObject in = r.json("Json");
            LocalDateTime start = s.ldt(anyStr(in, "OtStart"));
            JsonObject ta = s.attendance(r.uid, start == null ? s.today() : start.toLocalDate());
            String text = "Shift " + hhmm(s.ldt(ta, "ValidClockInTime")) + "-" + hhmm(s.ldt(ta, "ValidClockOutTime"))
                    + ", clock in " + hhmm(s.ldt(ta, "ClockInTime")) + ", clock out " + hhmm(s.ldt(ta, "ClockOutTime"));
            return data("Data", text, "ClockTimeText", text);
        });
        post("RequestOvertime", r -> saveOt(r, true));
        put("RequestOvertime", r -> saveOt(r, false));
        del("RequestOvertime/{id}", r -> {
            JsonObject o = owned("ot_requests", r.p("id"), r.uid, "UserID");
            if (lng(o, "OtStatus") == Codes.OT_APPROVED || lng(o, "OtStatus") == Codes.OT_REJECTED)
                throw fail("An approved or rejected overtime cannot be deleted");
            s.delete("ot_requests", lng(o, "OtRequestID"));
            return data();
        });
        put("RequestOvertime/Approve", r -> decideOt(r, true));
        put("RequestOvertime/ForceApprove", r -> decideOt(r, true));
        put("RequestOvertime/Reject", r -> decideOt(r, false));
        get("RequestOvertime/{id}", r -> {
            JsonObject o = s.get("ot_requests", r.p("id"));
            if (o == null) throw fail("Overtime request not found");
            JsonObject v = otView(o, r.uid);
            return data("Data", v, "OtDetail", v.get("RequestOvertimeDetails"), "IsAllowApprove", str(v, "IsVisibleForApprove"),
                    "IsManager", s.approverOf(lng(o, "UserID")) == r.uid ? "Y" : "N");
        });

        // 7.7 expense
        get("Expense/GetExpense4UserExpenseList/{date}/{getAll}", r -> expenseList(r, rows("expenses", x -> lng(x, "UserID") == r.uid
                && !"Y".equals(str(x, "IsDeleted")) && status(x, "ExpenseStatus", r.l("getAll", 0)) && inMonth(s.ldt(x, "OnDate"), r.p("date")))));
        get("Expense/GetExpense4ApproveListV2", r -> expenseList(r, rows("expenses", x -> s.approverOf(lng(x, "UserID")) == r.uid
                && !"Y".equals(str(x, "IsDeleted")) && status(x, "ExpenseStatus", r.l("getAll", 0)) && inMonth(s.ldt(x, "OnDate"), r.p("date")))));
        get("Expense/GetInitialData", this::expenseInitial);
        post("Expense", r -> saveExpense(r, true));
        put("Expense", r -> saveExpense(r, false));
        put("Expense/Approve", r -> decideExpense(r, true));
        put("Expense/ForceApprove", r -> decideExpense(r, true));
        del("Expense/{id}", r -> {
            JsonObject x = owned("expenses", r.p("id"), r.uid, "UserID");
            if (lng(x, "ExpenseStatus") != Codes.EXP_WAITING) throw fail("Only a waiting claim can be deleted");
            x.addProperty("IsDeleted", "Y");
            s.put("expenses", x);
            return data();
        });
        put("Expense/Reject", r -> decideExpense(r, false));
        get("Expense/{id}", r -> {
            JsonObject x = s.get("expenses", r.p("id"));
            if (x == null) throw fail("Expense not found");
            return expenseList(r, List.of(x));
        });

        // 7.8 pay slip
        post("Main/TryVerify", r -> {
            String p = r.p("Password", "");
            if (!p.equals(str(r.user, "Password")) && !p.equals(str(r.user, "CitizenID"))) throw fail("The password is incorrect");
            return data();
        });
        get("PaySlip/GetPaySlipList", r -> {
            int year = (int) r.l("onYear", s.today().getYear());
            if (year > 2400) year -= 543;
            List<JsonObject> out = new ArrayList<>();
            for (int m = 12; m >= 1; m--) {
                LocalDate month = LocalDate.of(year, m, 1);
                if (month.isAfter(s.today()) || month.isBefore(LocalDate.parse(str(r.user, "StartWorkingDate")).withDayOfMonth(1))) continue;
                double[] p = pay(r.user);
                out.add(obj("InstallmentID", year * 100 + m, "OnMonth", Store.fmt(month), "ReceiveNet", p[3]));
            }
            return list(out);
        });
        get("PaySlip/DownloadPaySlip", r -> {
            long id = r.l("installmentID", 0);
            int year = (int) (id / 100), month = (int) (id % 100);
            if (month < 1 || month > 12 || LocalDate.of(year, month, 1).isAfter(s.today()))
                throw new HrServer.HttpError(404, "The pay slip was not found");
            return new HrServer.Raw(Pdf.paySlip(s, r.user, year, month, pay(r.user)), "application/pdf", "PaySlip_" + id + ".pdf");
        });
        get("PaySlip/DownloadTax50Tavi", r -> {
            int year = (int) r.l("onYear", s.today().getYear());
            if (year > 2400) year -= 543;
            int months = year < s.today().getYear() ? 12 : s.today().getMonthValue();
            if (year > s.today().getYear()) throw new HrServer.HttpError(404, "No withholding certificate for " + year);
            return new HrServer.Raw(Pdf.tax(s, r.user, year, months, pay(r.user)), "application/pdf", "Tax50Tawi_" + year + ".pdf");
        });

        // 7.9 request documents
        get("RequestDocument/GetByParamsRequestDocumentList", r -> docList(r, rows("documents", d -> lng(d, "UserID") == r.uid
                && docFilter(r, d))));
        get("RequestDocument/GetByParamsRequestDocumentListV3", r -> docList(r, rows("documents", d -> s.approverOf(lng(d, "UserID")) == r.uid
                && docFilter(r, d))));
        get("RequestDocument/GetDocumentTypeList", r -> seedList("DocumentTemplates"));
        get("Main/GetCountry", r -> seedList("Countries"));
        post("RequestDocument", this::createDocument);
        del("RequestDocument/{id}", r -> {
            JsonObject d = owned("documents", r.p("id"), r.uid, "UserID");
            if (lng(d, "RequestStatus") != Codes.REQ_WAIT) throw fail("Only a waiting request can be deleted");
            d.addProperty("IsDeleted", "Y");
            s.put("documents", d);
            return data();
        });
        post("Main/GetApprovalTask", this::approvalTask);
        get("Main/GetApprovalTask", this::approvalTask);
        get("RequestDocument/DownloadDocument", r -> {
            JsonObject d = s.get("documents", r.p("requestDocID"));
            if (d == null) throw new HrServer.HttpError(404, "The document was not found");
            if (lng(d, "RequestStatus") != Codes.REQ_APPROVED) throw new HrServer.HttpError(400, "The document is not approved yet");
            boolean th = r.l("language", 2) == 1;
            return new HrServer.Raw(Pdf.document(s, d, th), "application/pdf", docFileName(d, th));
        });
        put("RequestDocument/Approve", r -> decideDocument(r, true));
        put("RequestDocument/Reject", r -> decideDocument(r, false));
        get("RequestDocument/GetAuthorizedSign", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.all("users")) {
                if ("Y".equals(str(u, "CanSignDocuments"))) out.add(obj("ContactID", lng(u, "UserID"), "FullName", s.fullName(lng(u, "UserID"))));
            }
            return list(out);
        });
        put("RequestDocument/RequestSignature4CreateDoc", this::signDocument);
        get("RequestDocument/{id}", r -> {
            JsonObject d = s.get("documents", r.p("id"));
            if (d == null) throw fail("Document request not found");
            return docList(r, List.of(d));
        });
    }

    private static String hhmm(LocalDateTime t) { return t == null ? "-" : t.toLocalTime().toString(); }

    // ------------------------------------------------------------ leave

    private JsonObject leaveView(JsonObject l, long viewer) {
        JsonObject v = l.deepCopy();
        Domain.requester(s, v, lng(l, "UserID"));
        Domain.approval(s, v, lng(l, "UserID"), viewer, lng(l, "LeaveStatus") == Codes.LEAVE_WAITING);
        JsonObject u = s.user(viewer);
        v.addProperty("IsAdmin", u == null ? "N" : str(u, "IsAdmin"));
        v.addProperty("IsVisibleOptionMenu", lng(l, "UserID") == viewer && lng(l, "LeaveStatus") == Codes.LEAVE_WAITING ? "Y" : "N");
        return v;
    }

    private JsonObject leaveList(HrServer.Req r, List<JsonObject> leaves) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : sorted(leaves, "StartDate")) {
            JsonObject v = leaveView(l, r.uid);
            s.utc(v, LEAVE_UTC);
            out.add(v);
        }
        JsonObject d = list(out);
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        d.addProperty("IsManager", str(r.user, "IsManager"));
        d.addProperty("LeaveCarryUseAmtTime", 0);
        return d;
    }

    private Object leaveTypes(HrServer.Req r) {
        int year = dateParam(r, "date").getYear();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.all("mas_leave_types")) {
            if (!"Y".equals(str(t, "IsActive"))) continue;
            JsonObject v = t.deepCopy();
            v.addProperty("OnYear", year);
            v.addProperty("IsControlDisease", "N");
            v.addProperty("IsDisplayAnnualLeave", str(t, "IsAnnualLeave"));
            v.addProperty("LeaveFlag", 0);
            v.addProperty("Note", "Quota " + Domain.days(dbl(t, "Quota")) + " days a year");
            out.add(v);
        }
        JsonObject d = list(out);
        d.addProperty("CanLeaveByHour", "Y");
        return d;
    }

    private Object leaveText(HrServer.Req r) {
        LocalDateTime start = s.param(r.p("startLeave")), end = s.param(r.p("endLeave"));
        if (start == null || end == null || end.isBefore(start)) throw fail("The leave period is not valid");
        double part = Domain.partOfDay(r.p("leaveChoice"));
        boolean midnight = start.toLocalTime().equals(LocalTime.MIDNIGHT) && (end.toLocalTime().equals(LocalTime.MIDNIGHT) || end.getHour() == 23);
        if (midnight && end.toLocalTime().equals(LocalTime.MIDNIGHT) && end.isAfter(start)) end = end.minusSeconds(1);
        double minutes = Domain.workMinutes(s, r.uid, start, end, part >= 1 || midnight);
        if (part > 0 && part < 1) minutes = part * Domain.HOURS_PER_DAY * 60;
        return data("Data", Domain.text(minutes), "OnDateLeaveEnd", Store.fmt(end.toLocalDate()));
    }

    private Object leavePeriod(HrServer.Req r) {
        LocalDateTime on = s.param(r.p("onDate"));
        LocalDate d = on == null ? s.today() : on.toLocalDate();
        double leaveDay = Double.parseDouble(r.p("leaveDay", "1"));
        int part = r.i("partDate", 0);
        List<JsonObject> out = new ArrayList<>();
        JsonObject ta = s.attendance(r.uid, d);
        LocalDateTime in = s.ldt(ta, "ValidClockInTime"), outT = s.ldt(ta, "ValidClockOutTime");
        LocalDateTime bs = s.ldt(ta, "ValidBreakStart"), be = s.ldt(ta, "ValidBreakEnd");
        LocalDateTime start = in, end = outT;
        if (part == 0) { // "N|0": N hours from the start of the shift
            end = in.plusMinutes(Math.round(leaveDay * 60));
            if (bs != null && be != null && end.isAfter(bs)) end = end.plusMinutes(Duration.between(bs, be).toMinutes());
        } else if (leaveDay >= 1) {
            int days = (int) Math.floor(leaveDay);
            LocalDate last = d;
            for (int i = 1; i < days; i++) {
                last = last.plusDays(1);
                while (Store.bool(s.attendance(r.uid, last), "Weekend") || Store.bool(s.attendance(r.uid, last), "Holiday")) last = last.plusDays(1);
            }
            end = s.ldt(s.attendance(r.uid, last), "ValidClockOutTime");
        } else if (part == 2) {
            start = be;
        } else {
            end = bs;
        }
        double minutes = Domain.workMinutes(s, r.uid, start, end, false);
        if (part > 0 && leaveDay < 1) minutes = leaveDay * Domain.HOURS_PER_DAY * 60;
        out.add(obj("TimeAttendanceID", lng(ta, "TimeAttendanceID"), "StartDate", Store.fmt(start), "EndDate", Store.fmt(end),
                "AmountDay", Math.round(minutes / 60.0 / Domain.HOURS_PER_DAY * 1000) / 1000.0, "LeaveText", Domain.text(minutes),
                "OnDateLeaveEnd", Store.fmt(end.toLocalDate())));
        return list(out);
    }

    /** Quota, used (approved) and waiting days per leave type for a user and year. */
    List<JsonObject> leaveStats(long uid, int year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.all("mas_leave_types")) {
            long typeId = lng(t, "LeaveTypeID");
            double used = 0, minutes = 0;
            for (JsonObject l : s.t("leaves").values()) {
                if (lng(l, "UserID") == uid && lng(l, "LeaveTypeID") == typeId && "N".equals(str(l, "IsDeleted"))
                        && lng(l, "LeaveStatus") == Codes.LEAVE_APPROVED && s.ldt(l, "StartDate").getYear() == year) {
                    used += dbl(l, "AmountDay");
                    minutes += dbl(l, "AmountTime");
                }
            }
            double quota = dbl(t, "Quota");
            out.add(obj("LeaveSummaryID", uid * 10000 + typeId, "UserID", uid, "LeaveTypeID", typeId, "LeaveName", str(t, "LeaveName"),
                    "OnYear", year, "AutoAmt", quota, "OverrideAmt", quota, "AmountDay", used, "AmountTime", minutes,
                    "AmountDayText", Domain.days(used) + " days", "CalDayText", Domain.days(used) + "/" + Domain.days(quota),
                    "AmountDayTextOmitFullDay", Domain.days(used), "CarryAmt", 0.0, "OverrideAmtText", "of " + Domain.days(quota) + " days",
                    "RemainAmt", quota - used));
        }
        return out;
    }

    private Object saveLeave(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        LocalDateTime start = s.ldt(anyStr(in, "StartDate")), end = s.ldt(anyStr(in, "EndDate"));
        long typeId = anyLong(in, "LeaveTypeID", "LeaveTypeId");
        JsonObject type = s.get("mas_leave_types", typeId);
        if (type == null) throw fail("Choose a leave type");
        if (start == null || end == null || !end.isAfter(start)) throw fail("The leave period is not valid");
        String allDay = anyStr(in, "IsAllDayLeave");
        JsonObject l;
        if (create) {
            l = Domain.newLeave(s, r.uid, typeId, start, end, allDay == null ? "N" : allDay, anyStr(in, "LeaveChoice"), anyStr(in, "Reason"));
        } else {
            l = owned("leaves", anyLong(in, "LeaveID", "LeaveId"), r.uid, "UserID");
            if (lng(l, "LeaveStatus") == Codes.LEAVE_APPROVED || lng(l, "LeaveStatus") == Codes.LEAVE_REJECTED)
                throw fail("An approved or rejected leave cannot be changed");
            l.addProperty("LeaveTypeID", typeId);
            l.addProperty("StartDate", Store.fmt(start));
            l.addProperty("EndDate", Store.fmt(end));
            if (allDay != null) l.addProperty("IsAllDayLeave", allDay);
            copy(in, l, "LeaveChoice", "Reason");
            Domain.amount(s, l);
        }
        copy(in, l, "Note", "LeaveSubTypeID", "AttnFile", "AttnFile2", "AttnFile3", "AttnFile4", "AttnFile5");
        long replace = anyLong(in, "WorkReplaceUserID", "WorkReplaceUserId");
        if (replace > 0) {
            l.addProperty("WorkReplaceUserID", replace);
            l.addProperty("WorkReplaceName", s.fullName(replace));
        }
        if (dbl(l, "AmountDay") <= 0) throw fail("The chosen period has no working time");
        long id = lng(l, "LeaveID");
        for (JsonObject other : s.t("leaves").values()) {
            if (lng(other, "UserID") == r.uid && lng(other, "LeaveID") != id && "N".equals(str(other, "IsDeleted"))
                    && (lng(other, "LeaveStatus") == Codes.LEAVE_WAITING || lng(other, "LeaveStatus") == Codes.LEAVE_APPROVED)
                    && s.ldt(other, "StartDate").isBefore(end) && s.ldt(other, "EndDate").isAfter(start)) {
                throw fail("This period overlaps another leave");
            }
        }
        double remain = 0;
        for (JsonObject st : leaveStats(r.uid, start.getYear())) if (lng(st, "LeaveTypeID") == typeId) remain = dbl(st, "RemainAmt");
        double waiting = 0;
        for (JsonObject other : s.t("leaves").values()) {
            if (lng(other, "UserID") == r.uid && lng(other, "LeaveID") != id && lng(other, "LeaveTypeID") == typeId
                    && "N".equals(str(other, "IsDeleted")) && lng(other, "LeaveStatus") == Codes.LEAVE_WAITING) waiting += dbl(other, "AmountDay");
        }
        if (dbl(l, "AmountDay") > remain - waiting + 1e-9)
            throw fail("Not enough " + str(type, "LeaveName") + " left: " + Domain.days(Math.max(0, remain - waiting)) + " days");
        l.addProperty("LeaveStatus", Codes.LEAVE_WAITING);
        attachFiles(r, l);
        s.put("leaves", l);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_LEAVE_REQUEST, "Leave request",
                s.fullName(r.uid) + " asks for " + str(type, "LeaveName") + " from " + start.toLocalDate(), id);
        return data("Data", l, "Leave", l);
    }

    private Object decideLeave(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject l = s.get("leaves", anyLong(in, "LeaveID", "LeaveId"));
        if (l == null) throw fail("Leave not found");
        long requester = lng(l, "UserID");
        mustApprove(requester, r.uid);
        if (lng(l, "LeaveStatus") != Codes.LEAVE_WAITING) throw fail("This leave has already been decided");
        l.addProperty("LeaveStatus", approve ? Codes.LEAVE_APPROVED : Codes.LEAVE_REJECTED);
        l.addProperty("ApproveUserID", r.uid);
        l.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("Note")) l.add("Note", in.get("Note"));
        s.put("leaves", l);
        if (approve) refreshAttendance(l);
        Domain.notify(s, requester, r.uid, Codes.N_LEAVE_APPROVE, "Leave " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your " + str(l, "LeaveTypeName") + " from "
                        + s.day(l, "StartDate"), lng(l, "LeaveID"));
        return data("Data", l, "Leave", l);
    }

    /** Re-marks the attendance rows a leave covers (after approval or cancellation). */
    private void refreshAttendance(JsonObject l) {
        for (LocalDate d = s.day(l, "StartDate"); !d.isAfter(s.day(l, "EndDate")); d = d.plusDays(1)) {
            JsonObject ta = s.attendance(lng(l, "UserID"), d);
            s.applyLeaves(ta);
            s.recompute(ta);
            s.put("time_attendances", ta);
        }
    }

    private JsonObject rejectView(JsonObject x, long viewer) {
        JsonObject v = x.deepCopy();
        long requester = lng(x, "__UserID");
        Domain.requester(s, v, requester);
        Domain.approval(s, v, requester, viewer, lng(x, "RequestLeaveRejectStatus") == Codes.REJECT_WAITING);
        return v;
    }

    private JsonObject rejectData(HrServer.Req r, List<JsonObject> items, List<JsonObject> leaves) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : sorted(items, "RequestTime")) out.add(rejectView(x, r.uid));
        List<JsonObject> ls = new ArrayList<>();
        for (JsonObject l : leaves) {
            if (l == null) continue;
            JsonObject v = leaveView(l, r.uid);
            s.utc(v, LEAVE_UTC);
            ls.add(v);
        }
        JsonObject d = list(out);
        d.add("LeaveData", Store.arr(ls));
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        return d;
    }

    private Object createLeaveReject(HrServer.Req r) {
        JsonObject in = r.json("Json");
        JsonObject l = owned("leaves", anyLong(in, "LeaveID", "LeaveId"), r.uid, "UserID");
        if (lng(l, "LeaveStatus") != Codes.LEAVE_APPROVED) throw fail("Only an approved leave can be cancelled");
        for (JsonObject x : s.t("leave_rejects").values()) {
            if (lng(x, "LeaveID") == lng(l, "LeaveID") && lng(x, "RequestLeaveRejectStatus") == Codes.REJECT_WAITING)
                throw fail("A cancellation of this leave is already waiting");
        }
        long id = s.nextId("leave_rejects");
        JsonObject x = obj("RequestLeaveRejectID", id, "LeaveID", lng(l, "LeaveID"), "RequestLeaveRejectStatus", Codes.REJECT_WAITING,
                "Reason", anyStr(in, "Reason"), "Note", "", "ApproveUserID", 0, "ApproveTime", null, "LeaveTypeName", str(l, "LeaveTypeName"),
                "StartDate", str(l, "StartDate"), "EndDate", str(l, "EndDate"), "LeaveReason", str(l, "Reason"),
                "RequestTime", Store.fmt(s.now()), "__UserID", r.uid);
        s.put("leave_rejects", x);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_LEAVE_REJECT_REQUEST, "Leave cancellation request",
                s.fullName(r.uid) + " asks to cancel " + str(l, "LeaveTypeName") + " of " + s.day(l, "StartDate"), id);
        return rejectData(r, List.of(x), List.of(l));
    }

    private Object decideLeaveReject(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject x = s.get("leave_rejects", anyLong(in, "RequestLeaveRejectID", "RequestLeaveRejectId"));
        if (x == null) throw fail("Request not found");
        long requester = lng(x, "__UserID");
        mustApprove(requester, r.uid);
        if (lng(x, "RequestLeaveRejectStatus") != Codes.REJECT_WAITING) throw fail("This request has already been decided");
        x.addProperty("RequestLeaveRejectStatus", approve ? Codes.REJECT_APPROVED : Codes.REJECT_REJECTED);
        x.addProperty("ApproveUserID", r.uid);
        x.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("Note")) x.add("Note", in.get("Note"));
        s.put("leave_rejects", x);
        JsonObject l = s.get("leaves", lng(x, "LeaveID"));
        if (approve && l != null) {
            l.addProperty("IsDeleted", "Y");
            s.put("leaves", l);
            refreshAttendance(l);
        }
        Domain.notify(s, requester, r.uid, Codes.N_LEAVE_REJECT_APPROVE, "Leave cancellation " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " the cancellation of your leave", lng(x, "RequestLeaveRejectID"));
        return rejectData(r, List.of(x), l == null ? List.of() : List.of(l));
    }

    // ------------------------------------------------------------ overtime

    private JsonObject otView(JsonObject o, long viewer) {
        JsonObject v = o.deepCopy();
        Domain.requester(s, v, lng(o, "UserID"));
        Domain.approval(s, v, lng(o, "UserID"), viewer, lng(o, "OtStatus") == Codes.OT_WAITING);
        return v;
    }

    private Object otList(HrServer.Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        int day = 0, night = 0;
        for (JsonObject o : sorted(items, "OtStart")) {
            out.add(otView(o, r.uid));
            int h = s.ldt(o, "OtStart").getHour();
            if (h >= 6 && h < 18) day++; else night++;
        }
        JsonObject d = list(out);
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        d.addProperty("CountOTDayShift", String.valueOf(day));
        d.addProperty("CountOTNightShift", String.valueOf(night));
        return d;
    }

    private Object storeCalOtHour(HrServer.Req r) {
        JsonObject in = r.json("Json");
        LocalDateTime start = s.ldt(anyStr(in, "OtStart")), end = s.ldt(anyStr(in, "OtEnd"));
        long uid = anyLong(in, "UserID", "UserId");
        if (uid == 0) uid = r.uid;
        String err = "";
        double hours = 0;
        if (start == null || end == null || !end.isAfter(start)) err = "The overtime period is not valid";
        else {
            hours = Duration.between(start, end).toMinutes() / 60.0;
            JsonObject ta = s.attendance(uid, start.toLocalDate());
            boolean dayOff = Store.bool(ta, "Weekend") || Store.bool(ta, "Holiday");
            if (!dayOff && Domain.overlap(start, end, s.ldt(ta, "ValidClockInTime"), s.ldt(ta, "ValidClockOutTime")) > 0)
                err = "Overtime cannot overlap the working shift (" + hhmm(s.ldt(ta, "ValidClockInTime")) + "-" + hhmm(s.ldt(ta, "ValidClockOutTime")) + ")";
        }
        JsonObject u = s.user(uid);
        JsonObject item = obj("DepartmentID", lng(u, "DepartmentID"), "DepartmentName", Seeder.departmentName(s, lng(u, "DepartmentID")),
                "ErrMsg", err, "TimeSpanCurrentHour", ApiCore.fmtHours(hours), "oTRate", rate(uid, start));
        JsonObject d = list(List.of(item));
        JsonObject rates = in.deepCopy();
        rates.addProperty("OTRateID", 1);
        rates.addProperty("CompLeaveRateID", 0);
        d.add("OTRateAndCompLeaveRateData", Store.arr(List.of(rates)));
        return d;
    }

    private String rate(long uid, LocalDateTime start) {
        if (start == null) return "1.5";
        JsonObject ta = s.attendance(uid, start.toLocalDate());
        return Store.bool(ta, "Weekend") || Store.bool(ta, "Holiday") ? "3.0" : "1.5";
    }

    private Object saveOt(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        long uid = r.l("OtUserID", r.uid);
        LocalDateTime start = s.ldt(anyStr(in, "OtStart")), end = s.ldt(anyStr(in, "OtEnd"));
        if (start == null || end == null || !end.isAfter(start)) throw fail("The overtime period is not valid");
        JsonObject o;
        if (create) {
            o = in.deepCopy();
            o.addProperty("OtRequestID", s.nextId("ot_requests"));
            o.addProperty("CreateTime", Store.fmt(s.now()));
        } else {
            o = owned("ot_requests", anyLong(in, "OtRequestID", "OtRequestId"), uid, "UserID");
            if (lng(o, "OtStatus") == Codes.OT_APPROVED || lng(o, "OtStatus") == Codes.OT_REJECTED)
                throw fail("An approved or rejected overtime cannot be changed");
            for (String k : in.keySet()) o.add(k, in.get(k));
        }
        long id = lng(o, "OtRequestID");
        for (JsonObject other : s.t("ot_requests").values()) {
            if (lng(other, "UserID") == uid && lng(other, "OtRequestID") != id && lng(other, "OtStatus") != Codes.OT_REJECTED
                    && s.ldt(other, "OtStart").isBefore(end) && s.ldt(other, "OtEnd").isAfter(start))
                throw fail("This period overlaps another overtime request");
        }
        double hours = Duration.between(start, end).toMinutes() / 60.0;
        JsonObject ta = s.attendance(uid, start.toLocalDate());
        o.addProperty("UserID", uid);
        o.addProperty("OtStart", Store.fmt(start));
        o.addProperty("OtEnd", Store.fmt(end));
        o.addProperty("OtStatus", Codes.OT_WAITING);
        o.addProperty("RequestBy", r.uid);
        o.addProperty("RequestTime", Store.fmt(s.now()));
        o.addProperty("SumOtHour", Math.round(hours * 100) / 100.0);
        o.addProperty("SumAssignedWorkingHour", Domain.HOURS_PER_DAY);
        o.addProperty("DepartmentID", lng(s.user(uid), "DepartmentID"));
        o.addProperty("OtOption", uid == r.uid ? 1 : 2);
        o.addProperty("NextApproverID", s.approverOf(uid));
        o.addProperty("IsDeleted", "N");
        JsonObject detail = obj("OtRequestDetailID", id * 10 + 1, "OtRequestID", id, "UserID", uid, "TimeAttendanceID", lng(ta, "TimeAttendanceID"),
                "OtStatus", Codes.OT_WAITING, "ValidClockInTime", str(ta, "ValidClockInTime"), "ValidClockOutTime", str(ta, "ValidClockOutTime"),
                "ClockInTime", str(ta, "ClockInTime"), "ClockOutTime", str(ta, "ClockOutTime"), "OtStart", Store.fmt(start), "OtEnd", Store.fmt(end),
                "SumOtHour", Math.round(hours * 100) / 100.0, "SumAssignedWorkingHour", Domain.HOURS_PER_DAY, "OtDetailOption", 0,
                "NormalRate", 0.0, "NormalRateType", 0, "NormalHour", 0.0, "OverRate", Double.parseDouble(rate(uid, start)), "OverRateType", 1,
                "OverHour", Math.round(hours * 100) / 100.0, "ChangeDesc", "");
        o.add("RequestOvertimeDetails", Store.arr(List.of(detail)));
        s.put("ot_requests", o);
        Domain.notify(s, s.approverOf(uid), r.uid, Codes.N_OT_REQUEST, "Overtime request",
                s.fullName(uid) + " asks for " + ApiCore.fmtHours(hours) + " h overtime on " + start.toLocalDate(), id);
        return data("Data", o, "OtDetail", o.get("RequestOvertimeDetails"), "IsAllowApprove", "N", "IsManager", "N");
    }

    private Object decideOt(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject o = s.get("ot_requests", anyLong(in, "OtRequestID", "OtRequestId"));
        if (o == null) throw fail("Overtime request not found");
        long requester = lng(o, "UserID");
        mustApprove(requester, r.uid);
        if (lng(o, "OtStatus") != Codes.OT_WAITING) throw fail("This overtime has already been decided");
        int st = approve ? Codes.OT_APPROVED : Codes.OT_REJECTED;
        o.addProperty("OtStatus", st);
        o.addProperty("ApproveBy", r.uid);
        o.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("Reason")) o.add("ApproveNote", in.get("Reason"));
        if (in.has("ChangeDesc")) o.add("ChangeDesc", in.get("ChangeDesc"));
        for (JsonElement d : o.getAsJsonArray("RequestOvertimeDetails")) d.getAsJsonObject().addProperty("OtStatus", st);
        s.put("ot_requests", o);
        if (approve) {
            JsonObject ta = s.attendance(requester, s.day(o, "OtStart"));
            ta.addProperty("OtWorkingHour", dbl(ta, "OtWorkingHour") + dbl(o, "SumOtHour"));
            ta.addProperty("AttendanceStatus", lng(ta, "AttendanceStatus") | Codes.ATT_OT);
            s.put("time_attendances", ta);
        }
        Domain.notify(s, requester, r.uid, Codes.N_OT_APPROVE, "Overtime " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your overtime on " + s.day(o, "OtStart"), lng(o, "OtRequestID"));
        return data("Data", otView(o, r.uid), "OtDetail", o.get("RequestOvertimeDetails"), "IsAllowApprove", "N", "IsManager", "Y");
    }

    // ------------------------------------------------------------ expense

    private JsonObject expenseView(JsonObject x, long viewer) {
        JsonObject v = x.deepCopy();
        long requester = lng(x, "UserID");
        Domain.requester(s, v, requester);
        Domain.approval(s, v, requester, viewer, lng(x, "ExpenseStatus") == Codes.EXP_WAITING);
        v.addProperty("IsVisibleOptionMenu", requester == viewer && lng(x, "ExpenseStatus") == Codes.EXP_WAITING ? "Y" : "N");
        JsonObject t = s.get("mas_expense_types", lng(x, "ExpenseTypeID"));
        v.addProperty("ExpenseTypeName", t == null ? "" : str(t, "ExpenseTypeName"));
        JsonObject p = s.get("mas_projects", lng(x, "ProjectID"));
        v.addProperty("ProjectName", p == null ? "" : str(p, "ProjectName"));
        return v;
    }

    private Object expenseList(HrServer.Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : sorted(items, "OnDate")) out.add(expenseView(x, r.uid));
        JsonObject d = list(out);
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        return d;
    }

    private Object expenseInitial(HrServer.Req r) {
        long id = r.l("id", 0);
        JsonObject x = id > 0 ? s.get("expenses", id) : null;
        // a new claim has none: the app takes a present one as stored and would update it
        JsonObject view = x != null ? expenseView(x, r.uid) : null;
        List<JsonObject> types = new ArrayList<>();
        JsonObject selected = null;
        for (JsonObject t : s.all("mas_expense_types")) {
            if (!"Y".equals(str(t, "IsActive"))) continue;
            types.add(t);
            if (view != null && lng(t, "ExpenseTypeID") == lng(view, "ExpenseTypeID")) selected = t;
        }
        return data("Data", view, "Expense", view, "ExpenseTypeList", Store.arr(types), "SelectedExpenseType", selected);
    }

    private Object saveExpense(HrServer.Req r, boolean create) {
        JsonObject in = r.json("Json");
        JsonObject type = s.get("mas_expense_types", anyLong(in, "ExpenseTypeID", "ExpenseTypeId"));
        if (type == null) throw fail("Choose an expense type");
        JsonObject x;
        if (create) {
            x = in.deepCopy();
            x.addProperty("ExpenseID", s.nextId("expenses"));
            x.addProperty("CreateTime", Store.fmt(s.now()));
        } else {
            x = owned("expenses", anyLong(in, "ExpenseID", "ExpenseId"), r.uid, "UserID");
            if (lng(x, "ExpenseStatus") != Codes.EXP_WAITING) throw fail("An approved or rejected claim cannot be changed");
            for (String k : in.keySet()) x.add(k, in.get(k));
        }
        x.addProperty("UserID", r.uid);
        x.addProperty("ExpenseStatus", Codes.EXP_WAITING);
        x.addProperty("IsDeleted", "N");
        // the app leaves out an empty mileage; it reads the stored claim's as a number
        for (String f : new String[]{"MileageStart", "MileageEnd"}) if (!x.has(f) || x.get(f).isJsonNull()) x.addProperty(f, 0);
        if (s.ldt(x, "OnDate") == null) x.addProperty("OnDate", Store.fmt(s.today()));
        double rateValue = dbl(type, "Rate");
        if (dbl(x, "MileageEnd") > dbl(x, "MileageStart") && dbl(x, "MileageStart") >= 0 && x.has("MileageEnd")) {
            x.addProperty("Amount", dbl(x, "MileageEnd") - dbl(x, "MileageStart"));
        }
        if (dbl(x, "Amount") <= 0) throw fail("Enter the amount");
        x.addProperty("Cost", Math.round(dbl(x, "Amount") * rateValue * 100) / 100.0);
        attachFiles(r, x);
        s.put("expenses", x);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_EXPENSE_REQUEST, "Expense claim",
                s.fullName(r.uid) + " claims " + str(type, "ExpenseTypeName") + " " + dbl(x, "Cost") + " THB", lng(x, "ExpenseID"));
        return data("Data", x);
    }

    private Object decideExpense(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject x = s.get("expenses", anyLong(in, "ExpenseID", "ExpenseId"));
        if (x == null) throw fail("Expense not found");
        long requester = lng(x, "UserID");
        mustApprove(requester, r.uid);
        if (lng(x, "ExpenseStatus") != Codes.EXP_WAITING) throw fail("This claim has already been decided");
        x.addProperty("ExpenseStatus", approve ? Codes.EXP_APPROVED : Codes.EXP_REJECTED);
        x.addProperty("ApproveUserID", r.uid);
        x.addProperty("ApproveTime", Store.fmt(s.now()));
        if (in.has("ApproveNote")) x.add("ApproveNote", in.get("ApproveNote"));
        s.put("expenses", x);
        Domain.notify(s, requester, r.uid, Codes.N_EXPENSE_APPROVE, "Expense claim " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your claim of " + s.day(x, "OnDate"), lng(x, "ExpenseID"));
        return data("Data", expenseView(x, r.uid));
    }

    // ------------------------------------------------------------ pay slip

    /** Monthly pay of a user: {gross, social security, tax, net}. */
    static double[] pay(JsonObject user) {
        double gross = dbl(user, "Salary");
        double sso = Math.min(750, Math.round(gross * 0.05));
        double yearlyTaxable = Math.max(0, gross * 12 - 100000 - 60000 - sso * 12);
        double tax = 0, rest = yearlyTaxable;
        double[][] steps = {{150000, 0}, {150000, 0.05}, {200000, 0.10}, {250000, 0.15}, {250000, 0.20}, {1000000, 0.25}, {Double.MAX_VALUE, 0.30}};
        for (double[] st : steps) {
            double part = Math.min(rest, st[0]);
            tax += part * st[1];
            rest -= part;
            if (rest <= 0) break;
        }
        tax = Math.round(tax / 12 * 100) / 100.0;
        return new double[]{gross, sso, tax, Math.round((gross - sso - tax) * 100) / 100.0};
    }

    // ------------------------------------------------------------ documents

    private boolean docFilter(HrServer.Req r, JsonObject d) {
        return !"Y".equals(str(d, "IsDeleted")) && status(d, "RequestStatus", r.l("docStatus", 0))
                && (r.l("docType", 0) <= 0 || lng(d, "DocumentType") == r.l("docType", 0)) && inMonth(s.ldt(d, "OnDate"), r.p("pMonth"));
    }

    private JsonObject docView(JsonObject d, long viewer) {
        JsonObject v = d.deepCopy();
        long requester = lng(d, "UserID");
        Domain.requester(s, v, requester);
        Domain.approval(s, v, requester, viewer, lng(d, "RequestStatus") == Codes.REQ_WAIT);
        v.addProperty("IsApproverCanManageSalary", s.approverOf(requester) == viewer ? "Y" : "N");
        // One approval step, taken only by the decision: no task is in progress, so the requester may still withdraw a waiting request.
        v.addProperty("CurrentTaskUserID", 0);
        s.utc(v, DOC_UTC);
        return v;
    }

    private Object docList(HrServer.Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        boolean allow = false;
        for (JsonObject d : sorted(items, "OnDate")) {
            JsonObject v = docView(d, r.uid);
            allow |= "Y".equals(str(v, "IsVisibleForApprove"));
            out.add(v);
        }
        JsonObject d = list(out);
        d.addProperty("IsAllowApprove", allow ? "Y" : "N");
        d.addProperty("IsAdmin", str(r.user, "IsAdmin"));
        return d;
    }

    private JsonObject seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return list(out);
    }

    private JsonObject template(long id) {
        for (JsonElement e : s.seed.getAsJsonArray("DocumentTemplates")) {
            if (e.getAsJsonObject().get("ReqDocTemplateID").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private Object createDocument(HrServer.Req r) {
        JsonObject in = r.json("Json");
        long tid = anyLong(in, "ReqDocTemplateID", "DocumentTypeID");
        JsonObject t = template(tid);
        if (t == null) throw fail("Choose a document type");
        JsonObject d = in.deepCopy();
        long id = s.nextId("documents");
        d.addProperty("RequestDocID", id);
        d.addProperty("UserID", r.uid);
        d.addProperty("ReqDocTemplateID", tid);
        d.addProperty("DocumentTypeID", tid);
        d.addProperty("DocumentName", str(t, "DocumentName"));
        d.addProperty("DocumentNameE", str(t, "DocumentNameE"));
        d.addProperty("DocumentType", lng(t, "DocumentType"));
        d.addProperty("RequestStatus", Codes.REQ_WAIT);
        d.addProperty("OnDate", Store.fmt(s.now()));
        d.addProperty("CreateTime", Store.fmt(s.now()));
        d.addProperty("IsDeleted", "N");
        d.addProperty("ClientID", 1);
        d.addProperty("AppTaskID", id);
        d.addProperty("SeqNo", id);
        d.addProperty("RunningNo", String.format(Locale.ROOT, "HR-%d-%04d", s.today().getYear(), id));
        if (lng(d, "RequestDocLanguage") == 0) d.addProperty("RequestDocLanguage", 3);
        long country = anyLong(in, "CountryID", "CountryId");
        for (JsonElement e : s.seed.getAsJsonArray("Countries")) {
            if (e.getAsJsonObject().get("CountryID").getAsLong() == country) d.addProperty("CountryName", str(e.getAsJsonObject(), "CountryName"));
        }
        if (lng(t, "DocumentType") == 3 && !d.has("Salary")) d.addProperty("Salary", String.valueOf((long) dbl(r.user, "Salary")));
        s.put("documents", d);
        Domain.notify(s, s.approverOf(r.uid), r.uid, Codes.N_DOC_REQUEST, "Document request",
                s.fullName(r.uid) + " asks for a " + str(t, "DocumentNameE"), id);
        return data("Data", docView(d, r.uid));
    }

    private Object decideDocument(HrServer.Req r, boolean approve) {
        JsonObject in = r.json("Json");
        JsonObject d = s.get("documents", anyLong(in, "RequestDocID", "RequestDocId"));
        if (d == null) throw fail("Document request not found");
        long requester = lng(d, "UserID");
        mustApprove(requester, r.uid);
        if (lng(d, "RequestStatus") != Codes.REQ_WAIT) throw fail("This request has already been decided");
        copy(in, d, "ApproveNote", "Salary", "OtherIncome", "ReceiveNet");
        d.addProperty("RequestStatus", approve ? Codes.REQ_APPROVED : Codes.REQ_REJECTED);
        d.addProperty("ApproveUserID", r.uid);
        d.addProperty("ApproveTime", Store.fmt(s.now()));
        if (approve) {
            d.addProperty("DocumentNo", str(d, "RunningNo"));
            d.addProperty("DocumentDate", Store.fmt(s.today()));
            long signer = anyLong(in, "AuthorizedSignatureID"); // the signer the approver chose (SelectSignerDialog)
            if (signer > 0) sign(d, signer, signer);
            else if (lng(d, "AuthorizedSignatureID") == 0) sign(d, r.uid, r.uid);
            generateFiles(d);
        }
        s.put("documents", d);
        Domain.notify(s, requester, r.uid, Codes.N_DOC_APPROVE, "Document request " + (approve ? "approved" : "rejected"),
                s.fullName(r.uid) + (approve ? " approved" : " rejected") + " your " + str(d, "DocumentNameE"), lng(d, "RequestDocID"));
        return data("Data", docView(d, r.uid));
    }

    private void sign(JsonObject d, long th, long en) {
        d.addProperty("SignatureIDTH", th);
        d.addProperty("SignatureIDEN", en);
        d.addProperty("AuthorizedSignatureID", en);
        d.addProperty("AuthorizedSignatureNameE", s.fullName(en));
        JsonObject u = s.user(th);
        d.addProperty("AuthorizedSignatureNameT", u == null ? "" : str(u, "FNameOption") + " " + str(u, "LNameOption"));
    }

    private Object signDocument(HrServer.Req r) {
        JsonObject in = r.json("Json");
        JsonObject d = s.get("documents", anyLong(in, "RequestDocID", "RequestDocId"));
        if (d == null) throw fail("Document request not found");
        mustApprove(lng(d, "UserID"), r.uid);
        long th = anyLong(in, "SignatureIDTH"), en = anyLong(in, "SignatureIDEN");
        if (th == 0) th = en;
        if (en == 0) en = th;
        if (s.user(en) == null || !"Y".equals(str(s.user(en), "CanSignDocuments"))) throw fail("Choose an authorised signer");
        sign(d, th, en);
        if (lng(d, "RequestStatus") == Codes.REQ_APPROVED) generateFiles(d);
        s.put("documents", d);
        return data("Data", docView(d, r.uid));
    }

    private String docFileName(JsonObject d, boolean th) {
        return "Document_" + lng(d, "RequestDocID") + (th ? "_TH" : "_EN") + ".pdf";
    }

    /** Keeps the generated document under /Upload/RequestDocuments/C<ClientID>/ and names it in the row. */
    private void generateFiles(JsonObject d) {
        for (boolean th : new boolean[]{true, false}) {
            String name = docFileName(d, th);
            s.uploads.put("/Upload/RequestDocuments/C" + lng(d, "ClientID") + "/" + name, Pdf.document(s, d, th));
            d.addProperty(th ? "OriginalFileTH" : "OriginalFileEN", name);
            d.addProperty(th ? "SubmitFileTH" : "SubmitFileEN", name);
        }
    }

    private Object approvalTask(HrServer.Req r) {
        long type = r.l("ApprovalType", 0), ref = r.l("RefID", 0);
        JsonObject item = null;
        long requester = 0;
        boolean waiting = false;
        String decidedAt = null;
        String statusText = "";
        if (type == Codes.APPROVAL_LEAVE) {
            item = s.get("leaves", ref);
            if (item != null) { requester = lng(item, "UserID"); waiting = lng(item, "LeaveStatus") == Codes.LEAVE_WAITING;
                statusText = lng(item, "LeaveStatus") == Codes.LEAVE_APPROVED ? "Approved" : "Rejected"; }
        } else if (type == Codes.APPROVAL_EXPENSE) {
            item = s.get("expenses", ref);
            if (item != null) { requester = lng(item, "UserID"); waiting = lng(item, "ExpenseStatus") == Codes.EXP_WAITING;
                statusText = lng(item, "ExpenseStatus") == Codes.EXP_APPROVED ? "Approved" : "Rejected"; }
        } else if (type == Codes.APPROVAL_OT) {
            item = s.get("ot_requests", ref);
            if (item != null) { requester = lng(item, "UserID"); waiting = lng(item, "OtStatus") == Codes.OT_WAITING;
                statusText = lng(item, "OtStatus") == Codes.OT_APPROVED ? "Approved" : "Rejected"; }
        } else {
            item = s.get("documents", ref);
            if (item != null) { requester = lng(item, "UserID"); waiting = lng(item, "RequestStatus") == Codes.REQ_WAIT;
                statusText = lng(item, "RequestStatus") == Codes.REQ_APPROVED ? "Approved" : "Rejected"; }
        }
        if (item == null) throw fail("Request not found");
        decidedAt = str(item, "ApproveTime");
        long approver = s.approverOf(requester);
        JsonObject a = s.user(approver);
        List<JsonObject> out = new ArrayList<>();
        // The app's consideration lines show ExtraFullname and read TaskStatus 3 as acted on (Utils.getConsiderDetail*).
        String nameT = a == null ? "" : str(a, "FNameOption") + " " + str(a, "LNameOption");
        out.add(obj("AppTaskID", ref * 10 + 1, "TaskLevel", 1, "TaskStatus", waiting ? Codes.TASK_ACTION : 3,
                "ApprovalLevel", 1, "SeqNo", 1, "FullNameT", nameT,
                "FullNameE", s.fullName(approver), "ExtraFullnameT", nameT, "ExtraFullnameE", s.fullName(approver),
                "EmployeeCode", a == null ? "" : str(a, "ContactCode"), "PhotoFile", Domain.photo(s, approver),
                "ActionTime", waiting ? null : decidedAt, "Description", waiting ? "Waiting for approval" : statusText,
                "IsFinishedFlow", waiting ? "N" : "Y"));
        JsonObject d = list(out);
        d.add("ApprovalTaskList", Store.arr(out));
        return d;
    }

    static String monthName(int year, int month) {
        return LocalDate.of(year, month, 1).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }
}
