/*
 * Lets the user choose a recognition category from a set of tiles, opens an image picker after a
 * storage permission request, and hands the chosen image path to a recognition screen. A tile
 * click stores its numeric category in both pickType and recognitionType, then calls the inherited
 * loadData. initData posts requestPickImage onto the top bar's queue, and requestPickImage acts on
 * pickType and then clears it. The picker is started with request code 101, and onActivityResult
 * routes the returned path by recognitionType. Separately, initView requests an OAuth access token
 * and stores it in the static App.accessToken.
 */
package com.dalrivia.shbdyt.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.shbdyt.App;
import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.activty.ImgRecognitionActivity;
import com.dalrivia.shbdyt.activty.ImgTransTextActivity;
import com.dalrivia.shbdyt.activty.PickpicActivity;
import com.dalrivia.shbdyt.entity.QxConstants;
import com.dalrivia.shbdyt.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.dalrivia.shbdyt.common.AppConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;

import lib.permission.core.PermissionListener;
import lib.permission.core.PermissionRequest;

import java.io.File;
import java.util.List;

import net.http.param.HttpRequest;

@SuppressLint("NonConstantResourceId")
public class HomeFrament extends BaseFragment
{

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Category waiting for its picker; -1 means none is pending, and requestPickImage sets it back
     * to -1 after every call.
     */
    private int pickType = -1;

    /**
     * Category used when the picked image comes back; unlike pickType it is never reset, so it
     * still holds the last tile's value when onActivityResult runs.
     */
    private int recognitionType;

    public HomeFrament() {
    }

    private void openRecognizer(String path) {

      // Category 7 goes to the image-to-text screen with a fixed 0 argument; any other value is
      // passed to ImgRecognitionActivity as its type.
      if (recognitionType==7){
          ImgTransTextActivity.start(getContext(),path,0);
      }else {
          ImgRecognitionActivity.start(getContext(),path,recognitionType);
      }

    }

    // Opens the image picker for the pending category once storage access is granted
    private void requestPickImage() {
        // Skipped when no tile click is pending, e.g. when initData runs before any tile was
        // clicked.
        if (pickType != -1) {
            int type = pickType;
            PermissionRequest request = PermissionRequest.with(getContext());
            request.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            request.request(new PermissionListener() {
              @Override
              public void onGranted(List<String> permissions, boolean all) {
                    // The picker opens only if every requested permission was granted; a partial
                    // grant does nothing.
                    if (all) {
                        Intent intent = new Intent(getContext(), PickpicActivity.class);
                        // The picker receives the tile's type under "type", kept before the reset
                        // below, because a permission the user is asked for answers after it.
                        intent.putExtra("type", type);
                        // Request code 101 must match the check in onActivityResult, or the picked
                        // image is ignored.
                        startActivityForResult(intent, 101);
                    }
                }

              @Override
              public void onDenied(List<String> list, boolean b) {
                PermissionListener.super.onDenied(list, b);
              }
            });

        }
        // Reset on every call, whether or not a request was made, so one pending category triggers
        // at most one permission request.
        pickType = -1;
    }

    /**
     * Asks recognitionHost for a client-credentials token using the app id and secret from
     * QxConstants, then parses the JSON body and stores its access_token string in
     * App.accessToken.
     */
    private void fetchAccessToken() {
        QxConstants qxConstants = QxConstants.INSTANCE;
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // fragment; the error callback does nothing, so a failed request leaves App.accessToken
        // unchanged.
        HttpRequest.get(AppConfig.recognitionHost + "/oauth/2.0/token?grant_type=client_credentials&client_id="+ qxConstants.getAppId()+ "&client_secret=" + qxConstants.getAppSecret())
                                  .asClass(String.class)
          .to(RxLife.toMain(this))
                                  .subscribe(
                                      (body) -> {
                                          App.accessToken=new Gson()
                                            .fromJson(body, JsonObject.class).get("access_token").getAsString();
                                      },(err)->{}
                                  );


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    /**
     * Tile clicks go through here to the inherited loadData.
     */
    private void refreshData() {

        loadData();

    }

    @Override
    protected void initView() {
        topbar.setTitle("首页");

        // The token request starts as soon as the view is set up and does not depend on any tile
        // click.
        fetchAccessToken();



    }

    @Override
    protected void initData() {
        super.initData();
        // Posting runs requestPickImage on a later pass of the main thread's queue rather than
        // inside initData itself.
        topbar.post(() -> {
            requestPickImage();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 101 with RESULT_OK are handled, so a cancelled pick does
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 101) {
            // The picker returns a file path string under imagePath; turning it into a file Uri
            // and reading getPath back gives the path again, e.g. /sdcard/a.jpg comes back as
            // /sdcard/a.jpg.
            String path = Uri.fromFile(new File(data.getStringExtra("imagePath")))
                             .getPath();
            openRecognizer(path);
        }
    }

    @OnClick
    public void onClick(View view) {
        // Each tile id maps to the category sent to the recognizer, e.g. zhiwu gives 0 and
        // shangpin gives 6; any other id returns without changing state.
        int type = -1;
        switch (view.getId()) {
            case R.id.wanwu:
                type = 8;
                break;
            case R.id.zhiwu:
                type = 0;
                break;

            case R.id.dongwu:
                type = 1;
                break;

            case R.id.dibiao:
                type = 3;
                break;
            case R.id.hongjiu:
                type = 4;
                break;
            case R.id.shangpin:
                type = 6;
                break;
            default:
                return;
        }
        // Both fields get the same value: requestPickImage consumes and clears pickType, while
        // recognitionType stays for the result handler.
        pickType = recognitionType = type;
        refreshData();
    }


}
