/*
 * Lets the user draw a signature and returns it to the calling activity as a saved PNG file.
 * launch starts this activity for a result with request code 10010. save writes the
 * SignatureView's bitmap under the app's signature folder, then finishes with RESULT_OK and the
 * file path.
 */
package com.dalrivia.shbdyt.activty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.util.BitmapSaver;
import com.dalrivia.shbdyt.view.SignatureView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SignActivity extends BannerActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.signature)
    SignatureView signatureView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    public static void launch(Activity activity) {
        // To pick up the path, the caller must match request code 10010 in onActivityResult.
        activity.startActivityForResult(new Intent(activity, SignActivity.class), 10010);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClick(v));
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> onSaveClick(v));
        showBanner(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        save();
    }


    /**
     * Writes the drawing as a PNG into the signature folder and returns its path as extra imgPath.
     */
    private void save() {
        // Concatenation adds no separator, so getSignDir must end with one for the file to land
        // inside the folder; the millisecond timestamp gives each save its own name.
        String path = App.getInstance().getSignDir() + System.currentTimeMillis() + ".png";
        if (!BitmapSaver.save(signatureView.getBitmap(), path)) {
            // On failure the activity stays open with no result set, so the user can try saving
            // again.
            showTip(signatureView, "保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("imgPath", path));
        finish();
    }
}
