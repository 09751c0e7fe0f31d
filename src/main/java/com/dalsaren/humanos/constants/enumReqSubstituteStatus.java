/*
 * Enumerates substitute request approval states, which Gson serializes as "0" to "3", with a label
 * that depends on the locale.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumReqSubstituteStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Waiting(1),
    @SerializedName("2") Approved(2),
    @SerializedName("3") Rejected(3);

    private int value;

    enumReqSubstituteStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Picks Thai when the current locale is Thai and English otherwise, Lao included. The
     * "Unknown" fallback differs from the "Unassigned" used by the sibling status enums, and none
     * of the four constants reaches it.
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
        return "Unknown";
    }
}
