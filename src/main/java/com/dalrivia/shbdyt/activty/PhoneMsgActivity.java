/*
 * Shows a one-time page of device facts: initView sets the title and back button, fills nine text
 * fields from DeviceInfo, then shows the banner. Screen width, height and SDK level are turned
 * into text by appending an empty string. Nothing refreshes after the page opens.
 */
package com.dalrivia.shbdyt.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.shbdyt.R;
import com.dalrivia.shbdyt.base.BannerActivity;
import com.dalrivia.shbdyt.util.DeviceInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PhoneMsgActivity extends BannerActivity {

    @BindView(R.id.changshang)
    TextView changshang;

    @BindView(R.id.kuandu)
    TextView kuandu;

    @BindView(R.id.gaodu)
    TextView gaodu;

    @BindView(R.id.pingpai)
    TextView pingpai;

    @BindView(R.id.xinhao)
    TextView xinhao;

    @BindView(R.id.zhuban)
    TextView zhuban;

    @BindView(R.id.xitongSDK)
    TextView xitongSDK;

    @BindView(R.id.banben)
    TextView banben;

    @BindView(R.id.yuyan)
    TextView yuyan;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonemsg;
    }

    @Override
    protected void initView() {
        topbar.setTitle("手机信息");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        fillDeviceInfo();
        showBanner(bannerView);
    }

    /**
     * Only the screen size lookups are given the activity; the other values are read without it.
     */
    private void fillDeviceInfo() {
        //厂商
        changshang.setText(DeviceInfo.getManufacturer());
        //分辨率宽度
        kuandu.setText(DeviceInfo.getScreenWidth(activity) + "");
        //分辨率高度
        gaodu.setText(DeviceInfo.getScreenHeight(activity) + "");
        //品牌
        pingpai.setText(DeviceInfo.getBrand());
        //型号
        xinhao.setText(DeviceInfo.getModel());
        //主板
        zhuban.setText(DeviceInfo.getBoard());
        //系统SDK
        xitongSDK.setText(DeviceInfo.getSdkVersion() + "");
        //版本
        banben.setText(DeviceInfo.getOsVersion());
        //语言
        yuyan.setText(DeviceInfo.getLanguage());
    }

}
