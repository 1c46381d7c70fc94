/*
 * Holds int ID constants for 70 names, and the private constructor prevents instances. The values
 * rise strictly from first to last, so all are distinct. As static final ints with constant
 * initialisers, they are copied into any code compiled against them, so changing one here reaches
 * only code that is recompiled.
 */
package com.sylezo.umeng;

public final class R$id {
    /**
     * These two values sit apart from the runs below, with gaps on both sides.
     */
    public static final int enable_service_text = 0x7f0b0127;
    public static final int notification_bar_image = 0x7f0b033b;
    /**
     * Fourteen entries, from here through push_pure_close, take consecutive values 0x7f0b0377 to
     * 0x7f0b0384.
     */
    public static final int push_big_bigtext_defaultView = 0x7f0b0377;
    public static final int push_big_bigview_defaultView = 0x7f0b0378;
    public static final int push_big_defaultView = 0x7f0b0379;
    public static final int push_big_notification = 0x7f0b037a;
    public static final int push_big_notification_content = 0x7f0b037b;
    public static final int push_big_notification_date = 0x7f0b037c;
    public static final int push_big_notification_icon = 0x7f0b037d;
    public static final int push_big_notification_icon2 = 0x7f0b037e;
    public static final int push_big_notification_title = 0x7f0b037f;
    public static final int push_big_pic_default_Content = 0x7f0b0380;
    public static final int push_big_text_notification_area = 0x7f0b0381;
    public static final int push_pure_bigview_banner = 0x7f0b0382;
    public static final int push_pure_bigview_expanded = 0x7f0b0383;
    /**
     * The same name maps to 0x7f0b0384 here and to 0x7f080261 in R$drawable, so the class used to
     * qualify it decides which number a caller gets.
     */
    public static final int push_pure_close = 0x7f0b0384;
    /**
     * From here to the last entry, 54 entries take consecutive values 0x7f0b05d5 to 0x7f0b060a,
     * ordered alphabetically by name. A new value placed inside this run would duplicate an
     * existing ID.
     */
    public static final int u_push_notification_banner_image = 0x7f0b05d5;
    public static final int u_push_notification_content = 0x7f0b05d6;
    public static final int u_push_notification_icon = 0x7f0b05d7;
    public static final int u_push_notification_title = 0x7f0b05d8;
    public static final int u_push_notification_top = 0x7f0b05d9;
    /**
     * The seventeen um_dl entries occupy 0x7f0b05da to 0x7f0b05ea.
     */
    public static final int um_dl_app = 0x7f0b05da;
    public static final int um_dl_app_perms_layout = 0x7f0b05db;
    public static final int um_dl_btm = 0x7f0b05dc;
    public static final int um_dl_btn_action = 0x7f0b05dd;
    public static final int um_dl_btn_close = 0x7f0b05de;
    public static final int um_dl_divider = 0x7f0b05df;
    public static final int um_dl_iv_app_icon = 0x7f0b05e0;
    public static final int um_dl_tv_app_name = 0x7f0b05e1;
    public static final int um_dl_tv_app_owner = 0x7f0b05e2;
    public static final int um_dl_tv_app_perms = 0x7f0b05e3;
    public static final int um_dl_tv_app_privacy = 0x7f0b05e4;
    public static final int um_dl_tv_app_time = 0x7f0b05e5;
    public static final int um_dl_tv_app_version = 0x7f0b05e6;
    public static final int um_dl_web_divider = 0x7f0b05e7;
    public static final int um_dl_web_ib_back = 0x7f0b05e8;
    public static final int um_dl_web_layout = 0x7f0b05e9;
    public static final int um_dl_web_view = 0x7f0b05ea;
    /**
     * The seven entries with the um_download_notification prefix occupy 0x7f0b05eb to 0x7f0b05f1.
     */
    public static final int um_download_notification_btn = 0x7f0b05eb;
    public static final int um_download_notification_btn_rl = 0x7f0b05ec;
    public static final int um_download_notification_iv = 0x7f0b05ed;
    public static final int um_download_notification_pg_tv = 0x7f0b05ee;
    public static final int um_download_notification_pgbar = 0x7f0b05ef;
    public static final int um_download_notification_rl = 0x7f0b05f0;
    public static final int um_download_notification_title = 0x7f0b05f1;
    public static final int um_ib_back = 0x7f0b05f2;
    public static final int um_ib_close = 0x7f0b05f3;
    /**
     * The eight um_interstitial entries occupy 0x7f0b05f4 to 0x7f0b05fb.
     */
    public static final int um_interstitial_bottom = 0x7f0b05f4;
    public static final int um_interstitial_btn_detail = 0x7f0b05f5;
    public static final int um_interstitial_content = 0x7f0b05f6;
    public static final int um_interstitial_frame = 0x7f0b05f7;
    public static final int um_interstitial_iv_close = 0x7f0b05f8;
    public static final int um_interstitial_iv_logo = 0x7f0b05f9;
    public static final int um_interstitial_tv_content = 0x7f0b05fa;
    public static final int um_interstitial_tv_title = 0x7f0b05fb;
    public static final int um_landingpage_error_iv = 0x7f0b05fc;
    public static final int um_landingpage_webview = 0x7f0b05fd;
    public static final int um_pb = 0x7f0b05fe;
    public static final int um_tv_title = 0x7f0b05ff;
    /**
     * The five umeng_fi entries occupy 0x7f0b0600 to 0x7f0b0604.
     */
    public static final int umeng_fi_close = 0x7f0b0600;
    public static final int umeng_fi_img = 0x7f0b0601;
    public static final int umeng_fi_mark = 0x7f0b0602;
    public static final int umeng_fi_tag_cls1 = 0x7f0b0603;
    public static final int umeng_fi_tag_cls2 = 0x7f0b0604;
    /**
     * The six umeng_splash entries close the run at 0x7f0b0605 to 0x7f0b060a.
     */
    public static final int umeng_splash_action = 0x7f0b0605;
    public static final int umeng_splash_action_layout = 0x7f0b0606;
    public static final int umeng_splash_content = 0x7f0b0607;
    public static final int umeng_splash_countdown_tv = 0x7f0b0608;
    public static final int umeng_splash_mark = 0x7f0b0609;
    public static final int umeng_splash_shake = 0x7f0b060a;

    private R$id() {
    }
}
