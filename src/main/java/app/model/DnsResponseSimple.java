/*
 * Same DNS JSON mapping as DnsResponse except that Question is read as a list of untyped objects,
 * so an array is accepted there; callers reach only each answer's data string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DnsResponseSimple {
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
    @SerializedName("Question")
    private List<Object> question;
    @SerializedName("Answer")
    private List<DnsAnswerRecord> answer;

    /**
     * Null if the JSON carries no Answer key; callers must check before iterating.
     */
    public final List<DnsAnswerRecord> getAnswer() {
        return answer;
    }

    public static final class DnsAnswerRecord {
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
