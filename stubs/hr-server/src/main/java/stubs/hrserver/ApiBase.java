// Stand-in for the app's HR server: shared helpers of the endpoint groups.
package stubs.hrserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.str;

abstract class ApiBase {
    final HrServer srv;
    final Store s;

    ApiBase(HrServer srv) { this.srv = srv; this.s = srv.store; }

    abstract void register();

    void get(String p, HrServer.Handler h) { srv.route("GET", p, h); }
    void post(String p, HrServer.Handler h) { srv.route("POST", p, h); }
    void put(String p, HrServer.Handler h) { srv.route("PUT", p, h); }
    void del(String p, HrServer.Handler h) { srv.route("DELETE", p, h); }

    static JsonObject data(Object... kv) { return Store.obj(kv); }

    static JsonObject list(List<JsonObject> rows) { return Store.obj("Data", Store.arr(rows)); }

    static HrServer.ApiError fail(String msg) { return new HrServer.ApiError(Codes.ERROR, msg); }

    /** True when the month parameter is absent ("", "-") or t lies in the month of the given date. */
    boolean inMonth(LocalDateTime t, String monthParam) {
        LocalDateTime m = s.param(monthParam);
        if (m == null) return true;
        return t != null && t.getYear() == m.getYear() && t.getMonth() == m.getMonth();
    }

    boolean inYear(LocalDateTime t, String yearParam) {
        LocalDateTime y = s.param(yearParam);
        if (y == null) return true;
        return t != null && t.getYear() == y.getYear();
    }

    boolean sameDay(LocalDateTime t, String dayParam) {
        LocalDateTime d = s.param(dayParam);
        return d == null || (t != null && t.toLocalDate().equals(d.toLocalDate()));
    }

    static boolean status(JsonObject row, String field, long wanted) {
        return wanted <= 0 || lng(row, field) == wanted;
    }

    /** Rows sorted newest first by a date field. */
    List<JsonObject> sorted(List<JsonObject> rows, String dateField) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> {
            LocalDateTime t = s.ldt(o, dateField);
            return t == null ? LocalDateTime.MIN : t;
        }).reversed());
        return out;
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) { return s.where(table, p); }

    /** Keeps an uploaded file under /Upload/<folder>/<name>; returns the name. */
    String saveUpload(String folder, HrServer.Part p) {
        String name = p.fileName;
        if (name == null || name.isEmpty()) name = "file" + System.nanoTime();
        s.uploads.put("/Upload/" + folder + "/" + name, p.bytes);
        return name;
    }

    /** Stores the request's picture[] files in AttachFiles and fills AttnFile..AttnFile5 that are still empty. */
    void attachFiles(HrServer.Req r, JsonObject row) {
        String[] fields = {"AttnFile", "AttnFile2", "AttnFile3", "AttnFile4", "AttnFile5"};
        for (HrServer.Part p : r.files) {
            String name = saveUpload("AttachFiles", p);
            boolean referenced = false;
            for (String f : fields) if (name.equals(str(row, f))) referenced = true;
            if (referenced) continue;
            for (String f : fields) {
                String v = str(row, f);
                if (v == null || v.isEmpty()) { row.addProperty(f, name); break; }
            }
        }
    }

    /** Copies the listed fields from the app's JSON into a stored row. */
    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) if (from.has(f)) to.add(f, from.get(f));
    }

    /** Reads a field that another helper may have spelled with "Id" instead of "ID". */
    static JsonElement any(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    static long anyLong(JsonObject o, String... names) {
        JsonElement e = any(o, names);
        if (e == null) return 0;
        try { return (long) Double.parseDouble(e.getAsString()); } catch (Exception ex) { return 0; }
    }

    static String anyStr(JsonObject o, String... names) {
        JsonElement e = any(o, names);
        return e == null ? null : e.getAsString();
    }

    JsonObject owned(String table, Object id, long uid, String userField) {
        JsonObject row = s.get(table, id);
        if (row == null) throw fail("Item " + id + " not found");
        if (uid != 0 && lng(row, userField) != uid) throw fail("Item " + id + " does not belong to you");
        return row;
    }

    /** The approver's check before an approve/reject call. */
    void mustApprove(long requester, long me) {
        if (s.approverOf(requester) != me) throw fail("You are not the approver of this request");
    }

    LocalDate dateParam(HrServer.Req r, String name) {
        LocalDateTime t = s.param(r.p(name));
        return t == null ? s.today() : t.toLocalDate();
    }

    /** Distance in metres between two coordinates given as text. */
    static int distance(String lat1, String lon1, String lat2, String lon2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
            double d = Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl)));
            return (int) Math.round(d * 6371000);
        } catch (Exception e) {
            return 0;
        }
    }
}
