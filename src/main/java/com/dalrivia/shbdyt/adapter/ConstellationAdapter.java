/*
 * Binds the constellation list to item_constellation rows, writing each model's name and date
 * range into the row's two text views; the list passed in becomes the adapter's data.
 */
package com.dalrivia.shbdyt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.entity.XingZuoModel;

import java.util.List;

/**
 * Rows of constellation name and date range.
 */
public class ConstellationAdapter extends BaseQuickAdapter<XingZuoModel, BaseViewHolder> {

    public ConstellationAdapter(List<XingZuoModel> data) {
        super(R.layout.item_constellation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XingZuoModel item) {
        holder.setText(R.id.xingzuo_name, item.getName()).setText(R.id.xingzuo_date, item.getDate());
    }
}
