/*
 * Wraps one JobPhotoModel read from the "Data" key; it has only a getter.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.JobPhotoModel;

public class JobPhotoDataDao {

    @SerializedName("Data")
    private JobPhotoModel jobPhoto;

    public JobPhotoModel getJobPhoto() {
        return jobPhoto;
    }
}
