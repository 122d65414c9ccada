/*
 * Drives the app under Robolectric from launch to the main screen and beyond. It covers the
 * first-launch guide pages, the bottom tabs and the login gate on the fifth one, RxBus events that
 * open the drawer or ask for a login, the double back key, the drawer rows that start web screens,
 * and the newcomer guide. The helpers share the application shadow: peek and started read its
 * queue of started activities, skipping permission requests, while dialog looks up a
 * ChooseDialogFragment by tag and shownTab finds the single visible fragment in main_container.
 * Some tests launch twice, so a choice saved on the first launch is checked on the second.
 */
package com.zennelix.site;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.event.ToLoginEvent;
import com.zennelix.site.mvp.ui.SplashActivity;
import com.zennelix.site.mvp.ui.SplashUserActivity;
import com.zennelix.site.mvp.ui.dialog.ChooseDialogFragment;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.web.MenuOperaBean;
import com.zennelix.site.mvp.ui.web.WebOperaBean;
import com.zennelix.site.mvp.ui.web.act.AddWebActivity;
import com.zennelix.site.mvp.ui.web.act.TabWebActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;
import com.zennelix.site.mvp.ui.web.fg.ShopFragment;
import com.zennelix.site.mvp.ui.web.fg.XSFragment;
import com.zennelix.site.mvp.ui.web.fg.YHFragment;
import com.zennelix.site.mvp.ui.web.fg.YRFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Launcher to MainActivity, its tabs, bus events, back key, drawer rows, newcomer guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Prefix of every page URL the drawer rows must open; the drawer test appends a page name and
     * ".aspx" to it.
     */
    private static final String PORTAL = "http://www.angler-portal.example/webapp06/";

    /**
     * The running application's shadow, whose queues of started activities and services the
     * helpers read, consume and clear.
     */
    private static ShadowApplication app() {
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /** Clicks the view as a user would, then lets the main looper run what the click posted. */
    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /** The next activity start of the app, past Android's permission requests. */
    private static Intent peek() {
        // Permission requests reach the queue as activity starts with ACTION_REQUEST_PERMISSIONS;
        // they are taken off here so the caller sees the app's own next screen. The peek is
        // repeated because the first call only checks that the queue is not empty.
        while (app().peekNextStartedActivity() != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(app().peekNextStartedActivity().getAction())) {
            app().getNextStartedActivity();
        }
        // Leaves the intent in the queue, so AppRun.next or started can still take it; null when
        // nothing else was started.
        return app().peekNextStartedActivity();
    }

    /**
     * Runs the same skip as peek, then removes the intent, so the next call sees the start after
     * it; null on an empty queue.
     */
    private static Intent started() {
        peek();
        return app().getNextStartedActivity();
    }

    /** The ChooseDialogFragment shown under the tag, once the looper has run its transaction. */
    private static ChooseDialogFragment dialog(Activity activity, String tag) throws Exception {
        AppRun.waitFor(() -> true);
        // Null when no fragment has the tag; the tests use that to check that a prompt was
        // dismissed or never shown.
        return (ChooseDialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(ChooseDialogFragment dialog, int id) throws Exception {
        // The buttons live in the dialog's own window, so they are looked up through getDialog
        // rather than the activity.
        dialog.getDialog().findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /** Lets the screen draw its animation frames for a second (the drawer slides in while drawn). */
    private static void frames(Activity activity) {
        // The canvas draws into an off-screen 320×480 bitmap. Four rounds of 300 ms give 1.2 s of
        // looper time, and the decor view is drawn after each round so the drawer's animation
        // advances.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 4; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The fragment shown in main_container. */
    private static Fragment shownTab(Activity main) {
        // The assertNull inside the loop fails on a second visible fragment in main_container, so
        // a non-null result also proves that only one tab is shown.
        Fragment shown = null;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && f.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static Activity mainVia(Activity splash) throws Exception {
        // Waits until a screen other than a permission request has been started, then has
        // AppRun.next turn it into the MainActivity, and checks that the splash finished itself on
        // the hand-over.
        AppRun.waitFor(() -> peek() != null);
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        return main;
    }

    @Test
    public void firstLaunchGuideThenLaterLaunchThroughLogo() throws Exception {
        // On a fresh install the splash shows three guide pages with a dot for each; skip is
        // hidden until the last page, where the dots hide in its place.
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        ViewPager pager = splash.findViewById(R.id.splash_pager);
        View skip = splash.findViewById(R.id.splash_skip);
        ViewGroup points = splash.findViewById(R.id.splash_point);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        // Item 2 is the last of the pages 0 to 2, so skip and the dots swap visibility.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, points.getVisibility());
        skip.performClick();
        Activity main = mainVia(splash);
        assertTrue(shownTab(main) instanceof HomeTencentFragment);

        // the newcomer prompt: "否" saves the flag, so the next MainActivity does not ask
        ChooseDialogFragment prompt = dialog(main, "dialog_user_splash");
        assertTrue(AppRun.texts(prompt.getView()).containsAll(Arrays.asList("是否进入新手引导？", "是", "否")));
        // Cancel is the "否" button; afterwards the prompt is gone and nothing was started.
        click(prompt, R.id.choose_btn_cancel);
        assertNull(dialog(main, "dialog_user_splash"));
        assertNull(peek());

        // a later launch shows the logo page alone and opens MainActivity about a second later
        app().clearNextStartedActivities();
        long t0 = System.currentTimeMillis();
        splash = AppRun.launch();
        pager = splash.findViewById(R.id.splash_pager);
        // A count of 1 means only the logo page is shown.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_skip).getVisibility());
        main = mainVia(splash);
        // Wall-clock time from before the launch to MainActivity must be at least 1000 ms.
        assertTrue(System.currentTimeMillis() - t0 >= 1000);
        assertNull(dialog(main, "dialog_user_splash"));
    }

    @Test
    public void bottomTabsLoginPromptsAndBackKey() throws Exception {
        Activity main = AppRun.toMain();
        BottomNavigationView menu = main.findViewById(R.id.main_bnv_menu);
        int[] items = {R.id.action_1, R.id.action_2, R.id.action_3, R.id.action_4};
        Class<?>[] tabs = {HomeTencentFragment.class, YRFragment.class, XSFragment.class, ShopFragment.class};
        // The loop runs backwards through the tabs, so it ends on the home tab; the action_5 check
        // below relies on action_1 being selected.
        for (int i = items.length - 1; i >= 0; i--) {
            tap(main, items[i]);
            AppRun.waitFor(() -> true);
            // The tab's class name is the assertion message, so a failure names the tab that went
            // wrong.
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shownTab(main)));
            assertEquals(items[i], menu.getSelectedItemId());
        }

        // the fifth tab needs a token: a login prompt instead, the home tab stays
        tap(main, R.id.action_5);
        ChooseDialogFragment login = dialog(main, "token_dialog");
        assertTrue(AppRun.texts(login.getView()).contains("请先登录账号"));
        assertEquals(R.id.action_1, menu.getSelectedItemId());
        assertTrue(shownTab(main) instanceof HomeTencentFragment);
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof YHFragment && f.isVisible());
        }
        click(login, R.id.choose_btn_cancel);
        // Cancelling the login prompt starts no screen.
        assertNull(peek());

        // ToLoginEvent (posted by pages and screens) asks the same; "确定" opens LoginActivity
        RxBus.getDefault().post(new ToLoginEvent());
        click(dialog(main, "token_dialog"), R.id.choose_btn_confirm);
        // started consumes the LoginActivity intent, so the home-screen intent from the back key
        // below is the next one in the queue.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        // back: first a tip, the second within 2 s leaves to the home screen
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and starts nothing; the second, sent right
        // after, starts an intent with CATEGORY_HOME.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(peek());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerRowsOpenWebPagesAndPagesSwitchTabs() throws Exception {
        Activity main = AppRun.toMain();
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // The event opens the left drawer; frames then lets its animation finish before
        // isDrawerOpen is checked.
        RxBus.getDefault().post(new MainLeftEvent());
        frames(main);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        Fragment left = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_left);
        assertTrue(left instanceof HomeLeftFragment && left.isVisible());

        // rows and pages are paired by index: each row must start a WebActivity whose "app_url"
        // extra is PORTAL + page + ".aspx", for example the first row gives PORTAL + "myfan.aspx".
        int[] rows = {R.id.fg_home_left_tv_fans, R.id.fg_home_left_tv_focus, R.id.fg_home_left_tv_gold_notes,
                R.id.fg_home_left_tv_my_address, R.id.fg_home_left_tv_my_comment, R.id.fg_home_left_tv_my_fishing,
                R.id.fg_home_left_tv_my_news, R.id.fg_home_left_tv_offer_notes, R.id.fg_home_left_tv_score_notes};
        String[] pages = {"myfan", "myfocus", "mygold", "myaddress", "myarticlecomment", "myfish",
                "message_center", "myreward", "myscores"};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            // Consuming each intent keeps the next row's start at the head of the queue.
            Intent intent = started();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(PORTAL + pages[i] + ".aspx", intent.getStringExtra("app_url"));
        }
        tap(main, R.id.fg_home_left_tv_my_article);
        // This row sends a list of WebOperaBean under "param1": entry 1 carries the IsElite=1 list
        // URL, and entry 0's first menu item carries the article_fabu page.
        ArrayList<WebOperaBean> tabs = started().getParcelableArrayListExtra("param1");
        assertEquals(PORTAL + "myarticle.aspx?IsElite=1", tabs.get(1).getWebUrl());
        assertEquals(PORTAL + "article_fabu.aspx", tabs.get(0).getMenuOperaBeans().get(0).getWebUrl());
        tap(main, R.id.fg_home_left_tv_my_collection);
        // peek leaves the intent in the queue, so AppRun.next can build the TabWebActivity from
        // it; tabPage is kept for the finishing check at the end.
        Intent collection = peek();
        assertEquals(2, collection.getParcelableArrayListExtra("param1").size());
        Activity tabPage = AppRun.next();
        assertTrue(tabPage instanceof TabWebActivity);
        tap(main, R.id.fg_home_left_tv_my_mood);
        Intent mood = peek();
        // This row sends the page URL under "param2" and a list of MenuOperaBean under "param1",
        // and it opens an AddWebActivity.
        assertEquals(PORTAL + "mymood.aspx", mood.getStringExtra("param2"));
        assertEquals(PORTAL + "mood_fabu.aspx",
                ((MenuOperaBean) mood.getParcelableArrayListExtra("param1").get(0)).getWebUrl());
        assertTrue(AppRun.next() instanceof AddWebActivity);
        tap(main, R.id.fg_home_left_tv_my_splash);
        assertEquals(SplashUserActivity.class.getName(), started().getComponent().getClassName());

        // a web page asks for the shop tab (gotoShopCar): MainActivity shows it and the pages above close
        tap(main, R.id.fg_home_left_tv_my_address);
        // This time the address page is built as a live WebActivity, so its WebView and bridge can
        // be used.
        Activity web = AppRun.next();
        WebView page = web.findViewById(R.id.activity_web);
        // The loaded URL may carry a token parameter; splitting on "?token" or "&token" keeps only
        // the part before it for the comparison.
        assertEquals(PORTAL + "myaddress.aspx", Shadows.shadowOf(page).getLastLoadedUrl().split("[?&]token")[0]);
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("android");
        // The bridge is registered under the name "android" and is called by reflection, as the
        // page's script would call gotoShopCar.
        bridge.getClass().getMethod("gotoShopCar").invoke(bridge);
        AppRun.waitFor(() -> true);
        assertTrue(shownTab(main) instanceof ShopFragment);
        // MainActivity switches to the shop tab, and the web screen and the tab screen above it
        // both finish.
        assertTrue(web.isFinishing() && tabPage.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void busEventsAfterRotationAndWhileStopped() throws Exception {
        Activity splash = AppRun.launch();
        // This is a first launch, so skip is clicked on the guide pages; the started intent is
        // then built through a controller so the MainActivity can be recreated.
        splash.findViewById(R.id.splash_skip).performClick();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started()).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_4);
        AppRun.waitFor(() -> true);
        // rotated on the shop tab: one tab shown, home, with the bar on it; only the new screen answers the avatar's login prompt
        Activity main = controller.recreate().get();
        AppRun.waitFor(() -> true);
        assertTrue(shownTab(main) instanceof HomeTencentFragment);
        assertEquals(R.id.action_1, ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).getSelectedItemId());
        tap(main, R.id.fg_home_iv_left);
        // The avatar tap without a login brings up "token_dialog" on the new screen, which is then
        // cancelled.
        click(dialog(main, "token_dialog"), R.id.choose_btn_cancel);

        // logged out, a page in its own screen asks for the person centre while the main screen is stopped
        tap(main, R.id.fg_home_btn_fishing);
        // AppRun.open builds the WebActivity from the intent the fishing button started, while
        // MainActivity remains under the controller.
        Activity web = AppRun.open(WebActivity.class, started());
        // The main screen is paused and stopped before the bridge call, so the login request
        // arrives while it is in the background.
        controller.pause().stop();
        Object bridge = Shadows.shadowOf((WebView) web.findViewById(R.id.activity_web)).getJavascriptInterface("android");
        bridge.getClass().getMethod("gotoPersonCenter").invoke(bridge);
        AppRun.waitFor(() -> true);
        controller.restart().start().resume();
        // Once restarted and resumed, the main screen shows the login prompt for the request made
        // while it was stopped.
        assertTrue(dialog(main, "token_dialog").getDialog().isShowing());
    }

    @Test
    public void newcomerGuideYesRunsPanelsAndSavesFlag() throws Exception {
        Activity main = AppRun.toMain();
        // A fresh MainActivity asks about the guide, and confirming it starts SplashUserActivity.
        click(dialog(main, "dialog_user_splash"), R.id.choose_btn_confirm);
        Activity guide = AppRun.next();
        assertTrue(guide instanceof SplashUserActivity);
        int[] panels = {R.id.rl_splash_01, R.id.rl_splash_02, R.id.rl_splash_03, R.id.rl_splash_04, R.id.rl_splash_05};
        int[] buttons = {R.id.ib_01, R.id.ib_02, R.id.ib_03, R.id.ib_04};
        // five panels that can be told apart
        Set<Integer> colours = new HashSet<>();
        for (int iv : new int[]{R.id.iv_01, R.id.iv_02, R.id.iv_03, R.id.iv_04, R.id.iv_05}) {
            // Reads pixel (1,1) of each panel's bitmap; five different values show that the five
            // images are distinct.
            colours.add(((BitmapDrawable) ((ImageView) guide.findViewById(iv)).getDrawable()).getBitmap().getPixel(1, 1));
        }
        assertEquals(5, colours.size());
        // Button ib_0n hides panel n. After four taps only the fifth panel is still visible.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(View.VISIBLE, guide.findViewById(panels[i]).getVisibility());
            tap(guide, buttons[i]);
            assertEquals(View.GONE, guide.findViewById(panels[i]).getVisibility());
        }
        assertEquals(View.VISIBLE, guide.findViewById(panels[4]).getVisibility());

        // back asks first; "取消" keeps the guide open
        tap(guide, R.id.toolbar_back);
        ChooseDialogFragment quit = dialog(guide, "splash_user_dialog");
        assertTrue(AppRun.texts(quit.getView()).contains("确定要退出新手引导？"));
        click(quit, R.id.choose_btn_cancel);
        assertFalse(guide.isFinishing());

        tap(guide, R.id.ib_05);
        // The final "splash_over_dialog" hides its cancel button, so confirming is the only way
        // out, and that finishes the guide.
        ChooseDialogFragment done = dialog(guide, "splash_over_dialog");
        assertTrue(AppRun.texts(done.getView()).contains("恭喜你完成新手引导"));
        assertEquals(View.GONE, done.getDialog().findViewById(R.id.choose_btn_cancel).getVisibility());
        click(done, R.id.choose_btn_confirm);
        assertTrue(guide.isFinishing());

        // the flag is saved: the next start through the logo asks no more
        app().clearNextStartedActivities();
        // After the guide, a new launch through the logo gives a MainActivity without the newcomer
        // prompt.
        assertNull(dialog(mainVia(AppRun.launch()), "dialog_user_splash"));
    }
}
