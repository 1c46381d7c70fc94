/*
 * Gson model that fills shareText from either the share_text key or the content key.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * The invite text of the share-money page.
 */
public final class ShareMoneyInfo {
    @SerializedName(value = "share_text", alternate = {"content"}) private String shareText;

    public String getShareText() {
        return shareText;
    }
}
