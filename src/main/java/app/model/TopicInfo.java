/*
 * Maps one topic object from JSON through Gson. The two type ids are parsed, but only the name,
 * id, picture and blurb have getters, and each is returned as the raw string with no conversion.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TopicInfo {
    @SerializedName("topic_name")         private String topicName;
    @SerializedName("topic_id")           private String topicId;
    @SerializedName("type_id")            private String typeId;
    @SerializedName("type_id_1")          private String typeId1;
    @SerializedName("topic_pic")          private String topicPic;
    @SerializedName("topic_blurb")        private String topicBlurb;

    public String getTopicBlurb() {
        return topicBlurb;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicPic() {
        return topicPic;
    }
}
