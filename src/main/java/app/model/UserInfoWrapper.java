/*
 * Gson model of the user info payload: a table of membership groups, a user detail record and a
 * guest points record. Group definitions arrive as an object keyed "1" to "6", mapped onto six
 * fixed fields rather than a map. UserDetail embeds its own group object, so a user's group name
 * can be read from getUser().getGroup() without looking it up in the table. Every value is a
 * string, ids and points included.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfoWrapper {
    /**
     * Null when the group key is missing.
     */
    @SerializedName("group")
    private GroupLevels group;
    @SerializedName("user")
    private UserDetail user;
    /**
     * Has no getter, so guest points are parsed but not read through this class.
     */
    @SerializedName("guest")
    private UserPoints guest;

    /**
     * Both getters return the parsed object, or null when its key is absent.
     */
    public final GroupLevels getGroup() {
        return group;
    }

    public final UserDetail getUser() {
        return user;
    }

    /**
     * Keys other than "1" to "6" are dropped by Gson, so a seventh group would need a new field
     * here.
     */
    public static final class GroupLevels {
        @SerializedName("1")
        private GroupLevel level1;
        @SerializedName("2")
        private GroupLevel level2;
        @SerializedName("3")
        private GroupLevel level3;
        @SerializedName("4")
        private GroupLevel level4;
        @SerializedName("5")
        private GroupLevel level5;
        @SerializedName("6")
        private GroupLevel level6;

        /**
         * Each level getter returns its own field; a null result means that key was missing in the
         * JSON.
         */
        public final GroupLevel getLevel1() {
            return level1;
        }

        public final GroupLevel getLevel2() {
            return level2;
        }

        public final GroupLevel getLevel3() {
            return level3;
        }

        public final GroupLevel getLevel4() {
            return level4;
        }

        public final GroupLevel getLevel5() {
            return level5;
        }

        public final GroupLevel getLevel6() {
            return level6;
        }

        /**
         * Getters expose name, member number, points and down points; id, status, type and popedom
         * are parsed without getters.
         */
        public static final class GroupLevel {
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

            public final String getGroupDownPoints() {
                return groupDownPoints;
            }

            public final String getGroupName() {
                return groupName;
            }

            public final String getGroupNumber() {
                return groupNumber;
            }

            /**
             * Points as a raw string; parse before any comparison with a user's points.
             */
            public final String getGroupPoints() {
                return groupPoints;
            }
        }
    }

    public static final class UserPoints {
        @SerializedName("points")
        private String points;
        @SerializedName("down_points")
        private String downPoints;
    }

    /**
     * Large account record; only invite code, invite number, group id, user name, nickname,
     * portrait and the nested group are exposed, while contact, sign-in, coin, VIP and payment
     * account fields are parsed without getters.
     */
    public static final class UserDetail {
        @SerializedName("user_invite_code")
        private String inviteCode;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_pid")
        private String pid;
        @SerializedName("user_pid_2")
        private String pid2;
        @SerializedName("user_pid_3")
        private String pid3;
        @SerializedName("user_app")
        private String app;
        /**
         * The group id as a string; getGroup supplies the group's name directly.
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
        @SerializedName("user_points")
        private String userPoints;
        @SerializedName("user_down_points")
        private String userDownPoints;
        @SerializedName("user_coin")
        private String userCoin;
        @SerializedName("user_coin_froze")
        private String userCoinFroze;
        @SerializedName("user_extend")
        private String userExtend;
        @SerializedName("user_random")
        private String userRandom;
        @SerializedName("user_sign")
        private String userSign;
        @SerializedName("user_sign_day")
        private String userSignDay;
        @SerializedName("user_vip")
        private String userVip;
        @SerializedName("user_end_time")
        private String userEndTime;
        @SerializedName("user_real_name")
        private String userRealName;
        @SerializedName("user_alipay")
        private String alipay;
        @SerializedName("user_invite_num")
        private String inviteNum;
        /**
         * Nested group object under the user's own group key, separate from the wrapper-level
         * table.
         */
        @SerializedName("group")
        private UserGroup group;
        /**
         * Unannotated public int, so Gson maps it only from a JSON key named flags; otherwise it
         * stays 0 and callers may set it.
         */
        public int flags;

        public final UserGroup getGroup() {
            return group;
        }

        public final String getGroupId() {
            return groupId;
        }

        public final String getInviteCode() {
            return inviteCode;
        }

        public final String getInviteNum() {
            return inviteNum;
        }

        public final String getUserName() {
            return userName;
        }

        public final String getUserNickName() {
            return userNickName;
        }

        public final String getUserPortrait() {
            return userPortrait;
        }

        /**
         * Same field set as GroupLevel, but only the group name has a getter.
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

            public final String getGroupName() {
                return groupName;
            }
        }
    }
}
