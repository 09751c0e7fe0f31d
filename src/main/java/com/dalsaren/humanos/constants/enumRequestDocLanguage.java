/*
 * Enumerates the language choice of a requested document, which Gson serializes as "0" to "3",
 * with All offered beside the two single languages.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.Utils;

public enum enumRequestDocLanguage {
    @SerializedName("0") NA(0),
    @SerializedName("1") TH(1), // Thai
    @SerializedName("2") EN(2), // English
    @SerializedName("3") All(3);

    private int value;

    enumRequestDocLanguage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Labels the language in Thai when the locale is Thai and in English for any other locale.
     * "Unassigned" is returned only for a value outside 0 to 3.
     */
    public String getName() {
        if (Utils.isThaiCurrentLocale()) {
            if (this.value == 0) return "NA";
            if (this.value == 1) return "ไทย";
            if (this.value == 2) return "อังกฤษ";
            if (this.value == 3) return "ทั้งหมด";
        } else {
            if (this.value == 0) return "NA";
            if (this.value == 1) return "Thai";
            if (this.value == 2) return "English";
            if (this.value == 3) return "All";
        }

        return "Unassigned";
    }
}
