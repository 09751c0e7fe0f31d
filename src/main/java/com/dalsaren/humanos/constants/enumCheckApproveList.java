/*
 * Two choices for an approval list, codes 0 and 1. Labels come from string resources through
 * Contextor's context, and getItemList supplies both constants in a fixed order.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.R;
import com.dalsaren.humanos.managers.Contextor;

import java.util.ArrayList;
import java.util.List;

public enum enumCheckApproveList {
    @SerializedName("0")
    ConsiderationWait(0),
    @SerializedName("1")
    Considered(1);

    private int value;
    private enumCheckApproveList(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Resolves labels from resources, so they follow the app's current locale. Neither constant
     * can reach the default branch with R.string.other.
     */
    public String getName() {
        switch (this.value) {
            case 0: return Contextor.getInstance().getContext().getString(R.string.consideration_wait);
            case 1: return Contextor.getInstance().getContext().getString(R.string.considered);
            default: return Contextor.getInstance().getContext().getString(R.string.other);
        }
    }

    /**
     * Builds a new mutable list on each call, with ConsiderationWait before Considered.
     */
    public static List<enumCheckApproveList> getItemList() {
        List<enumCheckApproveList> checkApproveLists = new ArrayList<>();
        checkApproveLists.add(enumCheckApproveList.ConsiderationWait);
        checkApproveLists.add(enumCheckApproveList.Considered);

        return checkApproveLists;
    }
}
