/*
 * Holds one notification as Gson decodes it from JSON: sender and receiver ids, title and message,
 * integer type and status codes, push and read times, a deleted marker, a sender name and a photo
 * file string. It implements Serializable, so instances can be written with Java serialization.
 * Every field type used here is itself serializable.
 */
package com.dalsaren.humanos.models.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that id and stops copies serialized earlier from being read back.
 */
public class NotificationOnlineModel implements Serializable {

    /**
     * notificationId is a primitive long and becomes 0 when its key is missing. The sender and
     * receiver ids are Long and stay null in that case.
     */
    @SerializedName("NotificationID")
    private long notificationId;
    @SerializedName("FromUserID")
    private Long fromUserId;
    @SerializedName("ToUserID")
    private Long toUserId;
    @SerializedName("Title")
    private String title;
    @SerializedName("Message")
    private String message;
    /**
     * Type and status are plain int codes. A missing key also yields 0, so a 0 here may mean
     * either an absent key or a real 0.
     */
    @SerializedName("NotificationType")
    private int notificationType;
    @SerializedName("NotificationStatus")
    private int notificationStatus;
    @SerializedName("ContentPrimaryKey")
    private String contentPrimaryKey;
    /**
     * How the PushTime and ReadTime text becomes a Date depends on the date settings of the Gson
     * instance, not on this class. readTime stays null when its key is absent.
     */
    @SerializedName("PushTime")
    private Date pushTime;
    @SerializedName("ReadTime")
    private Date readTime;
    /**
     * Kept as raw text; this class offers no boolean view of it.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    @SerializedName("FromUserFullName")
    private String fromUserFullName;
    @SerializedName("PhotoFile")
    private String photoFile;


    //region Getter and Setter

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public int getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(int notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getContentPrimaryKey() {
        return contentPrimaryKey;
    }

    public void setContentPrimaryKey(String contentPrimaryKey) {
        this.contentPrimaryKey = contentPrimaryKey;
    }

    public Date getPushTime() {
        return pushTime;
    }

    public void setPushTime(Date pushTime) {
        this.pushTime = pushTime;
    }

    public Date getReadTime() {
        return readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getFromUserFullName() {
        return fromUserFullName;
    }

    public void setFromUserFullName(String fromUserFullName) {
        this.fromUserFullName = fromUserFullName;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }
    //endregion
}
