/*
 * Maps one comment record from JSON through Gson's @SerializedName keys. Every value, ids and time
 * included, is kept as a String. No accessors are declared, so outside this class the fields can
 * be reached only by reflection, as Gson does.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CommentData {
    @SerializedName("comment_id")      private String commentId;
    @SerializedName("comment_mid")     private String commentMid;
    @SerializedName("comment_rid")     private String commentRid;
    @SerializedName("user_id")         private String userId;
    @SerializedName("comment_name")    private String commentName;
    @SerializedName("comment_content") private String commentContent;
    @SerializedName("comment_status")  private String commentStatus;
    @SerializedName("comment_ip")      private String commentIp;
    @SerializedName("comment_time")    private String commentTime;
    @SerializedName("comment_up")      private String commentUp;
    @SerializedName("user_name")       private String userName;
    @SerializedName("user_nick_name")  private String userNickName;
    @SerializedName("user_portrait")   private String userPortrait;
}
