/*
 * Renders a fetched user profile onto the mine fragment and caches parts of it. Group links fill
 * up to three link rows, and their URLs go into cached fields that the link listeners read. The
 * user detail sets the quota texts and switches between visitor and logged-in layouts depending on
 * whether a stored token exists. For a logged-in user it also fills the name, level, invite,
 * sign-in and expiry views, stores profile values through ActivityStack.putValue and marks the app
 * as logged in.
 */
package app.callback;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.model.UserProfile;
import app.tool.AppUtils;
import util.ActivityStack;
import util.AdPolicy;
import app.widget.WidgetUtils;

public final class MineUserInfoObserver implements Observer {

    public final com.lorvivo.tv.ui.fragment.CupMineFragment fragment;

    public MineUserInfoObserver(com.lorvivo.tv.ui.fragment.CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        com.lorvivo.tv.ui.fragment.CupMineFragment f = fragment;
        UserProfile profile = (UserProfile) result;
        if (profile == null) {
            return;
        }

        java.util.List<UserProfile.GroupLink> links = profile.getGroupLink();
        // Only indexes 0 to 2 map to rows. Extra links are ignored, a null link skips its row, and
        // rows without a link keep their current visibility.
        if (links != null && links.size() > 0) {
            for (int i = 0; i < links.size(); i++) {
                UserProfile.GroupLink link = links.get(i);
                if (link != null) {
                    if (i == 0) {
                        f.bbs1Layout.setVisibility(android.view.View.VISIBLE);
                        // Index 0 goes to cachedAvatarUrl, index 1 to cachedNickName (read by
                        // MineFirstLinkListener) and index 2 to cachedThirdLink (read by
                        // MineSecondLinkListener).
                        f.cachedAvatarUrl = link.getUrl();
                        f.bbs1Text.setText(link.getName());
                    }
                    if (i == 1) {
                        f.bbs2Layout.setVisibility(android.view.View.VISIBLE);
                        f.cachedNickName = link.getUrl();
                        f.bbs2Text.setText(link.getName());
                    }
                    if (i == 2) {
                        f.bbs3Layout.setVisibility(android.view.View.VISIBLE);
                        f.cachedThirdLink = link.getUrl();
                        f.bbs3Text.setText(link.getName());
                    }
                }
            }
        }

        UserProfile.UserDetail user = profile.getUser();
        // Without a user record the link rows above stay applied, but quotas and account views are
        // left untouched.
        if (user == null) {
            return;
        }

        String userVip = user.getUserVip();
        String points = user.getUserPoints();
        String downPoints = user.getUserDownPoints();
        // Only a vip value of exactly "1" shows the fixed unlimited text in both quota fields; any
        // other value shows the raw point strings.
        boolean isUnlimited = TextUtils.equals("1", userVip);
        f.watchCountRemainText.setText(isUnlimited ? "无限制" : points);
        f.downloadCountRemainText.setText(isUnlimited ? "无限制" : downPoints);

        Object tokenObj = ActivityStack.getValue("", "token");
        String token = (String) tokenObj;
        // A missing or empty token shows the visitor layout with the default avatar and returns
        // early. In that case none of the profile values below are cached and the logged-in flag
        // is not set.
        if (TextUtils.isEmpty(token)) {
            f.loginInfoLayout.setVisibility(android.view.View.GONE);
            f.visitorInfoLayout.setVisibility(android.view.View.VISIBLE);
            f.avatarImage.setImageResource(WidgetUtils.avatarResIdFor(""));
            return;
        }

        f.loginInfoLayout.setVisibility(android.view.View.VISIBLE);
        f.visitorInfoLayout.setVisibility(android.view.View.GONE);

        String avatarUrl = user.getUserPortrait();
        // The portrait URL is not downloaded; avatarResIdFor turns it into a local drawable
        // resource id.
        f.avatarImage.setImageResource(WidgetUtils.avatarResIdFor(avatarUrl));

        String userName = user.getUserName();
        String nickName = user.getUserNickName();
        String realName = user.getUserRealName();
        String phone = user.getUserPhone();
        String inviteCode = user.getUserInviteCode();
        String expireTime = user.getUserEndTime();
        int inviteNum = WidgetUtils.parseIntSafe(user.getUserInviteNum());
        String sign = user.getUserSign();
        String sex = user.getUserSex();

        UserProfile.UserDetail.UserGroup group = user.getGroup();
        if (group != null) {
            String groupNumber = group.getGroupNumber();
            int groupNum = WidgetUtils.parseIntSafe(groupNumber);
            // A group number of 10 with 3 invites shows 7 remaining. More invites than the group
            // number makes the shown value negative.
            int remaining = groupNum - inviteNum;
            f.levelUpgradeText.setText("距离升级还差" + remaining + "人");
        }

        int userSign = WidgetUtils.parseIntSafe(sign);
        // The nickname falls back to the account name when it is null or empty.
        String displayName = nickName;
        if (TextUtils.isEmpty(nickName)) {
            displayName = userName;
        }
        f.userNameText.setText(displayName);

        String groupId = user.getGroupId();
        // The level icon and grade text are hidden together when there is no group id; otherwise
        // the raw group id is shown as the grade.
        if (TextUtils.isEmpty(groupId)) {
            f.levelIcon.setVisibility(android.view.View.GONE);
            f.levelGradeText.setVisibility(android.view.View.GONE);
        } else {
            f.levelIcon.setVisibility(android.view.View.VISIBLE);
            f.levelGradeText.setVisibility(android.view.View.VISIBLE);
            f.levelGradeText.setText(groupId);
        }

        f.inviteCodeText.setText(inviteCode);
        f.signStatusText.setText(userSign == 1 ? "已签到" : "签到");

        // The end time is read as seconds. A null or non-numeric string leaves 0, which hides the
        // expiry line; otherwise 1700000000 becomes 1700000000000 ms before formatting.
        long endTimeSec = 0L;
        String endStr = expireTime;
        if (endStr != null) {
            try {
                long v = Long.parseLong(endStr);
                endTimeSec = v;
            } catch (NumberFormatException ignored) {
            }
        }
        if (endTimeSec == 0L) {
            f.expireText.setVisibility(android.view.View.GONE);
        } else {
            long endMs = endTimeSec * 1000L;
            String formatted = AdPolicy.formatTimestamp(endMs);
            f.expireText.setVisibility(android.view.View.VISIBLE);
            f.expireText.setText("过期时间：" + formatted);
        }

        // These writes happen only for a logged-in user with a user record. The sign value also
        // goes to AppUtils.sessionFlag, and sex is stored as a parsed int.
        AppUtils.setLoggedIn(true);
        ActivityStack.putValue(userName, "user_name");
        ActivityStack.putValue(nickName, "nick_name");
        ActivityStack.putValue(realName, "user_real_name");
        ActivityStack.putValue(phone, "mobile");
        ActivityStack.putValue(inviteCode, "invitation_code");
        AppUtils.sessionFlag = userSign;
        int sexInt = WidgetUtils.parseIntSafe(sex);
        ActivityStack.putValue(sexInt, "user_sex");
        ActivityStack.putValue(avatarUrl, "avatar_url");
    }
}
