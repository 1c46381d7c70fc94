/*
 * Models a user profile response parsed by Gson: a UserDetail under user, a list of GroupLink
 * entries, and a block of untyped lists under adv_list. UserDetail nests a UserGroup, so group
 * data is reached through getUser().getGroup(). Every scalar value is kept as a String, so callers
 * must parse numeric or date-like fields. Any nested object is null when its key is absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserProfile {
    @SerializedName("user")       private UserDetail user;
    /**
     * Each entry pairs a url with a name; the list is null when group_link is missing.
     */
    @SerializedName("group_link") private List<GroupLink> groupLink;
    @SerializedName("adv_list")   private UserProfileAdv advList;

    public List<GroupLink> getGroupLink() {
        return groupLink;
    }

    public UserDetail getUser() {
        return user;
    }

    /**
     * Both values are plain strings, stored without any format check.
     */
    public static final class GroupLink {
        @SerializedName("url")   private String url;
        @SerializedName("name")  private String name;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Maps the flat user record. Most keys are parsed without a getter; those with getters cover
     * identity, contact, points, invite and membership values.
     */
    public static final class UserDetail {
        @SerializedName("user_id")            private String userId;
        @SerializedName("group_id")           private String groupId;
        @SerializedName("user_name")          private String userName;
        @SerializedName("user_nick_name")     private String userNickName;
        @SerializedName("user_real_name")     private String userRealName;
        @SerializedName("user_alipay")        private String userAlipay;
        @SerializedName("user_qq")            private String userQq;
        @SerializedName("user_email")         private String userEmail;
        @SerializedName("user_phone")         private String userPhone;
        @SerializedName("user_sex")           private String userSex;
        @SerializedName("user_status")        private String userStatus;
        @SerializedName("user_portrait")      private String userPortrait;
        @SerializedName("user_portrait_thumb") private String userPortraitThumb;
        @SerializedName("user_openid_qq")     private String userOpenidQq;
        @SerializedName("user_openid_weixin") private String userOpenidWeixin;
        @SerializedName("user_question")      private String userQuestion;
        @SerializedName("user_answer")        private String userAnswer;
        /**
         * Points, coin and day counters arrive as strings. For example, "120" must go through
         * Integer.parseInt before any arithmetic, and that call throws NumberFormatException for
         * empty or non-numeric text.
         */
        @SerializedName("user_points")        private String userPoints;
        @SerializedName("user_down_points")   private String userDownPoints;
        @SerializedName("user_coin")          private String userCoin;
        @SerializedName("user_coin_froze")    private String userCoinFroze;
        @SerializedName("user_login_num")     private String userLoginNum;
        @SerializedName("user_end_day")       private String userEndDay;
        @SerializedName("user_extend")        private String userExtend;
        @SerializedName("user_random")        private String userRandom;
        @SerializedName("user_sign")          private String userSign;
        @SerializedName("user_sign_day")      private String userSignDay;
        @SerializedName("user_vip")           private String userVip;
        /**
         * Stored exactly as sent; no format is assumed or checked here.
         */
        @SerializedName("user_end_time")      private String userEndTime;
        /**
         * The pid keys bind to userPid, userPid2 and userPid3, none of which has a getter.
         */
        @SerializedName("user_app")
        private String userApp;
        @SerializedName("user_pid")
        private String userPid;
        @SerializedName("user_pid_2")
        private String userPid2;
        @SerializedName("user_pid_3")
        private String userPid3;
        @SerializedName("user_invite_code")   private String userInviteCode;
        @SerializedName("user_invite_num")    private String userInviteNum;
        /**
         * A nested object, not a string: Gson builds a UserGroup from the group key, and getGroup
         * returns null when the key is absent.
         */
        @SerializedName("group")              private UserGroup group;

        /**
         * Returns the user record's own group_id, which is read separately from the group_id
         * inside the nested group object.
         */
        public String getGroupId() {
            return groupId;
        }

        public UserGroup getGroup() {
            return group;
        }

        public String getUserDownPoints() {
            return userDownPoints;
        }

        public String getUserEndTime() {
            return userEndTime;
        }

        public String getUserInviteCode() {
            return userInviteCode;
        }

        public String getUserInviteNum() {
            return userInviteNum;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserSign() {
            return userSign;
        }

        public String getUserVip() {
            return userVip;
        }

        /**
         * Only group_number has a getter; the other group keys are parsed and kept but not
         * exposed.
         */
        public static final class UserGroup {
            @SerializedName("group_name")    private String groupName;
            @SerializedName("group_id")      private String groupId;
            @SerializedName("group_status")  private String groupStatus;
            @SerializedName("group_type")    private String groupType;
            @SerializedName("group_popedom") private String groupPopedom;
            @SerializedName("group_number")  private String groupNumber;
            @SerializedName("group_points")  private String groupPoints;
            @SerializedName("group_down_points") private String groupDownPoints;

            public String getGroupNumber() {
                return groupNumber;
            }
        }
    }

    /**
     * banner_adv1 and sign hold List<Object>, so Gson yields generic maps, lists, Double numbers
     * or strings. Neither these lists nor the advList field has a getter.
     */
    public static final class UserProfileAdv {
        @SerializedName("banner_adv1")
        private List<Object> bannerAdv1;
        @SerializedName("sign")
        private List<Object> sign;
    }
}
