/*
 * Integer codes for master data kinds, each with an English label.
 */
package com.dalsaren.humanos.constants;

public enum enumMasterDataType {
    NA(0),
    Location(1),
    Project(2),
    QRCode(3)
    ;
    private int value;

    enumMasterDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Each code from 0 to 3 returns its own constant name as text. The 'NA' set first is returned
     * only for a code with no case.
     */
    public String getName() {
        String value = "NA";
        switch (this.value) {
            case 0:
                return "NA";

            case 1:
                return "Location";

            case 2:
                return "Project";

            case 3:
                return "QRCode";

        }
        return value;
    }
}
