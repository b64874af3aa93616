/*
 * Process-wide Application subclass. onCreate stores the instance and a Context in static fields,
 * then sets up the QMUI swipe-back manager, AppInitializer, the LitePal database and a UMConfigure
 * pre-init that uses the configured key and the channel string resource.
 */
package com.dalrivia.shbdyt;

import android.app.Application;
import android.content.Context;

import com.dalrivia.shbdyt.common.AppConfig;
import com.dalrivia.shbdyt.init.AppInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import androidx.multidex.MultiDex;

import org.litepal.LitePal;

public class App extends Application {

    private static  App instance;

    public static App getInstance(){
        return instance;
    }

    /**
     * Written by MainActivityBuckup.fetchAccessToken when its token request succeeds, and null
     * until then.
     */
    public static String accessToken;
    private static Context appContext;
    public static Context getContext(){
        return appContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // before any other startup code.
        MultiDex.install(this);
    }

    /**
     * 签名图片存放路径
     */
    public String getSignImgDir() {
        // Returns the app-specific external folder with a trailing slash, so callers can append a
        // file name directly.
        return getExternalFilesDir("signimg").getPath()+"/";
    }

    /**
     * 签名文件存放路径
     */
    public String getSignDir() {
        return getExternalFilesDir("sign").getPath()+"/";
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The static fields are set before the initializers below run, so code they call can
        // already use getInstance and getContext.
        appContext = this;
        instance=this;
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AppConfig.umengAppKey,this.getString(R.string.channel));
    }
}
