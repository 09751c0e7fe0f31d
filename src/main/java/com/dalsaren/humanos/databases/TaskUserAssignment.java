/*
 * Plain bean for one task assignment row. Gson writes its fields through the SerializedName keys,
 * and TaskUserAssignmentDao reads and fills them through the getters, setters and the
 * four-argument constructor. That constructor's parameter order matches the DAO's column order.
 */
package com.dalsaren.humanos.databases;

import com.google.gson.annotations.SerializedName;

/**
 * Assignment of a task to a user, filled by Gson from the sync table "task_user_assignments".
 */
public class TaskUserAssignment {

    @SerializedName("TaskUserAssignmentID")
    private long taskUserAssignmentId;
    /**
     * taskId is boxed and may be null. The key and userId are primitives that default to 0 when
     * the JSON omits them.
     */
    @SerializedName("TaskID")
    private Long taskId;
    @SerializedName("UserID")
    private long userId;
    @SerializedName("IsDeleted")
    private String isDeleted;

    public TaskUserAssignment() {
    }

    /**
     * Leaves taskId and isDeleted null and userId 0.
     */
    public TaskUserAssignment(long taskUserAssignmentId) {
        this.taskUserAssignmentId = taskUserAssignmentId;
    }

    public TaskUserAssignment(long taskUserAssignmentId, Long taskId, long userId, String isDeleted) {
        this.taskUserAssignmentId = taskUserAssignmentId;
        this.taskId = taskId;
        this.userId = userId;
        this.isDeleted = isDeleted;
    }

    public long getTaskUserAssignmentId() {
        return taskUserAssignmentId;
    }

    public void setTaskUserAssignmentId(long taskUserAssignmentId) {
        this.taskUserAssignmentId = taskUserAssignmentId;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
