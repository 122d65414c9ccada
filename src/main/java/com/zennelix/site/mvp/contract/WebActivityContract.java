/*
 * Web page contract: the presenter uploads an image file or adds search text. The view receives an
 * image URL through setH5Image.
 */
package com.zennelix.site.mvp.contract;

import android.content.Context;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

import java.io.File;

public interface WebActivityContract {

    interface View extends BaseView {

        void setH5Image(String imageUrl);

    }

    interface Presenter extends AbstractPresenter<View> {
        void uploadImage(Context context, File file);

        void addSearch(String text);
    }

}
