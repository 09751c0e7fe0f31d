/*
 * Shift-change request status codes 0 to 5, with Gson names matching the codes and a static int
 * lookup map. getName returns a Thai or English label chosen by Utils.isThaiCurrentLocale at the
 * time of each call.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

import java.util.HashMap;
import java.util.Map;

public enum enumChangeShiftStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    New(1),
    @SerializedName("2")
    Wait(2),
    @SerializedName("3")
    Approved(3),
    @SerializedName("4")
    Rejected(4),
    @SerializedName("5")
    Published(5)
    ;

    private int value;
    private static Map map = new HashMap<>();

    private enumChangeShiftStatus(int value) {
        this.value = value;
    }

    static {
        for (enumChangeShiftStatus enumValue : enumChangeShiftStatus.values()) {
            map.put(enumValue.value, enumValue);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * A code outside 0 to 5 returns null.
     */
    public static enumChangeShiftStatus valueOf(int enumValue) {
        return (enumChangeShiftStatus) map.get(enumValue);
    }

    /**
     * Labels are hard-coded strings picked by comparing value, not string resources. Approved has
     * value 3 and returns either its Thai text or "Approved". Every current constant is in 0 to 5,
     * so "Unassigned" is reached only for a value outside that range.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (value == 0) {
                return "NA";
            } else if (value == 1) {
                return "ใหม่";
            } else if (value == 2) {
                return "รออนุมัติ";
            } else if (value == 3) {
                return "อนุมัติแล้ว";
            } else if (value == 4) {
                return "ไม่อนุมัติ";
            } else if (value == 5) {
                return "มีผลแล้ว";
            }
        } else {
            if (value == 0) {
                return "NA";
            } else if (value == 1) {
                return "New";
            } else if (value == 2) {
                return "Wait";
            } else if (value == 3) {
                return "Approved";
            } else if (value == 4) {
                return "Rejected";
            } else if (value == 5) {
                return "Published";
            }
        }


        return "Unassigned";
    }
}
