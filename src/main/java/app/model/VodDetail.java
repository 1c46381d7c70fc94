/*
 * Holds the full detail of one video as Gson parses it: its play groups, a hot_list of HotVod
 * entries, the is_fav, is_up and is_down flags, and an untyped adv block. Beyond the mapped keys
 * it carries four plain public fields for local playback state. Setters let code update the flags
 * and the up and down counts in place. VodInfo.setVideo copies these values out and regroups the
 * vod_play_url episodes by line.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VodDetail {
    @SerializedName("vod_id") private String vodId;
    @SerializedName("type_id") private String typeId;
    @SerializedName("type_id_1") private String typeId1;
    @SerializedName("syn_id") private String synId;
    @SerializedName("type_name_1") private String typeName1;
    @SerializedName("vod_name") private String vodName;
    @SerializedName("vod_pic") private String vodPic;
    /**
     * Director, actor and class arrive as JSON arrays, so they map to List<String>. A plain string
     * under any of these keys would make Gson fail the parse.
     */
    @SerializedName("vod_director") private List<String> vodDirector;
    @SerializedName("vod_actor") private List<String> vodActor;
    @SerializedName("vod_area") private String vodArea;
    @SerializedName("vod_year") private String vodYear;
    @SerializedName("vod_class") private List<String> vodClass;
    @SerializedName("vod_remarks") private String vodRemarks;
    @SerializedName("vod_serial") private String vodSerial;
    /**
     * Score, up and down counts and hits stay strings. setVodUp and setVodDown replace the text,
     * so the caller does any increment after parsing.
     */
    @SerializedName("vod_score") private String vodScore;
    @SerializedName("vod_up") private String vodUp;
    @SerializedName("vod_down") private String vodDown;
    @SerializedName("vod_hits") private String vodHits;
    @SerializedName("vod_vip") private String vodVip;
    @SerializedName("vod_trysee") private String vodTrysee;
    @SerializedName("vod_screen_type") private String vodScreenType;
    @SerializedName("vod_content") private String vodContent;
    @SerializedName("hot_list") private List<HotVod> hotList;
    @SerializedName("adv_list") private VodAdv advList;
    /**
     * These flags are strings too; their setters overwrite the parsed value on this instance only.
     */
    @SerializedName("is_fav") private String isFav;
    @SerializedName("is_up") private String isUp;
    @SerializedName("is_down") private String isDown;
    /**
     * Null or empty when there is nothing to play; VodInfo.setVideo checks both cases before
     * building its episode map.
     */
    @SerializedName("vod_play_url")
    private List<PlayGroup> vodPlayUrl;
    public String playFlag;
    public int playIndex = 0;
    public long time;
    public boolean reverseOrder;

    public List<HotVod> getHotList() {
        return hotList;
    }

    public String getIsDown() {
        return isDown;
    }

    public String getIsFav() {
        return isFav;
    }

    public String getIsUp() {
        return isUp;
    }

    public String getTypeId() {
        return typeId;
    }

    public List<String> getVodActor() {
        return vodActor;
    }

    public String getVodArea() {
        return vodArea;
    }

    public List<String> getVodClass() {
        return vodClass;
    }

    public String getVodContent() {
        return vodContent;
    }

    public List<String> getVodDirector() {
        return vodDirector;
    }

    public String getVodDown() {
        return vodDown;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    public List<PlayGroup> getVodPlayUrl() {
        return vodPlayUrl;
    }

    public String getVodScore() {
        return vodScore;
    }

    public String getVodScreenType() {
        return vodScreenType;
    }

    public String getVodUp() {
        return vodUp;
    }

    public String getVodYear() {
        return vodYear;
    }

    public void setIsDown(String isDown) {
        this.isDown = isDown;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public void setVodDown(String vodDown) {
        this.vodDown = vodDown;
    }

    public void setVodUp(String vodUp) {
        this.vodUp = vodUp;
    }

    /**
     * A lighter video summary used for hot_list entries; only id, name, picture, remarks, score
     * and the is_hot string have getters.
     */
    public static final class HotVod {
        @SerializedName("vod_id") private String vodId;
        @SerializedName("vod_name") private String vodName;
        @SerializedName("vod_pic") private String vodPic;
        @SerializedName("type_id") private String typeId;
        @SerializedName("type_id_1") private String typeId1;
        @SerializedName("vod_score") private String vodScore;
        @SerializedName("vod_hits") private String vodHits;
        @SerializedName("vod_remarks") private String vodRemarks;
        @SerializedName("vod_serial") private String vodSerial;
        @SerializedName("is_hot") private String isHot;
        @SerializedName("is_hd") private String isHd;

        public String getIsHot() {
            return isHot;
        }

        public String getVodId() {
            return vodId;
        }

        public String getVodName() {
            return vodName;
        }

        public String getVodPic() {
            return vodPic;
        }

        public String getVodRemarks() {
            return vodRemarks;
        }

        public String getVodScore() {
            return vodScore;
        }
    }

    /**
     * One play line with its index, key, name and episode list; setIndex lets code renumber a
     * group after parsing.
     */
    public static final class PlayGroup {
        /**
         * A primitive int, so a missing index key leaves 0, and a non-integer JSON value makes
         * Gson throw.
         */
        @SerializedName("index") private int index;
        @SerializedName("key") private String key;
        @SerializedName("name") private String name;
        /**
         * VodInfo.setVideo skips any group whose list is null or empty.
         */
        @SerializedName("list") private List<PlayEpisode> list;

        public int getIndex() {
            return index;
        }

        public String getKey() {
            return key;
        }

        public List<PlayEpisode> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Each episode keeps its name and url as sent; selected is an unmapped flag that starts
         * false.
         */
        public static final class PlayEpisode {
            @SerializedName("name") private String name;
            @SerializedName("url") private String url;
            public boolean selected;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * All four keys map to List<Object>, so Gson produces generic maps, lists, Double numbers or
     * strings; nothing here exposes them.
     */
    public static final class VodAdv {
        @SerializedName("play_adv") private List<Object> playAdv;
        @SerializedName("full_adv") private List<Object> fullAdv;
        @SerializedName("banner_adv1") private List<Object> bannerAdv1;
        @SerializedName("banner_adv2") private List<Object> bannerAdv2;
    }
}
