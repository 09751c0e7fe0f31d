/*
 * Tracks a leave request through Draft, Waiting, Approved and Rejected. Each state has an integer
 * code equal to its Gson name and a label in Thai, Lao or English, chosen by the locale checks in
 * Utils.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumLeaveStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    Draft(1),
    @SerializedName("2")
    Waiting(2),
    @SerializedName("3")
    Approved(3),
    @SerializedName("4")
    Rejected(4);

    private int value;

    private enumLeaveStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Thai is tested first and Lao only when it fails; every other locale gets English. Each
     * branch covers codes 0 to 4, and NA shows as the text NA in all three languages, so
     * 'Unassigned' appears only for a code outside the chains. The local value shadows the field,
     * which is why the tests read this.value.
     */
    public String getName() {
        String value = "Unassigned";
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "ร่าง";
            }
            else if (this.value == 2) {
                value = "รออนุมัติ";
            }
            else if (this.value == 3) {
                value = "อนุมัติแล้ว";
            }
            else if (this.value == 4) {
                value = "ไม่อนุมัติ";
            }
        }
        else if (Utils.isLaoCurrentLocale()) {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "ຮ່າງ";
            }
            else if (this.value == 2) {
                value = "ລໍຖ້າອະນຸມັດ";
            }
            else if (this.value == 3) {
                value = "ອະນຸມັດສຳເລັດ";
            }
            else if (this.value == 4) {
                value = "ບໍ່ຜ່ານການອະນຸມັດ";
            }
        }
        else {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "Draft";
            }
            else if (this.value == 2) {
                value = "Wait";
            }
            else if (this.value == 3) {
                value = "Approved";
            }
            else if (this.value == 4) {
                value = "Rejected";
            }
        }
        return value;
    }
}
