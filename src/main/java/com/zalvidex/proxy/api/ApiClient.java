package com.zalvidex.proxy.api;

import android.os.Build;
import android.webkit.WebSettings;

import com.zalvidex.proxy.MyApplication;
import com.zalvidex.proxy.util.SystemUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    static void log(String msg) {
        // HTTP log output is discarded
    }

    public static volatile ApiClient instance;
    public static final String BASE_URL = System.getProperty("zalvidex.api", "http://api.service.example/");
    static HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor(HttpLogAdapter.getInstance());

    private static final Interceptor userAgentInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().removeHeader("User-Agent").header("User-Agent", getUserAgent())
                    .header("devicename", Build.MODEL).header("client", "android")
                    .header("vername", SystemUtils.getAppVersionName(MyApplication.getApp()))
                    .header("vercode", SystemUtils.getAppVersionCode(MyApplication.getApp())).build());

        }
    };

    private static File cacheDir = new File(MyApplication.getApp().getCacheDir(),
            "ZalviDexCache");

    private static int cacheSize = 10 * 1024 * 1024; // 10 MiB
    private Object lock = new Object();

    private static Cache httpCache = new Cache(cacheDir, cacheSize);
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder().addNetworkInterceptor(userAgentInterceptor)
            .addInterceptor(userAgentInterceptor).addInterceptor(httpLogger)
            .cache(httpCache).build();
    public ApiService apiService;

    public static ApiClient getInstance() {
        if (instance != null)
            return instance;
        synchronized (ApiClient.class) {
            if (instance != null)
                return instance;
            instance = new ApiClient();
        }
        return instance;

    }


    public ApiClient(){
        httpLogger.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    public ApiService getService() {
        if (apiService == null)
            synchronized (lock) {
                if (apiService == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(
                                    RxJavaCallAdapterFactory.create())
                            .client(okHttpClient)
                            .baseUrl(BASE_URL)
                            .build();
                    apiService = retrofit.create(ApiService.class);
                }
            }
        return apiService;
    }

    private static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(ContextUtil.getContext());
            }catch (Exception e){
                userAgent = System.getProperty("http.agent");
            }
        }else{
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
