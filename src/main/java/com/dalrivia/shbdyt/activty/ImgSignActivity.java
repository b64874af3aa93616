/*
 * Lets the user place signature stickers on a picture and save the result. initView loads the
 * picture, fills a horizontal list with every file in the app's signature folder, and turns a
 * tapped entry into a sticker on the StickerView. The add button opens SignActivity, and a result
 * with request code 10010 puts the new signature at the front of the list. Saving renders
 * contentView into a PNG in the signed-image folder.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.adapter.StickerAdapter;
import com.dalrivia.shbdyt.util.BitmapSaver;
import com.dalrivia.shbdyt.view.StickerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;

public class ImgSignActivity extends BannerActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.sticker)
    StickerView stickerView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.contentView)
    ViewGroup contentView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private StickerAdapter signAdapter;
    private String imagePath;

    /**
     * StickerAdapter is built on this list in initView.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private void onBackClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveSignedImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_sign;
    }

    @Override
    protected void initView() {

        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("签名");
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> onSaveClick(v));

        imagePath = getIntent().getStringExtra("imgPath");

        Glide.with(context).load(imagePath).into(iv);

        signAdapter = new StickerAdapter(imagePaths);
        signAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                String imgPath = signAdapter.getItem(position);
                // Each tap decodes the file again and passes a new bitmap to addSticker.
                stickerView.addSticker(BitmapFactory.decodeFile(imgPath));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        list.setAdapter(signAdapter);

        // A missing folder, or a listing that is empty or unreadable (listFiles returns null),
        // leaves the list empty. Files are added in the order listFiles returns them, which is
        // unspecified.
        File signDir = new File(App.getInstance().getSignDir());
        if (signDir.exists()) {
            File[] files = signDir.listFiles();
            if (files != null && files.length > 0) {

                for (File file : files) {
                    String signPath = file.getAbsolutePath();
                    signAdapter.addPath(signPath);
                }
            }
        }

        showBanner(bannerView);
    }

    // Renders the image with its stickers into a bitmap and saves it
    private void saveSignedImage() {
        stickerView.deselectAll();
        contentView.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = contentView.getDrawingCache();
        // Copies the cache, because disabling the drawing cache releases the cached bitmap; a view
        // with no cache (not laid out, or too large) gives no bitmap and nothing is saved.
        Bitmap bitmap = cacheBitmap == null ? null : Bitmap.createBitmap(cacheBitmap);
        contentView.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            // The file name is the current time in milliseconds plus ".png", so saves made in
            // different milliseconds get different files. The directory string must end with a
            // separator, because the name is appended directly.
            String signedPath = App.getInstance().getSignImgDir() + System.currentTimeMillis() + ".png";
            BitmapSaver.save(bitmap, signedPath);
            BitmapSaver.notifyMediaScanner(this, signedPath);

            showTip(contentView, "保存成功");
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick(R.id.add)
    public void onViewClick(View v) {
        SignActivity.launch(activity);
    }

    /**
     * Accepts only request code 10010 with RESULT_OK. The path from the imgPath extra is inserted
     * at position 0, so the newest signature is listed first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010 && resultCode == RESULT_OK) {
            String imgPath = data.getStringExtra("imgPath");
            signAdapter.insertPath(0, imgPath);
            // A full refresh follows the insert so the list redraws with its new first item.
            signAdapter.notifyDataSetChanged();
        }
    }
}
