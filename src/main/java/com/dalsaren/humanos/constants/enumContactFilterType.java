/*
 * Scopes for which contacts are listed, codes 1 to 3 with no zero entry. A static block fills an
 * int-to-constant map when the enum loads.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumContactFilterType
{
    @SerializedName("1")
    SELF_ONLY(1),
    @SerializedName("2")
    ALL(2),
    @SerializedName("3")
    SELF_AND_CHILD_PATH_CODE(3)
    ;

    private int value;
    private static Map map = new HashMap<>();

    private enumContactFilterType(int value) {
        this.value = value;
    }

    static {
        for (enumContactFilterType enumValue : enumContactFilterType.values()) {
            map.put(enumValue.value, enumValue);
        }
    }

    /**
     * Named fromValue rather than valueOf. A code of 0, or any number outside 1 to 3, returns
     * null.
     */
    public static enumContactFilterType fromValue(int enumValue) {
        return (enumContactFilterType) map.get(enumValue);
    }

    public int getValue() {
        return value;
    }
}
