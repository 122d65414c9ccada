/*
 * Adapts an RxJava DefaultObserver to upload callbacks: each onNext item goes to onUpLoadSuccess,
 * errors go to onUpLoadFail, and completion is ignored.
 */
package com.zennelix.site.core.http;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    public abstract void onProgress(int progress);

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    /**
     * Whole-percent progress, e.g. 512 of 2048 bytes gives 25; a contentLength of zero throws
     * ArithmeticException.
     */
    public void onProgressChange(long bytesWrite, long contentLength) {
        onProgress((int) ((100 * bytesWrite) / contentLength));
    }
}
