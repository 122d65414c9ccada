// Stand-in for the Baidu location SDK's LocationClientOption (only the options the app sets). The
// stand-in's fixes carry coordinates only, given as the setting names them, so the address, coordinate
// type and mode options change nothing; the scan span sets how often a started client reports.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Battery_Saving
    }

    /** Milliseconds between fixes; below 1000 the client gives one fix per start(). */
    int scanSpan;

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
