/*
 * Choices for handling a check-in beyond the valid distance, codes 0 to 4. Constant uses ALLOW as
 * its default.
 */
package com.dalsaren.humanos.constants;

public enum enumCheckInOverDistanceBehavior {
    NA(0),
    NOT_ALLOW(1),
    ALLOW(2),
    ALLOW_WITH_REASON(3),
    REQUEST_ATTENDANCE(4)
    ;

    private int value;
    private enumCheckInOverDistanceBehavior(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
