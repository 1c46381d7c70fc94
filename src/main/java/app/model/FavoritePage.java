/*
 * Describes a page of favourites as Gson parses it. Page counters stay strings, and the list holds
 * FavoriteItem entries that each wrap a FavVod summary under the data key. Getters exist only for
 * the list, the total and a few entry fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FavoritePage {
    @SerializedName("page")       private String page;
    @SerializedName("page_total") private String pageTotal;
    @SerializedName("count")      private String count;
    @SerializedName("list")       private List<FavoriteItem> favorites;

    public List<FavoriteItem> getFavorites() {
        return favorites;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public static final class FavoriteItem {
        @SerializedName("fav_id")     private String favId;
        @SerializedName("user_id")    private String userId;
        @SerializedName("fav_vid")    private String favVid;
        /**
         * Boxed Long, so it is null when fav_time is missing or JSON null, and unboxing it then
         * throws a NullPointerException.
         */
        @SerializedName("fav_time")   private Long favTime;
        @SerializedName("fav_status") private String favStatus;
        @SerializedName("data")       private FavVod data;
        public boolean selected;

        public FavVod getData() {
            return data;
        }

        public String getFavId() {
            return favId;
        }

        public Long getFavTime() {
            return favTime;
        }

        /**
         * Compact video summary nested in each favourite; every value, score and hits included,
         * arrives as a string.
         */
        public static final class FavVod {
            @SerializedName("vod_id")      private String vodId;
            @SerializedName("type_id")     private String typeId;
            @SerializedName("type_id_1")   private String typeId1;
            @SerializedName("vod_name")    private String vodName;
            @SerializedName("vod_pic")     private String vodPic;
            @SerializedName("vod_score")   private String vodScore;
            @SerializedName("vod_hits")    private String vodHits;
            @SerializedName("vod_remarks") private String vodRemarks;
            @SerializedName("vod_serial")  private String vodSerial;
            @SerializedName("is_hot")      private String isHot;
            @SerializedName("is_hd")       private String isHd;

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
        }
    }
}
