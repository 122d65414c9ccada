/*
 * Fetches an upload signature and uploads image files for a video screen, and reports each result
 * to the view that BasePresenter holds as mView. getSign runs dataManager.uploadSign through
 * RxUtils' scheduler transformer and registers the subscription with addSubscribe, so it is
 * tracked with the presenter's other subscriptions. uploadImage does not use Rx: it starts an
 * UpFileAsyncTask whose begin, success and error callbacks drive the view's loading indicator and
 * result.
 */
package com.zennelix.site.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.SignResponse;
import com.zennelix.site.core.http.upload.UpFileAsyncTask;
import com.zennelix.site.core.http.upload.UpProgressUpdate;
import com.zennelix.site.mvp.contract.VideoContract;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;

import java.io.File;

import javax.inject.Inject;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {

    /**
     * Set once by the injected constructor; every remote call in getSign goes through it.
     */
    DataManager dataManager;

    @Inject
    VideoPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void getSign() {
        addSubscribe(dataManager.uploadSign()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<SignResponse>(mView) {
                    @Override
                    public void onNext(SignResponse response) {
                        // BaseObserver's own onNext handling runs before the result code is
                        // checked.
                        super.onNext(response);
                        // Only a result code of exactly "0" counts as success. Any other code
                        // shows the fixed error message, and TextUtils.equals also treats a null
                        // code as a mismatch instead of throwing.
                        if (TextUtils.equals("0",response.getResultcode())) {
                            // The second argument to setSign is always an empty string on this
                            // path.
                            mView.setSign(response.getSignBean().getSign(),"");
                        } else {
                            mView.showErrorMsg("上传失败");
                        }
                    }
                }));
    }

    @Override
    public void uploadImage(Context context, File file) {
        new UpFileAsyncTask(new UpProgressUpdate() {
            @Override
            public void begin() {
                mView.showLoading();
            }

            @Override
            public void success(String imgUrl, boolean isFilm) {
                Log.i("success: ", imgUrl + "");
                // Loading is hidden in both success and error, so the indicator shown in begin is
                // cleared whichever way the upload ends.
                mView.hiddenLoading();
                mView.setImageUrl(imgUrl);
            }

            @Override
            public void error(String errorInfo) {
                mView.hiddenLoading();
                Log.i("error: ", errorInfo);
                mView.showErrorMsg(errorInfo);
            }
        }, "http://www.site.example/ifs/interface.ashx?api=upload_img").execute(file);
    }
}
