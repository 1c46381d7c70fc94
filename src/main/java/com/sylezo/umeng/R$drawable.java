/*
 * Holds int resource IDs for 28 drawables, and the private constructor prevents instances. As
 * static final ints with constant values, each ID is copied into any code compiled against it, so
 * a changed value reaches only code recompiled afterwards.
 */
package com.sylezo.umeng;

public final class R$drawable {
    /**
     * Values rise strictly down the list, so no two names share an ID.
     */
    public static final int push_pure_close = 0x7f080261;
    public static final int stat_sys_third_app_notify = 0x7f080360;
    /**
     * From here to the end, the 26 values run consecutively from 0x7f080386 to 0x7f08039f,
     * following the alphabetical order of the names.
     */
    public static final int umeng_btn_blue = 0x7f080386;
    public static final int umeng_dl_bg_shape = 0x7f080387;
    public static final int umeng_dl_btn_bg = 0x7f080388;
    public static final int umeng_ntf_pb = 0x7f080389;
    public static final int umeng_pb = 0x7f08038a;
    public static final int umeng_splash_skip = 0x7f08038b;
    public static final int umeng_union_close = 0x7f08038c;
    public static final int umeng_union_close2 = 0x7f08038d;
    public static final int umeng_union_dl_done = 0x7f08038e;
    public static final int umeng_union_dl_down_arrow = 0x7f08038f;
    public static final int umeng_union_dl_icon = 0x7f080390;
    public static final int umeng_union_dl_pause = 0x7f080391;
    public static final int umeng_union_dl_refresh = 0x7f080392;
    public static final int umeng_union_dl_resume = 0x7f080393;
    public static final int umeng_union_error = 0x7f080394;
    public static final int umeng_union_fi_close = 0x7f080395;
    public static final int umeng_union_fi_mark = 0x7f080396;
    public static final int umeng_union_lp_back = 0x7f080397;
    public static final int umeng_union_lp_close = 0x7f080398;
    public static final int umeng_union_mark = 0x7f080399;
    public static final int umeng_union_mark2 = 0x7f08039a;
    public static final int umeng_union_mark3 = 0x7f08039b;
    public static final int umeng_union_sound_off = 0x7f08039c;
    public static final int umeng_union_sound_on = 0x7f08039d;
    public static final int umeng_union_splash_action = 0x7f08039e;
    public static final int umeng_union_splash_shake = 0x7f08039f;

    private R$drawable() {
    }
}
