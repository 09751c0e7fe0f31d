/*
 * Identifies the deployment site by an int code. Gson names match those codes, and a static block
 * fills an int-to-constant map once when the enum loads.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumAppProjectSite
{
    @SerializedName("0")
    HumanOS(0),
    @SerializedName("1")
    KCAR(1),
    @SerializedName("2")
    VHR(2),
    @SerializedName("3")
    Mahidol(3)
    ;

    private int value;
    private static Map map = new HashMap<>();

    private enumAppProjectSite(int value) {
        this.value = value;
    }

    static {
        for (enumAppProjectSite enumValue : enumAppProjectSite.values()) {
            map.put(enumValue.value, enumValue);
        }
    }

    /**
     * Overloads the built-in valueOf(String). An unknown code such as 9 is not a key, so it
     * returns null instead of throwing.
     */
    public static enumAppProjectSite valueOf(int enumValue) {
        return (enumAppProjectSite) map.get(enumValue);
    }

    public int getValue() {
        return value;
    }
}
