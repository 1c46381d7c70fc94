/*
 * Carries the single token string Gson reads from the token key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class TokenInfo {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
