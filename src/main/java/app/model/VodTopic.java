/*
 * Maps a named topic and its list of TopicVod summaries from JSON through Gson. Only the name, the
 * list, and each video's id, name and daily hits have getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VodTopic {
    @SerializedName("name") private String topicName;
    @SerializedName("id") private String topicId;
    @SerializedName("list") private List<TopicVod> vods;

    public List<TopicVod> getVods() {
        return vods;
    }

    public String getTopicName() {
        return topicName;
    }

    public static final class TopicVod {
        @SerializedName("vod_id") private String vodId;
        @SerializedName("vod_name") private String vodName;
        @SerializedName("vod_pic") private String vodPic;
        /**
         * vod_actor is a single String here, unlike the List<String> in VodDetail, so an array
         * value under this key would fail the Gson parse.
         */
        @SerializedName("vod_actor") private String vodActor;
        @SerializedName("vod_area") private String vodArea;
        @SerializedName("vod_year") private String vodYear;
        /**
         * Typed as Object, so Gson stores whatever JSON value appears: a string, Double, map or
         * list.
         */
        @SerializedName("type_name_1") private Object typeName1;
        @SerializedName("vod_hits_day") private String vodHitsDay;
        @SerializedName("vod_score") private String vodScore;
        @SerializedName("vod_hits") private String vodHits;

        public String getVodHitsDay() {
            return vodHitsDay;
        }

        public String getVodId() {
            return vodId;
        }

        public String getVodName() {
            return vodName;
        }
    }
}
