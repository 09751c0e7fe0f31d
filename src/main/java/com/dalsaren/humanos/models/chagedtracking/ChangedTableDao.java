/*
 * Gson fills both fields from JSON; with no setters they are read-only afterwards, and a missing
 * ChangedTypeItems leaves the list null rather than empty.
 */
package com.dalsaren.humanos.models.chagedtracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of ChangedData: the changes of one table, grouped by change type.
 */
public class ChangedTableDao {
    @SerializedName("TableName")
    private String tableName;

    @SerializedName("ChangedTypeItems")
    private List<ChangedTypeItemDao> changedTypeItems;

    public String getTableName() {
        return tableName;
    }

    public List<ChangedTypeItemDao> getChangedTypeItems() {
        return changedTypeItems;
    }
}
