/*
 * Builds the networking stack as singletons. provideClient configures the shared
 * OkHttpClient.Builder with a disk cache, two interceptors, timeouts and cookies. provideRetrofit
 * joins the shared Retrofit.Builder and that client against a fixed base address under
 * @RZShopAndroidUrl. provideApis turns that Retrofit into the Apis service.
 */
package com.zennelix.site.dagger.module;

import android.util.Log;

import com.zennelix.site.app.Constants;
import com.zennelix.site.core.http.api.Apis;
import com.zennelix.site.core.http.cookie.CookiesManager;
import com.zennelix.site.dagger.qualifier.RZShopAndroidUrl;
import com.zennelix.site.utils.CommonUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Provides
    @Singleton
    Apis provideApis(@RZShopAndroidUrl Retrofit retrofit) {
        return retrofit.create(Apis.class);
    }

    @Provides
    @Singleton
    @RZShopAndroidUrl
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, "http://www.shop.example/ifs/");
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        File cacheFile = new File(Constants.PATH_CACHE);
        // 50 × 1024 × 1024 = 52,428,800 bytes, the most the response cache may take up under
        // Constants.PATH_CACHE.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

        // 云端响应头拦截器，用来配置缓存策略
        Interceptor cacheInterceptor = (Interceptor.Chain chain) -> {
            Request request = chain.request();
            // When offline, the request is switched to FORCE_CACHE so OkHttp answers from the disk
            // cache instead of the network.
            if (!CommonUtils.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after proceed, so the rewritten headers follow the
            // state at reply time.
            if (CommonUtils.isNetworkConnected()) {
                int maxAge = 0;
                // 有网络时, 不缓存, 最大保存时长为0
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，设置超时为4周
                int maxStale = 60 * 60 * 24 * 28;
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };

        // 设置一个自定义拦截器（请求与响应只在 Interceptor 标签打开调试日志时写入日志）
        Interceptor interceptor = (Interceptor.Chain chain) -> {
            // Logging is opt-in: nothing is formatted or peeked unless the Interceptor tag is
            // loggable at DEBUG, though the messages are then written at error level.
            boolean log = Log.isLoggable("Interceptor", Log.DEBUG);
            long t1 = System.nanoTime();
            Request request = chain.request();
            if (log) Log.e("Interceptor", String.format("发送请求: 【%s】 %s%n%s",
                    request.url(), chain.connection(), request.headers()));
            // 拦截请求链接
            if (request.method().equals("POST")) {
                if (request.body() instanceof FormBody) {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                    request = request.newBuilder().removeHeader("Accept-Encoding").post(formBody).build();
                    if (log && request.body() != null) {
                        for (int i = 0; i < formBody.size(); i++) {
                            // Values are URL-decoded as UTF-8 only for the log line; the request
                            // keeps the encoded form.
                            Log.e("Interceptor", String.format("发送请求[" + request.url() + "]~~~参数: 【%s--->%s】", formBody.encodedName(i), URLDecoder.decode(formBody.encodedValue(i), "UTF-8")));
                        }
                    }
                } else if (request.body() instanceof MultipartBody) {
                }
            }
            Response response = chain.proceed(request);
            // peekBody copies at most 1,048,576 bytes, so Retrofit can still read the real body.
            // body stays null when logging is off and is read only under the same flag.
            ResponseBody body = log ? response.peekBody(1024 * 1024) : null;
            long t2 = System.nanoTime();
            // (t2 − t1) / 1e6 turns nanoseconds into milliseconds; for example, 12,345,678 ns
            // prints as 12.3ms.
            if (log) Log.e("Interceptor",
                    String.format("接收响应: 【%s】 %n返回json:【%s】 %.1fms%n%s",
                            response.request().url(), body.string(), (t2 - t1) / 1e6, response.headers()));
            return response;
        };

        // 添加拦截器
        builder.addNetworkInterceptor(interceptor);
        // The logger is a network interceptor, so it runs only for calls that reach the server and
        // can see the connection. The cache interceptor is an application interceptor and runs
        // once per call, ahead of OkHttp's cache.
        builder.addInterceptor(cacheInterceptor);
        builder.cache(cache);
        // Connect, read and write each get their own 20-second limit.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // 设置cookie管理
        builder.cookieJar(new CookiesManager());
        return builder.build();
    }


    private Retrofit createRetrofit(Retrofit.Builder builder,
                                    OkHttpClient client,
                                    String url) {
        // The RxJava2 adapter lets Apis methods return Rx types, and Gson converts the JSON
        // bodies.
        return builder
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
