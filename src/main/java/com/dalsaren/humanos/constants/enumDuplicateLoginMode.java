/*
 * Names the modes for handling a duplicate login, each with an integer code that Gson reads as
 * @SerializedName text and that valueOf(int) turns back into a constant.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumDuplicateLoginMode {
    @SerializedName("0")
    HumanOS(0),
    @SerializedName("1")
    RequestLogin(1),
    @SerializedName("2")
    FaceScanWithRequestLoginWhenFail(2),
    ;
    private int value;
    /**
     * Code-to-constant lookup, filled once by the static block below. It is declared after the
     * constants, so they already exist when the block runs.
     */
    private static Map map = new HashMap<>();

    enumDuplicateLoginMode(int val) {this.value = val;}

    static {
        for (enumDuplicateLoginMode pageType : enumDuplicateLoginMode.values()) {
            map.put(pageType.value, pageType);
        }
    }

    /**
     * Returns null for a code with no constant, such as 3, because HashMap.get does.
     */
    public static enumDuplicateLoginMode valueOf(int pageType) {
        return (enumDuplicateLoginMode) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
