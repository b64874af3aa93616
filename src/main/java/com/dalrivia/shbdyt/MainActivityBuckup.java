/*
 * Home screen variant with a top bar, a banner and six buttons that each pick an image and send it
 * to recognition. A click stores a type code in pickType and asks for storage permission. The
 * permission callback then opens PickpicActivity with request code 101. The returned path goes to
 * ImgTransTextActivity when the type is 7 and to ImgRecognitionActivity otherwise. On start the
 * screen also requests an access token into App.accessToken, and it asks for permission once the
 * top bar is laid out.
 */
package com.dalrivia.shbdyt;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.activty.ImgRecognitionActivity;
import com.dalrivia.shbdyt.activty.ImgTransTextActivity;
import com.dalrivia.shbdyt.activty.PickpicActivity;
import com.dalrivia.shbdyt.activty.SettingActivity;
import com.dalrivia.shbdyt.entity.QxConstants;
import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.base.BannerManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import lib.permission.core.PermissionListener;
import lib.permission.core.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.http.param.HttpRequest;

public class MainActivityBuckup extends BannerActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * -1 means no button has been pressed yet, and the permission callback checks it before
     * opening the picker.
     */
    private int pickType = -1;
    /**
     * Copied from pickType when a pick starts, and read by startRecognition after the picker
     * returns.
     */
    private int recognizeType;

    private List<String> pathList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("首页");
        // The settings icon on the left of the top bar opens SettingActivity.
        topbar.addLeftImageButton(R.mipmap.setting_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.launch(context);
            }
        });
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

        fetchAccessToken();
        setupBanner();
    }

    @Override
    protected void initData() {
        super.initData();
        // Posting to the top bar's queue defers the request until after the first layout pass,
        // rather than running it during initData.
        topbar.post(() -> {
            requestPermissions();
        });
    }

    private void startRecognition(String imagePath) {
        // Example: wanwu sets type 8, so ImgRecognitionActivity receives 8; only type 7 goes to
        // ImgTransTextActivity, with 0 as its last argument.
        if (7==recognizeType){
            ImgTransTextActivity.start(context, imagePath, 0);
        }else {
            ImgRecognitionActivity.start(context, imagePath, recognizeType);
        }
    }

    /**
     * Keeps the chosen type for the result, then asks for permission; the picker itself is started from the
     * permission callback.
     */
    private void openGallery() {
        recognizeType = pickType;
        requestPermissions();
    }

    private void requestPermissions() {
        PermissionRequest request = PermissionRequest.with(context);
        request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        request.request(new PermissionListener() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The picker opens only when every requested permission was granted and a button
                // has set a pickType; the request made when the screen is ready only asks.
                if (all && pickType != -1) {
                    Intent intent = new Intent(context, PickpicActivity.class);
                    intent.putExtra("type", pickType);
                    startActivityForResult(intent, 101);
                }
            }
        });

    }

    private void fetchAccessToken() {
        QxConstants qxConstants = QxConstants.INSTANCE;
        // A client-credentials token request to AppConfig.recognitionHost, with the app id and app
        // secret from QxConstants as query parameters.
        String url = AppConfig.recognitionHost + "/oauth/2.0/token?grant_type=client_credentials&client_id=" + qxConstants.getAppId() +
                "&client_secret=" + qxConstants.getAppSecret() ;
        HttpRequest.get(url).asClass(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // The body is parsed as a JSON object, and only its access_token string is
                    // kept; if the request errors, App.accessToken keeps its previous value.
                    JsonObject response = new Gson().fromJson(s, JsonObject.class);
                    App.accessToken = response.get("access_token").getAsString();
                }, e -> {

                });
    }

    private void setupBanner() {
        if (AppConfig.hideBanner) {
            return;
        }
        BannerManager bannerManager = BannerManager.getInstance();
        bannerManager.init(this);
        bannerManager.setAutoScroll( false);
        showBanner(bannerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker, request 101, is handled, and its data must
        // carry an imagePath extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Wrapping the extra in a File and a Uri and reading getPath back yields the
                // file's absolute path.
                String imagePath = Uri.fromFile(new File(data.getStringExtra("imagePath"))).getPath();
                startRecognition(imagePath);
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        // Each button maps to a type code (wanwu 8, zhiwu 0, dongwu 1, dibiao 3, shangpin 6,
        // hongjiu 4), which is passed unchanged to the picker and to recognition.
        switch (v.getId()) {
            case R.id.wanwu:
                pickType = 8;
                openGallery();
                break;
            case R.id.zhiwu:
                pickType = 0;
                openGallery();
                break;
            case R.id.dongwu:
                pickType = 1;
                openGallery();
                break;
            case R.id.dibiao:
                pickType = 3;
                openGallery();
                break;
            case R.id.shangpin:
                pickType = 6;
                openGallery();
                break;
            case R.id.hongjiu:
                pickType = 4;
                openGallery();
                break;
            default:
                break;
        }
    }
}
