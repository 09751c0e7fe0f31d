/*
 * Carries one event with a topic, a text message and two optional string parameters. The
 * constructor fixes the topic and message, while param1 and param2 can be replaced later through
 * setters. The nested enumTopic lists the event kinds; each kind carries an integer code that Gson
 * writes as the matching SerializedName string.
 */
package com.dalsaren.humanos.constants;

import com.google.gson.annotations.SerializedName;

public class EventBusMessage {
    private enumTopic topic;
    private String param1;
    private String param2;
    private String message;

    /**
     * The message becomes an empty string so getMessage returns no null here. param1 and param2
     * stay null.
     */
    public EventBusMessage(enumTopic topic) {
        this.topic = topic;
        message = "";
    }
    /**
     * The message is stored as passed, so null is kept, and both params stay null.
     */
    public EventBusMessage(enumTopic topic, String message) {
        this.topic = topic;
        this.message = message;
    }

    public EventBusMessage(enumTopic topic, String message, String param1, String param2) {
        this.topic = topic;
        this.message = message;
        this.param1 = param1;
        this.param2 = param2;
    }

    public String getMessage() {
        return message;
    }
    public enumTopic getTopic() {
        return topic;
    }

    public String getParam1() {
        return param1;
    }
    public void setParam1(String value) {
        param1 = value;
    }
    public String getParam2() {
        return param2;
    }
    public void setParam2(String value) {
        param2 = value;
    }


    /**
     * Gson writes each topic as its SerializedName string, which equals getValue, so DATA_UPDATED
     * becomes "4". Unlike several enums here, there is no int-to-constant lookup map.
     */
    public static enum enumTopic {
        @SerializedName("1")
        REFRESH_FIREBASE_TOKEN(1),
        @SerializedName("2")
        ERROR(2),
        @SerializedName("3")
        HTTP_ERROR(3),
        @SerializedName("4")
        DATA_UPDATED(4),
        @SerializedName("5")
        PROFILE_UPDATED(5),
        @SerializedName("6")
        SERVER_REQUEST_MOBILE_TO_REFRESH(6),
        @SerializedName("7")
        UPDATE_PAGE_TITLE(7),
        @SerializedName("8")
        DATA_JOB_UPDATED(8),
        @SerializedName("9")
        DATA_LEAVE_UPDATED(9),
        @SerializedName("10")
        PROFILE_IMAGE_UPDATED(10),
        @SerializedName("11")
        DidRangeBeaconsInRegion(11),
        @SerializedName("12")
        SYNC_FINISHED_NO_DATA_UPDATED(12),
        @SerializedName("13")
        STOP_RANGE_BEACONS(13),
        @SerializedName("14")
        START_RANGE_BEACONS(14),
        @SerializedName("15")
        LOAD_CALENDAR(15),
        @SerializedName("16")
        REFRESH_ATTENDANCE(16),
        @SerializedName("17")
        REFRESH_LOGIN(17)
        ;

        private int value;
        private enumTopic(int topic) {
            this.value = topic;
        }

        public int getValue() { return this.value; }
    }
}
