/*
 * The two message getters each fall back to the other field, so an answer that sends only msg or
 * only message reads the same through either getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every API answer: code ("1" is success), the message and data (encrypted text
 * for structured answers, plain text for some actions). extra and value record what the request
 * asked for.
 */
public final class ApiResult {
    @SerializedName("code")    private String code;
    @SerializedName("msg")     private String msg;
    @SerializedName("message") private String message;
    @SerializedName("data")    private String data;
    private String extra;
    private String value;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        // {"message":"ok"} gives "ok" from getMsg. When both fields are sent, getMsg prefers msg
        // and getMessage prefers message.
        return msg != null ? msg : message;
    }

    public String getMessage() {
        return message != null ? message : msg;
    }

    public String getData() {
        return data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
