/*
 * Binds each font list entry to a row showing its label, preview image and an install or uninstall
 * button, styled by the font recorded in MMKV under CURRENT_FONT_PATH and CURRENT_FONT_ID. The
 * status button and the remove view are registered as child-click targets, so the hosting screen
 * handles their taps.
 */
package com.valvivia.xfont.home.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.base.constant.Constant;
import com.valvivia.xfont.jing.cache.FontsDataBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class FontsDownloadAdapter extends BaseQuickAdapter<FontsDataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    MMKV kv =  MMKV.defaultMMKV() ;


    private RequestOptions options ;



    FragmentActivity activity ;


    public FontsDownloadAdapter(Context context, FragmentActivity activity , List<FontsDataBean.ListBean> data) {

        super(R.layout.adapter_fonts_download_item_layout, data);

        this.mContext = context ;

        this.activity = activity ;


        // Glide keeps both the fetched originals and the resized images in its disk cache.
        options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) ;

        addChildClickViewIds(R.id.down_load_status_tv ,  R.id.tv_remove);
    }

    @Override
    protected void convert(BaseViewHolder helper, FontsDataBean.ListBean item) {



        TextView statusView = helper.getView(R.id.down_load_status_tv);

        TextView labelView = helper.getView(R.id.text_type_tv);

        // Rows are recycled, so the else branch resets both views to the default typeface; the
        // font file is read again on every bind. If creating the typeface throws, the views keep
        // whatever typeface they had last.
        if (!TextUtils.isEmpty(kv.decodeString(Constant.CURRENT_FONT_PATH))){

            try {
                Typeface typeface = Typeface.createFromFile(kv.decodeString(Constant.CURRENT_FONT_PATH));
                if (typeface != null){

                    statusView.setTypeface(typeface);
                    labelView.setTypeface(typeface);
                }
            }catch (Exception e){

            }
        } else {
            statusView.setTypeface(Typeface.DEFAULT);
            labelView.setTypeface(Typeface.DEFAULT);
        }



        // The item whose id equals the stored CURRENT_FONT_ID shows 卸载 (uninstall) with the
        // install background, and every other item shows 安装 (install). TextUtils.equals treats two
        // nulls as equal.
        helper.setText(R.id.text_type_tv, item.getFontLabel())
                .setText(R.id.down_load_status_tv, TextUtils.equals(item.getId() ,  kv.decodeString(Constant.CURRENT_FONT_ID))   ?
                        "卸载" : "安装");

        statusView.setBackgroundResource(TextUtils.equals(item.getId() ,  kv.decodeString(Constant.CURRENT_FONT_ID))   ?
                  R.drawable.bg_fonts_install_corner : R.drawable.bg_fonts_share_corner);

        ImageView fontsImage = helper.getView(R.id.fonts_image) ;

        Glide.with(mContext).load(item.getFontContent()).apply(options).into(fontsImage) ;


    }


}
