/*
 * Carries one named user setting as a string value, and also reads the job field bit sets through
 * DBUtils. Each static check fetches the named setting as an integer, with 0 as the default, and
 * tests a single bit. Every call looks the setting up again; nothing is cached here.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;
import com.dalsaren.humanos.managers.DBUtils;

/**
 * One setting (EnvName = EnvValue) for a user, filled by Gson from the sync table
 * "user_environments". DBUtils reads a setting by its name.
 *
 * The job field settings "ShowJobField" and "RequiredJobField" hold an integer bit set, one bit per
 * job field: 1 project, 2 location, 4 work time (from and to), 8 status, 16 job code, 32 note. For
 * example "ShowJobField" = "3" shows only the project and location rows of the job screen.
 */
public class UserEnvironment {

    @SerializedName("UserEnvironmentID")
    private long userEnvironmentId;
    @SerializedName("UserID")
    private long userId;
    @SerializedName("EnvName")
    private String envName;
    @SerializedName("EnvValue")
    private String envValue;

    /**
     * The empty constructor serves reflective creation; the four-argument one is what
     * UserEnvironmentDao.readEntity calls.
     */
    public UserEnvironment() {
    }

    public UserEnvironment(long userEnvironmentId) {
        this.userEnvironmentId = userEnvironmentId;
    }

    public UserEnvironment(long userEnvironmentId, long userId, String envName, String envValue) {
        this.userEnvironmentId = userEnvironmentId;
        this.userId = userId;
        this.envName = envName;
        this.envValue = envValue;
    }

    public long getUserEnvironmentId() {
        return userEnvironmentId;
    }

    public void setUserEnvironmentId(long userEnvironmentId) {
        this.userEnvironmentId = userEnvironmentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    public String getEnvValue() {
        return envValue;
    }

    public void setEnvValue(String envValue) {
        this.envValue = envValue;
    }

    //region Job field settings
    private static final String SHOW_JOB_FIELD = "ShowJobField";
    private static final String REQUIRED_JOB_FIELD = "RequiredJobField";

    /**
     * Each constant is a distinct power of two, so a setting value combines fields by adding them:
     * 1 + 2 + 32 = 35 shows project, location and note.
     */
    private static final int JOB_FIELD_PROJECT = 1;
    private static final int JOB_FIELD_LOCATION = 1 << 1;
    private static final int JOB_FIELD_WORK_TIME = 1 << 2;
    private static final int JOB_FIELD_STATUS = 1 << 3;
    private static final int JOB_FIELD_CODE = 1 << 4;
    private static final int JOB_FIELD_NOTE = 1 << 5;

    /**
     * A missing setting has no bit set, so every field reads as hidden or not required.
     */
    private static boolean hasJobField(String envName, int field) {
        // Worked case: "ShowJobField" read as 5 (binary 101) ANDed with JOB_FIELD_WORK_TIME 4
        // gives 4, so the check is true, while with JOB_FIELD_LOCATION 2 it gives 0 and is false.
        // Testing > 0 works because the highest bit used, 32, never reaches the sign bit.
        return (DBUtils.getIntEnvironment(envName, 0) & field) > 0;
    }

    public static boolean isShowJobProject() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_PROJECT);
    }

    public static boolean isShowJobLocation() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_LOCATION);
    }

    public static boolean isShowJobWorkTime() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_WORK_TIME);
    }

    public static boolean isShowJobStatus() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_STATUS);
    }

    public static boolean isShowJobCode() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_CODE);
    }

    public static boolean isShowJobNote() {
        return hasJobField(SHOW_JOB_FIELD, JOB_FIELD_NOTE);
    }

    /**
     * Only project and location have a required check; no method here reads the other bits of
     * RequiredJobField.
     */
    public static boolean isRequiredJobProject() {
        return hasJobField(REQUIRED_JOB_FIELD, JOB_FIELD_PROJECT);
    }

    public static boolean isRequiredJobLocation() {
        return hasJobField(REQUIRED_JOB_FIELD, JOB_FIELD_LOCATION);
    }
    //endregion
}
