/*
 * Binds each ImageListBean.ListBean item to an adapter_select_pic row that shows its image and its
 * source text. A single set of Glide options, built in the constructor, is shared by all rows.
 * These cache all data, use the placeholder for both loading and error, and apply a
 * RoundedCornersTransform sized from 24dp. convert loads the item as an animated GIF when its
 * source URL ends in ".gif", and as a still image otherwise.
 */
package com.valvivia.xfont.display.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.xfont.R;
import com.valvivia.xfont.display.RoundedCornersTransform;
import com.valvivia.xfont.jing.cache.ImageListBean;
import com.valvivia.xfont.jing.utils.DensityUtil;
import com.valvivia.xfont.jing.utils.ImageUtils;

import java.util.List;

public class SelectPicAdapter extends BaseQuickAdapter<ImageListBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Built once so that each convert call only starts a load and does not rebuild the options.
     */
    private RequestOptions options;

    public SelectPicAdapter(Context mContext, List<ImageListBean.ListBean> mBeanList) {
        super(R.layout.adapter_select_pic,mBeanList);
        this.mContext = mContext;
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_place_holder).error(R.mipmap.ic_place_holder);
        options = options.transform(new RoundedCornersTransform(DensityUtil.dp2px(mContext, 24), DensityUtil.dp2px(mContext, 24), 0, 0));
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageListBean.ListBean item) {
        ImageView mImage = holder.getView(R.id.emotion_image);
        // The extension keeps its dot, so "y.gif" gives ".gif", and only an exact lowercase ".gif"
        // loads as animated; a URL with no dot is kept whole.
        String format = item.getSourceUrl().substring(Math.max(0, item.getSourceUrl().lastIndexOf(".")), item.getSourceUrl().length());
        // The extension check uses the raw source URL, but the load uses the full URL that
        // ImageUtils returns.
        String imageUrl = ImageUtils.getFullImageUrl(item.getSourceUrl());
        if (TextUtils.equals(".gif", format)) {
            // Loading into a recycled ImageView makes Glide drop that view's earlier request,
            // which keeps stale images out of reused rows.
            Glide.with(mContext).asGif().load(imageUrl).apply(options).into(mImage);
        } else {
            Glide.with(mContext).load(imageUrl).apply(options).into(mImage);
        }
        holder.setText(R.id.emotion_name_tv, item.getSource());

    }
}
