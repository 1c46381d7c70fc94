/*
 * Holds int resource IDs for 32 strings, and the private constructor prevents instances. Values
 * rise strictly, so each is distinct, and each constant is copied into code compiled against it,
 * so a changed value needs callers recompiled.
 */
package com.sylezo.umeng;

public final class R$string {
    public static final int app_name = 0x7f130028;
    /**
     * The seven hms_ entries take consecutive values 0x7f1300b5 to 0x7f1300bb.
     */
    public static final int hms_apk_not_installed_hints = 0x7f1300b5;
    public static final int hms_bindfaildlg_message = 0x7f1300b6;
    public static final int hms_bindfaildlg_title = 0x7f1300b7;
    public static final int hms_confirm = 0x7f1300b8;
    public static final int hms_is_spoof = 0x7f1300b9;
    public static final int hms_push_channel = 0x7f1300ba;
    public static final int hms_spoof_hints = 0x7f1300bb;
    /**
     * push_cat_body and push_cat_head take adjacent values, 0x7f130129 and 0x7f13012a, while the
     * next entry skips to 0x7f13012e.
     */
    public static final int push_cat_body = 0x7f130129;
    public static final int push_cat_head = 0x7f13012a;
    public static final int security_public_key = 0x7f13012e;
    public static final int system_default_channel = 0x7f130163;
    /**
     * The last twenty entries run consecutively from 0x7f1301a8 to 0x7f1301bb.
     */
    public static final int umeng_btn_detail = 0x7f1301a8;
    public static final int umeng_dl_app_dev = 0x7f1301a9;
    public static final int umeng_dl_app_permissions = 0x7f1301aa;
    public static final int umeng_dl_app_privacy = 0x7f1301ab;
    public static final int umeng_dl_app_time = 0x7f1301ac;
    public static final int umeng_dl_app_ver = 0x7f1301ad;
    public static final int umeng_dl_cancel = 0x7f1301ae;
    public static final int umeng_dl_dlt_msg = 0x7f1301af;
    public static final int umeng_dl_dlt_tips = 0x7f1301b0;
    public static final int umeng_dl_done_tips = 0x7f1301b1;
    public static final int umeng_dl_err_t = 0x7f1301b2;
    public static final int umeng_dl_error_tips = 0x7f1301b3;
    public static final int umeng_dl_install_tips = 0x7f1301b4;
    public static final int umeng_dl_ok = 0x7f1301b5;
    public static final int umeng_dl_pause_t = 0x7f1301b6;
    public static final int umeng_dl_paused_tips = 0x7f1301b7;
    public static final int umeng_dl_start = 0x7f1301b8;
    public static final int umeng_dl_start_t = 0x7f1301b9;
    public static final int umeng_dl_task_full = 0x7f1301ba;
    public static final int umeng_splash_skip_cd = 0x7f1301bb;

    private R$string() {
    }
}
