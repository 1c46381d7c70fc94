/*
 * Gson model of one page of topic entries plus paging strings. Each AdItem holds JSON topic data
 * (id, type ids, picture, name, blurb, video list) alongside unannotated fields for size, outline,
 * ad id, image, link and banner state, which setters let callers fill, so an entry can be built by
 * hand as well as parsed. AdItem and VodBrief are Serializable, and getItemType, defaulting to 2,
 * tells list code which row type an entry is.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.list.TypedListItem;

public final class VodListResponse {
    @SerializedName("list")
    private List<AdItem> list;
    @SerializedName("page")
    private String page;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("count")
    private String count;
    /**
     * Untyped list with no getter; Gson builds maps and lists for its entries.
     */
    @SerializedName("adv")
    private List<Object> adv;

    public final List<AdItem> getList() {
        return list;
    }

    /**
     * Page total as a raw string, null when absent.
     */
    public final String getPageTotal() {
        return pageTotal;
    }

    public static final class AdItem implements Serializable, TypedListItem {
        @SerializedName("topic_id")
        private String topicId;
        @SerializedName("vod_list")
        private List<VodBrief> vodList;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("type_id_1")
        private String typeId1;
        @SerializedName("topic_pic")
        private String topicPic;
        @SerializedName("topic_name")
        private String topicName;
        @SerializedName("topic_blurb")
        private String topicBlurb;

        /**
         * Fields from here down carry no SerializedName; Gson still maps them by their own names
         * (height, width, adId and so on) if the JSON has such keys, and otherwise they keep their
         * defaults of 0, false or null.
         */
        private int height;
        private int width;
        private boolean withoutOutLine;
        private String adId;
        private String advImg;
        private String advLinkUrl;
        /**
         * Field named isBanner, so its JSON key, if any, is isBanner, while the accessor pair is
         * isBanner and setBanner.
         */
        private boolean isBanner;

        public String getAdId() {
            return adId;
        }

        public String getAdvImg() {
            return advImg;
        }

        public String getAdvLinkUrl() {
            return advLinkUrl;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Defaults to 2 because Gson builds AdItem with its no-arg constructor, running this
         * initializer; setItemType changes what getItemType reports.
         */
        private int itemType = 2;

        @Override
        public int getItemType() {
            return itemType;
        }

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

        public String getTypeId() {
            return typeId;
        }

        public String getTypeId1() {
            return typeId1;
        }

        public List<VodBrief> getVodList() {
            return vodList;
        }

        public int getWidth() {
            return width;
        }

        public boolean isBanner() {
            return isBanner;
        }

        public boolean isWithoutOutLine() {
            return withoutOutLine;
        }

        public void setAdId(String id) {
            adId = id;
        }

        public void setAdvImg(String img) {
            advImg = img;
        }

        public void setAdvLinkUrl(String link) {
            advLinkUrl = link;
        }

        public void setBanner(boolean banner) {
            isBanner = banner;
        }

        public void setHeight(int h) {
            height = h;
        }

        public void setItemType(int type) {
            itemType = type;
        }

        public void setTopicBlurb(String blurb) {
            topicBlurb = blurb;
        }

        public void setTopicId(String id) {
            topicId = id;
        }

        public void setTopicName(String name) {
            topicName = name;
        }

        public void setTopicPic(String pic) {
            topicPic = pic;
        }

        public void setTypeId(String id) {
            typeId = id;
        }

        public void setTypeId1(String id1) {
            typeId1 = id1;
        }

        /**
         * Stores the given list itself, so later changes by the caller show through getVodList.
         */
        public void setVodList(List<VodBrief> vodList) {
            this.vodList = vodList;
        }

        public void setWidth(int w) {
            width = w;
        }

        public void setWithoutOutLine(boolean outLine) {
            withoutOutLine = outLine;
        }

        /**
         * Serializable because AdItem's Java serialization writes its video list too; only name
         * and picture are exposed.
         */
        public static final class VodBrief implements Serializable {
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
            @SerializedName("vod_blurb")
            private String vodBlurb;

            public final String getVodName() {
                return vodName;
            }

            public final String getVodPic() {
                return vodPic;
            }
        }
    }
}
