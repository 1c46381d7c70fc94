/*
 * Parses the coin, VIP and end-time keys as strings through Gson; only the coin value has a
 * getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserVip {
    @SerializedName("user_coin")     private String userCoin;
    @SerializedName("user_vip")      private String userVip;
    @SerializedName("user_end_time") private String userEndTime;

    public String getUserCoin() {
        return userCoin;
    }
}
