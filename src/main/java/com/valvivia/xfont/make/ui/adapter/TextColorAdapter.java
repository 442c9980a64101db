/*
 * Shows a row of color swatches and highlights one of them as selected; the selected index lives
 * in this adapter, and setPosition changes it and redraws all rows.
 */
package com.valvivia.xfont.make.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvivia.xfont.R;
import com.valvivia.xfont.jing.cache.TextColorBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TextColorAdapter extends BaseQuickAdapter<TextColorBean, BaseViewHolder> {
    /**
     * Index of the highlighted row; starts at 0, so the first swatch shows as selected before
     * setPosition is ever called.
     */
    private int position = 0;
    private Context mContext;

    public TextColorAdapter(Context context, List<TextColorBean> data) {
        super(R.layout.adapter_color_item_layout, data);
        mContext = context;
    }

    public void setPosition(int position) {
        this.position = position;
        // A full refresh is needed because both the old and the new selected rows change
        // background.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int adapterPosition) {
        // The base adapter binds the row first, and the selection background is then set on top of
        // it.
        super.onBindViewHolder(holder, adapterPosition);

        CircleImageView colorView = holder.getView(R.id.color_view);

        if (position == adapterPosition) {
            colorView.setBackgroundResource(R.drawable.bg_oval);
        } else {
            colorView.setBackgroundResource(R.drawable.bg_oval_unselect);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, TextColorBean item) {
        ImageView colorView = helper.getView(R.id.color_view);
        // getColorCode is passed as a drawable resource id, not as a raw color value.
        colorView.setImageResource(item.getColorCode());

    }
}
