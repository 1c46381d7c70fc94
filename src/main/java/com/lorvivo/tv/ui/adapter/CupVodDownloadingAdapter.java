/*
 * Binds in-progress download tasks into rows showing the name, a progress bar, a readable speed, a
 * percent label and a status icon or text picked from the task's integer state. Binding also has
 * side effects. In state 6, errorCode 5001 opens a non-cancelable dialog, while other codes and
 * state 8 raise toasts. A task flagged needsSave is written to DownloadDatabase and then
 * unflagged. errorDialogTasks is the state shared between successive binds of the same task
 * object.
 */
package com.lorvivo.tv.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import toast.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import app.dialog.PositiveButtonBinder;
import popup.DialogBuilder;
import model.DownloadTask;
import app.video.download.DownloadDatabase;
import app.video.download.MergeListener;

public class CupVodDownloadingAdapter extends BaseQuickAdapter {

    /**
     * Read only inside convert, so rows show a change only after they are bound again.
     */
    public boolean editMode = false;

    /**
     * Compares tasks by identity rather than equals, so two equal but distinct task objects are
     * tracked separately. A task is removed from the set as soon as a bind sees it in any state
     * other than 6.
     */
    private final Set<DownloadTask> errorDialogTasks = Collections.newSetFromMap(new IdentityHashMap<DownloadTask, Boolean>());

    public CupVodDownloadingAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_downloading);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object object) {
        DownloadTask info = (DownloadTask) object;
        if (holder != null && info != null) {
            ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);
            ivCheck.setVisibility(editMode ? ImageView.VISIBLE : ImageView.GONE);
            ivCheck.setImageResource(info.selected ? R.drawable.icon_history_checkbox_y : R.drawable.icon_history_checkbox_n);

            holder.setText(R.id.tv_vod_name, info.name + " " + info.playNote);

            // The bar gets ten times progress, truncated, so a progress of 37.56 sets 375. Each
            // bar step is therefore a tenth of the value the label shows with a % sign.
            int percent = (int) (info.progress * 10);
            ProgressBar loadingBar = (ProgressBar) holder.getView(R.id.progress);
            loadingBar.setProgress(percent);

            StringBuilder speedBuilder = new StringBuilder();
            // Speed is truncated to whole bytes per second before a unit is chosen, with binary
            // steps of 1024.
            long speed = (long) info.speed;
            StringBuffer sp = new StringBuffer();
            // The ###.00 pattern always prints two decimals. Every value scaled below is at least
            // 1, so the integer part is never dropped: 1536 bytes gives 1.50KB and 3 * 1048576
            // gives 3.00MB.
            final DecimalFormat fnum = new DecimalFormat("###.00");
            if (speed >= 1024 * 1024 * 1024) {
                double result = 1.0 * speed / (1024 * 1024 * 1024);
                sp.append(fnum.format(result));
                sp.append("GB");
            } else if (speed >= 1024 * 1024) {
                double result = 1.0 * speed / (1024 * 1024);
                sp.append(fnum.format(result));
                sp.append("MB");
            } else if (speed >= 1024) {
                double result = 1.0 * speed / 1024;
                sp.append(fnum.format(result));
                sp.append("KB");
            } else if (speed < 1024) {
                if (speed <= 0) {
                    sp.append("0B");
                } else {
                    sp.append((int) speed);
                    sp.append("B");
                }
            }

            speedBuilder.append(sp.toString()).append("/s");
            holder.setText(R.id.tv_vod_speed, speedBuilder.toString());

            StringBuilder builder = new StringBuilder();
            // A zero progress keeps the literal 0.0. Otherwise #.0 keeps one decimal (37.56 gives
            // 37.6) but drops a zero integer part (0.3 gives .3), which the next check turns into
            // 0.3.
            String progress = "0.0";
            if (info.progress != 0) {
                try {
                    progress = new DecimalFormat("#.0").format(info.progress);
                    if (progress.startsWith(".")) {
                        progress = "0" + progress;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            builder.append(progress).append("%");
            holder.setText(R.id.tv_progress, builder.toString());

            TextView tvStatus = (TextView) holder.getView(R.id.tv_load_status);
            ImageView ivStatus = (ImageView) holder.getView(R.id.iv_load_status);

            // Clearing the mark whenever the task is outside state 6 lets a later error on the
            // same task open a new dialog.
            if (info.state != 6) {
                errorDialogTasks.remove(info);
            }
            // States outside -1..8 touch neither status view, so a recycled row keeps whatever the
            // previous item set.
            switch (info.state) {
                case -1:
                case 1:
                    ivStatus.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("准备中..");
                    break;
                case 0:
                    ivStatus.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                    ivStatus.setImageResource(R.drawable.icon_play_go);
                    break;
                case 2:
                case 3:
                case 4:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_play_pause);
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 5:
                    ivStatus.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("下载完成");
                    break;
                // This runs on every bind, so the toast comes up again each time a status-6 row
                // is rebound. The dialog shows once until the task leaves status 6.
                case 6:
                    // error code 5001 offers the m3u8 error dialog, any other error only a toast
                    if (info.errorCode == 5001) {
                        // Set.add both checks and marks in one step: it returns false for a task
                        // that already has a dialog.
                        if (errorDialogTasks.add(info)) {
                            // The cast throws ClassCastException unless this.mContext is an
                            // AppCompatActivity.
                            AppCompatActivity activity = (AppCompatActivity) this.mContext;
                            // The listener is built from this adapter, the task and the holder
                            // bound at this moment.
                            MergeListener listener = new MergeListener(this, info, holder);
                            DialogBuilder dialogBuilder = DialogBuilder.create(activity, R.layout.dialog_m3u8_error, new PositiveButtonBinder(listener));
                            dialogBuilder.cancelable = false;
                            dialogBuilder.show(true);
                        }
                    } else {
                        ToastUtil.show("下载出错~");
                    }
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_play_go);
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 7:
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_play_go);
                    tvStatus.setVisibility(View.GONE);
                    break;
                case 8:
                    // Like the state 6 toast, this one repeats every time a row in state 8 is
                    // bound.
                    ToastUtil.show("空间不足~");
                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.drawable.icon_play_go);
                    tvStatus.setVisibility(View.GONE);
                    break;
            }

            // This write runs during binding, on the thread that binds rows, and only for tasks
            // flagged elsewhere. Clearing the flag afterwards stops later rebinds from writing the
            // task again.
            if (info.needsSave) {
                DownloadDatabase.getInstance().update(info);
                info.needsSave = false;
            }
        }
    }

}
