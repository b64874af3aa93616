package com.dalrivia.shbdyt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.entity.RegHistory;

import java.util.List;

/**
 * Saved recognitions, one row each with the image, its name and the category it was recognised as.
 */
public class RegHistoryAdapter extends BaseQuickAdapter<RegHistory, BaseViewHolder> {

    /** Category names by the type the home tiles give (8 万物, 0 植物 ... 7 文字). */
    private static final String[] TYPES = {"植物", "动物", "", "地标", "红酒", "", "商品", "文字", "万物"};

    public RegHistoryAdapter(List<RegHistory> data) {
        super(R.layout.item_reg_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RegHistory item) {
        // Types outside the table show an empty category instead of throwing, and so do the unused
        // slots 2 and 5.
        int type = item.getType();
        holder.setText(R.id.tvName, item.getImgName())
                .setText(R.id.tvType, type >= 0 && type < TYPES.length ? TYPES[type] : "");
        // The placeholder shows while the image loads; loading through the row's view ties the
        // request to that row.
        Glide.with(holder.itemView).load(item.getImgPath()).placeholder(R.mipmap.img_placeholder)
                .into(holder.<ImageView>getView(R.id.iv));
    }
}
