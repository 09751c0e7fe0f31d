/*
 * Gson target for the user-location response: the JSON "Data" array is bound to a list of
 * UserLocationsItem. The accessors are named "UsersLocation", not after the field.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.UserLocationsItem;

import java.util.List;

public class ResultUsersLocationDataDao
{

    @SerializedName(value = "Data")
    private List<UserLocationsItem> userLocationsItems;

    public ResultUsersLocationDataDao(){}

    public List<UserLocationsItem> getUsersLocationItems()
    {
        return userLocationsItems;
    }

    public void setUsersLocationItems(List<UserLocationsItem> userLocationsItems)
    {
        this.userLocationsItems = userLocationsItems;
    }

}
