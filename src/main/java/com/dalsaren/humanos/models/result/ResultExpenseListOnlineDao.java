package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this with the user's expenses read online, as Result plus a Data object whose own
 * "Data" array holds ExpenseModel items.
 */
public class ResultExpenseListOnlineDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ExpenseListData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ExpenseListData getData() {
        return data;
    }

    /**
     * Wraps the list because the outer "Data" is an object; a missing inner key leaves the list
     * null.
     */
    public class ExpenseListData {
        @SerializedName("Data")
        private List<ExpenseModel> expenses;

        public List<ExpenseModel> getExpenses() {
            return expenses;
        }
    }
}
