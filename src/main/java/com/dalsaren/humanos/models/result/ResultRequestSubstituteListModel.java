/*
 * Gson envelope whose "Data" object holds a "RequestSubstituteShiftList" array, decoded into
 * RequestSubstituteModel items reached through getData().getRequestSubstituteList().
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultRequestSubstituteListModel {

    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private  RequestSubstituteListDataDao requestSubstituteListDataDao;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    /**
     * Named getData although the field has a longer name. There is no matching setter, so this
     * part is filled only by deserialization.
     */
    public RequestSubstituteListDataDao getData() {
        return requestSubstituteListDataDao;
    }

    public class RequestSubstituteListDataDao {

        /**
         * Null when the array key is absent and empty when the array is empty, so callers must
         * handle both.
         */
        @SerializedName("RequestSubstituteShiftList")
        private List<RequestSubstituteModel> requestSubstituteList;

        public List<RequestSubstituteModel> getRequestSubstituteList() {
            return requestSubstituteList;
        }

        public void setRequestSubstituteList(List<RequestSubstituteModel> requestSubstituteList) {
            this.requestSubstituteList = requestSubstituteList;
        }
    }
}
