/*
 * Wraps one JobSignModel read from the "Data" key; it has only a getter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.JobSignModel;

public class JobSignDataDao {

    @SerializedName("Data")
    private JobSignModel jobSign;

    public JobSignModel getJobSign() {
        return jobSign;
    }
}
