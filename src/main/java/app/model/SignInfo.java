/*
 * Gson model of a sign-in status; only userSign is exposed, as a raw string, while the coin and
 * sign-day fields are parsed without getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class SignInfo {
    @SerializedName("task_coin")
    private String taskCoin;
    @SerializedName("user_coin")
    private String userCoin;
    @SerializedName("user_sign")
    private String userSign;
    @SerializedName("user_sign_day")
    private String userSignDay;
    @SerializedName("user_sign_time")
    private String userSignTime;

    public final String getUserSign() {
        return userSign;
    }
}
