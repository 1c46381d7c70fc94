/*
 * Shows a feedback form with a question box, five type buttons of which at most one is
 * highlighted, and a photo slot. init reads the optional type, vodId and defaultContent extras,
 * binds the views, and applies the starting type and prefill. It hands every click to a listener
 * object built with this activity and observes feedbackResult on the shared SourceViewModel. A
 * photo picked through onActivityResult is stored in photoPath and passed to compressImage, which
 * queues a compression task on a serial background executor; the compressor's handler is bound to
 * the main thread.
 */
package com.lorvivo.tv.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.FeedbackAlbumClickListener;
import app.listeners.FeedbackCloseListener;
import app.listeners.FeedbackSubmitListener;
import app.listeners.FeedbackType2ClickListener;
import app.listeners.FeedbackType3ClickListener;
import app.listeners.FeedbackType4ClickListener;
import app.listeners.FeedbackType5ClickListener;
import app.listeners.FeedbackTypeClickListener;
import app.listeners.ResultObserver;
import app.statusbar.StatusBarUtils;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vellevo.app.cn.R;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import tasks.UploadRunnable;

import compress.FileItem;
import compress.ImageCompressor;
import compress.UploadItem;
import compress.ViewStateUtils;

public class CupFeedbackActivity extends BaseActivity {

    public static final int defaultIndex;

    public EditText questionInput;
    public ImageView photoUploadImage;
    public RelativeLayout photoUploadLayout;
    public TextView typeOneView;
    public TextView typeTwoView;
    public TextView typeThreeView;
    public TextView typeFourView;
    public TextView typeFiveView;
    public TextView submitButton;
    public TextView titleView;
    public RelativeLayout backLayout;
    public SourceViewModel viewModel;

    public String photoPath;
    /**
     * Selected type code; it starts as "4", the same default init uses when the "type" extra is
     * absent, and selectFeedbackType overwrites it with any non-empty value.
     */
    public String feedbackType = "4";
    public String vodId = "";
    public String defaultContent = "";

    static {
        defaultIndex = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_cup_feedback;
    }

    /**
     * Resets all five buttons to unselected and then highlights the one matching type, so at most
     * one looks selected; e.g. "2" leaves only typeTwoView highlighted. A non-empty value outside
     * "1" to "5" is still stored but leaves every button unselected, and a null or empty value
     * returns before anything changes.
     */
    public final void selectFeedbackType(String type) {
        if (TextUtils.isEmpty(type)) return;
        feedbackType = type;
        typeOneView.setBackgroundResource(R.drawable.shape_feedback_type_unselected);
        typeTwoView.setBackgroundResource(R.drawable.shape_feedback_type_unselected);
        typeThreeView.setBackgroundResource(R.drawable.shape_feedback_type_unselected);
        typeFourView.setBackgroundResource(R.drawable.shape_feedback_type_unselected);
        typeFiveView.setBackgroundResource(R.drawable.shape_feedback_type_unselected);
        switch (type) {
            case "1":
                typeOneView.setBackgroundResource(R.drawable.shape_feedback_type_selected);
                break;
            case "2":
                typeTwoView.setBackgroundResource(R.drawable.shape_feedback_type_selected);
                break;
            case "3":
                typeThreeView.setBackgroundResource(R.drawable.shape_feedback_type_selected);
                break;
            case "4":
                typeFourView.setBackgroundResource(R.drawable.shape_feedback_type_selected);
                break;
            case "5":
                typeFiveView.setBackgroundResource(R.drawable.shape_feedback_type_selected);
                break;
        }
    }

    @Override
    public final void init() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkIconsForRom(this, true);

        Intent intent = getIntent();
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                // getString falls back to its default only when the key is missing or maps to
                // null, so an empty "type" extra stays empty and selectFeedbackType then ignores
                // it.
                feedbackType = bundle.getString("type", "4");
                vodId = bundle.getString("vodId", "");
                defaultContent = bundle.getString("defaultContent", "");
            }
        }

        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        typeOneView = (TextView) findViewById(R.id.tv_type_1);
        typeTwoView = (TextView) findViewById(R.id.tv_type_2);
        typeThreeView = (TextView) findViewById(R.id.tv_type_3);
        typeFourView = (TextView) findViewById(R.id.tv_type_4);
        typeFiveView = (TextView) findViewById(R.id.tv_type_5);
        questionInput = (EditText) findViewById(R.id.edt_question);
        photoUploadLayout = (RelativeLayout) findViewById(R.id.layout_photo_upload);
        ImageView mCaramaIv = (ImageView) findViewById(R.id.iv_camara);
        photoUploadImage = (ImageView) findViewById(R.id.iv_photo_upload);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        titleView.setText("意见反馈");
        // Must run after the findViewById calls above, because selectFeedbackType dereferences all
        // five type views.
        selectFeedbackType(feedbackType);

        // The input keeps its layout text unless the extra was non-empty.
        if (!TextUtils.isEmpty(defaultContent)) {
            questionInput.setText(defaultContent);
        }

        backLayout.setOnClickListener(new FeedbackCloseListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        typeOneView.setOnClickListener(new FeedbackTypeClickListener(this));
        typeTwoView.setOnClickListener(new FeedbackType2ClickListener(this));
        typeThreeView.setOnClickListener(new FeedbackType3ClickListener(this));
        typeFourView.setOnClickListener(new FeedbackType4ClickListener(this));
        typeFiveView.setOnClickListener(new FeedbackType5ClickListener(this));
        photoUploadLayout.setOnClickListener(new FeedbackAlbumClickListener(this));

        viewModel = new ViewModelProvider(this).get(SourceViewModel.class);
        viewModel.feedbackResult.observe(this, new ResultObserver(1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 101 is handled; any other result does nothing
        // beyond the super call.
        if (RESULT_OK == resultCode && requestCode == 101) {
            // Only the first returned photo is used; a missing or empty list leaves photoPath
            // unchanged.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && resultPhotos.size() != 0) {
                photoPath = resultPhotos.get(0).path;
                // Any exception from building the File or starting compression is printed and
                // swallowed, while photoPath keeps the new path.
                try {
                    File imgFile = new File(photoPath);
                    compressImage(imgFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    public final void compressImage(File file) {
        // Wraps the single file in a one-item list and submits one UploadRunnable per item to
        // AsyncTask.SERIAL_EXECUTOR, which runs its tasks one at a time in submission order. The
        // activity passed on is the field inherited from BaseActivity.
        BaseActivity activity = this.activity;
        ArrayList<UploadItem> fileItemList = new ArrayList<>();
        FileItem fi = new FileItem(file);
        fileItemList.add(fi);

        // An anonymous subclass with no overrides of its own is set below as the compressor's
        // listener.
        ViewStateUtils consumer = new ViewStateUtils() {
        };

        ImageCompressor compressor = new ImageCompressor();
        // All compressor fields are set before any task is queued, because each UploadRunnable
        // receives this same instance.
        compressor.targetDir = null;
        compressor.listener = consumer;
        compressor.minCompressSize = 100;
        // The compressor is also the handler's Callback, so messages sent to this handler are
        // handled by it on the main thread.
        compressor.handler = new Handler(Looper.getMainLooper(), compressor);
        if (fileItemList.size() == 0) {
            ToastUtil.show("图片异常，请重新选择");
        }
        // Removing through the iterator avoids a ConcurrentModificationException and leaves the
        // list empty once every item is queued.
        Iterator<UploadItem> iterator = fileItemList.iterator();
        while (iterator.hasNext()) {
            UploadItem fileItem = iterator.next();
            AsyncTask.SERIAL_EXECUTOR.execute(new UploadRunnable(compressor, 1, activity, fileItem));
            iterator.remove();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
