/*
 * Wraps the section list Gson decodes from the Data key. The stored list reference is returned as
 * it is, and it is null when Data is absent.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MastSectionListData {
    @SerializedName("Data")
    private List<MasSectionModel> sectionList;

    public List<MasSectionModel> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<MasSectionModel> sectionList) {
        this.sectionList = sectionList;
    }
}
