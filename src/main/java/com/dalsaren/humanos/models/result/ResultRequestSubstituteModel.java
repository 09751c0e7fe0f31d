/*
 * Gson envelope for a single request: "Data" fills RequestSubstituteDataDao, whose
 * "RequestSubstituteShift" object becomes one RequestSubstituteModel.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultRequestSubstituteModel {

    @SerializedName("Result")
    private ResultDao resultDao;

    /**
     * Despite its name, this field holds the wrapper, and the model itself is one call deeper,
     * through getData().getRequestSubstituteModel().
     */
    @SerializedName("Data")
    private  RequestSubstituteDataDao requestSubstituteModel;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    public RequestSubstituteDataDao getData() {
        return requestSubstituteModel;
    }

    public class RequestSubstituteDataDao {

        @SerializedName("RequestSubstituteShift")
        private RequestSubstituteModel requestSubstituteModel;

        public RequestSubstituteModel getRequestSubstituteModel() {
            return requestSubstituteModel;
        }
    }
}
