/*
 * Consent topic categories, codes 0 to 2, which Gson maps to the matching number strings. getValue
 * is the only way to get a code back out.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumConsentTopicType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    PDPA(1),
    @SerializedName("2")
    Recruitment(2),
    
    ;

    private int value;
    private enumConsentTopicType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
