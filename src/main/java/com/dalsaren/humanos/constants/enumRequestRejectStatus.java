/*
 * Request approval state. getName gives a display name, read through the context that Contextor
 * holds.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

/**
 * Callers index values() with the stored status, so each value must equal its position.
 */
public enum enumRequestRejectStatus {
    @SerializedName("0") NA(0),
    @SerializedName("1") Waiting(1),
    @SerializedName("2") Approved(2),
    @SerializedName("3") Rejected(3);

    private int value;

    enumRequestRejectStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        // Waiting, Approved and Rejected map to their own strings. NA (code 0) falls to default
        // and shows the "other" string, as would any code added later.
        switch (this.value) {
            case 1:
                return Contextor.getInstance().getContext().getString(R.string.wait);
            case 2:
                return Contextor.getInstance().getContext().getString(R.string.approved);
            case 3:
                return Contextor.getInstance().getContext().getString(R.string.rejected);
            default:
                return Contextor.getInstance().getContext().getString(R.string.other);
        }
    }
}
