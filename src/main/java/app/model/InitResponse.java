/*
 * Gson fills this model from a JSON initialisation payload. Each @SerializedName binds one private
 * field to one JSON key, and the static nested classes mirror the nested objects and arrays. Gson
 * writes the fields by reflection, and the getters hand the stored values back untouched: there
 * are no setters, and no method converts or combines anything. Every scalar field except the
 * adv_expire ones is a String, so counts, flags, intervals and sizes reach callers as text they
 * must parse. Ad entries with the same keys are declared as separate classes per placement, each
 * with its own AdSize, so they cannot be swapped for one another.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object for the whole payload; one Gson fromJson call against this class builds the full
 * tree. A JSON key that is absent or null leaves its field null, because nothing here sets
 * defaults. A JSON value whose shape does not match the declared type, such as an array where an
 * object is expected, makes the whole parse throw rather than skipping that field.
 */
public final class InitResponse {
    /**
     * Kept as text rather than a boolean. Gson's String handling stores a JSON true as "true" and
     * a JSON 1 as "1", so callers must compare against the exact text the server sends.
     */
    @SerializedName("is_login")
    private String isLogin;

    /**
     * The JSON key is "playerr" while the field is player. Gson matches only the annotation value,
     * so a payload that carries "player" instead leaves this field null.
     */
    @SerializedName("playerr")
    private String player;

    /**
     * Stored verbatim as text; no check or conversion is applied before getDebug hands it out.
     */
    @SerializedName("debug")
    private String debug;

    /**
     * Opaque text passed through unchanged by getPushKey. It is null when the payload omits
     * "push_key".
     */
    @SerializedName("push_key")
    private String pushKey;

    /**
     * Each nested object below is built only when its key holds a JSON object. A missing or null
     * key leaves the reference null, so chained calls such as getApp().getAppRunpic() need a null
     * check first.
     */
    @SerializedName("app")
    private AppInfo app;

    @SerializedName("guest")
    private GuestInfo guest;

    @SerializedName("user")
    private UserInfo user;

    @SerializedName("share")
    private ShareInfo share;

    /**
     * Bound to "advconf", a single JSON object. Every ad placement in the payload except the
     * root-level list hangs off this one reference.
     */
    @SerializedName("advconf")
    private AdConfig advConfig;

    /**
     * Root-level ad array. An absent key gives null, not an empty list, so code that iterates it
     * must handle both.
     */
    @SerializedName("advlist")
    private List<AdItem> advList;

    /**
     * Returns the raw login text exactly as parsed. For example, a payload with "is_login": 0
     * yields "0" here, not a boolean or a number.
     */
    public String getIsLogin() {
        return isLogin;
    }

    /**
     * Returns whatever text arrived under the "playerr" key, or null when that key was absent.
     */
    public String getPlayer() {
        return player;
    }

    public String getDebug() {
        return debug;
    }

    public String getPushKey() {
        return pushKey;
    }

    /**
     * Returns the shared AppInfo instance, or null when "app" was missing or null in the payload.
     */
    public AppInfo getApp() {
        return app;
    }

    /**
     * Returns the UserInfo built from "user". A payload with "user": null yields null, so callers
     * must check before reading the portrait.
     */
    public UserInfo getUser() {
        return user;
    }

    /**
     * Returns the ShareInfo from "share". Its four values are independent, and nothing checks that
     * they are present together.
     */
    public ShareInfo getShare() {
        return share;
    }

    /**
     * Entry point to all ad placement settings. A null here means every nested lookup below must
     * be skipped.
     */
    public AdConfig getAdvConfig() {
        return advConfig;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * the list every other holder of this response sees.
     */
    public List<AdItem> getAdvList() {
        return advList;
    }

    /**
     * Mirrors the "guest" JSON object as eleven text fields. Values that look numeric or
     * time-like, such as points and login counts, stay strings, and only Gson's reflection assigns
     * them.
     */
    public static final class GuestInfo {
        @SerializedName("guest_id")
        private String guestId;

        @SerializedName("guest_name")
        private String guestName;

        @SerializedName("guest_status")
        private String guestStatus;

        /**
         * Points and down-points arrive as text. A JSON 120 is stored as "120", and turning it
         * into a number requires an explicit parse.
         */
        @SerializedName("guest_points")
        private String guestPoints;

        @SerializedName("guest_down_points")
        private String guestDownPoints;

        @SerializedName("guest_ip")
        private String guestIp;

        /**
         * Registration, login and last-login times are kept exactly as sent; no date parsing or
         * time-zone handling happens here.
         */
        @SerializedName("guest_reg_time")
        private String guestRegTime;

        @SerializedName("guest_login_time")
        private String guestLoginTime;

        @SerializedName("guest_last_login_time")
        private String guestLastLoginTime;

        @SerializedName("guest_login_num")
        private String guestLoginNum;

        @SerializedName("guest_uuid")
        private String guestUuid;
    }

    /**
     * Mirrors the "user" JSON object: a long run of text fields plus the nested group object. Of
     * all these values, only the portrait has an accessor in this class.
     */
    public static final class UserInfo {
        @SerializedName("user_id")
        private String userId;

        /**
         * The user's group id is stored here and again inside the nested group object as a
         * separate field. No code keeps the two copies equal, so they can differ if the payload
         * differs.
         */
        @SerializedName("group_id")
        private String groupId;

        @SerializedName("user_name")
        private String userName;

        @SerializedName("user_nick_name")
        private String userNickName;

        @SerializedName("user_qq")
        private String userQq;

        @SerializedName("user_email")
        private String userEmail;

        @SerializedName("user_phone")
        private String userPhone;

        @SerializedName("user_sex")
        private String userSex;

        @SerializedName("user_status")
        private String userStatus;

        /**
         * The full portrait and its thumbnail are separate keys. getUserPortrait returns only the
         * full one, never falling back to the thumbnail.
         */
        @SerializedName("user_portrait")
        private String userPortrait;

        @SerializedName("user_portrait_thumb")
        private String userPortraitThumb;

        @SerializedName("user_openid_qq")
        private String userOpenidQq;

        @SerializedName("user_openid_weixin")
        private String userOpenidWeixin;

        @SerializedName("user_question")
        private String userQuestion;

        @SerializedName("user_answer")
        private String userAnswer;

        /**
         * Points, down-points, coin and frozen coin all stay as text. Arithmetic on them needs a
         * parse, which fails on an empty string or null.
         */
        @SerializedName("user_points")
        private String userPoints;

        @SerializedName("user_down_points")
        private String userDownPoints;

        @SerializedName("user_coin")
        private String userCoin;

        @SerializedName("user_coin_froze")
        private String userCoinFroze;

        @SerializedName("user_reg_time")
        private String userRegTime;

        @SerializedName("user_reg_ip")
        private String userRegIp;

        @SerializedName("user_login_time")
        private String userLoginTime;

        @SerializedName("user_login_ip")
        private String userLoginIp;

        @SerializedName("user_last_login_time")
        private String userLastLoginTime;

        @SerializedName("user_last_login_ip")
        private String userLastLoginIp;

        @SerializedName("user_login_num")
        private String userLoginNum;

        @SerializedName("user_extend")
        private String userExtend;

        @SerializedName("user_random")
        private String userRandom;

        @SerializedName("user_sign")
        private String userSign;

        @SerializedName("user_sign_day")
        private String userSignDay;

        @SerializedName("user_sign_time")
        private String userSignTime;

        @SerializedName("user_vip")
        private String userVip;

        @SerializedName("user_end_time")
        private String userEndTime;

        @SerializedName("user_real_name")
        private String userRealName;

        @SerializedName("user_alipay")
        private String userAlipay;

        @SerializedName("user_invite_code")
        private String userInviteCode;

        @SerializedName("user_invite_num")
        private String userInviteNum;

        @SerializedName("user_pid")
        private String userPid;

        /**
         * Keys with numeric suffixes such as "user_pid_2" map to camel-case fields by annotation
         * alone. Renaming the field is safe, but changing the annotation text changes which key is
         * read.
         */
        @SerializedName("user_pid_2")
        private String userPid2;

        @SerializedName("user_pid_3")
        private String userPid3;

        @SerializedName("user_app")
        private String userApp;

        /**
         * Nested group object, built only when "group" holds a JSON object inside "user".
         */
        @SerializedName("group")
        private UserGroup group;

        /**
         * Returns the portrait text as sent. It is null when the key is absent, and an empty
         * string passes through unchanged.
         */
        public String getUserPortrait() {
            return userPortrait;
        }

        /**
         * Mirrors the "group" object inside "user". Every field, including the number and points
         * values, is text, and the group's id is independent of UserInfo's own group id.
         */
        public static final class UserGroup {
            @SerializedName("group_id")
            private String groupId;

            @SerializedName("group_name")
            private String groupName;

            @SerializedName("group_status")
            private String groupStatus;

            @SerializedName("group_type")
            private String groupType;

            @SerializedName("group_popedom")
            private String groupPopedom;

            @SerializedName("group_number")
            private String groupNumber;

            @SerializedName("group_points")
            private String groupPoints;

            @SerializedName("group_down_points")
            private String groupDownPoints;
        }
    }

    /**
     * Mirrors the "app" object with three keys; only the run picture value is exposed through a
     * getter.
     */
    public static final class AppInfo {
        @SerializedName("app_name")
        private String appName;

        @SerializedName("app_ico")
        private String appIco;

        @SerializedName("app_runpic")
        private String appRunpic;

        /**
         * Returns the "app_runpic" text unchanged, or null when the key is absent.
         */
        public String getAppRunpic() {
            return appRunpic;
        }
    }

    /**
     * Mirrors the "share" object. Each of the four values is read independently, and none is
     * derived from another.
     */
    public static final class ShareInfo {
        @SerializedName("code")
        private String code;

        @SerializedName("url")
        private String url;

        @SerializedName("content")
        private String content;

        /**
         * The JSON key is the all-lowercase "linkid". Gson matches names exactly and
         * case-sensitively, so a payload key of "linkId" would leave this null.
         */
        @SerializedName("linkid")
        private String linkId;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Mirrors the "advconf" object. Its keys mix styles ("user_no_ad_time", "topicIndexList",
     * "classlist"), so each annotation must match the server's spelling exactly, letter case
     * included.
     */
    public static final class AdConfig {
        @SerializedName("umeng")
        private String umeng;

        @SerializedName("user_no_ad_time")
        private String userNoAdTime;

        /**
         * Despite the key name, "topicIndexList" is expected to hold a JSON object shaped like
         * TopicIndex. An array there makes Gson throw and aborts the entire response.
         */
        @SerializedName("topicIndexList")
        private TopicIndex topicIndexList;

        @SerializedName("vodDetails")
        private VodDetails vodDetails;

        @SerializedName("classlist")
        private ClassList classList;

        @SerializedName("gdt")
        private GdtConfig gdt;

        @SerializedName("loc_ad_sleep_time")
        private String locAdSleepTime;

        @SerializedName("home")
        private HomeAdConfig home;

        /**
         * Uses AdLists, whose lists hold untyped elements, unlike the other placements that use
         * typed ad classes.
         */
        @SerializedName("toplist")
        private AdLists topList;

        /**
         * The "topic" key holds a JSON array of splash entries, while "topicIndexList" holds an
         * object; the two keys are not interchangeable.
         */
        @SerializedName("topic")
        private List<SplashAd> topic;

        @SerializedName("userinfo")
        private UserAdConfig userInfo;

        /**
         * The count and interval settings from here on all arrive as text. For example,
         * "first_screen_switch_num": 3 is stored as "3", and Integer.parseInt turns it back into
         * 3, but the same call throws NumberFormatException for "" or null.
         */
        @SerializedName("reward_down_number")
        private String rewardDownNumber;

        @SerializedName("first_screen_switch_num")
        private String firstScreenSwitchNum;

        @SerializedName("first_screen_interval")
        private String firstScreenInterval;

        /**
         * The play-pause count and play-pause interval are separate strings. Each must be parsed
         * on its own; neither is derived from the other.
         */
        @SerializedName("play_pause_num")
        private String playPauseNum;

        @SerializedName("play_pause_interval")
        private String playPauseInterval;

        /**
         * Identifier text forwarded as-is by getPangolinAppId, with no format check.
         */
        @SerializedName("pangolin_appid")
        private String pangolinAppId;

        @SerializedName("reward_no_ad_time")
        private String rewardNoAdTime;

        @SerializedName("online_interval")
        private String onlineInterval;

        @SerializedName("online_free_time")
        private String onlineFreeTime;

        @SerializedName("down_interval")
        private String downInterval;

        /**
         * Returns the "umeng" value verbatim, or null when the key is absent.
         */
        public String getUmeng() {
            return umeng;
        }

        public String getPangolinAppId() {
            return pangolinAppId;
        }

        /**
         * Returns the raw text for "reward_down_number". Parsing and range checks are left to the
         * caller.
         */
        public String getRewardDownNumber() {
            return rewardDownNumber;
        }

        /**
         * Returns "first_screen_switch_num" as text, for example "3", or null when the key is
         * absent.
         */
        public String getFirstScreenSwitchNum() {
            return firstScreenSwitchNum;
        }

        public String getPlayPauseNum() {
            return playPauseNum;
        }

        public String getPlayPauseInterval() {
            return playPauseInterval;
        }

        /**
         * Returns "reward_no_ad_time" as text, with no unit conversion applied here.
         */
        public String getRewardNoAdTime() {
            return rewardNoAdTime;
        }

        /**
         * Returns "online_interval" as text. Paired settings such as this and the online free time
         * are read and parsed separately.
         */
        public String getOnlineInterval() {
            return onlineInterval;
        }

        public String getOnlineFreeTime() {
            return onlineFreeTime;
        }

        /**
         * Returns the GdtConfig built from "gdt", or null when that key is absent.
         */
        public GdtConfig getGdt() {
            return gdt;
        }

        public HomeAdConfig getHome() {
            return home;
        }

        /**
         * Returns the splash list reference itself. An absent "topic" key gives null rather than
         * an empty list.
         */
        public List<SplashAd> getTopic() {
            return topic;
        }

        public TopicIndex getTopicIndexList() {
            return topicIndexList;
        }

        public VodDetails getVodDetails() {
            return vodDetails;
        }

        public ClassList getClassList() {
            return classList;
        }

        public UserAdConfig getUserInfo() {
            return userInfo;
        }

        /**
         * Returns "loc_ad_sleep_time" as text, unparsed.
         */
        public String getLocAdSleepTime() {
            return locAdSleepTime;
        }

        /**
         * Because the element type is Object, Gson builds generic values. A JSON object becomes a
         * Map, a number becomes a Double, and a string stays a String. For example,
         * [{"adv_id":"7"}] yields one Map whose "adv_id" entry is "7", and [5] yields Double 5.0.
         */
        public static final class AdLists {
            @SerializedName("banner_adv1")
            private List<Object> bannerAdv1;

            @SerializedName("banner_adv2")
            private List<Object> bannerAdv2;
        }

        /**
         * Mirrors the "userinfo" object with two typed lists: a banner list whose entries carry
         * sizes and a "sign" list whose entries do not.
         */
        public static final class UserAdConfig {
            @SerializedName("banner_adv1")
            private List<SignBannerAd> bannerAdv1;

            @SerializedName("sign")
            private List<SignAd> sign;

            public List<SignBannerAd> getBannerAdv1() {
                return bannerAdv1;
            }

            public List<SignAd> getSign() {
                return sign;
            }

            /**
             * Banner entry for the "userinfo" placement. Its fields match the other ad entry
             * classes key for key, but it is a distinct type with its own nested AdSize.
             */
            public static final class SignBannerAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                /**
                 * Declared as Object, so Gson stores whatever JSON type arrives. A number 0
                 * becomes Double 0.0, a string stays a String, and null stays null, so callers
                 * must check the runtime type before casting.
                 */
                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                /**
                 * Built only when "adv_size" holds a JSON object. Its type is this class's own
                 * AdSize, not the size class of any other placement.
                 */
                @SerializedName("adv_size")
                private AdSize advSize;

                /**
                 * Bound to the key "adv_adpid". A typo in that string would silently leave the
                 * field null instead of failing the parse.
                 */
                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvImage() {
                    return advImage;
                }

                /**
                 * Returns the show-type text exactly as sent; no set of allowed values is enforced
                 * here.
                 */
                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                /**
                 * Width and height are kept as text. A JSON 320 arrives as "320", so pixel or
                 * layout math needs an explicit parse.
                 */
                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Same keys as SignBannerAd except "adv_size". Gson ignores JSON keys with no matching
             * field, so any size sent for a sign entry is dropped without error.
             */
            public static final class SignAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                /**
                 * Untyped like the other adv_expire fields; inspect the runtime type before using
                 * the value.
                 */
                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_adpid")
                private String advAdpId;

                /**
                 * Returns the "adv_adpid" text, or null when the entry omits it.
                 */
                public String getAdvAdpId() {
                    return advAdpId;
                }
            }
        }

        /**
         * Mirrors the "gdt" object: two identifiers, a jump time, two length limits and a size
         * object, all scalars as text.
         */
        public static final class GdtConfig {
            @SerializedName("app_id")
            private String appId;

            @SerializedName("id")
            private String id;

            @SerializedName("jump_time")
            private String jumpTime;

            /**
             * The maximum and minimum lengths are separate strings. Nothing here checks that the
             * maximum is not below the minimum.
             */
            @SerializedName("vod_len_max")
            private String vodLenMax;

            @SerializedName("vod_len_min")
            private String vodLenMin;

            @SerializedName("adv_size")
            private AdSize advSize;

            public String getAppId() {
                return appId;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns "jump_time" as text; a JSON 5 comes back as "5".
             */
            public String getJumpTime() {
                return jumpTime;
            }

            public AdSize getAdvSize() {
                return advSize;
            }

            /**
             * Size type private to GdtConfig. It has the same two fields as the other AdSize
             * classes, but values cannot be assigned across these types.
             */
            public static final class AdSize {
                @SerializedName("width")
                private String width;

                @SerializedName("height")
                private String height;

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }

        /**
         * Mirrors the "home" object: one list for online-time entries and one for banner entries,
         * each with its own entry type.
         */
        public static final class HomeAdConfig {
            @SerializedName("online_time_adv")
            private List<OnlineTimeAd> onlineTimeAdv;

            @SerializedName("banner_adv1")
            private List<HomeBannerAd> bannerAdv1;

            /**
             * Returns the stored list reference, or null when "online_time_adv" is absent.
             */
            public List<OnlineTimeAd> getOnlineTimeAdv() {
                return onlineTimeAdv;
            }

            public List<HomeBannerAd> getBannerAdv1() {
                return bannerAdv1;
            }

            /**
             * Entry for the online-time list. It has no size field, so any "adv_size" in these
             * entries is discarded during parsing.
             */
            public static final class OnlineTimeAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }
            }

            /**
             * Home banner entry. Unlike the topic, class and detail banners, it declares no size,
             * so code reading home banners cannot obtain a width or height from this model.
             */
            public static final class HomeBannerAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                /**
                 * Returns the image text as sent. An empty string passes through unchanged,
                 * distinct from null for a missing key.
                 */
                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }
            }
        }

        /**
         * Mirrors the "topicIndexList" object. Both banner lists use the same entry type, so their
         * elements can be handled by the same code.
         */
        public static final class TopicIndex {
            @SerializedName("banner_adv1")
            private List<TopicBannerAd> bannerAdv1;

            @SerializedName("banner_adv2")
            private List<TopicBannerAd> bannerAdv2;

            /**
             * Returns the first banner list reference. Changes made to it are visible to every
             * holder of this object.
             */
            public List<TopicBannerAd> getBannerAdv1() {
                return bannerAdv1;
            }

            public List<TopicBannerAd> getBannerAdv2() {
                return bannerAdv2;
            }

            /**
             * Topic banner entry with a size. Its nested AdSize belongs to this class alone.
             */
            public static final class TopicBannerAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                /**
                 * Present only when the entry carries an "adv_size" object. Otherwise getAdvSize
                 * returns null, and reading its width would throw.
                 */
                @SerializedName("adv_size")
                private AdSize advSize;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                /**
                 * Size type scoped to TopicBannerAd, holding width and height as strings.
                 */
                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }
        }

        /**
         * Mirrors the "vodDetails" object with five lists. The two banner lists hold sized
         * entries, while the full, looknum and down lists hold entries without a size.
         */
        public static final class VodDetails {
            @SerializedName("full_adv")
            private List<FullAd> fullAdv;

            @SerializedName("banner_adv1")
            private List<BannerAd> bannerAdv1;

            @SerializedName("banner_adv2")
            private List<SecondBannerAd> bannerAdv2;

            @SerializedName("looknum_adv")
            private List<LooknumAd> looknumAdv;

            @SerializedName("down_adv")
            private List<DownAd> downAdv;

            /**
             * Returns the "full_adv" list reference, or null when the key is absent.
             */
            public List<FullAd> getFullAdv() {
                return fullAdv;
            }

            public List<BannerAd> getBannerAdv1() {
                return bannerAdv1;
            }

            public List<SecondBannerAd> getBannerAdv2() {
                return bannerAdv2;
            }

            /**
             * Returns the "looknum_adv" list reference as stored, with no filtering or sorting.
             */
            public List<LooknumAd> getLooknumAdv() {
                return looknumAdv;
            }

            public List<DownAd> getDownAdv() {
                return downAdv;
            }

            /**
             * Entry type for "looknum_adv", with the same keys as the other unsized entries but a
             * separate class.
             */
            public static final class LooknumAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                /**
                 * Raw JSON value of whatever type was sent; see the runtime-type rule for
                 * adv_expire.
                 */
                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }
            }

            /**
             * Entry type for "full_adv". It has no size field, so any size in the JSON is ignored.
             */
            public static final class FullAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }
            }

            /**
             * Entry type for the first detail banner list. It carries a size object whose type is
             * this class's own AdSize.
             */
            public static final class BannerAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                /**
                 * Null when the entry has no "adv_size" object. getAdvSize forwards that null
                 * unchanged.
                 */
                @SerializedName("adv_size")
                private AdSize advSize;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                /**
                 * Size type scoped to BannerAd; width and height remain text until parsed.
                 */
                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Entry type for the second detail banner list. Its fields match BannerAd, but a
             * SecondBannerAd cannot be passed where a BannerAd is expected.
             */
            public static final class SecondBannerAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_size")
                private AdSize advSize;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                /**
                 * Size type scoped to SecondBannerAd, separate from BannerAd.AdSize despite
                 * identical fields.
                 */
                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Entry type for "down_adv", with no size field.
             */
            public static final class DownAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                /**
                 * Bound to "adv_adpid" like every other entry class. Only this getter is exposed
                 * for download entries.
                 */
                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }
            }
        }

        /**
         * Mirrors the "classlist" object. The first banner list holds ClassItemAd entries and the
         * second holds ClassAd entries, the reverse of the order in which the two classes are
         * declared, so swapping them changes which JSON list each type receives.
         */
        public static final class ClassList {
            @SerializedName("banner_adv1")
            private List<ClassItemAd> bannerAdv1;

            @SerializedName("banner_adv2")
            private List<ClassAd> bannerAdv2;

            /**
             * Returns the "banner_adv1" list, whose elements are ClassItemAd.
             */
            public List<ClassItemAd> getBannerAdv1() {
                return bannerAdv1;
            }

            /**
             * Returns the "banner_adv2" list, whose elements are ClassAd.
             */
            public List<ClassAd> getBannerAdv2() {
                return bannerAdv2;
            }

            /**
             * Entry type for the second class banner list. It is sized, and its AdSize is its own
             * nested type.
             */
            public static final class ClassAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                /**
                 * Null unless the entry includes an "adv_size" object.
                 */
                @SerializedName("adv_size")
                private AdSize advSize;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }

            /**
             * Entry type for the first class banner list, with the same fields and getters as
             * ClassAd but a distinct type.
             */
            public static final class ClassItemAd {
                @SerializedName("adv_id")
                private String advId;

                @SerializedName("group_id")
                private String groupId;

                @SerializedName("app_id")
                private String appId;

                @SerializedName("adv_name")
                private String advName;

                @SerializedName("adv_type")
                private String advType;

                @SerializedName("adv_link")
                private String advLink;

                @SerializedName("adv_image")
                private String advImage;

                @SerializedName("adv_show_time")
                private String advShowTime;

                @SerializedName("adv_close")
                private String advClose;

                @SerializedName("adv_expire")
                private Object advExpire;

                @SerializedName("adv_num")
                private String advNum;

                @SerializedName("adv_interval_time")
                private String advIntervalTime;

                @SerializedName("adv_sort")
                private String advSort;

                @SerializedName("adv_apptype")
                private String advAppType;

                @SerializedName("adv_status")
                private String advStatus;

                @SerializedName("adv_time")
                private String advTime;

                @SerializedName("adv_show_type")
                private String advShowType;

                @SerializedName("adv_size")
                private AdSize advSize;

                @SerializedName("adv_adpid")
                private String advAdpId;

                public String getAdvAdpId() {
                    return advAdpId;
                }

                public String getAdvImage() {
                    return advImage;
                }

                public String getAdvLink() {
                    return advLink;
                }

                public String getAdvShowType() {
                    return advShowType;
                }

                public AdSize getAdvSize() {
                    return advSize;
                }

                /**
                 * Size type scoped to ClassItemAd, with width and height kept as strings.
                 */
                public static final class AdSize {
                    @SerializedName("width")
                    private String width;

                    @SerializedName("height")
                    private String height;

                    public String getWidth() {
                        return width;
                    }

                    public String getHeight() {
                        return height;
                    }
                }
            }
        }

        /**
         * Element type of the "topic" array. It carries a size object, and its getters expose the
         * identifier, image, link, show type and size.
         */
        public static final class SplashAd {
            @SerializedName("adv_id")
            private String advId;

            @SerializedName("group_id")
            private String groupId;

            @SerializedName("app_id")
            private String appId;

            @SerializedName("adv_name")
            private String advName;

            @SerializedName("adv_type")
            private String advType;

            @SerializedName("adv_link")
            private String advLink;

            @SerializedName("adv_image")
            private String advImage;

            @SerializedName("adv_show_time")
            private String advShowTime;

            @SerializedName("adv_close")
            private String advClose;

            @SerializedName("adv_expire")
            private Object advExpire;

            @SerializedName("adv_num")
            private String advNum;

            @SerializedName("adv_interval_time")
            private String advIntervalTime;

            @SerializedName("adv_sort")
            private String advSort;

            @SerializedName("adv_apptype")
            private String advAppType;

            @SerializedName("adv_status")
            private String advStatus;

            @SerializedName("adv_time")
            private String advTime;

            @SerializedName("adv_show_type")
            private String advShowType;

            /**
             * Built from "adv_size" when present. Otherwise the splash entry has a null size.
             */
            @SerializedName("adv_size")
            private AdSize advSize;

            @SerializedName("adv_adpid")
            private String advAdpId;

            public String getAdvAdpId() {
                return advAdpId;
            }

            public String getAdvImage() {
                return advImage;
            }

            public String getAdvLink() {
                return advLink;
            }

            public String getAdvShowType() {
                return advShowType;
            }

            public AdSize getAdvSize() {
                return advSize;
            }

            /**
             * Size type private to SplashAd. A JSON height of 1280 arrives as the text "1280".
             */
            public static final class AdSize {
                @SerializedName("width")
                private String width;

                @SerializedName("height")
                private String height;

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }
    }

    /**
     * Element type of the root "advlist" array. It has no size field, and it is the only entry
     * class that exposes the show time.
     */
    public static final class AdItem {
        @SerializedName("adv_id")
        private String advId;

        @SerializedName("group_id")
        private String groupId;

        @SerializedName("app_id")
        private String appId;

        @SerializedName("adv_name")
        private String advName;

        @SerializedName("adv_type")
        private String advType;

        @SerializedName("adv_link")
        private String advLink;

        @SerializedName("adv_image")
        private String advImage;

        @SerializedName("adv_show_time")
        private String advShowTime;

        @SerializedName("adv_close")
        private String advClose;

        /**
         * Untyped JSON value; a numeric expiry becomes a Double, so casting it to String would
         * fail at run time.
         */
        @SerializedName("adv_expire")
        private Object advExpire;

        @SerializedName("adv_num")
        private String advNum;

        @SerializedName("adv_interval_time")
        private String advIntervalTime;

        @SerializedName("adv_sort")
        private String advSort;

        @SerializedName("adv_apptype")
        private String advAppType;

        @SerializedName("adv_status")
        private String advStatus;

        @SerializedName("adv_time")
        private String advTime;

        @SerializedName("adv_show_type")
        private String advShowType;

        @SerializedName("adv_adpid")
        private String advAdpId;

        public String getAdvAdpId() {
            return advAdpId;
        }

        public String getAdvImage() {
            return advImage;
        }

        public String getAdvLink() {
            return advLink;
        }

        /**
         * Returns "adv_show_time" as text. For example, a JSON 5 gives "5", so a caller needing a
         * duration must parse it and handle null or empty input.
         */
        public String getAdvShowTime() {
            return advShowTime;
        }
    }
}
