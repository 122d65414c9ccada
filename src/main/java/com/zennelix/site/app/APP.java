/*
 * Sets up app-wide services when the process starts: the Dagger component, the WeChat and QQ API
 * objects, and the push and map SDKs. It also holds a shared map of request parameters. The static
 * getters expose the instance and the component, which are null until onCreate has run.
 */
package com.zennelix.site.app;

import android.app.Application;
import android.util.ArrayMap;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zennelix.site.dagger.component.AppComponent;
import com.zennelix.site.dagger.component.DaggerAppComponent;
import com.zennelix.site.dagger.module.AppModule;
import com.zennelix.site.dagger.module.HttpModule;

import cn.jpush.android.api.JPushInterface;

public class APP extends Application {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static APP instance;
    private static AppComponent appComponent;

    public static IWXAPI sIWXAPI;
    public static Tencent sTencent;

    // 请求参数：主线程填写，getArrayMap 交给每个请求一份自己的拷贝
    private final ArrayMap<String, Object> mArrayMap = new ArrayMap<>();

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built once per process; BaseMVPActivity uses it as the parent of each activity
        // component.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(instance))
                .httpModule(new HttpModule())
                .build();

        sIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sIWXAPI.registerApp(WX_APP_ID);
        sTencent = Tencent.createInstance(QQ_APP_ID, this);

        JPushInterface.init(this);
        SDKInitializer.initialize(getApplicationContext());
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * @param clear         先清空之前的参数
     * @param keysAndValues 键值交替：key1, value1, key2, value2...
     */
    public void setArrayMap(boolean clear, Object... keysAndValues) {
        synchronized (mArrayMap) {
            if (clear) {
                mArrayMap.clear();
            }
            // Takes arguments in pairs, and a trailing unpaired key is dropped, so ("a", 1, "b")
            // stores only a=1. Keys go through String.valueOf, so a null key is stored as the
            // string null.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                mArrayMap.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
            }
        }
    }

    public ArrayMap<String, Object> getArrayMap() {
        synchronized (mArrayMap) {
            // Returns a copy taken under the lock, so a caller can change it freely without
            // touching the shared map or racing later setArrayMap calls.
            return new ArrayMap<>(mArrayMap);
        }
    }
}
