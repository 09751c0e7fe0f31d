package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public enum enumApproverResponsible {
    @SerializedName("0") NA(0);

    private int value;

    enumApproverResponsible(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
