/*
 * Handles image uploads and search-history records for a web page screen and passes the results to
 * mView. uploadImage starts an UpFileAsyncTask against the same fixed endpoint the video presenter
 * uses, shows no loading indicator, and hands the uploaded URL to setH5Image. addSearch fills the
 * argument map held by APP and sends it through mDataManager, so the map must be filled
 * immediately before addSearch reads it back.
 */
package com.zennelix.site.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.SearchResponse;
import com.zennelix.site.core.http.upload.UpFileAsyncTask;
import com.zennelix.site.core.http.upload.UpProgressUpdate;
import com.zennelix.site.mvp.contract.WebActivityContract;
import com.zennelix.site.utils.LogUtil;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;

import java.io.File;

import javax.inject.Inject;

public class WebActivityPresenter extends BasePresenter<WebActivityContract.View> implements WebActivityContract.Presenter {

    DataManager mDataManager;

    @Inject
    WebActivityPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void uploadImage(Context context, File file) {
        new UpFileAsyncTask(new UpProgressUpdate() {

            @Override
            public void success(String imgUrl, boolean isFilm) {
                Log.i("success: ", imgUrl + "");
                mView.setH5Image(imgUrl);
            }

            @Override
            public void error(String errorInfo) {
                Log.i("error: ", errorInfo);
                mView.showErrorMsg(errorInfo);
            }

            // Left empty: no loading state is shown here, so neither success nor error has one to
            // hide.
            @Override
            public void begin() {

            }
        },"http://www.site.example/ifs/interface.ashx?api=upload_img").execute(file);
    }

    @Override
    public void addSearch(String text) {
        // The trailing arguments are key/value pairs: ac=add, key=the search text, token=the
        // stored token.
        APP.getInstance().setArrayMap(true,"ac","add","key",text,"token",mDataManager.getToken());
        addSubscribe(mDataManager.addSearch(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<SearchResponse>(mView) {

                    @Override
                    public void onNext(SearchResponse response) {
                        // The response is only logged and the view is not updated.
                        LogUtil.e("onNext",response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This replaces BaseObserver's error handling with a log line and does not
                        // call super, so the view gets no error message for a failed search.
                        LogUtil.e("onError",e.getMessage());
                    }
                }));
    }
}
