package com.zennelix.site.event;

/**
 * Asks MainActivity to show one of its tabs (MainActivity.GO_TO_MAIN to GO_TO_NAV4).
 */
public class MainEvent {
    private int mTab;

    public MainEvent(int tab) {
        mTab = tab;
    }

    public int getTab() {
        return mTab;
    }
}
