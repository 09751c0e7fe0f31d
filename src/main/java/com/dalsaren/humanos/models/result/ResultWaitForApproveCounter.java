/*
 * Maps a response envelope through Gson: a ResultDao under "Result" and a set of pending item
 * counts under "Data". The counts live in a non-static inner class, so code that builds one
 * outside deserialization needs an outer instance, as in outer.new WaitForApproveCounterModel().
 * Each count has a getter and setter. Neither the envelope nor the counts derive or check any
 * value.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultWaitForApproveCounter {

    /**
     * The call's status block, kept apart from the counts so a caller can inspect it before
     * reading Data.
     */
    @SerializedName("Result")
    private ResultDao resultDao;

    /**
     * Stays null when the JSON has no "Data" key, so callers reading counts must check it first.
     */
    @SerializedName("Data")
    private WaitForApproveCounterModel data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    public WaitForApproveCounterModel getData() {
        return data;
    }

    public void setData(WaitForApproveCounterModel data) {
        this.data = data;
    }

    /**
     * Every counter is a primitive int. A key missing from the JSON leaves the field at 0, so an
     * absent count cannot be told apart from a real zero.
     */
    public class WaitForApproveCounterModel {
        @SerializedName("LeaveWaitForApprove")
        private int leaveWaitForApprove;
        @SerializedName("ExpenseWaitForApprove")
        private int expenseWaitForApprove;

        @SerializedName("AttendanceWaitForApprove")
        private int requestAttendanceWaitForApprove;

        @SerializedName("OverTimeWaitForApprove")
        private int requestOverTimeWaitForApprove;

        @SerializedName("SummariseOTWaitForApprove")
        private int summariseOTWaitForApprove;

        /**
         * Counts pending requests to reject leave, kept separate from the plain leave count above.
         */
        @SerializedName("RequestLeaveRejectWaitForApprove")
        private int requestLeaveRejectWaitForApprove;

        @SerializedName("RequestDocumentWaitForApprove")
        private int requestDocumentWaitForApprove;

        /**
         * The JSON key reads "WaitApprove" without "For", unlike the field name and the other
         * keys. The annotation must match the server's spelling as it stands, or this count
         * silently stays 0.
         */
        @SerializedName("RequestSubstituteShiftWaitApprove")
        private int requestSubstituteShiftWaitForApprove;

        @SerializedName("RequestChangeShiftWaitForApprove")
        private int requestChangeShiftWaitForApprove;


        /**
         * This key ends in "WaitForAction" rather than "WaitForApprove", so it follows a different
         * naming pattern from the other counters.
         */
        @SerializedName("EvaluationWaitForAction")
        private int evaluationWaitForAction;

        public int getLeaveWaitForApprove() {
            return leaveWaitForApprove;
        }

        /**
         * Like every setter here, it stores the value unchecked, so negative counts are accepted.
         */
        public void setLeaveWaitForApprove(int leaveWaitForApprove) {
            this.leaveWaitForApprove = leaveWaitForApprove;
        }

        public int getExpenseWaitForApprove() {
            return expenseWaitForApprove;
        }

        public void setExpenseWaitForApprove(int expenseWaitForApprove) {
            this.expenseWaitForApprove = expenseWaitForApprove;
        }

        public int getRequestAttendanceWaitForApprove() {
            return requestAttendanceWaitForApprove;
        }

        public void setRequestAttendanceWaitForApprove(int requestAttendanceWaitForApprove) {
            this.requestAttendanceWaitForApprove = requestAttendanceWaitForApprove;
        }

        public int getRequestOverTimeWaitForApprove() {
            return requestOverTimeWaitForApprove;
        }

        public void setRequestOverTimeWaitForApprove(int requestOverTimeWaitForApprove) {
            this.requestOverTimeWaitForApprove = requestOverTimeWaitForApprove;
        }

        public int getSummariseOTWaitForApprove() {
            return summariseOTWaitForApprove;
        }

        public void setSummariseOTWaitForApprove(int summariseOTWaitForApprove) {
            this.summariseOTWaitForApprove = summariseOTWaitForApprove;
        }

        public int getRequestLeaveRejectWaitForApprove() {
            return requestLeaveRejectWaitForApprove;
        }

        public void setRequestLeaveRejectWaitForApprove(int requestLeaveRejectWaitForApprove) {
            this.requestLeaveRejectWaitForApprove = requestLeaveRejectWaitForApprove;
        }

        public int getRequestDocumentWaitForApprove() {
            return requestDocumentWaitForApprove;
        }

        public void setRequestDocumentWaitForApprove(int requestDocumentWaitForApprove) {
            this.requestDocumentWaitForApprove = requestDocumentWaitForApprove;
        }

        public int getRequestSubstituteShiftWaitForApprove() {
            return requestSubstituteShiftWaitForApprove;
        }

        public void setRequestSubstituteShiftWaitForApprove(int requestSubstituteShiftWaitForApprove) {
            this.requestSubstituteShiftWaitForApprove = requestSubstituteShiftWaitForApprove;
        }

        public int getRequestChangeShiftWaitForApprove() {
            return requestChangeShiftWaitForApprove;
        }

        public void setRequestChangeShiftWaitForApprove(int requestChangeShiftWaitForApprove) {
            this.requestChangeShiftWaitForApprove = requestChangeShiftWaitForApprove;
        }

        public int getEvaluationWaitForAction() {
            return evaluationWaitForAction;
        }

        public void setEvaluationWaitForAction(int evaluationWaitForAction) {
            this.evaluationWaitForAction = evaluationWaitForAction;
        }
    }
}
