/*
 * Holds one notification that Gson fills from JSON using the SerializedName keys, and carries it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle all
 * thirteen fields in one shared order that differs from declaration order: the two user ids come
 * after contentPrimaryKey. Ids are written as boxed values and dates as serialized objects, so a
 * null id or date comes back as null after a parcel round trip, with no -1 sentinel as in
 * MasLocation.
 */
package com.dalsaren.humanos.databases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Notification implements Parcelable {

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
    @SerializedName("NotificationType")
    private int notificationType;
    @SerializedName("NotificationStatus")
    private int notificationStatus;
    @SerializedName("ContentPrimaryKey")
    private String contentPrimaryKey;
    /**
     * Dates are typed as Date for Gson and travel through a parcel with writeSerializable.
     */
    @SerializedName("PushTime")
    private Date pushTime;
    @SerializedName("ReadTime")
    private Date readTime;
    /**
     * A string flag rather than a boolean; this class never interprets it.
     */
    @SerializedName("IsDeleted")
    private String isDeleted;
    /**
     * fromUserFullName and photoFile are set only by Gson, their setters or a parcel; the full
     * constructor leaves them null.
     */
    @SerializedName("FromUserFullName")
    private String fromUserFullName;
    @SerializedName("PhotoFile")
    private String photoFile;

    public Notification() {
    }

    public Notification(long notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Takes every field except fromUserFullName and photoFile, which stay null until set
     * separately.
     */
    public Notification(long notificationId, Long fromUserId, Long toUserId, String title, String message, int notificationType, int notificationStatus, String contentPrimaryKey, Date pushTime, Date readTime, String isDeleted) {
        this.notificationId = notificationId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.title = title;
        this.message = message;
        this.notificationType = notificationType;
        this.notificationStatus = notificationStatus;
        this.contentPrimaryKey = contentPrimaryKey;
        this.pushTime = pushTime;
        this.readTime = readTime;
        this.isDeleted = isDeleted;
    }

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

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel is a positional
     * stream, so adding a field on only one side shifts every later read.
     */
    protected Notification(Parcel in) {
        notificationId = in.readLong();
        title = in.readString();
        message = in.readString();
        notificationType = in.readInt();
        notificationStatus = in.readInt();
        contentPrimaryKey = in.readString();
        // readValue restores a null id as null.
        fromUserId = (Long) in.readValue(Long.class.getClassLoader());
        toUserId = (Long) in.readValue(Long.class.getClassLoader());
        // readSerializable gives a new Date equal to the one written, or null if a null date was
        // written.
        pushTime = (Date) in.readSerializable();
        readTime = (Date) in.readSerializable();
        isDeleted = in.readString();
        fromUserFullName = in.readString();
        photoFile = in.readString();
    }

    /**
     * Write order: id, title, message, type, status, contentPrimaryKey, the two user ids, the two
     * dates, then isDeleted, fromUserFullName and photoFile; the Parcel constructor mirrors it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(notificationId);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(notificationType);
        dest.writeInt(notificationStatus);
        dest.writeString(contentPrimaryKey);
        // Both ids are written with writeValue, so they may be null when the object is parcelled.
        dest.writeValue(fromUserId);
        dest.writeValue(toUserId);
        // Java serialization stores the whole Date and accepts null, so no sentinel is needed
        // here.
        dest.writeSerializable(pushTime);
        dest.writeSerializable(readTime);
        dest.writeString(isDeleted);
        dest.writeString(fromUserFullName);
        dest.writeString(photoFile);
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static field by name to rebuild notifications and notification arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
