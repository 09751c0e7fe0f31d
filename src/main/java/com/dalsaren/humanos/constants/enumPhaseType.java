/*
 * Enumerates the phases of a day (morning, afternoon and OT) as integer codes that Gson serializes
 * as "0" to "3", with Thai or English labels.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumPhaseType {
    @SerializedName("0") NA(0),
    @SerializedName("1") Morning(1),
    @SerializedName("2") Afternoon(2),
    @SerializedName("3") OT(3);

    private int value;

    enumPhaseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * NA has no branch in either language, so it falls through to the literal "NA". There are no
     * Lao labels here, so a Lao locale gets English.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 1) return "ช่วงเช้า";
            if (this.value == 2) return "ช่วงบ่าย";
            if (this.value == 3) return "นอกเวลา";
        } else {
            if (this.value == 1) return "Morning";
            if (this.value == 2) return "Afternoon";
            if (this.value == 3) return "OT";
        }
        return "NA";
    }
}
