/*
 * Presenter for the HomeLeftContract view: it reloads the user's data and checks for a newer app
 * build. Each request comes from DataManager, is run through RxUtils' scheduler helper and is
 * registered with addSubscribe. A response counts as successful only when its resultcode is "0".
 * getUserData then stores the user as JSON and the returned token before calling refresh.
 * checkVersion compares the local and server version codes to choose between an update prompt and
 * an up-to-date dialog. checkVersion calls mView.showLoading at once, so a view must already be
 * attached.
 */
package com.zennelix.site.mvp.presenter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.zennelix.site.app.APP;
import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.UserResponse;
import com.zennelix.site.core.bean.response.VersionResponse;
import com.zennelix.site.mvp.contract.HomeLeftContract;
import com.zennelix.site.utils.ApplyUtil;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;
import com.google.gson.Gson;

import javax.inject.Inject;

public class HomeLeftPresenter extends BasePresenter<HomeLeftContract.View> implements HomeLeftContract.Presenter {

    DataManager mDataManager;

    @Inject
    HomeLeftPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }


    @Override
    public void getUserData() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api","user_home");
        // The stored token identifies the user, and a successful reply overwrites it below.
        map.put("token",mDataManager.getToken());
        addSubscribe(mDataManager.userInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserResponse>(mView) {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        // BaseObserver's own onNext runs before the result code is checked.
                        super.onNext(userResponse);
                        if (TextUtils.equals("0",userResponse.getResultcode())){
                            // The user object is saved as a Gson JSON string and the token is
                            // replaced, and only then is the view told to refresh, so refresh
                            // follows the saved values.
                            mDataManager.saveRzShopUser(new Gson().toJson(userResponse.getData().getUser()));
                            mDataManager.saveToken(userResponse.getData().getToken());
                            mView.refresh();
                        }
                    }
                }));
    }

    @Override
    public void checkVersion() {
        // Parameters go into the map held on the APP instance, and getArrayMap reads that map back
        // on the next call, so the two calls must stay paired.
        APP.getInstance().setArrayMap(true, "api", "updata_apk");
        mView.showLoading();
        addSubscribe(mDataManager.updataApk(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<VersionResponse>(mView) {
                    @Override
                    public void onNext(VersionResponse versionResponse) {
                        // Loading is hidden before any checks, so every delivered response ends
                        // it, whatever its result code.
                        mView.hiddenLoading();
                        Log.e("onNext: ", new Gson().toJson(versionResponse));
                        super.onNext(versionResponse);
                        if (TextUtils.equals("0", versionResponse.getResultcode())) {
                            try {
                                // Element 0 is shown to the user as the version name, and element
                                // 1 is parsed as the local code. For example, local 5 and server 6
                                // gives 6 > 5, so the update prompt shows; equal codes give the
                                // up-to-date dialog.
                                String[] versionname = ApplyUtil.getAppVersionName(APP.getInstance());
                                Integer version = Integer.parseInt(versionname[1]);
                                Integer service = Integer.parseInt(versionResponse.getData().getCode());
                                if (service > version) {
                                    mView.versionUpdate(versionResponse.getData().getApkurl(), versionResponse.getData().getName());
                                } else {
                                    mView.showDialog("当前是最新版本：v" + versionname[0] + "，无需更新");
                                }
                            } catch (Exception e) {
                                mView.showDialog("当前是最新版本，无需更新");
                            }

                        } else {
                            // For any result code other than "0", the server's resultmsg is shown.
                            mView.showErrorMsg(versionResponse.getResultmsg());
                        }
                    }
                }));
    }


}
