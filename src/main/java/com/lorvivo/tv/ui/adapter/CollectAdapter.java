package com.lorvivo.tv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vellevo.app.cn.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import transform.RoundTransformation;

import util.KeyEncoder;
import util.UrlUtils;

import app.model.VodInfo;

public class CollectAdapter extends BaseQuickAdapter<VodInfo, BaseViewHolder> {
    public CollectAdapter() {
        super(new ArrayList<>(), R.layout.item_grid);
    }

    @Override
    public final void convert(BaseViewHolder helper, VodInfo item) {
        ((FrameLayout) helper.getView(R.id.delFrameLayout)).setVisibility(View.GONE);

        helper.setText(R.id.tvName, item.name);

        TextView tvDouban = helper.getView(R.id.tvScore);
        String score = item.score;
        if (TextUtils.isEmpty(score)) {
            tvDouban.setVisibility(View.GONE);
        } else {
            tvDouban.setText("豆瓣:" + score + "分");
            tvDouban.setVisibility(View.VISIBLE);
        }

        ImageView ivThumb = helper.getView(R.id.ivThumb);
        if (!TextUtils.isEmpty(item.pic)) {
            RequestCreator requestCreator = Picasso.get().load(UrlUtils.formatUrl(item.pic));
            RoundTransformation options = new RoundTransformation(KeyEncoder.encode(item.pic + item.name));
            options.centerCrop = true;
            options.targetWidth = AutoSizeUtils.mm2px(mContext, 300);
            options.targetHeight = AutoSizeUtils.mm2px(mContext, 400);
            int round = AutoSizeUtils.mm2px(mContext, 10);
            options.radius = round;
            options.diameter = round * 2;
            options.margin = 0;
            requestCreator.transform(options);
            requestCreator.placeholder(R.drawable.img_loading_placeholder);
            requestCreator.noFade();
            requestCreator.error(R.drawable.img_loading_placeholder);
            requestCreator.into(ivThumb);
        } else {
            ivThumb.setImageResource(R.drawable.img_loading_placeholder);
        }
    }
}
