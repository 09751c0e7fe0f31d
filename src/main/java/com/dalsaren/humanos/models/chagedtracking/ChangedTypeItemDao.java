/*
 * Gson maps ChangedType onto enumChangedType and keeps each row as a raw JsonObject, so
 * table-specific mapping happens later. The setters also let an instance be assembled in code.
 */
package com.dalsaren.humanos.models.chagedtracking;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.constants.enumChangedType;

import java.util.List;

/**
 * Rows of one table that share a change type. Each row stays a JsonObject until SyncManager maps
 * it onto the table's entity.
 */
public class ChangedTypeItemDao {
    /**
     * Gson's default enum handling matches the constant name or a SerializedName on the constant;
     * a value it does not recognise leaves this field null.
     */
    @SerializedName("ChangedType")
    private enumChangedType changedType;

    @SerializedName("ChangedItems")
    private List<JsonObject> changedItems;

    public enumChangedType getChangedType() {
        return changedType;
    }

    public void setChangedType(enumChangedType changedType) {
        this.changedType = changedType;
    }

    public List<JsonObject> getChangedItems() {
        return changedItems;
    }

    public void setChangedItems(List<JsonObject> changedItems) {
        this.changedItems = changedItems;
    }
}
