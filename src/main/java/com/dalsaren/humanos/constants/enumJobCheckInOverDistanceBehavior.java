/*
 * Has no SerializedName annotations, so Gson uses the constant names. For all three constants the
 * ordinal and getValue are equal.
 */
package com.dalsaren.humanos.constants;

/**
 * Same codes as enumCheckInOverDistanceBehavior; Utils reads the setting as an ordinal.
 */
public enum enumJobCheckInOverDistanceBehavior {
    NA(0),
    NOT_ALLOW(1),
    ALLOW(2)
    ;

    private int value;
    private enumJobCheckInOverDistanceBehavior(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
