/*
 * How a location was identified, stored as code 0 to 4. getName returns a Thai or an English
 * display label depending on Utils.isThaiCurrentLocale.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

/**
 * Callers index values() with the stored type, so each value must equal its position.
 */
public enum enumLocationIdentifyType {
    @SerializedName("0") NA(0),
    @SerializedName("1") GPS(1),
    @SerializedName("2") Beacon(2),
    @SerializedName("3") Manual(3),
    @SerializedName("4") Face(4);

    private int value;

    enumLocationIdentifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        // Both branches give "-" for NA and the same GPS and Beacon labels; only Manual and Face
        // differ by language. Every constant has a code from 0 to 4, so "Unassigned" is reached
        // only if a code outside that range is added.
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) return "-";
            if (this.value == 1) return "GPS";
            if (this.value == 2) return "Beacon";
            if (this.value == 3) return "เลือกเอง";
            if (this.value == 4) return "สแกนใบหน้า";
        } else {
            if (this.value == 0) return "-";
            if (this.value == 1) return "GPS";
            if (this.value == 2) return "Beacon";
            if (this.value == 3) return "Manual";
            if (this.value == 4) return "Face";
        }
        return "Unassigned";
    }
}
