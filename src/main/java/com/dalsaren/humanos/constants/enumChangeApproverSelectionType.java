/*
 * Codes 0 to 3 for how an approver change is selected, with a static int-to-constant map. With no
 * SerializedName annotations, Gson uses the constant names.
 */
package com.dalsaren.humanos.constants;

import java.util.HashMap;
import java.util.Map;

public enum enumChangeApproverSelectionType
{
    NA(0),
    SECTION(1),
    DEPARTMENT(2),
    APPROVER(3)
    ;

    private int value;
    private static Map map = new HashMap<>();

    private enumChangeApproverSelectionType(int value) {
        this.value = value;
    }

    static {
        for (enumChangeApproverSelectionType enumValue : enumChangeApproverSelectionType.values()) {
            map.put(enumValue.value, enumValue);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code outside 0 to 3 returns null.
     */
    public static enumChangeApproverSelectionType valueOf(int enumValue) {
        return (enumChangeApproverSelectionType) map.get(enumValue);
    }
}
