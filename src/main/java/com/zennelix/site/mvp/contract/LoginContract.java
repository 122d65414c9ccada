/*
 * Login contract between a view and its presenter. Presenter requests take plain strings, plus an
 * int that picks a code type in sendCode or an event type in checkCommitInfo. The view answers
 * through countDown, loginSuccess with a token and phone, oauthSuccess, registerSuccess, or
 * showErrorDialog with a message.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

public interface LoginContract {

    interface View extends BaseView {


        void countDown();

        void loginSuccess(String token, String phone);

        void oauthSuccess();

        void registerSuccess(String msg);

        void showErrorDialog(String msg);

    }

    interface Presenter extends AbstractPresenter<View> {


        void login(String account, String pwd);

        void bdPhone(String phone, String code);

        void register(String phone, String pwd, String code, String account);

        void findPwd(String phone, String pwd, String code);

        void sendCode(String phone,int type);

        void updatePwd(String oldpwd, String newpwd, String token);

        void checkCommitInfo(int eventType, String account, String phone, String code, String pwd, String pwdTwo);

        void oauth(String type, String openid, String headimg, String nickname);

        void setPsd(String phone, String psd, String code);


    }
}
