/*
 * Holds int resource IDs for 22 layouts, and the private constructor prevents instances. Values
 * rise strictly, so no two names share one, and each constant is copied into code compiled against
 * it.
 */
package com.sylezo.umeng;

public final class R$layout {
    public static final int activity_endisable_service = 0x7f0e004a;
    public static final int hwpush_trans_activity = 0x7f0e00c2;
    /**
     * The eight entries through push_pure_pic_notification_f9_337 take consecutive values
     * 0x7f0e0174 to 0x7f0e017b.
     */
    public static final int push_expandable_big_image_notification = 0x7f0e0174;
    public static final int push_expandable_big_text_notification = 0x7f0e0175;
    public static final int push_pure_pic_notification_f6 = 0x7f0e0176;
    public static final int push_pure_pic_notification_f7 = 0x7f0e0177;
    public static final int push_pure_pic_notification_f8 = 0x7f0e0178;
    public static final int push_pure_pic_notification_f9 = 0x7f0e0179;
    public static final int push_pure_pic_notification_f9_275 = 0x7f0e017a;
    public static final int push_pure_pic_notification_f9_337 = 0x7f0e017b;
    /**
     * The last twelve entries run consecutively from 0x7f0e019d to 0x7f0e01a8.
     */
    public static final int umeng_dl_layout = 0x7f0e019d;
    public static final int umeng_dl_ntf_layout = 0x7f0e019e;
    public static final int umeng_dl_simple_layout = 0x7f0e019f;
    public static final int umeng_dl_web_layout = 0x7f0e01a0;
    public static final int umeng_fi_layout = 0x7f0e01a1;
    public static final int umeng_interstitial_btm_layout = 0x7f0e01a2;
    public static final int umeng_interstitial_layout = 0x7f0e01a3;
    public static final int umeng_ntf_layout = 0x7f0e01a4;
    public static final int umeng_splash_layout = 0x7f0e01a5;
    public static final int umeng_web_layout = 0x7f0e01a6;
    public static final int upush_bar_image_notification = 0x7f0e01a7;
    public static final int upush_notification_banner = 0x7f0e01a8;

    private R$layout() {
    }
}
