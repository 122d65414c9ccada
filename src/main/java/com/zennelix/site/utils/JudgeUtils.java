/*
 * Starts the app's web screens with an Intent. The three single-URL methods differ only in the
 * target activity and all pass the URL under "app_url". The tab screen gets a Parcelable list
 * under "param1"; the menu screen gets its list under "param1" and its URL under "param2". The
 * receiving screens read these extras by key, so renaming a key here needs the same change where
 * it is read.
 */
package com.zennelix.site.utils;

import android.content.Context;
import android.content.Intent;

import com.zennelix.site.mvp.ui.web.MenuOperaBean;
import com.zennelix.site.mvp.ui.web.WebOperaBean;
import com.zennelix.site.mvp.ui.web.act.AddWebActivity;
import com.zennelix.site.mvp.ui.web.act.RZWebActivity;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity;
import com.zennelix.site.mvp.ui.web.act.TabWebActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;

import java.util.ArrayList;

/**
 * Opens a link in the web screen made for it, with the extras that screen reads.
 */
public class JudgeUtils {

    /**
     * Started as a new activity from the given context. A context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK, which none of these intents set.
     */
    public static void judgeToWeb(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("app_url", url));
    }

    public static void judgeToWebSearch(Context context, String url) {
        context.startActivity(new Intent(context, SearchWebActivity.class).putExtra("app_url", url));
    }

    public static void judgeToRzWeb(Context context, String url) {
        context.startActivity(new Intent(context, RZWebActivity.class).putExtra("app_url", url));
    }

    /**
     * One tab per page.
     */
    public static void judgeToWebSpa(Context context, ArrayList<WebOperaBean> pages) {
        // putParcelableArrayListExtra needs WebOperaBean to be Parcelable. The list order gives
        // the tab order in which the screen receives the pages.
        context.startActivity(new Intent(context, TabWebActivity.class).putParcelableArrayListExtra("param1", pages));
    }

    /**
     * A page with a "+" menu of the given entries.
     */
    public static void judgeToWebMenu(Context context, ArrayList<MenuOperaBean> menus, String url) {
        // Both extras travel in one Intent: the menu entries under param1 and the page URL under
        // param2.
        context.startActivity(new Intent(context, AddWebActivity.class)
                .putParcelableArrayListExtra("param1", menus)
                .putExtra("param2", url));
    }
}
