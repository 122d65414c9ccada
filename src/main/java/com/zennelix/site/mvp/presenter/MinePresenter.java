/*
 * Handles the profile: saving it, uploading an avatar image and reloading the user from the
 * server. A successful save triggers a reload, and mSavedMsg holds the success message until that
 * reload finishes, so the dialog appears only once fresh data is stored. The reload stores the
 * user JSON and token in DataManager before asking the view to redraw. The avatar upload runs on
 * its own task with callbacks, outside the Rx subscriptions.
 */
package com.zennelix.site.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.zennelix.site.base.presenter.BasePresenter;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.UpdateInfoResponse;
import com.zennelix.site.core.bean.response.UserResponse;
import com.zennelix.site.core.http.upload.UpFileAsyncTask;
import com.zennelix.site.core.http.upload.UpProgressUpdate;
import com.zennelix.site.mvp.contract.MineContract;
import com.zennelix.site.utils.RxUtils;
import com.zennelix.site.weight.BaseObserver;
import com.google.gson.Gson;

import java.io.File;

import javax.inject.Inject;

/**
 * 个人资料：保存资料、上传头像、重新读取用户
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    DataManager mDataManager;
    /**
     * Message waiting for the next successful getUserInfo. Null means no save is pending, so a
     * plain reload shows no dialog. If the reload fails, the message stays and appears after a
     * later successful reload.
     */
    private String mSavedMsg;

    @Inject
    MinePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void updateUserInfo(String headimg, String nickname, String name, int sex, String phone,
                               String tel, String email, String qq, String birthday) {
        // All fields are sent as given, sex as a number, and none is checked here.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "userUpdate");
        map.put("token", mDataManager.getToken());
        map.put("headimg", headimg);
        map.put("nickname", nickname);
        map.put("name", name);
        map.put("sex", sex);
        map.put("phone", phone);
        map.put("tel", tel);
        map.put("email", email);
        map.put("qq", qq);
        map.put("birthday", birthday);
        mView.showLoading();
        addSubscribe(mDataManager.userUpdate(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UpdateInfoResponse>(mView) {
                    @Override
                    public void onNext(UpdateInfoResponse response) {
                        // Hidden here because getUserInfo, called next on success, shows no
                        // loading view of its own.
                        mView.hiddenLoading();
                        super.onNext(response);
                        if (TextUtils.equals("0", response.getResultcode())) {
                            // The saved user is read again from the server before the view is told.
                            mSavedMsg = TextUtils.isEmpty(response.getResultmsg()) ? "保存成功" : response.getResultmsg();
                            getUserInfo();
                        } else {
                            mView.showErrorMsg(response.getResultmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hiddenLoading();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("api", "user_home");
        map.put("token", mDataManager.getToken());
        addSubscribe(mDataManager.userInfo(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<UserResponse>(mView) {
                    @Override
                    public void onNext(UserResponse response) {
                        super.onNext(response);
                        if (TextUtils.equals("0", response.getResultcode())) {
                            mDataManager.saveRzShopUser(new Gson().toJson(response.getData().getUser()));
                            mDataManager.saveToken(response.getData().getToken());
                            // Runs after the new user and token are stored, so the view redraws
                            // from the fresh data.
                            mView.resetUserInfo();
                            if (mSavedMsg != null) {
                                mView.showDialog(mSavedMsg);
                                // Cleared after one use so that a later plain reload shows no
                                // dialog.
                                mSavedMsg = null;
                            }
                        } else {
                            mView.showErrorMsg(response.getResultmsg());
                        }
                    }
                }));
    }

    @Override
    public void uploadImage(Context context, File file) {
        // begin shows loading, and success and error each hide it. On success the returned path
        // goes only to showThumbCache and is not saved to the profile here.
        new UpFileAsyncTask(new UpProgressUpdate() {
            @Override
            public void begin() {
                mView.showLoading();
            }

            @Override
            public void success(String path, boolean onDestroy) {
                mView.hiddenLoading();
                mView.showThumbCache(path);
            }

            @Override
            public void error(String errorMsg) {
                mView.hiddenLoading();
                mView.showErrorMsg(errorMsg);
            }
        }, "http://www.site.example/ifs/interface.ashx?api=upload_img").execute(file);
    }
}
