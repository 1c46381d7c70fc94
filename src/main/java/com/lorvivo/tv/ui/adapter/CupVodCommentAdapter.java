/*
 * Binds CommentPage.CommentItem entries to rows showing the user name, the comment text, a pinned
 * tag and an avatar. The avatar is loaded with Picasso from a URL passed through
 * UrlUtils.getFullUrl. The default avatar drawable serves as the placeholder, the error image, and
 * the image used when no URL is given.
 */
package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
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
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        CommentPage.CommentItem item = (CommentPage.CommentItem) o;
        baseViewHolder.setText(R.id.tv_user_name, item.getUserName());
        baseViewHolder.setText(R.id.tv_user_comment, item.getCommentContent());
        TextView tv_user_top_tag = baseViewHolder.getView(R.id.tv_user_top_tag);
        // Only an isTop value of 1 shows the pinned tag. Any other value hides it with GONE, so it
        // takes no space.
        int isTop = WidgetUtils.parseIntSafe(item.getIsTop());
        tv_user_top_tag.setVisibility(isTop == 1 ? View.VISIBLE  : View.GONE );
        ImageView iv_avatar = baseViewHolder.getView(R.id.iv_avatar);
        String userPortraitUrl = item.getUserPortrait();
        // A blank portrait URL sets the default avatar directly and skips the network load.
        if (!TextUtils.isEmpty(userPortraitUrl)) {
            userPortraitUrl = userPortraitUrl.trim();
            String relImageUrl = UrlUtils.getFullUrl(userPortraitUrl);
            // Picasso shows the default avatar while loading and again if the load fails. noFade
            // makes the image appear without a crossfade.
            RequestCreator rc = Picasso.get()
                    .load(relImageUrl);
            rc.placeholder(R.drawable.icon_avatar_man_1);
            rc.noFade();
            rc.error(R.drawable.icon_avatar_man_1);
            rc.into(iv_avatar);
        } else {
            iv_avatar.setImageResource(R.drawable.icon_avatar_man_1);
        }
    }
}
