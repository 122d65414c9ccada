/*
 * Sends the "updata_apk" request on each checkVersion call and compares the server's version code
 * with the local one. A resultcode other than "0" is ignored silently, unlike the login flows, so
 * the user sees nothing when the server reports a failure.
 */
package com.zennelix.site.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.VersionResponse;
import com.zennelix.site.mvp.contract.MainContract;
import com.zennelix.site.utils.ApplyUtil;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;

import javax.inject.Inject;

/**
 * Checks on start whether the server has a newer app version; only a newer one reaches the view.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Used only for the version request.
     */
    DataManager mDataManager;

    @Inject
    MainPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void checkVersion() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "updata_apk");
        addSubscribe(mDataManager.updataApk(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<VersionResponse>(mView, false) {
                    @Override
                    public void onNext(VersionResponse versionResponse) {
                        super.onNext(versionResponse);
                        if (TextUtils.equals("0", versionResponse.getResultcode())) {
                            // Index 1 of the local version is the number compared with the
                            // server's code.
                            String[] versionname = ApplyUtil.getAppVersionName(APP.getInstance());
                            // Both sides are parsed as integers, and only a strictly larger server
                            // code triggers the prompt. Example: server code "12" against a local
                            // "11" calls versionUpdate with the apk url and name, while "11"
                            // against "11" does nothing.
                            if (Integer.parseInt(versionResponse.getData().getCode()) > Integer.parseInt(versionname[1])) {
                                mView.versionUpdate(versionResponse.getData().getApkurl(), versionResponse.getData().getName());
                            }
                        }
                    }
                }));
    }
}
