/*
 * Gson wrapper mapping the "Data" array to QR code location models. The field name starts with a
 * capital letter.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.QrcodeLocationModel;

import java.util.List;

public class QrcodeLocationDataDao {

    @SerializedName("Data")
    private List<QrcodeLocationModel> QrcodeLocationModelList;


    public List<QrcodeLocationModel> getQrcodeLocationModelList() {
        return QrcodeLocationModelList;
    }

    /**
     * The parameter differs only in case from the field, so the assignment reaches the field
     * without needing "this".
     */
    public void setQrcodeLocationModelList(List<QrcodeLocationModel> qrcodeLocationModelList) {
        QrcodeLocationModelList = qrcodeLocationModelList;
    }
}
