/*
 * Holds one page of comments parsed by Gson: the list key becomes comments, each entry a
 * CommentItem, and the page counters stay as strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentPage {
    @SerializedName("page")       private String page;
    @SerializedName("page_total") private String pageTotal;
    @SerializedName("count")      private String count;
    @SerializedName("is_login")   private String isLogin;
    /**
     * Null when the JSON has no list key, because Gson leaves the field unset rather than creating
     * an empty list.
     */
    @SerializedName("list")       private List<CommentItem> comments;

    public List<CommentItem> getComments() {
        return comments;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public static final class CommentItem {
        @SerializedName("user_name")       private String userName;
        @SerializedName("user_portrait")    private String userPortrait;
        @SerializedName("comment_content")  private String commentContent;
        /**
         * Kept as the raw string from the payload, so callers compare its text rather than a
         * boolean.
         */
        @SerializedName("is_top")           private String isTop;

        public String getCommentContent() {
            return commentContent;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }
    }
}
