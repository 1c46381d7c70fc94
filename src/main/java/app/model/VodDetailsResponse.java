/*
 * A Gson model whose values stay as the strings that were sent; no number parsing happens here.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The coin costs of a video: the user's balance and what watching and downloading take.
 */
public final class VodDetailsResponse {
    /**
     * Read from "coin" or "user_coin"; when both are present, the one that comes later in the JSON
     * wins.
     */
    @SerializedName(value = "coin", alternate = {"user_coin"}) private String coin;
    @SerializedName("vod_draw_coin") private String vodDrawCoin;
    @SerializedName("vod_down_coin") private String vodDownCoin;

    public String getCoin() {
        return coin;
    }

    public String getVodDrawCoin() {
        return vodDrawCoin;
    }

    public String getVodDownCoin() {
        return vodDownCoin;
    }
}
