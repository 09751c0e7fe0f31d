/*
 * Notification read state, with a lookup from int code to constant. The static block builds the
 * lookup once, after all constants exist.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumNotificationStatus {
    @SerializedName("0")
    NA(0),
    @SerializedName("1")
    UnRead(1),
    @SerializedName("2")
    Read(2),
    ;
    private int value;
    /**
     * Raw Map keyed by the boxed int code; valueOf(int) casts each hit back to the enum type.
     */
    private static Map map = new HashMap<>();

    enumNotificationStatus(int val) {this.value = val;}

    static {
        for (enumNotificationStatus status : enumNotificationStatus.values()) {
            map.put(status.value, status);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for an unknown code.
     */
    public static enumNotificationStatus valueOf(int enumValue) {
        // Overloads the generated valueOf(String). The int argument is boxed to match the keys, so
        // valueOf(2) finds Read.
        return (enumNotificationStatus) map.get(enumValue);
    }
}
