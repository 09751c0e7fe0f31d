/*
 * Kinds of shift-change request, codes 0 to 2, with a label from getName that depends on the
 * locale. There is no int-to-constant lookup map.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumChangeShiftType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    ChangeShift(1),
    @SerializedName("2")
    ChangeDayOff(2),
    ;

    private int value;

    private enumChangeShiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks the locale on each call, then picks the hard-coded label by value. "Unassigned" is
     * returned only for a value outside 0 to 2.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0)
                return "NA";
            else if (this.value == 1)
                return "เปลี่ยนกะ";
            else if (this.value == 2)
                return "สลับวันหยุด";
        } else {
            if (this.value == 0)
                return "NA";
            else if (this.value == 1)
                return "Change Shift";
            else if (this.value == 2)
                return "Change Day Off";
        }

        return "Unassigned";
    }
}
