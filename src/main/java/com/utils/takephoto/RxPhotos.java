/*
 * Keeps one shared session object that collects menu labels, per-row permission groups and camera
 * parameters through chained setters, then builds and shows the photo menu over the current
 * Activity. Outcomes come back through fail, cancel, success or handlerPhoto, which compresses
 * first when asked. Each outcome calls the stored listener and then clears the singleton, so the
 * next getInstance starts fresh. The setters must run before the first createPopup, because the
 * menu is built once from them, and the listener must be set before any outcome arrives.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxPhotos {
    public static final String TAG = "RxPhotos"; //标志
    static RxPhotos sSingleton;
    private boolean mLogging = true; //控制log日志打印
    private Context mContext;
    private TakePhotoPopup mPopupLayout; //照片菜单

    private String[]   mMethod; //请求操作类型
    private String[][] mPermission; //请求权限
    private PhotoBean  mPhotoBean; //相机参数

    private TakePhotoListener mListener; //菜单状态返回


    private RxPhotos(Context context) {
        this.mContext = context;
    }

    private void log(String content) {
        if (mLogging) {
            Log.e(TAG, content);
        }
    }


    //单例
    public static RxPhotos getInstance(Context context) {
        // The instance keeps the context it was first created with, and later calls return it
        // unchanged until destroy clears it.
        if (null == sSingleton) {
            sSingleton = new RxPhotos(context);
        }
        return sSingleton;
    }

    //全部都有必要参数
    public RxPhotos requestType(String[] method) {
        this.mMethod = method;
        // Setters return the singleton rather than this; the two differ only if destroy ran after
        // this instance was obtained.
        return sSingleton;
    }

    public RxPhotos requestPermission(String[][] permission) {
        this.mPermission = permission;
        return sSingleton;
    }

    public RxPhotos requestBean(PhotoBean photoBean) {
        this.mPhotoBean = photoBean;
        return sSingleton;
    }

    public RxPhotos setTakePhotoResultListener(TakePhotoListener listener) {
        this.mListener = listener;
        return sSingleton;
    }

    public void createPopup() {
        // The popup is built once per instance, so type, permission or bean changes made after the
        // first show are not seen until destroy.
        if (mPopupLayout == null) {
            log("开始创建popup-window");
            mPopupLayout = new TakePhotoPopup(mContext, mMethod, mPermission, mPhotoBean);
        }
        log("开始显示popup-window");
        // mContext must be an Activity; the first child of its content frame serves as the anchor.
        View contentView = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        mPopupLayout.show(contentView);
    }

    public static void destroy() {
        sSingleton = null;
    }


    /**
     * Each outcome calls the listener once and then drops the singleton; a null listener throws
     * before the reset happens.
     */
    void fail(PhotoResult bean, String error) {
        mListener.takeFail(bean, error);
        destroy();
    }

    void cancel() {
        mListener.takeCancel();
        destroy();
    }

    void success(PhotoResult bean) {
        mListener.takeSuccess(bean);
        destroy();
    }

    //开启异步线程压缩照片
    void handlerPhoto(PhotoResult result, boolean needCompress) {
        if (needCompress) {
            Observable.just(result)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<PhotoResult, PhotoResult>() {
                        @Override
                        public PhotoResult apply(PhotoResult bean) throws Exception {
                            log("正在压缩数据");
                            // Runs on an io thread. The image is read through CompressUtils with
                            // 720 and 1080 as the size arguments.
                            Bitmap bitmap = CompressUtils.getBitmapFromUri((Activity) mContext, bean.getUri(), 720f, 1080f);

                            //将压缩后的bitmap插入系统图库，使用返回的URI
                            bean.setUri(Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null)));
                            bean.setBm(bitmap);
                            return bean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new Observer<PhotoResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(PhotoResult value) {
                            log("压缩结束");
                            success(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            log("压缩结束");
                            success(result);
                        }

                        @Override
                        public void onComplete() {
                            log("压缩结束");
                        }
                    });
        } else {
            success(result);
        }

    }

}
