/*
 * Shows a picked image and asks the recognition service to read the text in it. start() passes
 * only the image path, as the imgPath extra. initView() runs after BaseActivity has bound the
 * views. It loads that path into the image view and posts the file, Base64-encoded, as the form
 * field image, together with the shared access token. RxLife delivers the JSON answer on the main
 * thread, tied to this activity's lifecycle, and showWords() turns it into the text under the
 * image; a network or parse failure shows a short tip instead.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BaseActivity;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.util.Base64Encoder;
import com.dalrivia.shbdyt.util.DensityUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import net.http.param.HttpRequest;

/**
 * Shows an image and the text that the service's general text recognition finds in it.
 */
public class ImgTransTextActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvText)
    TextView tvText;

    public static void start(Context context, String imgPath, int type) {
        context.startActivity(new Intent(context, ImgTransTextActivity.class).putExtra("imgPath", imgPath));
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_trans_text;
    }

    @Override
    protected void initView() {
        topBar.setTitle("图片转文字");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        String path = getIntent().getStringExtra("imgPath");
        Glide.with(this).load(path).into(iv);
        // A file that cannot be read gives null bytes, which Base64Encoder turns into an empty
        // string, so the request is still sent.
        HttpRequest.postForm(AppConfig.recognitionHost + "/rest/2.0/ocr/v1/general_basic?access_token=" + App.accessToken)
                .add("image", Base64Encoder.encode(DensityUtil.readFileBytes(path)))
                .asClass(JsonObject.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showWords, e -> showTip(tvText, "识别失败"));
    }

    /** One line a recognised text; a refused request counts as a failure. */
    private void showWords(JsonObject response) {
        // An answer without a words_result array, such as an error answer, gets the same tip as a
        // failed request.
        JsonArray words = response.getAsJsonArray("words_result");
        if (words == null) {
            showTip(tvText, "识别失败");
            return;
        }
        StringBuilder text = new StringBuilder();
        // Joins each entry's words string with newlines, with none before the first, so entries A
        // and B give A, a newline, then B; an empty array leaves the builder empty and the
        // placeholder text is shown.
        for (int i = 0; i < words.size(); i++) {
            text.append(i > 0 ? "\n" : "").append(words.get(i).getAsJsonObject().get("words").getAsString());
        }
        tvText.setText(text.length() > 0 ? text : "未识别到文字");
    }
}
