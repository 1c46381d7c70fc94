/*
 * Gson-mapped page of videos, holding paging numbers as strings and a list of video entries. Each
 * entry mixes fields filled from JSON keys with display fields that carry no key annotation and
 * are set by callers: a list item type, a banner flag with its size, ad id, image and link, and an
 * index flag. The entry fulfils TypedListItem through getItemType, and implements Serializable so
 * the whole object can go through Java serialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import app.list.TypedListItem;

/**
 * 影片分页
 */
public final class VodPageResult {
    /**
     * page and count are parsed but have no getters; only pageTotal and the list are exposed.
     */
    @SerializedName("page")
    private String page;

    @SerializedName("page_total")
    private String pageTotal;

    @SerializedName("count")
    private String count;

    /**
     * Null when the key is missing; otherwise Gson fills it with the entries in JSON order.
     */
    @SerializedName("list")
    private List<VodItem> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public List<VodItem> getList() {
        return list;
    }

    /**
     * 影片
     */
    public static final class VodItem implements Serializable, TypedListItem {
        /**
         * Numeric values such as id, year, score and hits stay as strings; parse them before
         * sorting or doing math.
         */
        @SerializedName("vod_actor")
        private String vodActor;
        @SerializedName("vod_id")
        private String vodId;
        @SerializedName("type_id")
        private String typeId;
        @SerializedName("vod_serial")
        private String vodSerial;
        @SerializedName("vod_year")
        private String vodYear;
        @SerializedName("vod_blurb")
        private String vodBlurb;
        @SerializedName("vod_area")
        private String vodArea;
        @SerializedName("vod_name")
        private String vodName;
        @SerializedName("vod_score")
        private String vodScore;
        @SerializedName("vod_hits")
        private String vodHits;
        @SerializedName("vod_pic")
        private String vodPic;

        @SerializedName("is_hd")
        private String isHd;

        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("type_id_1")
        private String typeId1;
        /**
         * The only list-valued field; null when absent, otherwise the category strings as sent.
         */
        @SerializedName("vod_class")
        private List<String> vodClass;

        @SerializedName("vod_remarks")
        private String vodRemarks;

        /**
         * Starts empty rather than null, so getIndexFlag returns a string unless a caller sets
         * null.
         */
        private String indexFlag = "";

        /**
         * Fulfils TypedListItem by returning the itemType field declared just below.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Instances created through the no-argument constructor start at type 2, which getItemType
         * reports until the value is replaced.
         */
        private int itemType = 2;

        /**
         * Banner size is 0 by 0 until setWidth and setHeight are called.
         */
        private boolean isBanner;
        private int width, height;

        /**
         * Ad id, image and link have no key annotation; callers set them with the setters below.
         */
        private String adId;
        private String advImg;
        private String advLinkUrl;

        private boolean withoutOutLine;

        public String getVodActor() {
            return vodActor;
        }

        public String getVodId() {
            return vodId;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getVodSerial() {
            return vodSerial;
        }

        public String getVodYear() {
            return vodYear;
        }

        public String getVodBlurb() {
            return vodBlurb;
        }

        public String getVodArea() {
            return vodArea;
        }

        public String getVodName() {
            return vodName;
        }

        public String getVodScore() {
            return vodScore;
        }

        public String getVodHits() {
            return vodHits;
        }

        public String getVodPic() {
            return vodPic;
        }

        public String getIsHd() {
            return isHd;
        }

        public String getIsHot() {
            return isHot;
        }

        public String getTypeId1() {
            return typeId1;
        }

        public List<String> getVodClass() {
            return vodClass;
        }

        public String getVodRemarks() {
            return vodRemarks;
        }

        public String getIndexFlag() {
            return indexFlag;
        }

        /**
         * A flag of its own, apart from itemType; setting one does not change the other.
         */
        public boolean isBanner() {
            return isBanner;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdvImg() {
            return advImg;
        }

        public String getAdvLinkUrl() {
            return advLinkUrl;
        }

        public boolean isWithoutOutLine() {
            return withoutOutLine;
        }

        public void setVodActor(String vodActor) {
            this.vodActor = vodActor;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setVodSerial(String vodSerial) {
            this.vodSerial = vodSerial;
        }

        public void setVodYear(String vodYear) {
            this.vodYear = vodYear;
        }

        public void setVodBlurb(String vodBlurb) {
            this.vodBlurb = vodBlurb;
        }

        public void setVodArea(String vodArea) {
            this.vodArea = vodArea;
        }

        public void setVodName(String vodName) {
            this.vodName = vodName;
        }

        public void setVodScore(String vodScore) {
            this.vodScore = vodScore;
        }

        public void setVodHits(String vodHits) {
            this.vodHits = vodHits;
        }

        public void setVodPic(String vodPic) {
            this.vodPic = vodPic;
        }

        public void setIsHd(String isHd) {
            this.isHd = isHd;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public void setTypeId1(String typeId1) {
            this.typeId1 = typeId1;
        }

        /**
         * Stores the given list itself rather than a copy, so later changes to that list show
         * through here.
         */
        public void setVodClass(List<String> vodClass) {
            this.vodClass = vodClass;
        }

        public void setVodRemarks(String vodRemarks) {
            this.vodRemarks = vodRemarks;
        }

        /**
         * Accepts null, which replaces the empty default.
         */
        public void setIndexFlag(String indexFlag) {
            this.indexFlag = indexFlag;
        }

        public void setBanner(boolean banner) {
            isBanner = banner;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdvImg(String advImg) {
            this.advImg = advImg;
        }

        public void setAdvLinkUrl(String advLinkUrl) {
            this.advLinkUrl = advLinkUrl;
        }

        public void setWithoutOutLine(boolean withoutOutLine) {
            this.withoutOutLine = withoutOutLine;
        }

        /**
         * Changes what getItemType reports; nothing limits the value to known types.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }
}
