/*
 * Lists document request types with integer codes and gives each one a Thai or English label,
 * chosen by Utils.isThaiCurrentLocale. It also builds a code-to-label list of selectable types.
 * Gson maps each constant by its @SerializedName text, which equals its code.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;
import com.dalsaren.humanos.models.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public enum enumDocumentType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    RequestVisa(1),
    @SerializedName("2")
    EmploymentCertificate(2),
    @SerializedName("3")
    SalaryCertificate(3),
    @SerializedName("4")
    ExtraDocument(4)
    ;
    private int value;

    enumDocumentType(int val) {this.value = val;}

    public int getValue() {
        return value;
    }

    /**
     * Starts from 'Unassigned' and overwrites it from the if chain on the code. Every code from 0
     * to 4 has a branch in both languages, so the fallback shows only for a code with no branch.
     * The local value shadows the field, which is why the comparisons read this.value.
     */
    public String getName() {
        String value = "Unassigned";
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "ขอวีซ่า";
            }
            else if (this.value == 2) {
                value = "การเป็นพนักงาน";
            }
            else if (this.value == 3) {
                value = "เงินเดือน";
            }
            else if (this.value == 4) {
                value = "หนังสือเพิ่มเติม (อื่นๆ)";
            }
        }
        else {
            if (this.value == 0) {
                value = "NA";
            }
            else if (this.value == 1) {
                value = "Visa";
            }
            else if (this.value == 2) {
                value = "Employment";
            }
            else if (this.value == 3) {
                value = "Salary";
            }
            else if (this.value == 4) {
                value = "Extra Document";
            }
        }
        return value;
    }

    /**
     * Returns a new list of three pairs, each keyed by the code as text with the current-locale
     * label as its value, in the order Visa, Employment, Salary. NA and ExtraDocument are left
     * out, so the keys are always "1", "2" and "3".
     */
    public static List<KeyValuePair> getList() {
        List<KeyValuePair> list = new ArrayList<>();
        list.add(new KeyValuePair(String.valueOf(RequestVisa.getValue()), RequestVisa.getName()));
        list.add(new KeyValuePair(String.valueOf(EmploymentCertificate.getValue()), EmploymentCertificate.getName()));
        list.add(new KeyValuePair(String.valueOf(SalaryCertificate.getValue()), SalaryCertificate.getName()));
        return list;
    }
}
