/*
 * Shows image recognition results for one picture. When started through start, it loads the image,
 * posts it Base64-encoded as a form body to the recognition endpoint, and saves the raw JSON reply
 * as a RegHistory record with the image name, path and type. It then parses the reply on the UI
 * thread. When started through startPreview, it sends no request and parses JSON passed in the
 * "content" extra. Both paths end in showResults.
 */
package com.dalrivia.shbdyt.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.entity.RegHistory;
import com.dalrivia.shbdyt.entity.ShibieEntity;
import com.dalrivia.shbdyt.entity.ShibieRspEntity;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.adapter.ResultAdapter;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.util.Base64Encoder;
import com.dalrivia.shbdyt.util.DensityUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImgRecognitionActivity extends BannerActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvShibie)
    TextView tvShibie;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private String imagePath;
    private String content;
    private boolean preview;
    private boolean responded;
    private ResultAdapter adapter;

    /**
     * The type code from the intent, defaulting to 0. It is used only when building the history
     * record.
     */
    private int type = 0;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_recognition;
    }

    @Override
    protected void initView() {

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        topBar.setTitle("识别结果");

        imagePath = getIntent().getStringExtra("imgPath");
        type = getIntent().getIntExtra("type",0);
        preview = getIntent().getBooleanExtra("preview", false);

        showBanner(bannerView);

        adapter = new ResultAdapter();
        list.setLayoutManager(new GridLayoutManager(context, 1));
        list.setAdapter(adapter);

        // Preview mode shows stored JSON without any network call and makes the list visible
        // before parsing it.
        if (preview) {
            content = getIntent().getStringExtra("content");
            Glide.with(context).load(imagePath).into(iv);
            iv.setVisibility(View.VISIBLE);
            tvShibie.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            showResults(content);

        } else {
            loadPreview();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The request runs asynchronously, so tvShibie stays visible and the list stays hidden until a
     * reply is parsed.
     */
    private void loadPreview() {
        Glide.with(context).load(imagePath).into(iv);
        recognize(imagePath);
        iv.setVisibility(View.VISIBLE);
        tvShibie.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
    }

    // Sends the image as Base64 to the recognition service and stores the response in the history
    private void recognize(String path) {
        // The whole file is read into memory and Base64-encoded. The text is then URL-encoded
        // because it travels in an x-www-form-urlencoded body, where '+', '/' and '=' would
        // otherwise be misread.
        byte[] imgData = DensityUtil.readFileBytes(path);
        String imgStr = Base64Encoder.encode(imgData);
        String imgParam = null;
        try {
            imgParam = URLEncoder.encode(imgStr, "UTF-8");
            OkHttpClient okHttpClient = new OkHttpClient();
            String param = "image=" + imgParam + "&baike_num=10";
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), param);
            Request request = new Request.Builder()
                    .url(buildRecognitionUrl())
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .post(requestBody)
                    .build();
            // enqueue runs these callbacks on an OkHttp worker thread, so every view update is
            // posted back through runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    responded = true;

                    runOnUiThread(() -> showFailure());

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the body and closes it, so the body can be consumed only
                    // once.
                    String result = response.body().string();
                    Log.i("识别", result);
                    responded = true;
                    // The history name is the part of the path after the last '/', so /a/b/cat.jpg
                    // gives cat.jpg. A path with no '/' keeps its whole text, because lastIndexOf
                    // returns -1.
                    String imgName = path.substring(path.lastIndexOf("/") + 1);
                    // The reply is saved before it is parsed, so any body received, including an
                    // error reply, is recorded.
                    new RegHistory(imgName, path, result, type).save();
                    runOnUiThread(() -> showResult(result));

                }

                private void showFailure() {
                    showTip(iv, "识别失败");
                }

                private void showResult(String result) {
                    showResults(result);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * The access token is read from App each time this runs and appended as a query parameter.
     */
    private String buildRecognitionUrl() {
        return AppConfig.recognitionHost + "/rest/2.0/image-classify/v2/advanced_general?access_token=" + App.accessToken;
    }

    /**
     * Parses the JSON with Gson into ShibieRspEntity. A non-empty result list replaces the adapter
     * data and swaps tvShibie for the list. A null or empty list leaves visibility unchanged and
     * sets the no-result text.
     */
    private void showResults(String content) {
        ShibieRspEntity shibieRspEntity = new Gson().fromJson(content, ShibieRspEntity.class);
        List<ShibieEntity> results = shibieRspEntity.getResult();
        if (results != null && results.size() > 0) {
            adapter.setResults(results);
            list.setVisibility(View.VISIBLE);
            tvShibie.setVisibility(View.GONE);
        } else {
            tvShibie.setText("未识别到相关结果");
        }
    }


    /**
     * Launches in preview mode with a JSON reply already in hand, so initView parses content
     * instead of sending a request.
     */
    public static void startPreview(Context context, String imgPath, String content, int type) {
        Intent intent = new Intent(context, ImgRecognitionActivity.class);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("content", content);
        intent.putExtra("preview", true);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Launches a fresh recognition. With no preview extra, initView reads false and calls
     * loadPreview.
     */
    public static void start(Context context, String imgPath, int type) {
        Intent intent = new Intent(context, ImgRecognitionActivity.class);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
