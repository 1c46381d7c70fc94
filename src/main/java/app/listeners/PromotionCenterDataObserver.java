/*
 * Renders the promotion center from one user-info payload. It shows the user's avatar, name,
 * current level and invite code. It works out how far the invites have moved from the current
 * level threshold towards the next one. That percentage goes into user.flags, which drives the
 * progress bar, with the next level's name beside it. It then fills up to six level rows, v1 to
 * v6, with name, watch points, download points and the promotion count. The small static helpers
 * turn missing levels into a threshold of 0 or an empty name, so the arithmetic never sees null.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupPromotionCenterActivity;

import app.model.UserInfoWrapper;
import app.widget.WidgetUtils;

public final class PromotionCenterDataObserver implements Observer {

    public final CupPromotionCenterActivity activity;

    public PromotionCenterDataObserver(CupPromotionCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * A missing level counts as threshold 0; non-numeric numbers go through parseIntSafe.
     */
    private static int thresholdOf(UserInfoWrapper.GroupLevels.GroupLevel level) {
        return level == null ? 0 : WidgetUtils.parseIntSafe(level.getGroupNumber());
    }

    private static String nameOf(UserInfoWrapper.GroupLevels.GroupLevel level) {
        return level == null ? "" : level.getGroupName();
    }

    /**
     * A zero span is treated as already complete, which also keeps the division from failing.
     * Integer division truncates, so 7 of 9 gives 77.
     */
    private static int percentOf(int progress, int span) {
        return span == 0 ? 100 : progress * 100 / span;
    }

    @Override
    public final void onChanged(Object value) {
        UserInfoWrapper wrapper = (UserInfoWrapper) value;
        // A null payload or a null user leaves every view as it was.
        if (wrapper == null) {
            return;
        }

        UserInfoWrapper.UserDetail user = wrapper.getUser();
        if (user == null) {
            return;
        }

        String portrait = user.getUserPortrait();
        // The avatar drawable is looked up from the stored portrait path through
        // WidgetUtils.avatarResIdFor.
        activity.avatarImage.setImageResource(WidgetUtils.avatarResIdFor(portrait));

        int inviteNum = WidgetUtils.parseIntSafe(user.getInviteNum());
        // groupLevels may be null; the progress branch and the level rows below both check for
        // that.
        UserInfoWrapper.GroupLevels groupLevels = wrapper.getGroup();

        UserInfoWrapper.UserDetail.UserGroup userGroup = user.getGroup();
        if (userGroup != null) {
            // The current level name is only written when the user has a group object.
            activity.level1Text.setText(userGroup.getGroupName());
        }

        // groupId picks the progress branch below and also decides whether the level badge is
        // shown.
        int groupId = WidgetUtils.parseIntSafe(user.getGroupId());
        String nextLevelName = "";

        // progress in percent of invites between the current and the next level threshold
        if (groupId == 0 || groupLevels == null) {
            // No level, or no level table, shows a full bar with no next level name.
            user.flags = 100;
        } else if (groupId == 1) {
            int nextThreshold = thresholdOf(groupLevels.getLevel1());
            // Level 1 measures from zero: with 4 invites and a level1 threshold of 10, flags
            // becomes 40 and the next name is level2's.
            user.flags = percentOf(inviteNum, nextThreshold);
            nextLevelName = nameOf(groupLevels.getLevel2());
        } else if (groupId == 2) {
            int baseThreshold = thresholdOf(groupLevels.getLevel1());
            int topThreshold = thresholdOf(groupLevels.getLevel2());
            // With level1 at 10, level2 at 30 and 20 invites: (20-10)*100/(30-10) gives 50. Levels
            // 3 to 5 follow the same pattern one step higher.
            user.flags = percentOf(inviteNum - baseThreshold, topThreshold - baseThreshold);
            nextLevelName = nameOf(groupLevels.getLevel3());
        } else if (groupId == 3) {
            int baseThreshold = thresholdOf(groupLevels.getLevel2());
            int topThreshold = thresholdOf(groupLevels.getLevel3());
            user.flags = percentOf(inviteNum - baseThreshold, topThreshold - baseThreshold);
            nextLevelName = nameOf(groupLevels.getLevel4());
        } else if (groupId == 4) {
            int baseThreshold = thresholdOf(groupLevels.getLevel3());
            int topThreshold = thresholdOf(groupLevels.getLevel4());
            user.flags = percentOf(inviteNum - baseThreshold, topThreshold - baseThreshold);
            nextLevelName = nameOf(groupLevels.getLevel5());
        } else if (groupId == 5) {
            int baseThreshold = thresholdOf(groupLevels.getLevel4());
            int topThreshold = thresholdOf(groupLevels.getLevel5());
            user.flags = percentOf(inviteNum - baseThreshold, topThreshold - baseThreshold);
            nextLevelName = nameOf(groupLevels.getLevel6());
        } else if (groupId == 6) {
            int baseThreshold = thresholdOf(groupLevels.getLevel5());
            int topThreshold = thresholdOf(groupLevels.getLevel6());
            user.flags = percentOf(inviteNum - baseThreshold, topThreshold - baseThreshold);
            // Level 6 has no level above it, so the next-level label is cleared.
            nextLevelName = "";
        } else {
            // Ids above 6 or negative ids are shown as complete.
            user.flags = 100;
        }

        activity.level2Text.setText(nextLevelName);
        // user.flags holds the computed percentage and is passed to the progress bar.
        activity.levelProgress.setProgress(user.flags);

        String userName = user.getUserName();
        String nickName = user.getUserNickName();
        String inviteCode = user.getInviteCode();

        // A non-empty nickname takes the place of the account name.
        if (!TextUtils.isEmpty(nickName)) {
            userName = nickName;
        }
        activity.userNameText.setText(userName);

        // Level 0 hides both the badge image and the grade number; any other id shows the raw
        // number.
        if (groupId != 0) {
            activity.levelImage.setVisibility(View.VISIBLE);
            activity.levelGradeText.setVisibility(View.VISIBLE);
            activity.levelGradeText.setText(String.valueOf(groupId));
        } else {
            activity.levelImage.setVisibility(View.GONE);
            activity.levelGradeText.setVisibility(View.GONE);
        }

        activity.inviteCodeText.setText(inviteCode);

        // Without a level table the six rows are left untouched.
        if (groupLevels == null) {
            return;
        }

        // Each of the six blocks makes its row and divider visible only when that level exists.
        // Rows for absent levels keep their current visibility.
        UserInfoWrapper.GroupLevels.GroupLevel level1 = groupLevels.getLevel1();
        if (level1 != null) {
            activity.v1Layout.setVisibility(View.VISIBLE);
            activity.divider1.setVisibility(View.VISIBLE);
            activity.v1NameText.setText(level1.getGroupName());

            // Null points are shown as 0, not as the text "null".
            Object pointsObj = level1.getGroupPoints() == null ? Integer.valueOf(0) : level1.getGroupPoints();
            activity.v1WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level1.getGroupDownPoints() == null ? Integer.valueOf(0) : level1.getGroupDownPoints();
            activity.v1DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level1.getGroupNumber();
            // An empty or "0" promotion count hides the label; any other value is wrapped in a
            // fixed Chinese label.
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v1PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v1PromotionNumText.setVisibility(View.VISIBLE);
                activity.v1PromotionNumText.setText("推广" + groupNum + "人");
            }
        }

        UserInfoWrapper.GroupLevels.GroupLevel level2 = groupLevels.getLevel2();
        if (level2 != null) {
            activity.v2Layout.setVisibility(View.VISIBLE);
            activity.divider2.setVisibility(View.VISIBLE);
            activity.v2NameText.setText(String.valueOf(level2.getGroupName()));

            Object pointsObj = level2.getGroupPoints() == null ? Integer.valueOf(0) : level2.getGroupPoints();
            activity.v2WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level2.getGroupDownPoints() == null ? Integer.valueOf(0) : level2.getGroupDownPoints();
            activity.v2DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level2.getGroupNumber();
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v2PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v2PromotionNumText.setVisibility(View.VISIBLE);
                activity.v2PromotionNumText.setText("推广" + groupNum + "人");
            }
        }

        UserInfoWrapper.GroupLevels.GroupLevel level3 = groupLevels.getLevel3();
        if (level3 != null) {
            activity.v3Layout.setVisibility(View.VISIBLE);
            activity.divider3.setVisibility(View.VISIBLE);
            activity.v3NameText.setText(String.valueOf(level3.getGroupName()));

            Object pointsObj = level3.getGroupPoints() == null ? Integer.valueOf(0) : level3.getGroupPoints();
            activity.v3WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level3.getGroupDownPoints() == null ? Integer.valueOf(0) : level3.getGroupDownPoints();
            activity.v3DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level3.getGroupNumber();
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v3PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v3PromotionNumText.setVisibility(View.VISIBLE);
                activity.v3PromotionNumText.setText("推广" + groupNum + "人");
            }
        }

        UserInfoWrapper.GroupLevels.GroupLevel level4 = groupLevels.getLevel4();
        if (level4 != null) {
            activity.v4Layout.setVisibility(View.VISIBLE);
            activity.divider4.setVisibility(View.VISIBLE);
            activity.v4NameText.setText(String.valueOf(level4.getGroupName()));

            Object pointsObj = level4.getGroupPoints() == null ? Integer.valueOf(0) : level4.getGroupPoints();
            activity.v4WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level4.getGroupDownPoints() == null ? Integer.valueOf(0) : level4.getGroupDownPoints();
            activity.v4DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level4.getGroupNumber();
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v4PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v4PromotionNumText.setVisibility(View.VISIBLE);
                activity.v4PromotionNumText.setText("推广" + groupNum + "人");
            }
        }

        UserInfoWrapper.GroupLevels.GroupLevel level5 = groupLevels.getLevel5();
        if (level5 != null) {
            activity.v5Layout.setVisibility(View.VISIBLE);
            activity.divider5.setVisibility(View.VISIBLE);
            activity.v5NameText.setText(String.valueOf(level5.getGroupName()));

            Object pointsObj = level5.getGroupPoints() == null ? Integer.valueOf(0) : level5.getGroupPoints();
            activity.v5WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level5.getGroupDownPoints() == null ? Integer.valueOf(0) : level5.getGroupDownPoints();
            activity.v5DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level5.getGroupNumber();
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v5PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v5PromotionNumText.setVisibility(View.VISIBLE);
                activity.v5PromotionNumText.setText("推广" + groupNum + "人");
            }
        }

        UserInfoWrapper.GroupLevels.GroupLevel level6 = groupLevels.getLevel6();
        if (level6 != null) {
            activity.v6Layout.setVisibility(View.VISIBLE);
            activity.divider6.setVisibility(View.VISIBLE);
            activity.v6NameText.setText(String.valueOf(level6.getGroupName()));

            Object pointsObj = level6.getGroupPoints() == null ? Integer.valueOf(0) : level6.getGroupPoints();
            activity.v6WatchCountText.setText(String.valueOf(pointsObj));

            pointsObj = level6.getGroupDownPoints() == null ? Integer.valueOf(0) : level6.getGroupDownPoints();
            activity.v6DownloadCountText.setText(String.valueOf(pointsObj));

            String groupNum = level6.getGroupNumber();
            if (TextUtils.isEmpty(groupNum) || TextUtils.equals("0", groupNum)) {
                activity.v6PromotionNumText.setVisibility(View.GONE);
            } else {
                activity.v6PromotionNumText.setVisibility(View.VISIBLE);
                activity.v6PromotionNumText.setText("推广" + groupNum + "人");
            }
        }
    }
}
