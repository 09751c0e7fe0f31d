/*
 * Gives expense request states an integer code and a label in Thai, Lao or English, picked per
 * call by the locale checks in Utils.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumExpenseStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("2")
    Waiting(1),
    @SerializedName("3")
    Approved(2),
    @SerializedName("4")
    Rejected(3);

    private int value;

    private enumExpenseStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Thai is tested first and Lao only when that test fails; every other locale gets English.
     * Within each language the if chain maps codes 0 to 3, and 'Unassigned' stays only for a code
     * with no branch. NA shows a Thai word in the Thai branch but the literal text NA in Lao and
     * English.
     */
    public String getName() {
        String value = "Unassigned";
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) {
                value = "อื่นๆ";
            }
            else if (this.value == 1) {
                value = "รออนุมัติ";
            }
            else if (this.value == 2) {
                value = "อนุมัติแล้ว";
            }
            else if (this.value == 3) {
                value = "ไม่อนุมัติ";
            }
        }
        else if (Utils.isLaoCurrentLocale()) {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "ລໍຖ້າອະນຸມັດ";
            }
            else if (this.value == 2) {
                value = "ອະນຸມັດສຳເລັດ";
            }
            else if (this.value == 3) {
                value = "ບໍ່ຜ່ານການອະນຸມັດ";
            }
        }
        else {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "Wait";
            }
            else if (this.value == 2) {
                value = "Approved";
            }
            else if (this.value == 3) {
                value = "Rejected";
            }
        }
        return value;
    }
}
