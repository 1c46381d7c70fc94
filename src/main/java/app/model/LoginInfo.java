/*
 * Gson-mapped login result with the user token and invite code; either stays null when its key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户令牌及邀请码
 */
public final class LoginInfo {
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("user_invite_code")
    private String userInviteCode;

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public String getUserToken() {
        return userToken;
    }
}
