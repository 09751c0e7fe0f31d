/*
 * Values are fixed at construction with no setters, so changing a tile's count means building a
 * new item; count is a primitive and is never null.
 */
package com.dalsaren.humanos.models;

import com.dalsaren.humanos.constants.enumMasterDataType;

/**
 * One tile of the master data grid: its type, its title and the number of items behind it.
 */
public class MasterDataItem {
    private enumMasterDataType masterDataType;
    private String name;
    private int count;

    public MasterDataItem(enumMasterDataType masterDataType, String name, int count) {
        this.masterDataType = masterDataType;
        this.name = name;
        this.count = count;
    }

    public enumMasterDataType getMasterDataType() {
        return masterDataType;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
