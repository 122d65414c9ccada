/*
 * Drives the bridge object that a web screen's ShopWebView exposes to page script as "android",
 * calling its methods directly in place of the page. Each test logs a new user in through AppRun,
 * opens a web screen from the drawer, and keeps the activity, its view, the view's shadow and the
 * bridge object in fields. It then checks what each call leaves behind: activities started or
 * finished, JavaScript evaluated, URLs loaded, reload counts, toasts and the bottom bar's
 * selection. The static helpers open the drawer, pick dialog rows, answer the photo popup and fake
 * installed packages.
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennelix.site.app.APP;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.act.WebActivity;
import com.zennelix.site.weight.ShopWebView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The page's calls to the JS bridge `android`, made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * The logged-in main screen. The gotoMain and shop-car tests read its bottom bar and hand it
     * intents directly.
     */
    private Activity main;
    private WebActivity web;
    private ShopWebView view;
    /**
     * The shadow records what the view loaded, evaluated and reloaded, and which JavaScript
     * interfaces were added to it.
     */
    private ShadowWebView page;
    private JsAndJavaInteractive js;

    /**
     * Reads the session token held by the app component's data manager.
     */
    static String token() {
        return APP.getAppComponent().getDataManager().getToken();
    }

    /** Logged in: main screen, the YR tab's avatar opens the drawer, its row opens a web screen. */
    static Activity fromDrawer(Activity main, int row) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_2);
        // A condition that is already true still idles the main looper once, so the tab switch's
        // posted work runs before the avatar is looked up.
        AppRun.waitFor(() -> true);
        // The lookup is scoped to the fragment host, so it starts from the tab's content rather
        // than the whole window.
        main.findViewById(R.id.main_container).findViewById(R.id.fg_home_iv_left).performClick();
        AppRun.waitFor(() -> main.findViewById(row) != null);
        // Drops starts made so far, so that next() opens the screen this row asks for.
        AppRun.drain();
        main.findViewById(row).performClick();
        return AppRun.next();
    }

    /** Picks row pos of the list dialog shown under tag (MenuDialogFragment or BtnDialogFragment). */
    static void pick(FragmentActivity activity, String tag, int pos) throws Exception {
        // Dialog fragments are committed asynchronously, so the tag may not resolve until the
        // looper has run.
        AppRun.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // An AlertDialog has its own list view; for any other dialog, the list is the dialog_list
        // view in its layout.
        ListView list = f.getDialog() instanceof AlertDialog ? ((AlertDialog) f.getDialog()).getListView()
                : f.getDialog().findViewById(R.id.dialog_list);
        // A fresh row view is built from the adapter, so the listener receives a real view, with
        // position and id both equal to pos.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        AppRun.waitFor(() -> true);
    }

    /** The take-photo popup: picks "从相册选择"; the album app (outside) answers with a picture. */
    static void answerAlbum(String name) throws Exception {
        // The popup is looked up only once it is showing, because the permission path may post its
        // creation.
        AppRun.waitFor(() -> Shadows.shadowOf(app()).getLatestPopupWindow() != null
                && Shadows.shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
        // Drains earlier starts so that next() returns the photo screen opened by the popup's
        // third child.
        AppRun.drain();
        ((ViewGroup) popup.getContentView().findViewById(R.id.menu_container)).getChildAt(2).performClick();
        Activity photo = AppRun.next();
        // The photo screen asks the album for a result; the test asserts that it uses ACTION_PICK.
        Intent pick = Shadows.shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Shadows.shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(name)));
        // The photo screen finishes after handling the album result, and the upload then goes on
        // in the background.
        AppRun.waitFor(photo::isFinishing);
    }

    /**
     * Writes a 40 by 30 JPEG into the cache directory and returns its file Uri; reusing a name
     * overwrites the file.
     */
    static Uri picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private void openPage() throws Exception {
        main = AppRun.logIn(AppRun.toMain());
        // The fans row must open a WebActivity, otherwise the cast throws.
        web = (WebActivity) fromDrawer(main, R.id.fg_home_left_tv_fans);
        // Clears starts made while the web screen opened, so later getNextStartedActivity checks
        // see only what the bridge starts.
        AppRun.drain();
        view = web.findViewById(R.id.activity_web);
        page = Shadows.shadowOf(view);
        js = (JsAndJavaInteractive) page.getJavascriptInterface("android");
    }

    @Test
    public void goBack() throws Exception {
        openPage();
        js.goBack("1");
        assertTrue(web.isFinishing());
    }

    @Test
    public void gotoMain() throws Exception {
        openPage();
        js.gotoMain();
        // gotoMain asks for MainActivity with extra MainActivity_Id set to 0, which the tests
        // treat as the first tab.
        Intent intent = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("MainActivity_Id", -1));
        // MainActivity is singleTask: the system hands the intent to the running one.
        main.findViewById(R.id.action_2).performClick();
        AppRun.waitFor(() -> true);
        // Robolectric does not route the intent to the running singleTask activity, so onNewIntent
        // is called on it through reflection.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        AppRun.waitFor(() -> true);
        // Only fragments in main_container are checked: the HomeTencentFragment must be the
        // visible one, and every other one hidden.
        for (android.support.v4.app.Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container) {
                assertEquals(f.toString(), f instanceof com.zennelix.site.mvp.ui.fg.HomeTencentFragment, !f.isHidden());
            }
        }
        // the bottom bar follows, so the tab left behind can be tapped again
        BottomNavigationView menu = main.findViewById(R.id.main_bnv_menu);
        assertEquals(R.id.action_1, menu.getSelectedItemId());
        // With the bar moved to action_1, tapping action_2 again must bring YRFragment back into
        // view.
        main.findViewById(R.id.action_2).performClick();
        AppRun.waitFor(() -> true);
        assertFalse(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zennelix.site.mvp.ui.web.fg.YRFragment).findFirst().get().isHidden());
    }

    @Test
    public void gotoShopCarAndPersonCenter() throws Exception {
        openPage();
        BottomNavigationView menu = main.findViewById(R.id.main_bnv_menu);
        // gotoShopCar selects the fourth tab and finishes the web screen; gotoPersonCenter then
        // selects the fifth.
        js.gotoShopCar();
        AppRun.waitFor(() -> true);
        assertEquals(R.id.action_4, menu.getSelectedItemId());
        assertTrue(web.isFinishing());
        js.gotoPersonCenter();
        AppRun.waitFor(() -> true);
        assertEquals(R.id.action_5, menu.getSelectedItemId());
    }

    @Test
    public void refresh() throws Exception {
        openPage();
        js.refresh();
        // Exactly one reload is expected for one call.
        assertEquals(1, page.getReloadInvocations());
    }

    @Test
    public void loginLeadsToLogin() throws Exception {
        openPage();
        js.login("http://www.shop.example/webapp06/cart.aspx");
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadBase64() throws Exception {
        openPage();
        // With the permission already granted, uploadBase64 goes straight to the photo popup
        // without a request screen.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.uploadBase64("3");
        answerAlbum("a.jpg");
        AppRun.waitFor(() -> page.getLastEvaluatedJavascript() != null);
        String call = page.getLastEvaluatedJavascript();
        // The id passed in, "3", comes back as the second argument of appFileImage, after the
        // uploaded picture's http URL.
        assertTrue(call, call.matches("appFileImage\\('http://.+','3'\\)"));
        // the same call from a web tab, whose host sets no ShopWebView.CallBack: no crash, nothing handed back
        List<Throwable> crashes = new ArrayList<>();
        // Errors from Rx chains are collected here instead of being thrown, so a crash in the
        // tab's path shows up as a list entry.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ShopWebView tab = main.findViewById(R.id.yr_web);
        ((JsAndJavaInteractive) Shadows.shadowOf(tab).getJavascriptInterface("android")).uploadBase64("1");
        answerAlbum("b.jpg");
        long until = System.currentTimeMillis() + 2000;
        // Waits up to 2 seconds and returns at the first collected error; this is inside
        // AppRun.waitFor's own 10 second limit.
        AppRun.waitFor(() -> !crashes.isEmpty() || System.currentTimeMillis() > until);
        // Restores the default Rx error handling so later code in this process is not affected.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
        assertNull(Shadows.shadowOf(tab).getLastEvaluatedJavascript());
    }

    @Test
    public void goLocation() throws Exception {
        openPage();
        js.goLocation();
        AppRun.waitFor(() -> true);
        // Without location permission, the call loads a javascript: URL calling rzObj.getLocation
        // with text containing 定位失败.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:rzObj.getLocation('")
                && page.getLastLoadedUrl().contains("定位失败"));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The test expects these coordinates to come back, with longitude first and latitude
        // second, as string values in the JSON.
        System.setProperty("stub.location.lat", "30.5");
        System.setProperty("stub.location.lng", "114.25");
        js.goLocation();
        AppRun.waitFor(() -> page.getLastLoadedUrl().contains("定位成功"));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("\"longitude\":\"114.25\",\"latitude\":\"30.5\""));
    }

    @Test
    public void goPhotos() throws Exception {
        openPage();
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        js.goPhotos("2");
        AppRun.waitFor(() -> true);
        // The gallery request is started by the web activity itself and uses ACTION_GET_CONTENT.
        Intent gallery = Shadows.shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent answer = new Intent();
        // Two clip items stand for a multi-picture selection, and each one is uploaded and handed
        // back separately.
        ClipData clip = ClipData.newRawUri("", picture("p1.jpg"));
        clip.addItem(new ClipData.Item(picture("p2.jpg")));
        answer.setClipData(clip);
        Shadows.shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, answer);
        Set<String> handed = new HashSet<>();
        // Only the last evaluated script is visible, so it is sampled on every looper pass until
        // two distinct calls have been seen.
        AppRun.waitFor(() -> {
            if (page.getLastEvaluatedJavascript() != null) {
                handed.add(page.getLastEvaluatedJavascript());
            }
            return handed.size() == 2;
        });
        for (String call : handed) {
            assertTrue(call, call.startsWith("appFileImage('http://"));
        }
    }

    @Test
    public void goWeather() throws Exception {
        openPage();
        js.goWeather();
        Activity weather = AppRun.next();
        // goWeather opens a new web screen on the weather page, with the normal toolbar hidden and
        // the back button shown.
        assertEquals("https://xw.tianqi.qq.com/", Shadows.shadowOf((ShopWebView) weather.findViewById(R.id.activity_web)).getLastLoadedUrl());
        assertFalse(weather.findViewById(R.id.toolbar_normal).isShown());
        assertTrue(weather.findViewById(R.id.activity_back).isShown());
    }

    @Test
    public void goTaoBao() throws Exception {
        openPage();
        js.goTaoBao("528");
        AppRun.waitFor(() -> true);
        // Without Taobao installed, goTaoBao shows a toast and starts nothing.
        assertEquals("手机未安装淘宝", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        install("com.taobao.taobao");
        js.goTaoBao("528");
        Intent intent = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=528", intent.getDataString());
        assertEquals("com.taobao.taobao", intent.getComponent().getPackageName());
    }

    @Test
    public void goMapNavigation() throws Exception {
        openPage();
        String json = "{\"latitude\":\"26.08\",\"longitude\":\"119.31\"}";
        js.goMapNavigation(json);
        // Row 0 of the menu_map dialog is Baidu Maps; with it missing, a toast is shown and no
        // activity is started.
        pick(web, "menu_map", 0);
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        js.goMapNavigation(json);
        pick(web, "menu_map", 0);
        assertTrue(Shadows.shadowOf(app()).getNextStartedActivity().getDataString()
                .startsWith("baidumap://map/marker?location=26.08,119.31&"));
        js.goMapNavigation(json);
        pick(web, "menu_map", 1);
        String amap = Shadows.shadowOf(app()).getNextStartedActivity().getDataString();
        // Row 1 gives an androidamap viewMap link, which must not contain "lat=26.08&".
        assertTrue(amap, amap.startsWith("androidamap://viewMap?") && !amap.contains("lat=26.08&"));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Registers a package with only its name set; the installed checks in these tests pass with
     * nothing more.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        Shadows.shadowOf(app().getPackageManager()).installPackage(info);
    }
}
