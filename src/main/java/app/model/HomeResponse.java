/*
 * Gson model of the home screen payload: a list of topics and a list of topic items, each item
 * carrying its own list of video entries. The adv_list and adv keys are parsed but have no
 * getters. HomeTopicItem implements TypedListItem so list code can switch layouts on getItemType,
 * and it also carries a slot for a banner ad object. Every value, ids and scores included, stays a
 * String, so any numeric use needs parsing by the caller.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.list.TypedListItem;

public final class HomeResponse {
    @SerializedName("adv_list")
    private AdvList advList;
    @SerializedName("topic")
    private List<HomeTopic> topic;
    @SerializedName("list")
    private List<HomeTopicItem> list;
    /**
     * Wildcard element type: entries stay as whatever Gson builds for untyped JSON, and nothing
     * here reads them.
     */
    @SerializedName("adv")
    private List<?> adv;

    /**
     * Both getters return the parsed list itself, or null when its key is absent.
     */
    public final List<HomeTopicItem> getList() {
        return list;
    }

    public final List<HomeTopic> getTopic() {
        return topic;
    }

    /**
     * Holds two banner slots as untyped lists; no getters expose them.
     */
    public static final class AdvList {
        @SerializedName("banner_adv1")
        private List<Object> banner1;
        @SerializedName("banner_adv2")
        private List<Object> banner2;
    }

    /**
     * Lighter topic record than HomeTopicItem, with no template field and no video list.
     */
    public static final class HomeTopic {
        @SerializedName("topic_id")
        private String topicId;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("type_id_1")
        private String typeId1;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_pic")
        private String topicPic;
        @SerializedName("topic_blurb")
        private String topicBlurb;
        @SerializedName("topic_appsort")
        private String topicAppsort;

        public final String getTopicBlurb() {
            return topicBlurb;
        }

        public final String getTopicId() {
            return topicId;
        }

        public final String getTopicName() {
            return topicName;
        }

        public final String getTopicPic() {
            return topicPic;
        }
    }

    public static final class HomeTopicItem implements TypedListItem {
        @SerializedName("topic_id")
        private String topicId;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("type_id_1")
        private String typeId1;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_pic")
        private String topicPic;
        @SerializedName("topic_blurb")
        private String topicBlurb;
        @SerializedName("topic_apptpl")
        private String topicApptpl;
        @SerializedName("topic_appsort")
        private String topicAppsort;
        @SerializedName("vod_list")
        private List<TopicVodItem> vodList;
        /**
         * Not annotated, so Gson fills it only from a JSON key literally named advItem; being
         * public, callers may assign it after parsing.
         */
        public InitResponse.AdConfig.TopicIndex.TopicBannerAd advItem;
        /**
         * Defaults to 2 and survives parsing because Gson runs the implicit no-arg constructor;
         * callers may overwrite it to change what getItemType reports.
         */
        public int itemType = 2;

        public final String getTopicApptpl() {
            return topicApptpl;
        }

        public final String getTopicId() {
            return topicId;
        }

        public final String getTopicName() {
            return topicName;
        }

        public final String getTopicPic() {
            return topicPic;
        }

        public final List<TopicVodItem> getVodList() {
            return vodList;
        }

        @Override
        public final int getItemType() {
            return itemType;
        }

        /**
         * One video card inside a topic: id, title, poster, remarks, score and hot flag are
         * exposed, all as strings.
         */
        public static final class TopicVodItem {
            @SerializedName("vod_id")
            private String vodId;
            @SerializedName("type_id")
            private String typeId;
            @SerializedName("type_id_1")
            private String typeId1;
            @SerializedName("vod_name")
            private String vodName;
            @SerializedName("vod_pic")
            private String vodPic;
            @SerializedName("vod_pic_slide")
            private String vodPicSlide;
            @SerializedName("vod_remarks")
            private String vodRemarks;
            @SerializedName("vod_serial")
            private String vodSerial;
            @SerializedName("vod_score")
            private String vodScore;
            @SerializedName("vod_hits")
            private String vodHits;
            @SerializedName("is_hot")
            private String isHot;
            @SerializedName("is_hd")
            private String isHd;

            /**
             * Returned as the raw string from is_hot, not converted to a boolean.
             */
            public final String getIsHot() {
                return isHot;
            }

            public final String getVodId() {
                return vodId;
            }

            public final String getVodName() {
                return vodName;
            }

            public final String getVodPic() {
                return vodPic;
            }

            public final String getVodRemarks() {
                return vodRemarks;
            }

            public final String getVodScore() {
                return vodScore;
            }
        }
    }
}
