/*
 * Gson envelope whose "Result" key fills a ResultDao and whose "Data" key fills a
 * DataContactListOnlineDao. The setters allow building one by hand.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

public class ResultContactListOnline {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private DataContactListOnlineDao data;

    public ResultContactListOnline() {
    }

    /**
     * Returns null when the response carried no Data key, so callers should check before reading
     * it.
     */
    public DataContactListOnlineDao getData() {
        return data;
    }

    public void setData(DataContactListOnlineDao data) {
        this.data = data;
    }

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }
}
