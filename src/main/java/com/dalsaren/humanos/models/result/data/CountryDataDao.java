/*
 * Gson wrapper whose "Data" array fills a list of country items. The list stays null when the key
 * is absent.
 */
package com.dalsaren.humanos.models.result.data;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.models.result.item.CountryItem;

import java.util.List;

public class CountryDataDao {

    @SerializedName("Data")
    private List<CountryItem> countryItemList;

    public List<CountryItem> getCountryItemList() {
        return countryItemList;
    }

    public void setCountryItemList(List<CountryItem> countryItemList) {
        this.countryItemList = countryItemList;
    }
}
