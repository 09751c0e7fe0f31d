/*
 * Gson target for the overtime option-type response: the JSON "Data" array is bound to a list of
 * OptionTypeOvertimeModel. The list stays null when the key is absent, and a setter allows
 * replacing it.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.OptionTypeOvertimeModel;

import java.util.List;

public class ResultOptionTypeOvertimeDataDao {

    @SerializedName(value = "Data")
    private List<OptionTypeOvertimeModel> optionTypeOvertime;

    public ResultOptionTypeOvertimeDataDao() {

    }

    public List<OptionTypeOvertimeModel> getOptionTypeOvertime() {
        return optionTypeOvertime;
    }

    public void setOptionTypeOvertime(List<OptionTypeOvertimeModel> optionTypeOvertime) {
        this.optionTypeOvertime = optionTypeOvertime;
    }
}
