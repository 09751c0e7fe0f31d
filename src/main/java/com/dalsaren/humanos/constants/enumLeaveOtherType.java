/*
 * Names extra leave categories by integer code, with a lookup from int back to constant that is
 * built once when the class loads.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumLeaveOtherType {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    ControlDisease(1),
    ;
    private int value;
    private static Map map = new HashMap<>();

    enumLeaveOtherType(int val) {this.value = val;}

    static {
        for (enumLeaveOtherType pageType : enumLeaveOtherType.values()) {
            map.put(pageType.value, pageType);
        }
    }

    /**
     * Returns ControlDisease for 1, NA for 0 and null for any other int, since the map holds only
     * these two codes.
     */
    public static enumLeaveOtherType valueOf(int pageType) {
        return (enumLeaveOtherType) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
