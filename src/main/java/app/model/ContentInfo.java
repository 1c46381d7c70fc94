/*
 * Wraps the single string Gson reads from the content key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ContentInfo {
    @SerializedName("content")     private String content;
    public String getContent() {
        return content;
    }
}
