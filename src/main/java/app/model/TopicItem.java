/*
 * A Gson model that is read only through its getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A slide of the home slideshow: the video it opens and its picture.
 */
public final class TopicItem {
    @SerializedName("vod_id") private String vodId;
    /**
     * pic is filled from either "pic" or "vod_pic"; when both appear, the one read last wins.
     */
    @SerializedName(value = "pic", alternate = {"vod_pic"}) private String pic;

    public String getVodId() {
        return vodId;
    }

    public String getPic() {
        return pic;
    }
}
