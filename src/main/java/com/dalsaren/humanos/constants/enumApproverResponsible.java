/*
 * Approver responsibility with only the NA code 0. getName always returns the "other" string, read
 * through the context Contextor holds.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumApproverResponsible {
    @SerializedName("0") NA(0);

    private int value;

    enumApproverResponsible(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return Contextor.getInstance().getContext().getString(R.string.other);
    }
}
