// Stand-in for the app's HR server: writes the pay slips, tax certificates and HR documents as small PDF files.
package stubs.hrserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubs.hrserver.Store.lng;
import static stubs.hrserver.Store.str;

final class Pdf {
    private Pdf() {}

    /** One A4 page of Helvetica text lines; a line starting with "#" is a heading. */
    static byte[] page(List<String> lines) {
        StringBuilder content = new StringBuilder("BT\n/F1 11 Tf\n50 790 Td\n");
        boolean first = true;
        for (String line : lines) {
            boolean heading = line.startsWith("#");
            String text = heading ? line.substring(1).trim() : line;
            if (!first) content.append("0 -").append(heading ? 26 : 17).append(" Td\n");
            content.append(heading ? "/F1 15 Tf\n" : "/F1 11 Tf\n");
            content.append('(').append(escape(text)).append(") Tj\n");
            first = false;
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.ISO_8859_1) + "endstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) write(out, String.format(Locale.ROOT, "%010d 00000 n \n", off));
        write(out, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else if (c < 32 || c > 255) sb.append('?');
            else sb.append(c);
        }
        return sb.toString();
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%,.2f THB", v); }

    static byte[] paySlip(Store s, JsonObject u, int year, int month, double[] pay) {
        List<String> l = new ArrayList<>();
        l.add("#Pay slip " + ApiRequests.monthName(year, month));
        l.add("Employee: " + s.fullName(lng(u, "UserID")) + " (" + str(u, "ContactCode") + ")");
        l.add("Department: " + Seeder.departmentName(s, lng(u, "DepartmentID")) + ", " + Seeder.workPositionName(s, lng(u, "WorkPositionID")));
        l.add("Installment: " + (year * 100 + month) + "    Pay date: " + LocalDate.of(year, month, 1).withDayOfMonth(LocalDate.of(year, month, 1).lengthOfMonth()));
        l.add("#Earnings");
        l.add("Salary: " + money(pay[0]));
        l.add("#Deductions");
        l.add("Social security: " + money(pay[1]));
        l.add("Withholding tax: " + money(pay[2]));
        l.add("#Net pay: " + money(pay[3]));
        return page(l);
    }

    static byte[] tax(Store s, JsonObject u, int year, int months, double[] pay) {
        List<String> l = new ArrayList<>();
        l.add("#Withholding tax certificate (50 Tawi) " + year);
        l.add("Payee: " + s.fullName(lng(u, "UserID")) + "    Citizen ID: " + str(u, "CitizenID"));
        l.add("Months paid: " + months);
        l.add("Income paid: " + money(pay[0] * months));
        l.add("Tax withheld: " + money(pay[2] * months));
        l.add("Social security contributions: " + money(pay[1] * months));
        return page(l);
    }

    static byte[] document(Store s, JsonObject d, boolean th) {
        long uid = lng(d, "UserID");
        JsonObject u = s.user(uid);
        JsonObject c = s.get("contacts", uid);
        List<String> l = new ArrayList<>();
        l.add("#" + (th ? str(d, "DocumentName") : str(d, "DocumentNameE")));
        l.add("Document no. " + str(d, "DocumentNo") + "    Date: " + (s.day(d, "DocumentDate") == null ? s.today() : s.day(d, "DocumentDate")));
        l.add("");
        l.add("This is to certify that " + s.fullName(uid) + " (employee code " + str(u, "ContactCode") + ")");
        l.add("has worked for the company since " + s.day(c, "StartWorkingDate") + " as "
                + Seeder.workPositionName(s, lng(u, "WorkPositionID")) + ", " + Seeder.departmentName(s, lng(u, "DepartmentID")) + ".");
        long type = lng(d, "DocumentType");
        if (type == 3) {
            l.add("The monthly salary is " + str(d, "Salary") + " THB"
                    + (str(d, "OtherIncome") == null || str(d, "OtherIncome").isEmpty() ? "." : ", other income " + str(d, "OtherIncome") + " THB."));
        }
        if (type == 1) {
            l.add("The employee travels to " + str(d, "CountryName") + " from " + s.day(d, "TravelStart") + " to " + s.day(d, "TravelEnd")
                    + " and returns to duty on " + s.day(d, "OnDutyDate") + ".");
        }
        if (str(d, "RequestNote") != null && !str(d, "RequestNote").isEmpty()) l.add("Purpose: " + str(d, "RequestNote"));
        l.add("");
        l.add("Signed: " + (str(d, "AuthorizedSignatureNameE") == null ? "" : str(d, "AuthorizedSignatureNameE")));
        return page(l);
    }
}
