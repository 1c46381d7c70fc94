/*
 * Lists TaskInfo entries with a title, a progress count, an action button and a type icon. The
 * button's label and background reflect whether the task is finished. Its clicks are registered as
 * a child click so the adapter's child-click listener receives them.
 */
package com.lorvivo.tv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.TaskInfo;

import app.widget.WidgetUtils;

public class CupTaskListAdapter extends BaseQuickAdapter {
    public CupTaskListAdapter() {
        super(new ArrayList<>(), R.layout.item_cup_task);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        TaskInfo task = (TaskInfo) o;
        if (task != null) {
            // Progress is built from the finished count and the total, so 2 of 5 shows as "(2/5)".
            String progress = "(" + task.getTaskFinishNum() + "/" + task.getTaskNum() + ")";
            int taskFinish = WidgetUtils.parseIntSafe(task.getTaskFinish());
            holder.setText(R.id.tv_task_title, task.getTaskName());
            holder.setText(R.id.tv_task_progress, progress);
            // Only a finish value of 1 counts as finished. Any other value keeps the default label
            // and background.
            holder.setText(R.id.tv_task_btn, taskFinish == 1 ? "已完成" : "去完成");
            holder.setBackgroundRes(R.id.tv_task_btn, taskFinish == 1 ? R.drawable.shape_bg_task_btn_finished : R.drawable.shape_bg_task_btn);
            // Button taps are reported through the base adapter's child-click callback instead of
            // the row click.
            holder.addOnClickListener(R.id.tv_task_btn);

            int taskType = WidgetUtils.parseIntSafe(task.getTaskType());
            // Task types 1 to 5 each pick their own icon, and any other type keeps the default
            // icon_task.
            int iconId = R.drawable.icon_task;
            switch (taskType) {
                case 1:
                    iconId = R.drawable.icon_task_1;
                    break;
                case 2:
                    iconId = R.drawable.icon_task_2;
                    break;
                case 3:
                    iconId = R.drawable.icon_task_3;
                    break;
                case 4:
                    iconId = R.drawable.icon_task_4;
                    break;
                case 5:
                    iconId = R.drawable.icon_task_5;
                    break;
            }
            ((ImageView) holder.getView(R.id.iv_task)).setImageResource(iconId);
        }
    }
}
