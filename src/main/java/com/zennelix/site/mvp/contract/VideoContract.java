/*
 * Video contract: the presenter fetches a sign or uploads a file with a Context. The view receives
 * a sign with an id, or an image URL.
 */
package com.zennelix.site.mvp.contract;

import android.content.Context;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

import java.io.File;

public interface VideoContract {

    interface View extends BaseView {


        void setSign(String sign,String id);

        void setImageUrl(String url);


    }

    interface Presenter extends AbstractPresenter<View> {

        void getSign();

        void uploadImage(Context context, File file);
    }
}
