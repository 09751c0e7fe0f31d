/*
 * Enumerates rest time settings serialized by Gson. The codes jump from 2 to 4 with no constant
 * for 3, so a JSON "3" matches none of them.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumRestTimeConfig {
    @SerializedName("0") NA(0),
    @SerializedName("1") NoRest(1),
    @SerializedName("2") IsFlexibleRest(2),
    @SerializedName("4") IsOnceStampRest(4);

    /**
     * Keyed by the boxed int code and filled by the static block, which runs after this
     * initializer.
     */
    private static Map map = new HashMap<>();

    private int value;

    enumRestTimeConfig(int value) {
        this.value = value;
    }

    static {
        for (enumRestTimeConfig value : enumRestTimeConfig.values()) {
            map.put(value.value, value);
        }
    }

    public int getValue() {
        return this.value;
    }
}
