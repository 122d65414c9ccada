/*
 * Robolectric tests that open the app's web screens the way a user does, from the main screen's
 * drawer, bottom tabs or search icon. Each test gets a screen, then drives the shadowed WebView's
 * clients and its "android" JavaScript interface directly. It checks the loaded URLs, the
 * evaluated scripts, the toolbar views, toasts and the intents that were started. The helpers
 * below read that state. `started()` pops the application's queue of started intents, so each
 * check consumes the intent the step before it caused. Logged-in tests build their expected URLs
 * from `BridgeTest.token()`, while logged-out pages end in an empty `token=`.
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.bean.LocationBean;
import com.zennelix.site.event.AddressEvent;
import com.zennelix.site.event.VideoEvent;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.act.AddWebActivity;
import com.zennelix.site.mvp.ui.web.act.RZWebActivity;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity;
import com.zennelix.site.mvp.ui.web.act.TabWebActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment;
import com.zennelix.site.mvp.ui.web.fg.XSFragment;
import com.zennelix.site.mvp.ui.web.fg.YHFragment;
import com.zennelix.site.weight.ShopWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import static com.zennelix.site.BridgeTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The web screens, reached from the main screen as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Looks the view up by id and casts it to ShopWebView, so the id must name one, and returns
     * its shadow. The shadow exposes the last loaded URL, the clients, the last evaluated script
     * and the registered JavaScript interfaces.
     */
    private static ShadowWebView page(Activity a, int id) {
        return Shadows.shadowOf((ShopWebView) a.findViewById(id));
    }

    /**
     * Reads the view with this id as a TextView and returns its current text as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the next intent the application started, or null when none is queued, so
     * `assertNull(started())` proves a step launched nothing.
     */
    private static Intent started() {
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Builds a minimal GET request with no headers whose only variable part is the URL. Every
     * request made here reports itself as the main frame, so in `webActivity` the ignored error
     * and the replaced page differ only in the URL passed.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void webActivity() throws Exception {
        // Logging in first gives the drawer entry a real token, which then appears in the expected
        // URL.
        Activity main = AppRun.logIn(AppRun.toMain());
        String token = BridgeTest.token();
        WebActivity web = (WebActivity) BridgeTest.fromDrawer(main, R.id.fg_home_left_tv_fans);
        ShopWebView view = web.findViewById(R.id.activity_web);
        ShadowWebView page = Shadows.shadowOf(view);
        String url = "http://www.angler-portal.example/webapp06/myfan.aspx?token=" + token;
        assertEquals(url, page.getLastLoadedUrl());
        ((SmartRefreshLayout) web.findViewById(R.id.activity_refresh)).autoRefresh();
        // A pull-to-refresh reloads the same URL with `&refresh=true` appended rather than calling
        // a plain reload.
        assertEquals(url + "&refresh=true", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(view, "我的粉丝");
        assertEquals("我的粉丝", text(web, R.id.toolbar_title));
        // the progress bar fades out when a load ends and shows again for the next load
        ProgressBar bar = (ProgressBar) view.getChildAt(0);
        page.getWebChromeClient().onProgressChanged(view, 100);
        // Idles the main looper for two seconds after the 100% report, so the delayed fade-out
        // finishes before the bar is checked for GONE.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, bar.getVisibility());
        // A later partial progress must undo the fade: the bar is shown again and its alpha is
        // back to exactly 1.
        page.getWebChromeClient().onProgressChanged(view, 30);
        assertTrue(bar.isShown());
        assertEquals(1.0f, bar.getAlpha(), 0.0f);

        // the toolbar the page sets, its right and left (back key) actions
        JsAndJavaInteractive js = (JsAndJavaInteractive) page.getJavascriptInterface("android");
        // The page sets the toolbar through the interface named "android", passing a JSON string
        // with the right button's text, the script it runs, and the script for the left (back)
        // action.
        js.popupWindow("{\"rightText\":\"保存\",\"rightFun\":\"save()\",\"leftFun\":\"leave()\"}");
        assertTrue(web.findViewById(R.id.toolbar_right).isShown());
        assertEquals("保存", text(web, R.id.toolbar_right));
        web.findViewById(R.id.toolbar_right).performClick();
        assertEquals("save()", page.getLastEvaluatedJavascript());
        // With a left action set, back runs that script and keeps the activity open.
        web.onBackPressed();
        assertEquals("leave()", page.getLastEvaluatedJavascript());
        assertFalse(web.isFinishing());
        // The page answers the left script with "null", and after that answer the right button is
        // hidden again.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertFalse(web.findViewById(R.id.toolbar_right).isShown());

        // error page: a failed image leaves the page, a failed page is replaced
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // The failure of a page resource such as an image loads no replacement data.
        page.getWebViewClient().onReceivedError(view, request("http://www.angler-portal.example/a.png"), error);
        assertNull(page.getLastLoadDataWithBaseURL());
        // A failure for the page's own current URL replaces the content with the error page.
        page.getWebViewClient().onReceivedError(view, request(view.getUrl()), error);
        assertEquals("网页错误", page.getLastLoadDataWithBaseURL().data);

        // the page's file input is answered with a photo from the album
        Uri[][] chosen = new Uri[1][];
        // The storage permission is granted up front, so the chooser goes on to the album without
        // a permission request.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(page.getWebChromeClient().onShowFileChooser(view, v -> chosen[0] = v, null));
        BridgeTest.answerAlbum("chooser.jpg");
        // The callback arrives later, so the test waits until it has been called.
        AppRun.waitFor(() -> chosen[0] != null);
        // compressed into the media store
        assertTrue(chosen[0][0].toString(), chosen[0][0].toString().startsWith("content://media/"));
        // Choosing a file runs no script of its own: the last evaluated script is still the
        // earlier left action.
        assertEquals("leave()", page.getLastEvaluatedJavascript());

        // Now that the "null" answer has cleared the page's left action, back closes the screen.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksAndPartnerPage() throws Exception {
        Activity main = AppRun.logIn(AppRun.toMain());
        WebActivity web = (WebActivity) BridgeTest.fromDrawer(main, R.id.fg_home_left_tv_fans);
        ShopWebView view = web.findViewById(R.id.activity_web);
        WebViewClient links = Shadows.shadowOf(view).getWebViewClient();
        AppRun.drain();
        // A `tel:` link is consumed, and its URI is passed unchanged as the data of the started
        // intent.
        assertTrue(links.shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertEquals("tel:4008001234", started().getDataString());
        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=10001";
        links.shouldOverrideUrlLoading(view, qq);
        assertEquals(qq, started().getDataString());
        // With activity checking on, Robolectric fails any intent that no activity resolves, so
        // the QQ chat link now ends in the toast instead of a started screen.
        Shadows.shadowOf(app()).checkActivities(true);
        links.shouldOverrideUrlLoading(view, qq);
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(app()).checkActivities(false);
        // A link to a foreign host is consumed but opens nothing.
        assertTrue(links.shouldOverrideUrlLoading(view, "http://www.elsewhere.example/x.html"));
        assertNull(started());
        // A shop page link opens a new screen, with the full URL passed in the "app_url" extra.
        links.shouldOverrideUrlLoading(view, "http://www.shop.example/webapp06/goods.aspx?id=7");
        assertEquals("http://www.shop.example/webapp06/goods.aspx?id=7", started().getStringExtra("app_url"));

        // the partner page opens in RZWebActivity, which loads links in place
        String partner = "http://m.partner-site.example/generalize.html";
        links.shouldOverrideUrlLoading(view, partner);
        // The partner URL is handed to RZWebActivity, which is taken from the started queue here.
        RZWebActivity rz = (RZWebActivity) AppRun.next();
        ShopWebView rzView = rz.findViewById(R.id.activity_web);
        ShadowWebView rzPage = Shadows.shadowOf(rzView);
        assertEquals(partner, rzPage.getLastLoadedUrl());
        // Inside the partner screen an ordinary link loads in the same view and starts nothing.
        rzPage.getWebViewClient().shouldOverrideUrlLoading(rzView, "http://m.partner-site.example/apply.html");
        assertEquals("http://m.partner-site.example/apply.html", rzPage.getLastLoadedUrl());
        assertNull(started());
        // Phone links are still dialled from the partner screen.
        rzPage.getWebViewClient().shouldOverrideUrlLoading(rzView, "tel:4008001234");
        assertEquals("tel:4008001234", started().getDataString());
        ((SmartRefreshLayout) rz.findViewById(R.id.activity_refresh)).autoRefresh();
        // Refresh reloads the original partner URL, not the page navigated to and without a
        // refresh parameter.
        assertEquals(partner, rzPage.getLastLoadedUrl());
        rz.finish();

        // a home link switches the main screen's tab and closes the page
        links.shouldOverrideUrlLoading(view, "http://www.shop-site.example/webapp06/zhibo.aspx");
        AppRun.waitFor(() -> true);
        assertEquals(R.id.action_3, ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).getSelectedItemId());
        assertTrue(web.isFinishing());
    }

    @Test
    public void tabWebActivity() throws Exception {
        Activity main = AppRun.logIn(AppRun.toMain());
        String token = BridgeTest.token();
        TabWebActivity tabs = (TabWebActivity) BridgeTest.fromDrawer(main, R.id.fg_home_left_tv_my_article);
        ShadowWebView page = page(tabs, R.id.article_web);
        // The first tab loads the article list with IsElite=0.
        assertEquals("http://www.angler-portal.example/webapp06/myarticle.aspx?IsElite=0&token=" + token, page.getLastLoadedUrl());
        TabLayout tl = tabs.findViewById(R.id.fg_home_tl);
        assertEquals(2, tl.getTabCount());
        // Selecting the second tab reuses the same WebView and loads IsElite=1.
        tl.getTabAt(1).select();
        String second = "http://www.angler-portal.example/webapp06/myarticle.aspx?IsElite=1&token=" + token;
        assertEquals(second, page.getLastLoadedUrl());
        ((SmartRefreshLayout) tabs.findViewById(R.id.article_refresh)).autoRefresh();
        // Refresh appends to the URL of the tab that is currently selected.
        assertEquals(second + "&refresh=true", page.getLastLoadedUrl());
        // "+" opens the "tab_web" picker, and its first choice opens the article publish page.
        tabs.findViewById(R.id.fg_home_iv_add).performClick();
        BridgeTest.pick(tabs, "tab_web", 0);
        assertEquals("http://www.angler-portal.example/webapp06/article_fabu.aspx", started().getStringExtra("app_url"));
        // The left icon closes the screen.
        tabs.findViewById(R.id.fg_home_iv_left).performClick();
        assertTrue(tabs.isFinishing());

        // pages without menus: no "+"
        TabWebActivity collection = (TabWebActivity) BridgeTest.fromDrawer(main, R.id.fg_home_left_tv_my_collection);
        assertEquals(View.GONE, collection.findViewById(R.id.fg_home_iv_add).getVisibility());
    }

    @Test
    public void addWebActivity() throws Exception {
        Activity main = AppRun.logIn(AppRun.toMain());
        String token = BridgeTest.token();
        AddWebActivity add = (AddWebActivity) BridgeTest.fromDrawer(main, R.id.fg_home_left_tv_my_mood);
        ShopWebView view = add.findViewById(R.id.add_web);
        String url = "http://www.angler-portal.example/webapp06/mymood.aspx?token=" + token;
        assertEquals(url, Shadows.shadowOf(view).getLastLoadedUrl());
        Shadows.shadowOf(view).getWebChromeClient().onReceivedTitle(view, "我的心情");
        // On this screen the page title goes to the search-bar text view instead of a toolbar
        // title.
        assertEquals("我的心情", text(add, R.id.fg_home_tv_search_top));
        ((SmartRefreshLayout) add.findViewById(R.id.add_refresh)).autoRefresh();
        assertEquals(url + "&refresh=true", Shadows.shadowOf(view).getLastLoadedUrl());
        add.findViewById(R.id.fg_home_iv_add).performClick();
        // Here "+" opens a picker tagged "tip_btn", whose first choice is the mood publish page.
        BridgeTest.pick(add, "tip_btn", 0);
        assertEquals("http://www.angler-portal.example/webapp06/mood_fabu.aspx", started().getStringExtra("app_url"));
    }

    @Test
    public void rotatedWebScreensHandOnVideoAndPlace() throws Exception {
        Activity main = AppRun.logIn(AppRun.toMain());
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected instead of thrown, so an event that
        // reaches a destroyed screen and fails shows up in `crashes`.
        RxJavaPlugins.setErrorHandler(crashes::add);
        int[][] screens = {{R.id.fg_home_left_tv_fans, R.id.activity_web},
                {R.id.fg_home_left_tv_my_article, R.id.article_web}, {R.id.fg_home_left_tv_my_mood, R.id.add_web}};
        for (int[] screen : screens) {
            // the screen opened again, under a controller that can turn the phone
            Activity first = BridgeTest.fromDrawer(main, screen[0]);
            first.finish();
            Activity turned = Robolectric.buildActivity(first.getClass(), first.getIntent()).setup().recreate().get();
            // The event's fields are url, "9" and image, and the page receives them in the order
            // url, image, "9" in the `rzObj.appFileVideo` call.
            RxBus.getDefault().post(new VideoEvent("http://v.example/1.mp4", "9", "http://v.example/1.png"));
            assertEquals("rzObj.appFileVideo('http://v.example/1.mp4','http://v.example/1.png','9')",
                    page(turned, screen[1]).getLastEvaluatedJavascript());
        }
        // The address event reaches the finished and recreated screens of every pass, and none of
        // them may raise an error.
        RxBus.getDefault().post(new AddressEvent(new LocationBean()));
        RxJavaPlugins.reset();
        // Comparing against an empty list makes a failure print the collected errors.
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void searchWebActivity() throws Exception {
        Activity main = AppRun.logIn(AppRun.toMain());
        String token = BridgeTest.token();
        ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_2);
        AppRun.waitFor(() -> true);
        AppRun.drain();
        main.findViewById(R.id.main_container).findViewById(R.id.fg_home_iv_search).performClick();
        SearchWebActivity search = (SearchWebActivity) AppRun.next();
        // The search screen loads the article search page with the logged-in token.
        assertEquals("http://www.shop-portal.example/webapp06/search.aspx?t=article&token=" + token,
                page(search, R.id.search_web).getLastLoadedUrl());
        EditText word = search.findViewById(R.id.fg_home_tv_search_fishing);
        // Searching with an empty field only shows a toast and starts nothing.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // The trailing space is dropped, and the remaining word is percent-encoded as UTF-8 into
        // the `name` parameter of the started URL.
        word.setText("鲫鱼 ");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://www.angler.example/webapp06/article.aspx?name=%E9%B2%AB%E9%B1%BC",
                started().getStringExtra("app_url"));
        // The search is also recorded for the user, so the test waits until the stub server's user
        // record lists it.
        AppRun.waitFor(() -> stubserver.StubServer.user(token).contains("\"searches\":[\"鲫鱼\"]"));
    }

    /**
     * Returns the view with this id from the first fragment of the given class that the activity's
     * fragment manager holds. Fails the test with an AssertionError when no such fragment is
     * there.
     */
    private static View tab(FragmentActivity main, Class<? extends Fragment> cls, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void webTabs() throws Exception {
        // The main screen is not logged in, so every tab URL ends in an empty token.
        FragmentActivity main = (FragmentActivity) AppRun.toMain();
        BottomNavigationView menu = main.findViewById(R.id.main_bnv_menu);
        menu.setSelectedItemId(R.id.action_2);
        AppRun.waitFor(() -> true);
        ShadowWebView yr = page(main, R.id.yr_web);
        String yrUrl = "http://www.shop-portal.example/webapp06/article.aspx?IsElite=0&token=";
        assertEquals(yrUrl, yr.getLastLoadedUrl());
        ((SmartRefreshLayout) main.findViewById(R.id.yr_refresh)).autoRefresh();
        assertEquals(yrUrl + "&refresh=true", yr.getLastLoadedUrl());
        menu.setSelectedItemId(R.id.action_3);
        AppRun.waitFor(() -> true);
        assertEquals("http://www.zennelix.com/webapp06/reward.aspx?token=", page(main, R.id.xs_web).getLastLoadedUrl());
        menu.setSelectedItemId(R.id.action_2);
        AppRun.waitFor(() -> true);
        // Returning to the second tab loads its plain URL again, replacing the refreshed one.
        assertEquals(yrUrl, yr.getLastLoadedUrl());
        menu.setSelectedItemId(R.id.action_4);
        AppRun.waitFor(() -> true);
        assertEquals("http://www.zennelix.com/webapp06/shop.aspx?token=", page(main, R.id.shop_web).getLastLoadedUrl());

        // logged out: the avatar asks for login, "+" too
        AppRun.drain();
        // Logged out, the shop tab's avatar shows the "token_dialog", and confirming it starts
        // LoginActivity.
        tab(main, ShopFragment.class, R.id.fg_home_iv_left).performClick();
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("token_dialog") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("token_dialog")).getDialog()
                .findViewById(R.id.choose_btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        menu.setSelectedItemId(R.id.action_3);
        AppRun.waitFor(() -> true);
        // The reward tab's "+" also asks for login first, and the "tab_web" picker is not shown.
        tab(main, XSFragment.class, R.id.fg_home_iv_add).performClick();
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("token_dialog") != null);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab_web"));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("token_dialog")).getDialog()
                .findViewById(R.id.choose_btn_cancel).performClick();
        // Cancel dismisses the dialog without starting anything.
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("token_dialog") == null);

        // logged in (the fifth tab asks for it): YH shows with the token, the avatar opens the drawer, XS's "+" its menu
        FragmentActivity main2 = (FragmentActivity) AppRun.logIn(main);
        String token = BridgeTest.token();
        menu = main2.findViewById(R.id.main_bnv_menu);
        menu.setSelectedItemId(R.id.action_5);
        AppRun.waitFor(() -> true);
        ShopWebView yh = main2.findViewById(R.id.yh_web);
        // The fifth tab loads the harvest page with the new token.
        assertEquals("http://www.shop-portal.example/webapp06/harvest.aspx?token=" + token, Shadows.shadowOf(yh).getLastLoadedUrl());
        Shadows.shadowOf(yh).getWebChromeClient().onReceivedTitle(yh, "鱼货");
        assertEquals("鱼货", ((TextView) tab(main2, YHFragment.class, R.id.fg_home_tv_search_top)).getText().toString());
        tab(main2, YHFragment.class, R.id.fg_home_iv_left).performClick();
        // Logged in, the avatar opens the drawer, which puts a HomeLeftFragment in the left
        // container.
        AppRun.waitFor(() -> main2.getSupportFragmentManager().findFragmentById(R.id.main_left) instanceof HomeLeftFragment);
        menu.setSelectedItemId(R.id.action_3);
        AppRun.waitFor(() -> true);
        tab(main2, XSFragment.class, R.id.fg_home_iv_add).performClick();
        // The second choice of the reward tab's picker opens the mood publish page.
        BridgeTest.pick(main2, "tab_web", 1);
        assertEquals("http://www.zennelix.com/webapp06/mood_fabu.aspx", started().getStringExtra("app_url"));
    }
}
