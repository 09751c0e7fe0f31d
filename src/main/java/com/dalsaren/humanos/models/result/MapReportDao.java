/*
 * Gson fills this envelope for the map report, with the shared Result block plus the list of
 * located people under "Data"; check the Result block before reading the list.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapReportDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private List<MapReportItemDao> data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public List<MapReportItemDao> getData() {
        return data;
    }
}
