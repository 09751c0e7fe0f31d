/*
 * Two-state QR code option that Gson serializes as "0" or "1".
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum enumQRCodeOption {
    @SerializedName("0") NA(0),
    @SerializedName("1") Activated(1);

    /**
     * Raw map keyed by the boxed int code and filled by the static block below. It must stay
     * declared above that block, because static initializers run in textual order.
     */
    private static Map map = new HashMap<>();

    private int value;

    enumQRCodeOption(int value) {
        this.value = value;
    }

    static {
        for (enumQRCodeOption value : enumQRCodeOption.values()) {
            map.put(value.value, value);
        }
    }

    public int getValue() {
        return this.value;
    }
}
