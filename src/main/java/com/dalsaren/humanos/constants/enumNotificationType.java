/*
 * Identifies the kind of a notification by an integer code, from 0 to 25 without gaps, and maps
 * codes both ways: getValue gives a constant's code and valueOf(int) turns a code back into its
 * constant. Gson uses the same code as text through @SerializedName, so JSON values and int
 * lookups agree.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumNotificationType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    LeaveRequest(1),
    @SerializedName("2")
    LeaveApprove(2),
    @SerializedName("3")
    NormalMessage(3),
    @SerializedName("4")
    UrgentMessage(4),
    @SerializedName("5")
    LeaveApprovedAlert(5),
    @SerializedName("6")
    InnerMessage(6),
    @SerializedName("7")
    ApproveUnusualClockCheck(7),
    @SerializedName("8")
    RequestUnusualClockCheck(8),
    @SerializedName("9")
    ExpenseRequest(9),
    @SerializedName("10")
    ExpenseApprove(10),
    @SerializedName("11")
    OTRequest(11),
    @SerializedName("12")
    OTApprove(12),
    @SerializedName("13")
    ChangeShiftRequest(13),
    @SerializedName("14")
    ChangeShiftApprove(14),
    @SerializedName("15")
    WarningLate(15),
    @SerializedName("16")
    WarningAbsence(16),
    @SerializedName("17")
    RequestLeaveReject(17),
    @SerializedName("18")
    ApproveRequestLeaveReject(18),
    @SerializedName("19")
    Pin(19),
    @SerializedName("20")
    HTMLMessage(20),
    @SerializedName("21")
    RequestDocument(21),
    @SerializedName("22")
    ApproveDocument(22),
    @SerializedName("23")
    RequestSubstituteShift(23),
    @SerializedName("24")
    ApproveSubstituteShift(24),
    @SerializedName("25")
    NotifySubstituteShift(25),
    ;
    private int value;
    /**
     * Filled from values() in the static block. It is declared after the constants, so they are
     * built before the loop reads them.
     */
    private static Map map = new HashMap<>();

    enumNotificationType(int val) {this.value = val;}

    static {
        for (enumNotificationType pageType : enumNotificationType.values()) {
            map.put(pageType.value, pageType);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String), which still matches Java names. This version boxes
     * the int to look it up, so 21 gives RequestDocument, while 26 or a negative code gives null.
     */
    public static enumNotificationType valueOf(int pageType) {
        return (enumNotificationType) map.get(pageType);
    }
}
