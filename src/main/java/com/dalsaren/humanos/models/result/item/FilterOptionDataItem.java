/*
 * Gson fills it from one element of the filter list. Value and criteria are boxed, so a missing
 * key reads as null rather than 0, and callers that unbox them must check first. The selected flag
 * starts false on every parsed item and changes only through setItemSelected.
 */
package com.dalsaren.humanos.models.result.item;

import com.google.gson.annotations.SerializedName;

/**
 * One filter choice of the today report. Criteria is an ordinal of enumFilterOptions; a Value of
 * -1 is the "all" entry of its criteria. itemSelected is screen state only and is not part of
 * the JSON.
 */
public class FilterOptionDataItem {
    @SerializedName("Value")
    private Integer value;

    @SerializedName("Criteria")
    private Integer criteria;

    @SerializedName("Text")
    private String text;

    private transient boolean itemSelected;

    public Integer getValue() {
        return value;
    }

    public Integer getCriteria() {
        return criteria;
    }

    public String getText() {
        return text;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
