package com.zennelix.site.mvp.contract;

import android.content.Context;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

import java.io.File;

public interface MineContract {

    interface View extends BaseView {
        void setBirthdayPick();

        void setSexPick();

        void showThumbCache(String s);

        void takePhoto();

        void resetUserInfo();

    }

    interface Presenter extends AbstractPresenter<View> {


        /**
         * Sends every profile field in one call, where the token picks the user and sex is an int
         * code.
         */
        void updateUserInfo(String token, String userName, String sign, int sex, String birthday,
                            String province, String city, String district, String address);


        void getUserInfo();

        void uploadImage(Context context, File file);

    }
}
