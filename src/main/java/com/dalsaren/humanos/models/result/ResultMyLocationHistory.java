/*
 * Gson envelope three levels deep: "Result" fills a ResultDao, "Data" fills MyLocationHistoryDao,
 * and that object's own "Data" array becomes the list of MyLocationHistory entries.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ResultMyLocationHistory {

    public ResultMyLocationHistory() {
    }

    @SerializedName("Result")
    private ResultDao resultDao;
    @SerializedName("Data")
    private MyLocationHistoryDao data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public void setResultDao(ResultDao resultDao) {
        this.resultDao = resultDao;
    }

    public MyLocationHistoryDao getData() {
        return data;
    }

    public void setData(MyLocationHistoryDao data) {
        this.data = data;
    }

    /**
     * Wraps the array so that JSON of the form {"Data":[{...},{...}]} decodes to a two-element
     * list.
     */
    public class MyLocationHistoryDao {
        @SerializedName("Data")
        public List<MyLocationHistory> data;
    }

    public class MyLocationHistory {
        @SerializedName("ClockTime")
        public Date clockTime;
        @SerializedName("LocationText")
        public String locationText;
        /**
         * Both type fields are primitive ints, so an entry missing either key reads as 0 rather
         * than null.
         */
        @SerializedName("AttendanceType")
        public int attendanceType;
        @SerializedName("LatestLocationType")
        public int latestLocationType;

    }

}
