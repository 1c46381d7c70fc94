/*
 * Shows the task center: a list backed by CupTaskListAdapter whose data comes from one request
 * sent when the screen opens. init builds the list and sets the title and listeners. It then
 * observes the view model's taskListData, shows the loading dialog and sends the request, whose
 * callback receives the view model.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActivityEventObserver;
import app.listeners.TaskCenterCloseListener;
import app.listeners.TaskCenterItemListener;
import app.source.callback.ExchangeRequestCallback;
import app.statusbar.StatusBarUtils;

import ch.qos.logback.classic.spi.k_2;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.adapter.CupTaskListAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.google.gson.Gson;
import com.vellevo.app.cn.R;

import java.util.HashMap;

import request.HttpRequest;

import util.CryptoUtil;
import util.LoadingDialogHelper;

public class CupTaskCenterActivity extends BaseActivity {
    public static final int ZERO;
    public RelativeLayout backLayout;
    public TextView titleView;
    public CupTaskListAdapter taskAdapter;
    public SourceViewModel viewModel;
    public RecyclerView taskRecycler;

    static {
        ZERO = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_task_center;
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();

        }
        backLayout =findViewById(R.id.layout_back);
        titleView = findViewById(R.id.tv_title);
        taskRecycler = findViewById(R.id.rv_task);
        taskRecycler.setLayoutManager(new LinearLayoutManager(activity));
        taskAdapter = new CupTaskListAdapter();
        taskRecycler.setAdapter(taskAdapter);
        titleView.setText("任务中心");
        backLayout.setOnClickListener(new TaskCenterCloseListener(this));
        taskAdapter.setOnItemChildClickListener(new TaskCenterItemListener(this));
        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.taskListData.observe(this, new ActivityEventObserver(this, 6));
        LoadingDialogHelper.getInstance().show(activity);
        try {
            // The endpoint path is appended to the base address returned by k_2.apiBase().
            String url = k_2.apiBase() + "/api/user/taskList";
            // The request carries only the common parameters from SourceViewModel.commonParams;
            // nothing task-specific is added.
            HashMap map = SourceViewModel.commonParams();
            // the request parameters are sent encoded in a single "data" field
            String data = CryptoUtil.encrypt(new Gson().toJson(map));
            ((HttpRequest) new HttpRequest<>(url).params("data", data, new boolean[0])).execute(new ExchangeRequestCallback(viewModel, 5));
        } catch (Exception e) {
            e.printStackTrace();
            // Posting null gives the taskListData observer a value even when no request could be
            // sent.
            viewModel.taskListData.postValue(null);
        }



    }


}
