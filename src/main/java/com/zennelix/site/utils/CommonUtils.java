/*
 * Stateless device helpers. One checks connectivity through the application instance, one copies
 * plain text to the clipboard, and one sets the label behaviour of a bottom navigation bar.
 */
package com.zennelix.site.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

import com.zennelix.site.app.APP;

public class CommonUtils {

    /**
     * Uses the application context from APP.getInstance(), so callers need no activity. A missing
     * service and no active network both give false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) APP.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 复制文字到剪切板
     */
    public static void copyWord(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label "text" only describes the clip; it is not part of the copied content.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 底部导航超过 3 项时不再位移，全部显示文字
     */
    public static void disableShiftMode(BottomNavigationView view) {
        // Labelled mode shows the text of every item.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // With horizontal translation turned off, items stay in place when one of them is
        // selected.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
