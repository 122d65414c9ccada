/*
 * Event that carries one LocationBean; the bean is set in the constructor and can be swapped later
 * through the setter.
 */
package com.zennelix.site.event;

import com.zennelix.site.core.bean.LocationBean;

public class AddressEvent {
    private LocationBean mLocationBean;

    public AddressEvent(LocationBean locationBean) {
        this.mLocationBean = locationBean;
    }

    public LocationBean getLocationBean() {
        return mLocationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        mLocationBean = locationBean;
    }
}
