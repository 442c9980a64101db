/*
 * Binds each ImageListBean.ListBean item to a row that shows its image and its source text. The
 * constructor builds one set of Glide options that every row reuses. These cache all data, show
 * the placeholder both while loading and on error, and apply a RoundedCornersTransform sized from
 * 24dp. convert loads an animated GIF when the source URL ends in ".gif", and a still image
 * otherwise.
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

public class ItemAdapter extends BaseQuickAdapter<ImageListBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * One options object is built in the constructor and reused by every convert call.
     */
    private RequestOptions options;

    public ItemAdapter(Context mContext, List<ImageListBean.ListBean> mBeanList) {
        super(R.layout.adapter_dialplay_emotion_item_layout,mBeanList);
        this.mContext = mContext;
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_place_holder).error(R.mipmap.ic_place_holder);
        options = options.transform(new RoundedCornersTransform(DensityUtil.dp2px(mContext, 24), DensityUtil.dp2px(mContext, 24), 0, 0));
    }

    @Override
    protected void convert(BaseViewHolder holder, ImageListBean.ListBean item) {
        ImageView mImage = holder.getView(R.id.emotion_image);
        // Unlike DisplayImageActivity, the extension here keeps the dot, so "x.gif" gives ".gif";
        // a URL with no dot is kept whole and loads as a still. The match is exact and
        // case-sensitive.
        String format = item.getSourceUrl().substring(Math.max(0, item.getSourceUrl().lastIndexOf(".")), item.getSourceUrl().length());
        // The extension comes from the raw source URL, while Glide loads the full URL from
        // ImageUtils.
        String imageUrl = ImageUtils.getFullImageUrl(item.getSourceUrl());
        if (TextUtils.equals(".gif", format)) {
            // A recycled row's ImageView receives a new request here. Glide clears the earlier
            // request on the same view, so an old image cannot land in a reused row.
            Glide.with(mContext).asGif().load(imageUrl).apply(options).into(mImage);
        } else {
            Glide.with(mContext).load(imageUrl).apply(options).into(mImage);
        }
        holder.setText(R.id.emotion_name_tv, item.getSource());

    }
}
