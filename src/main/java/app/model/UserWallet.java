/*
 * Reads a coin balance and two account-holder keys from JSON through Gson; only the coin string is
 * exposed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserWallet {
    @SerializedName("user_coin")    private String userCoin;
    @SerializedName("user_real_name")     private String userRealName;
    @SerializedName("user_alipay")        private String userAlipay;

    public String getUserCoin() {
        return userCoin;
    }
}
