/*
 * Wraps a response in which "Result" becomes a ResultDao and "Data" a CountryDataDao, returned by
 * getCountryDataDao. Either is null when its key is absent.
 */
package com.dalsaren.humanos.models.result.result;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.ResultDao;
import com.dalsaren.humanos.models.result.data.CountryDataDao;

public class ResultCountryListDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private CountryDataDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public CountryDataDao getCountryDataDao() {
        return data;
    }
}
