/*
 * Provides one reusable transformer for compose(). It moves subscription work to the io scheduler
 * and delivers results on the Android main thread.
 */
package com.zennelix.site.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        // subscribeOn sets where the upstream runs; observeOn moves only the steps after it.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
