/*
 * Gson-mapped withdrawal settings: coin balance, cash ratio and minimum as strings, which callers
 * must parse before arithmetic; the Alipay account and real name are parsed but have no getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class WithdrawInfo {
    @SerializedName("user_coin")
    private String userCoin;
    @SerializedName("cash_ratio")
    private String cashRatio;
    @SerializedName("cash_min")
    private String cashMin;
    @SerializedName("user_alipay")
    private String userAlipay;
    @SerializedName("user_real_name")
    private String userRealName;

    public String getUserCoin() {
        return userCoin;
    }

    public String getCashRatio() {
        return cashRatio;
    }

    public String getCashMin() {
        return cashMin;
    }

}
