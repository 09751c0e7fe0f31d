/*
 * Plain integer codes from 0 to 4 for the mode a screen runs in, from Preview through Rejected,
 * with no Gson names or labels.
 */
package com.dalsaren.humanos.constants;

public enum enumFragmentMode {
    Preview(0),
    Create(1),
    Approve(2),
    Edit(3),
    Rejected(4),
    ;

    private int value;

    private enumFragmentMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
