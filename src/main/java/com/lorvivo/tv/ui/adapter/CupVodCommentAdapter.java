package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.t_2;
import com.squareup.picasso.x_2;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import app.model.CommentPage;

import util.UrlUtils;

import app.widget.WidgetUtils;

public class CupVodCommentAdapter extends BaseQuickAdapter {

    public CupVodCommentAdapter() {
        super(new ArrayList<>(), R.layout.item_vod_comment);
    }

    @Override
    public final void b(BaseViewHolder baseViewHolder, Object o) {
        CommentPage.CommentItem item = (CommentPage.CommentItem) o;
        baseViewHolder.e(R.id.tv_user_name, item.getUserName());
        baseViewHolder.e(R.id.tv_user_comment, item.getCommentContent());
        TextView tv_user_top_tag = baseViewHolder.b(R.id.tv_user_top_tag);
        int isTop = WidgetUtils.parseIntSafe(item.getIsTop());
        // Only an is-top value of 1 shows the top tag. Otherwise GONE removes the tag and its
        // space.
        tv_user_top_tag.setVisibility(isTop == 1 ? View.VISIBLE  : View.GONE );
        ImageView iv_avatar = baseViewHolder.b(R.id.iv_avatar);
        String userPortraitUrl = item.getUserPortrait();
        // The portrait path is trimmed and passed through UrlUtils.getFullUrl before loading.
        // icon_avatar_man_1 is the only fallback drawable here, used both in the loader setup and
        // when no portrait is given.
        if (!TextUtils.isEmpty(userPortraitUrl)) {
            userPortraitUrl = userPortraitUrl.trim();
            String relImageUrl = UrlUtils.getFullUrl(userPortraitUrl);
            x_2 rc = t_2.d()
                    .e(relImageUrl);
            rc.c(R.drawable.icon_avatar_man_1);
            rc.c = true;
            rc.a(R.drawable.icon_avatar_man_1);
            rc.b(iv_avatar);
        } else {
            iv_avatar.setImageResource(R.drawable.icon_avatar_man_1);
        }
    }
}
