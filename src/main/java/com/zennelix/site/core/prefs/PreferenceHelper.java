/*
 * Contract for small persisted settings: paired save and get calls for a script index, splash
 * flags, a shop user and a token, plus a reset of user data.
 */
package com.zennelix.site.core.prefs;

public interface PreferenceHelper {

    void saveJSIndex(String jsIndex);

    String getJSIndex();

    void saveSplash(boolean splash);

    boolean getSplash();

    void saveRzShopUser(String shopUser);

    String getRzShopUser(String propertyName);

    void saveToken(String token);

    String getToken();

    void clearUserData ();

    void saveUserSplash();
    boolean getUserSplash();
}
