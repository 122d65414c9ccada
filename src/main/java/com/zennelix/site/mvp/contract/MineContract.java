package com.zennelix.site.mvp.contract;

import android.content.Context;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

import java.io.File;

public interface MineContract {

    interface View extends BaseView {
        void setBirthdayPick();

        void setSexPick();

        void showThumbCache(String url);

        void takePhoto();

        void resetUserInfo();

    }

    interface Presenter extends AbstractPresenter<View> {


        /**
         * Sends every profile field in one call, with the saved token picking the user; sex is an
         * int code.
         */
        void updateUserInfo(String headimg, String nickname, String name, int sex, String phone,
                            String tel, String email, String qq, String birthday);


        void getUserInfo();

        void uploadImage(Context context, File file);

    }
}
