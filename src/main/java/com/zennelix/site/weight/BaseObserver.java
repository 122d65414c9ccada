/*
 * Base RxJava observer for BaseResponse streams that turns failures into calls on a BaseView.
 * onNext only screens for the token-error result code and reroutes it into onError; subclasses
 * supply handling for normal responses. onError picks a message by priority and then, when
 * isShowError holds, asks the view to show its error state.
 */
package com.zennelix.site.weight;

import android.text.TextUtils;
import android.util.Log;

import com.zennelix.site.R;
import com.zennelix.site.app.APP;
import com.zennelix.site.base.view.BaseView;
import com.zennelix.site.core.bean.response.BaseResponse;
import com.zennelix.site.core.http.exception.ServerException;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

/**
 * <p>描述：封装ResourceObserver能够更加方便的被使用</p>
 * resultcode 为 40107 时通过 ServerException 将 token 错误传递给 view
 */
public abstract class BaseObserver<T extends BaseResponse> extends ResourceObserver<T> {
    /**
     * Defaults to true; only the constructors taking a flag change it.
     */
    private boolean isShowError = true;
    //获取view对象，可以做一些弹窗操作，比如提示服务器异常等等
    private BaseView mView;
    //错误提示内容
    private String mErrorMsg;

    protected BaseObserver(BaseView view) {
        mView = view;
    }

    protected BaseObserver(BaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected BaseObserver(BaseView view, String errorMsg, boolean isShowError) {
        mView = view;
        mErrorMsg = errorMsg;
        this.isShowError = isShowError;
    }

    protected BaseObserver(BaseView view, boolean isShowError) {
        mView = view;
        this.isShowError = isShowError;
    }

    @Override
    public void onNext(T response) {
        if ("40107".equals(response.getResultcode())){
            Log.e("----->error","token_error");
            // Calls onError directly rather than through the stream, so the ServerException
            // reaches the same handling as network failures.
            onError(new ServerException(response.getResultmsg(),40107));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView == null)
            return;

        // A caller-supplied message takes precedence over every exception type, including
        // ServerException, so tokenError is not called when one is set.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            //优先显示调用者指定的错误提示
            mView.showErrorMsg(mErrorMsg);
        } else {
            if (e instanceof ServerException) {
                mView.tokenError(e.getMessage());
                // Returning here skips showError for token errors.
                return;
            } else if (e instanceof HttpException){
                mView.showErrorMsg(APP.getInstance().getString(R.string.http_error));
            }else{
                mView.showErrorMsg(APP.getInstance().getString(R.string.unKnown_error));//未知异常
            }
        }

        if (isShowError)
            mView.showError();
    }

    @Override
    public void onComplete() {

    }

}
