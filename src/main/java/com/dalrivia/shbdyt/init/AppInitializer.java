package com.dalrivia.shbdyt.init;

import android.app.Application;

import com.dalrivia.shbdyt.common.AppConfig;

import java.util.concurrent.TimeUnit;

import net.http.param.HttpRequest;
import okhttp3.OkHttpClient;

/**
 * Sets up the HTTP client that every request of the app goes through, against the config server.
 */
public class AppInitializer {

    public static void init(Application application) {
        // Requests fail after 10 s without a connection or 20 s without data.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Must run before any HttpRequest call; relative paths resolve against configServerUrl.
        HttpRequest.init(client, AppConfig.configServerUrl);
    }
}
