/*
 * Enumerates sort direction, ascending or descending, as integer codes that Gson serializes as "0"
 * to "2".
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumSortFormat {
    @SerializedName("0") NA(0),
    @SerializedName("1") ASC(1),
    @SerializedName("2") DESC(2);

    private int value;

    enumSortFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
