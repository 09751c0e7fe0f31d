/*
 * Enumerates attendance request approval states as Gson codes "0" to "3" and labels each in Thai,
 * Lao or English, depending on the locale when getName runs.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumRequestAttendanceStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Wait(1),
    @SerializedName("2") Approved(2),
    @SerializedName("3") Rejected(3);

    private int value;

    enumRequestAttendanceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * The locale is checked again on each call, so a label fetched before a language switch keeps
     * its old text. NA shows a Thai word under Thai and a dash otherwise, and the constant Wait
     * reads "Wait" in English.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) return "อื่นๆ";
            if (this.value == 1) return "รออนุมัติ";
            if (this.value == 2) return "อนุมัติแล้ว";
            if (this.value == 3) return "ไม่อนุมัติ";
        } else if (Utils.isLaoCurrentLocale()) {
            if (this.value == 0) return "-";
            if (this.value == 1) return "ລໍຖ້າອະນຸມັດ";
            if (this.value == 2) return "ອະນຸມັດສຳເລັດ";
            if (this.value == 3) return "ບໍ່ຜ່ານການອະນຸມັດ";
        } else { // ENGLISH
            if (this.value == 0) return "-";
            if (this.value == 1) return "Wait";
            if (this.value == 2) return "Approved";
            if (this.value == 3) return "Rejected";
        }

        return "Unassigned";
    }
}
