/*
 * Whether a request is for ClockIn 1 or ClockOut 2, with NA 0. getName gives the display label.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

public enum enumRequestType {
    @SerializedName("0") NA(0),
    @SerializedName("1") ClockIn(1),
    @SerializedName("2") ClockOut(2);

    private int value;

    enumRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        // Code 0, and any code not listed, gets the "other" string. Each call resolves the string
        // again through the context Contextor holds at that moment.
        switch (this.value) {
            case 1:
                return Contextor.getInstance().getContext().getString(R.string.clock_in);
            case 2:
                return Contextor.getInstance().getContext().getString(R.string.clock_out);
            default:
                return Contextor.getInstance().getContext().getString(R.string.other);
        }
    }
}
