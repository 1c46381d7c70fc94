/*
 * Routes one observed value to one of three fragments by the type fixed at construction. Type 0
 * copies banner topics into the common fragment's banner list, type 1 flips the dislike flag and
 * count on the detail fragment after a result code of "1", and every other type compares the
 * server version with the installed one and shows an update dialog when the server's is newer.
 * Each branch casts the fragment field to its own fragment class, so a type that doesn't match the
 * fragment throws ClassCastException.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.App;
import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.UpdateDialogBinder;
import app.model.ApiResult;
import app.model.TopicItem;
import app.model.VersionInfo;
import app.model.VodDetail;
import app.widget.WidgetUtils;
import popup.DialogBuilder;
import util.ActivityStack;

/**
 * 一类 Observer 的多类型适配器。
 *
 * <table border="1">
 *   <tr><th>type</th><th>语义</th></tr>
 *   <tr><td>0</td><td>CupCommonFragment：Banner 列表数据变更</td></tr>
 *   <tr><td>1</td><td>CupDetailVideoFragment：踩操作结果变更</td></tr>
 *   <tr><td>其他</td><td>CupHomeFragment：版本更新变更</td></tr>
 * </table>
 */
public final class MultiTypeObserver implements Observer {

    public final int type;
    public final BaseLazyFragment fragment;

    public MultiTypeObserver(BaseLazyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        switch (type) {
            case 0: { // CupCommonFragment: Banner data changed
                List<TopicItem> dataList = (List<TopicItem>) obj;
                if (dataList != null) {
                    CupCommonFragment frag = (CupCommonFragment) fragment;
                    // The list is created once and then cleared and refilled, so the banner
                    // adapter gets the same list instance on every change after the first.
                    if (frag.bannerData == null) {
                        frag.bannerData = new ArrayList<>();
                    } else {
                        frag.bannerData.clear();
                    }
                    frag.bannerData.addAll(dataList);
                    frag.bannerAdapter.setDatas(frag.bannerData);
                }
                break;
            }

            case 1: { // CupDetailVideoFragment: dislike result changed
                ApiResult cd2 = (ApiResult) obj;
                if (cd2 != null && TextUtils.equals("1", cd2.getCode())) {
                    CupDetailVideoFragment frag = (CupDetailVideoFragment) fragment;
                    VodDetail vod = frag.videoDetail;
                    if (vod != null) {
                        String isDown = vod.getIsDown();
                        String vodDown = vod.getVodDown();
                        // Both the flag and the count must be non-empty, otherwise the success
                        // code changes nothing on screen.
                        if (!TextUtils.isEmpty(isDown) && !TextUtils.isEmpty(vodDown)) {
                            // Flag "1" means already disliked: it turns to "0" and the count drops
                            // by one, e.g. "12" becomes "11" with the outline icon; any other flag
                            // turns to "1" and the count rises, e.g. "12" becomes "13" with the
                            // filled icon.
                            if (TextUtils.equals("1", isDown)) {
                                vod.setIsDown("0");
                                vod.setVodDown(WidgetUtils.parseIntSafe(vodDown) - 1 + "");
                                frag.downText.setText(vod.getVodDown());
                                frag.downIcon.setImageResource(R.drawable.icon_hand_down);
                            } else {
                                vod.setIsDown("1");
                                vod.setVodDown(WidgetUtils.parseIntSafe(vodDown) + 1 + "");
                                frag.downText.setText(vod.getVodDown());
                                frag.downIcon.setImageResource(R.drawable.icon_hand_down_fill);
                            }
                        }
                    }
                }
                break;
            }

            default: { // CupHomeFragment: version update changed
                VersionInfo vi = (VersionInfo) obj;
                if (vi != null) {
                    boolean forceUpdate = vi.getForceUpdate();
                    String versionName1 = vi.getVersionCode();
                    String versionName = ActivityStack.getVersionName(App.instance);
                    String versionInfo = vi.getVersionInfo();
                    String downloadUrl = vi.getDownloadUrl();
                    Log.d("devlog", "forceUpdate:  " + forceUpdate);
                    Log.d("devlog", "versionName1:  " + versionName1);
                    Log.d("devlog", "versionName:  " + versionName);
                    Log.d("devlog", "versionInfo:  " + versionInfo);
                    Log.d("devlog", "downloadUrl:  " + downloadUrl);

                    // The server's getVersionCode string is compared with the installed version
                    // name; equal strings end here without a dialog.
                    if (!versionName1.equals(versionName)) {
                        // Both strings are split on dots and underscores and compared segment by
                        // segment as longs up to the shorter length, stopping at the first
                        // difference; a non-numeric segment makes Long.parseLong throw
                        // NumberFormatException. Example: server "1.3.0" against local "1.2.9"
                        // gives 3 - 2 = 1 at the second segment, so the dialog is shown.
                        String[] part2 = versionName1.split("[._]");
                        String[] part1 = versionName.split("[._]");

                        int maxLength = Math.min(part2.length, part1.length);
                        long difference = 0L;

                        int i;
                        for (i = 0; i < maxLength; i++) {
                            long num1 = Long.parseLong(part2[i]);
                            long num2 = Long.parseLong(part1[i]);
                            difference = num1 - num2;
                            if (difference != 0) {
                                break;
                            }
                        }

                        if (difference == 0) {
                            // 公共段相同：远端剩余段存在大于 0 的值才提示更新
                            int j = i;
                            while (true) {
                                if (j >= part2.length) {
                                    for (; i < part1.length && Long.parseLong(part1[i]) <= 0L; i++) {
                                    }
                                    return;
                                }
                                if (Long.parseLong(part2[j]) > 0) {
                                    break;
                                }
                                j++;
                            }
                        } else if (difference <= 0) {
                            return;
                        }

                        CupHomeFragment frag = (CupHomeFragment) fragment;
                        AppCompatActivity activity = (AppCompatActivity) frag.getActivity();
                        if (activity != null) {
                            // A forced update passes 1 to the binder and makes the dialog
                            // non-cancelable; otherwise 0 is passed and the dialog can be
                            // cancelled.
                            DialogBuilder.create(activity, R.layout.dialog_update_version,
                                            new UpdateDialogBinder(versionName1, versionInfo, forceUpdate ? 1 : 0, activity, downloadUrl))
                                    .setCancelable(forceUpdate ? false : true);
                        }
                    }
                }
                break;
            }
        }
    }
}
