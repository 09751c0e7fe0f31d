/*
 * Carries the login response decoded by Gson: a token, user and department ids, a server version,
 * a raw JSON array of changed data, a force-change flag and a duplicate-login mode code.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

public class LoginDataDao {

    @SerializedName("Token")
    private String token;
    @SerializedName("UserID")
    private Integer userID;
    /**
     * Primitive fields default to 0 or false when their keys are missing, so an absent value can't
     * be told apart from a real zero.
     */
    @SerializedName("ServerVersion")
    private long serverVersion;
    /**
     * Kept as an undecoded JsonArray, so the caller has to parse the entries itself.
     */
    @SerializedName("ChangedData")
    private JsonArray changedData;
    @SerializedName("DepartmentID")
    private int departmentId;
    @SerializedName("IsForceChange")
    private boolean isForceChange;
    @SerializedName("DuplicateLoginMode")
    private int duplicateLoginMode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public Integer getUserID() {
        return userID;
    }
    public void setUserID(Integer userID) {
        this.userID = userID;
    }
    public long getServerVersion() {
        return serverVersion;
    }
    public void setServerVersion(long serverVersion) {
        this.serverVersion = serverVersion;
    }
    public JsonArray getChangedData() {
        return changedData;
    }
    public void setChangedData(JsonArray changedData) {
        this.changedData = changedData;
    }
    /**
     * Boxes the int field into an Integer, so unlike getUserID this never returns null.
     */
    public Integer getDepartmentId() {
        return departmentId;
    }
    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * Has no setter, because Gson fills the field by reflection when it decodes the response.
     */
    public boolean getIsForceChange(){ return this.isForceChange; }

    public int getDuplicateLoginMode() {
        return duplicateLoginMode;
    }
}
