/*
 * Gson maps each quoted code to its constant. There is no "0" entry, so a change kind of 0 matches
 * no constant and Gson yields null for it.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

/**
 * Change kind of one sync change set (ChangedTypeItemDao.ChangedType), sent as "1" to "4".
 * Not the same as enumLocalChangedType, which marks local edits.
 */
public enum enumChangedType {
    @SerializedName("1") INSERT(1),
    @SerializedName("2") UPDATE(2),
    @SerializedName("3") FULL(3),
    @SerializedName("4") DELETE(4);

    private int value;

    enumChangedType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
