/*
 * Binds font rows for a two-type grid: type 1 is a font card with a label, a download button and a
 * preview image loaded by Glide, and type 2 is an ad slot sized from the screen width. Each font
 * card is drawn in the font whose file path is saved in MMKV under CURRENT_FONT_PATH, so the list
 * previews the font in use. Taps on the download button reach the owner through the child-click
 * listener enabled in the constructor.
 */
package com.valvivia.xfont.font.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.valvivia.xfont.jing.utils.DensityUtil;
import com.valvivia.xfont.jing.utils.ImageUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class HomeFontAdapter extends BaseMultiItemQuickAdapter<FontsDataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Default MMKV store, read again on every bind, so a changed current-font path shows the next
     * time a row is bound.
     */
    MMKV kv = MMKV.defaultMMKV();
    FragmentActivity activity;
    private RequestOptions options;


    public HomeFontAdapter(Context mContext, FragmentActivity activity, List<FontsDataBean.ListBean> list) {
        this.mContext = mContext;
        this.activity = activity;
        addItemType(1, R.layout.item_home_rec_fonts);
        addItemType(2, R.layout.adapter_info_ad_item);
        // One options object reused by every preview load; DiskCacheStrategy.ALL keeps both the
        // original and the resized image on disk.
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Makes taps on the status button arrive through OnItemChildClickListener instead of the
        // row's item click.
        addChildClickViewIds(R.id.down_load_status_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontsDataBean.ListBean item) {
        switch (item.getItemType()) {
            case 2:
                // Screen width minus 56 raw pixels; on a 1080-pixel-wide display the ad gets 1024.
                int width = DensityUtil.getDisplayWidthPixels(activity) - 2 * 28;
                // The LayoutParams read from ad_frame_layout must be RelativeLayout ones; the same
                // object gets the new width and is then set on root_layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.ad_frame_layout).getLayoutParams();
                params.width = width;
                helper.getView(R.id.root_layout).setLayoutParams(params);
                break;
            case 1:
                TextView status = helper.getView(R.id.down_load_status_tv);
                TextView typeFace = helper.getView(R.id.text_type_tv);
                // Any failure to load the saved file is swallowed and leaves both views with the
                // typeface they had before.
                if (!TextUtils.isEmpty(kv.decodeString(Constant.CURRENT_FONT_PATH))) {
                    try {
                        Typeface typeface = Typeface.createFromFile(kv.decodeString(Constant.CURRENT_FONT_PATH));
                        if (typeface != null) {
                            status.setTypeface(typeface);
                            typeFace.setTypeface(typeface);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // Resetting is needed because view holders are recycled; a row last drawn in a
                    // custom font would otherwise keep it.
                    status.setTypeface(Typeface.DEFAULT);
                    typeFace.setTypeface(Typeface.DEFAULT);
                }
                // The button reads 已下载 when the item is already downloaded and 下载 otherwise, and
                // its background below follows the same flag.
                helper.setText(R.id.text_type_tv, item.getFontLabel())
                        .setText(R.id.down_load_status_tv, item.isDownLoadFlag() ? "已下载" : "下载");

                status.setBackgroundResource(item.isDownLoadFlag() ? R.drawable.bg_remove : R.drawable.bg_fonts_corner);
                // The preview URL is built from getFontContent, while the file download elsewhere
                // uses getFontUrl.
                Glide.with(mContext)
                        .load(ImageUtils.getFullImageUrl(item.getFontContent()))

                        .apply(options)
                        .into((ImageView) helper.getView(R.id.fonts_image));
                break;
        }
    }
}
