/*
 * Gson model of one task entry, with every field kept as a string, including counts and finish
 * flags. Getters expose id, name, type, required count and finish state; coin, free time and
 * status are parsed but have no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TaskInfo {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_coin")
    private String taskCoin;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("task_num")
    private String taskNum;
    @SerializedName("task_free_time")
    private String taskFreeTime;
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("task_finish")
    private String taskFinish;
    @SerializedName("task_finish_num")
    private String taskFinishNum;

    public final String getTaskFinish() {
        return taskFinish;
    }

    /**
     * Both this and getTaskNum are strings, so comparing them needs parsing first.
     */
    public final String getTaskFinishNum() {
        return taskFinishNum;
    }

    public final String getTaskId() {
        return taskId;
    }

    public final String getTaskName() {
        return taskName;
    }

    public final String getTaskNum() {
        return taskNum;
    }

    public final String getTaskType() {
        return taskType;
    }
}
