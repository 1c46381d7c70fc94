/*
 * Describes a release as Gson parses it, with a version code, name, notes, a download URL and a
 * force flag.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class VersionInfo {
    /**
     * versionCode is a String, so it must be parsed before any numeric comparison.
     */
    @SerializedName("versionCode")   private String versionCode;
    @SerializedName("versionName")   private String versionName;
    @SerializedName("versionInfo")   private String versionInfo;
    /**
     * A primitive boolean, so a missing forceUpdate key leaves it false.
     */
    @SerializedName("forceUpdate")   private boolean forceUpdate;
    @SerializedName("downloadUrl")   private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionInfo() {
        return versionInfo;
    }
}
