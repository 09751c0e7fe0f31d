/*
 * Carries an expense type's id and active marker between Gson-parsed JSON and MasExpenseTypeDao,
 * which stores both in MAS_EXPENSE_TYPE.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Expense type master row, filled by Gson from the sync table "mas_expense_types".
 */
public class MasExpenseType {

    @SerializedName("ExpenseTypeID")
    private long expenseTypeId;
    /**
     * Kept as the raw text from JSON and stored unchanged. The DAO writes NULL when it is null and
     * reads NULL back as null.
     */
    @SerializedName("IsActive")
    private String isActive;

    public MasExpenseType() {
    }

    public MasExpenseType(long expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public MasExpenseType(long expenseTypeId, String isActive) {
        this.expenseTypeId = expenseTypeId;
        this.isActive = isActive;
    }

    public long getExpenseTypeId() {
        return expenseTypeId;
    }

    public void setExpenseTypeId(long expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
