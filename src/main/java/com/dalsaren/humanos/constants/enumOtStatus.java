/*
 * Enumerates the states of an OT status as integer codes that Gson reads and writes as the strings
 * "0" to "4". Each state is labelled in Thai, Lao or English, chosen from the current locale each
 * time getName runs, and getItemList gives the subset of states offered for selection.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

import java.util.ArrayList;
import java.util.List;

public enum enumOtStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") New(1),
    @SerializedName("2") Waiting(2),
    @SerializedName("3") Approved(3),
    @SerializedName("4") Rejected(4);

    /**
     * Numeric code that matches the serialized name; getName compares against this number rather
     * than the constant.
     */
    private int value;

    enumOtStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Thai is checked before Lao, so Thai would win if both checks were true, and any other locale
     * falls to English. NA gives a dash outside Thai.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) return "อื่นๆ";
            if (this.value == 1) return "ใหม่";
            if (this.value == 2) return "รออนุมัติ";
            if (this.value == 3) return "อนุมัติแล้ว";
            if (this.value == 4) return "ไม่อนุมัติ";
        } else if (Utils.isLaoCurrentLocale()) {
            if (this.value == 0) return "-";
            if (this.value == 1) return "ຮ່າງ";
            if (this.value == 2) return "ລໍຖ້າອະນຸມັດ";
            if (this.value == 3) return "ອະນຸມັດສຳເລັດ";
            if (this.value == 4) return "ບໍ່ຜ່ານການອະນຸມັດ";
        } else { // ENGLISH
            if (this.value == 0) return "-";
            if (this.value == 1) return "New";
            if (this.value == 2) return "Wait";
            if (this.value == 3) return "Approved";
            if (this.value == 4) return "Rejected";
        }

        // Reached only for a value outside 0 to 4, which none of the constants has.
        return "Unassigned";
    }

    /**
     * Returns a new mutable list of Waiting, Approved and Rejected in that order, leaving out NA
     * and New.
     */
    public static List<enumOtStatus> getItemList() {
        List<enumOtStatus> list = new ArrayList<>();
        list.add(Waiting);
        list.add(Approved);
        list.add(Rejected);
        return list;
    }
}
