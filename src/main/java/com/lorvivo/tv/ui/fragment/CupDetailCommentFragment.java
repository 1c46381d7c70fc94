/*
 * Shows the comment list for one video, together with a text box and a send button. initView binds
 * the views, attaches the comment adapter with load-more paging, and connects the send button to
 * CommentSubmitClick. It creates the SourceViewModel once and observes commentResult and
 * playResult. It then shows a loading dialog and requests the first page of comments. pageIndex
 * and sortMode are public fields, so the attached listeners and observers receive the fragment and
 * can read them.
 */
package com.lorvivo.tv.ui.fragment;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.adapter.CupVodCommentAdapter;
import com.lorvivo.tv.viewmodel.SourceViewModel;
import com.vellevo.app.cn.R;

import app.callback.CommentSubmitClick;
import app.callback.CommentLoadMoreListener;
import app.callback.FragmentDataObserver3;
import app.callback.CommentDataObserver;

import app.view.EmptyLoadMoreView;

import app.model.VodDetail;

import util.LoadingDialogHelper;

public class CupDetailCommentFragment extends
        BaseLazyFragment {

    /**
     * May be null, in which case an empty string is sent as the video id.
     */
    public VodDetail commentTarget;
    public RecyclerView commentList;
    public EditText commentInput;
    public ImageView sendButton;

    /**
     * Page numbering starts at 1, and this value is sent with the first comment request.
     */
    public int pageIndex = 1;
    public int sortMode = 0;
    public CupVodCommentAdapter commentAdapter;
    public SourceViewModel sourceViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cup_detail_comment;
    }

    @Override
    public final void initView() {
        commentList = (RecyclerView) findViewById(R.id.rv_comment_list);
        commentInput = (EditText) findViewById(R.id.edt_video_comment);
        sendButton = (ImageView) findViewById(R.id.iv_send_comment);
        commentAdapter = new CupVodCommentAdapter();
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this.mContext));
        // Nested scrolling is disabled, so the list does not run its own nested scroll inside the
        // containing layout.
        commentList.setNestedScrollingEnabled(false);
        sendButton.setOnClickListener(new CommentSubmitClick(this));
        commentAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), commentList);
        // Replaces the adapter's default load-more footer with an EmptyLoadMoreView.
        commentAdapter.setLoadMoreView(new EmptyLoadMoreView());
        // The null guard ensures both observers are registered only once for this fragment.
        if (sourceViewModel == null) {
            sourceViewModel = new ViewModelProvider(this).get(SourceViewModel.class);
            sourceViewModel.commentResult.observe(this, new CommentDataObserver(this));
            sourceViewModel.playResult.observe(this, new FragmentDataObserver3(this, 0));
        }

        // The dialog is shown before the request is sent. This file has no dismiss call, so
        // closing the dialog falls to other code.
        LoadingDialogHelper.getInstance().showLoading(this.mContext);
        sourceViewModel.loadComments(pageIndex, commentTarget != null ? commentTarget.getVodId() : "");
    }

}
