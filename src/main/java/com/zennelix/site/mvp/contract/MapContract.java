/*
 * Map contract: the presenter takes an address, or lat and lng as strings. The view gets doubles
 * in lat, lng order through setPosition and placeMarker, or a text string through
 * setLocationString.
 */
package com.zennelix.site.mvp.contract;

import com.zennelix.site.base.presenter.AbstractPresenter;
import com.zennelix.site.base.view.BaseView;

public interface MapContract {

    interface View extends BaseView {

        void setPosition(double lat, double lng);

        void setLocationString(String string);

        void placeMarker(double lat, double lng);
    }

    interface Presenter extends AbstractPresenter<View> {


        /*地址转坐标*/
        void addressToLocation(String address);

        /*坐标转地址*/
        void locationToAddress(String lat, String lng);

    }

}
