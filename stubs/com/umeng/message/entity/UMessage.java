// Stand-in for the Umeng push SDK (com.umeng.message): a push message, with the fields the app's
// handlers and the stand-in's default handlers read.
package com.umeng.message.entity;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    /** The app's own payload. */
    public String custom;
    public int builder_id;
    /** What a tap on the notification does: one of the NOTIFICATION_GO_* values. */
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String activity;
}
