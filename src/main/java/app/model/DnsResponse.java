/*
 * Gson model of a JSON DNS lookup result whose keys (Status, TC, RD, RA, AD, CD, Question, Answer)
 * follow the common DNS-over-HTTPS JSON layout; only the answer records are reachable, through
 * getAnswer and DnsAnswer.getData.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DnsResponse {
    @SerializedName("Status")
    private String status;
    @SerializedName("TC")
    private Boolean truncated;
    @SerializedName("RD")
    private Boolean recursionDesired;
    @SerializedName("RA")
    private Boolean recursionAvailable;
    @SerializedName("AD")
    private Boolean authenticData;
    @SerializedName("CD")
    private Boolean checkingDisabled;
    /**
     * Declared as a single object, so a JSON array under Question fails to parse here;
     * DnsResponseSimple takes that shape.
     */
    @SerializedName("Question")
    private DnsQuestion question;
    @SerializedName("Answer")
    private List<DnsAnswer> answer;

    /**
     * Null when the JSON has no Answer key, since Gson leaves absent fields unset.
     */
    public final List<DnsAnswer> getAnswer() {
        return answer;
    }

    public static final class DnsQuestion {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
    }

    public static final class DnsAnswer {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("TTL")
        private String ttl;
        @SerializedName("data")
        private String data;

        public final String getData() {
            return data;
        }
    }
}
