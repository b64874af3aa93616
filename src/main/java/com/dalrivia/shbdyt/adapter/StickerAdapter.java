/*
 * Shows signature images from their file paths, loaded with Glide into each row's ivSign view.
 * addPath() appends a path at the end, and insertPath() places one at a position, so insertPath(0,
 * p) puts it first.
 */
package com.dalrivia.shbdyt.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalrivia.shbdyt.R;

import java.util.List;

/**
 * The saved signatures as a row of thumbnails, by file path.
 */
public class StickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StickerAdapter(List<String> paths) {
        super(R.layout.item_sticker, paths);
    }

    public void addPath(String path) {
        addData(path);
    }

    public void insertPath(int position, String path) {
        addData(position, path);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        Glide.with(holder.itemView).load(path).into(holder.<ImageView>getView(R.id.ivSign));
    }
}
