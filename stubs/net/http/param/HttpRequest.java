package net.http.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the RxHttp request builder, which no registry serves: a GET of a full address or a
 * form POST of a path against the configured server, run with OkHttp on an IO thread; the body is
 * handed on as a String or parsed from JSON with Gson.
 */
public class HttpRequest {

    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl = "";

    private final String url;
    private final FormBody.Builder form;

    private HttpRequest(String url, FormBody.Builder form) {
        // Paths resolve only against a base set by init before this builder is made.
        this.url = url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
        this.form = form;
    }

    /** Sets the client and the server address that paths are resolved against. */
    public static void init(OkHttpClient okHttpClient, String serverUrl) {
        client = okHttpClient;
        baseUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, null);
    }

    public static HttpRequest postForm(String path) {
        return new HttpRequest(path, new FormBody.Builder());
    }

    public HttpRequest add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request.Builder request = new Request.Builder().url(url);
            if (form != null) {
                request.post(form.build());
            }
            try (Response response = client.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                String body = response.body().string();
                return type == String.class ? (T) body : new Gson().fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
