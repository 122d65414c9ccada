/*
 * Wraps InputMethodManager so that callers need only a context and a view from the window whose
 * keyboard should close.
 */
package com.zennelix.site.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    /**
     * Hides the keyboard that the given view has open.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the window token is used, so any view attached to that window works. A view not
        // attached to a window has a null token, and then nothing is hidden.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
