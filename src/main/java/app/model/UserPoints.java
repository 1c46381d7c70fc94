/*
 * Reads three balance keys as strings through Gson; only the coin value, user_coin, is exposed by
 * a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserPoints {
    @SerializedName("user_points")        private String userPoints;
    @SerializedName("user_down_points")   private String userDownPoints;
    @SerializedName("user_coin")          private String userCoin;

    public String getUserCoin() {
        return userCoin;
    }
}
