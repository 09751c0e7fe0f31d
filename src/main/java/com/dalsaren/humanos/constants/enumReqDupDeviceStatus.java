/*
 * Enumerates the approval states of a duplicate-device request as Gson codes "0" to "3". It offers
 * a code-to-constant lookup through a static map and a Thai or English label for each state.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

import java.util.HashMap;
import java.util.Map;

public enum enumReqDupDeviceStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Waiting(1),
    @SerializedName("2") Approved(2),
    @SerializedName("3") Rejected(3);

    /**
     * Filled once in the static block after all constants exist, and read only by valueOf(int).
     */
    private static Map map = new HashMap<>();

    private int value;

    enumReqDupDeviceStatus(int value) {
        this.value = value;
    }

    static {
        for (enumReqDupDeviceStatus value : enumReqDupDeviceStatus.values()) {
            map.put(value.value, value);
        }
    }

    /**
     * Returns null for any code without a constant, such as 5, so callers must check the result
     * before calling getName or getValue on it.
     */
    public static enumReqDupDeviceStatus valueOf(int i) {
        return (enumReqDupDeviceStatus) map.get(i);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Thai or English only, so a Lao locale gets English. NA reads "NA" in both languages, and
     * "Unassigned" is returned only for a value outside 0 to 3.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) return "NA";
            if (this.value == 1) return "รออนุมัติ";
            if (this.value == 2) return "อนุมัติแล้ว";
            if (this.value == 3) return "ไม่อนุมัติ";
        } else {
            if (this.value == 0) return "NA";
            if (this.value == 1) return "Waiting";
            if (this.value == 2) return "Approved";
            if (this.value == 3) return "Rejected";
        }

        return "Unassigned";
    }
}
