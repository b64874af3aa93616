/*
 * Lists recognition results and, when a row is tapped, opens BaikeActivity with that row's
 * encyclopedia text as the content extra; the text is empty when the service sent none.
 * setResults() replaces the whole list.
 */
package com.dalrivia.shbdyt.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.activty.BaikeActivity;
import com.dalrivia.shbdyt.entity.ShibieEntity;

import java.util.List;
import java.util.Locale;

/**
 * Recognition results, one row each with keyword and score; tapping a row opens its encyclopedia page.
 */
public class ResultAdapter extends BaseQuickAdapter<ShibieEntity, BaseViewHolder> {

    public ResultAdapter() {
        super(R.layout.item_result);
        setOnItemClickListener((adapter, view, position) -> view.getContext().startActivity(
                new Intent(view.getContext(), BaikeActivity.class).putExtra("content", getItem(position).getContent())));
    }

    public void setResults(List<ShibieEntity> results) {
        setList(results);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShibieEntity item) {
        holder.setText(R.id.tvKeyword, item.getKeyword())
                .setText(R.id.tvScore, String.format(Locale.ROOT, "可信度 %.0f%%", item.getScore() * 100));
    }
}
