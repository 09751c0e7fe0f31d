/*
 * Gson fills this with what the expense form needs before editing.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultExpenseInitialData {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ExpenseInitialData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ExpenseInitialData getData() {
        return data;
    }

    /**
     * The expense (null for a new one), the selectable types and the type of the expense.
     */
    public class ExpenseInitialData {
        /**
         * The JSON key for the expense itself is "Data", nested inside the outer "Data" object.
         */
        @SerializedName("Data")
        private ExpenseModel expense;

        /**
         * Declared as ArrayList, not List, so callers can pass it where an ArrayList is needed; it
         * is null if the key is absent.
         */
        @SerializedName("ExpenseTypeList")
        private ArrayList<ExpenseTypeModel> expenseTypeList;

        /**
         * This is a separate object from the list entries, so compare by id rather than by
         * reference when finding it in the list.
         */
        @SerializedName("SelectedExpenseType")
        private ExpenseTypeModel selectedExpenseType;

        public ExpenseModel getExpense() {
            return expense;
        }

        public ArrayList<ExpenseTypeModel> getExpenseTypeList() {
            return expenseTypeList;
        }

        public ExpenseTypeModel getSelectedExpenseType() {
            return selectedExpenseType;
        }
    }
}
