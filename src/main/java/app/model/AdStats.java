/*
 * Gson-mapped holder for the adv_look_num JSON value, read back through its single getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class AdStats {
    @SerializedName("adv_look_num")
    private String advLookNum;

    @SerializedName("exchange_points")
    public String getAdvLookNum() {
        return advLookNum;
    }
}
