/*
 * Drives the home tab of the main screen under Robolectric: the map markers for the user and
 * nearby spots, the weather, the navigation buttons, the login gate, the offline and
 * denied-permission paths, and the map picker that hands an address back to a web page. The
 * position comes from the stub.location.lat and stub.location.lng system properties, which
 * startHome resets before every launch. Expected points are GCJ-02 on the Tencent map and BD-09 in
 * HomeTencentFragment's static fields. The helpers share two rules: each tap is followed by
 * waitFor(() -> true) so queued main-thread work runs, and started empties every pending start so
 * later checks see only new ones.
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.zennelix.site.app.APP;
import com.zennelix.site.mvp.ui.fg.HomeLeftFragment;
import com.zennelix.site.mvp.ui.fg.HomeTencentFragment;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.main.MapActivity;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.act.SearchWebActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The location stand-in's fix (GCJ-02) near Wuhan's East Lake, and its BD-09 form. */
    private static final double FIX_LAT = 30.55, FIX_LNG = 114.36, BD_LAT = 30.55634, BD_LNG = 114.36640;

    @Test
    public void homeShowsSpotsWeatherAndButtons() throws Exception {
        // Granting location and phone-state permissions lets the fragment read the position from
        // the properties.
        Activity main = startHome(true);
        TencentMap map = ((MapView) main.findViewById(R.id.fg_home_map)).getMap();
        TextView weather = main.findViewById(R.id.fg_home_weather);
        // Sixteen markers are the user's plus fifteen spots; both conditions are awaited because
        // indexes 0 and 1 are read next and need the full list.
        AppRun.waitFor(() -> map.getMarkers().size() == 16 && weather.getText().toString().equals("多云 18℃ 26℃"));
        Marker me = map.getMarkers().get(0);
        // The user's own marker carries tag -1, which sets it apart from the spot markers;
        // keepsDefaults relies on the same tag.
        assertEquals(-1, me.getTag());
        assertNear(FIX_LAT, FIX_LNG, me.getPosition().latitude, me.getPosition().longitude);
        // The static fields hold the converted point, so 30.55, 114.36 must read about 30.55634,
        // 114.36640, within assertNear's tolerance.
        assertNear(BD_LAT, BD_LNG, HomeTencentFragment.mLatitude, HomeTencentFragment.mLongitude);
        // nearest spot to the converted fix first, put back on the Tencent map in GCJ-02
        Marker spot = map.getMarkers().get(1);
        assertEquals("东湖垂钓园", spot.getTitle());
        // Index 1 is the spot nearest the converted position, and its marker sits at the GCJ-02
        // point 30.54687, 114.36480.
        assertNear(30.54687, 114.36480, spot.getPosition().latitude, spot.getPosition().longitude);

        // A marker click moves the camera to the spot and opens its info window, which the next
        // click taps.
        map.performMarkerClick(spot);
        assertNear(30.54687, 114.36480, map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        assertEquals(spot, map.getInfoWindowMarker());
        map.performInfoWindowClick();
        // The info-window click starts WebActivity with the spot's detail page under the "app_url"
        // extra, here id=1.
        assertEquals("http://www.anglerhub.example/webapp06/fish_detail.aspx?id=1", started(WebActivity.class).getStringExtra("app_url"));

        // a fix far away: the user's marker and the new place's spots, nearest first, each opening its own page
        System.setProperty("stub.location.lat", "30.25");
        // The marker count alone is already 16 from the old list, so the wait also needs the new
        // nearest title before anything at index 1 is clicked.
        System.setProperty("stub.location.lng", "120.15");
        click(main, R.id.fg_home_btn_location);
        AppRun.waitFor(() -> map.getMarkers().size() == 16 && "西湖外湖钓点".equals(map.getMarkers().get(1).getTitle()));
        map.performMarkerClick(map.getMarkers().get(1));
        map.performInfoWindowClick();
        assertEquals("http://www.anglerhub.example/webapp06/fish_detail.aspx?id=12", started(WebActivity.class).getStringExtra("app_url"));
        // The properties are put back so later location taps in this test read the first position
        // again.
        System.setProperty("stub.location.lat", "" + FIX_LAT);
        System.setProperty("stub.location.lng", "" + FIX_LNG);

        click(main, R.id.fg_home_tv_search_fishing);
        // Each button is checked by the class and "app_url" of the last activity it started.
        assertEquals("http://www.anglerhub.example/webapp06/search.aspx?t=fish", started(SearchWebActivity.class).getStringExtra("app_url"));
        click(main, R.id.fg_home_btn_fishing);
        assertEquals("http://www.anglerhub.example/webapp06/fish.aspx?gear=1", started(WebActivity.class).getStringExtra("app_url"));
        click(main, R.id.fg_home_weather);
        assertEquals("https://xw.tianqi.qq.com/", started(WebActivity.class).getStringExtra("app_url"));

        // logged out: message and avatar ask for a login
        click(main, R.id.fg_home_iv_message);
        // While logged out the message icon starts nothing; it raises the token_dialog, which is
        // cancelled next.
        assertNull(started(null));
        dialogButton(main, "token_dialog", R.id.choose_btn_cancel);
        click(main, R.id.fg_home_iv_left);
        // Confirming the prompt starts LoginActivity, which AppRun.open builds from that intent.
        dialogButton(main, "token_dialog", R.id.choose_btn_confirm);
        Activity login = AppRun.open(LoginActivity.class, started(LoginActivity.class));
        // "1390" plus characters 5 to 11 of nanoTime gives an eleven-digit number that differs
        // between runs; nanoTime must print at least twelve digits.
        String phone = "1390" + String.valueOf(System.nanoTime()).substring(5, 12);
        AppRun.register(phone, "fish123", "钓友");
        ((EditText) login.findViewById(R.id.login_input_tel)).setText(phone);
        ((EditText) login.findViewById(R.id.login_input_psd)).setText("fish123");
        click(login, R.id.login_btn);
        // The login has gone through once the data manager holds a non-empty token.
        AppRun.waitFor(() -> !token().isEmpty());

        // logged in: a fix is pushed to the server, the avatar opens the drawer, messages open
        click(main, R.id.fg_home_btn_location);
        // The prefix 30.55 fits both the raw and the converted latitude, so the regex reads below
        // decide that the BD-09 value was stored.
        AppRun.waitFor(() -> stubserver.StubServer.user(token()).contains("\"lat\":\"30.55"));
        String user = stubserver.StubServer.user(token());
        // Each regex matches the whole record and keeps only the quoted number after the key; with
        // no match replaceAll returns the record unchanged and parseDouble throws.
        assertNear(BD_LAT, BD_LNG, Double.parseDouble(user.replaceAll(".*\"lat\":\"([0-9.]+)\".*", "$1")),
                Double.parseDouble(user.replaceAll(".*\"lng\":\"([0-9.]+)\".*", "$1")));
        click(main, R.id.fg_home_iv_left);
        // the drawer gets its fragment and starts sliding (the slide itself runs only as frames are drawn)
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_left) instanceof HomeLeftFragment);
        // Once logged in, the message icon opens the message centre page with no prompt.
        click(main, R.id.fg_home_iv_message);
        assertEquals("http://www.anglerhub.example/webapp06/message_center.aspx", started(WebActivity.class).getStringExtra("app_url"));
    }

    @Test
    public void locateOfflineKeepsShownSpots() throws Exception {
        Activity main = startHome(true);
        TencentMap map = ((MapView) main.findViewById(R.id.fg_home_map)).getMap();
        AppRun.waitFor(() -> map.getMarkers().size() == 16);
        // a fix far away with no network: the server can't be asked, the spots shown stay, each opening its own page
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection to the app.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        System.setProperty("stub.location.lat", "30.25");
        System.setProperty("stub.location.lng", "120.15");
        click(main, R.id.fg_home_btn_location);
        // The toast is the only sign the request was refused, so it is awaited before the markers
        // are counted.
        AppRun.waitFor(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Still 16: the list from the first position is kept rather than cleared.
        assertEquals(16, map.getMarkers().size());
        // The spot is found by title, so the check does not depend on marker order.
        Marker spot = map.getMarkers().stream().filter(m -> "东湖垂钓园".equals(m.getTitle())).findFirst().get();
        map.performMarkerClick(spot);
        map.performInfoWindowClick();
        assertEquals("http://www.anglerhub.example/webapp06/fish_detail.aspx?id=1", started(WebActivity.class).getStringExtra("app_url"));
    }

    @Test
    public void mapPickerHandsAddressToPage() throws Exception {
        Activity main = startHome(true);
        // The picker starts from the fragment's static position, so the test waits until it holds
        // the converted point.
        AppRun.waitFor(() -> Math.abs(HomeTencentFragment.mLatitude - BD_LAT) < 1e-4);
        click(main, R.id.fg_home_btn_fishing);
        Activity web = AppRun.open(WebActivity.class, started(WebActivity.class));
        WebView page = web.findViewById(R.id.activity_web);
        ((JsAndJavaInteractive) Shadows.shadowOf(page).getJavascriptInterface("android")).goMapLocation();
        AppRun.waitFor(() -> true);
        // The started MapActivity is opened with the intent the bridge sent.
        Activity picker = AppRun.open(MapActivity.class, started(MapActivity.class));
        BaiduMap map = ((TextureMapView) picker.findViewById(R.id.baidu_map)).getMap();
        EditText field = picker.findViewById(R.id.map_et);
        // starts at the home tab's position, named by the server's reverse geocoder
        assertNear(BD_LAT, BD_LNG, map.getMarkers().get(0).getPosition().latitude, map.getMarkers().get(0).getPosition().longitude);
        assertNear(BD_LAT, BD_LNG, map.getMapStatus().target.latitude, map.getMapStatus().target.longitude);
        // The field is filled by the server's reverse geocoder with a place name followed by a
        // distance in metres.
        AppRun.waitFor(() -> field.getText().toString().matches("东湖风景区附近\\d+米"));

        // A long click moves the marker and asks for a new name for the clicked point.
        map.performMapLongClick(new com.baidu.mapapi.model.LatLng(26.0601, 119.3801));
        AppRun.waitFor(() -> field.getText().toString().matches("鼓山附近\\d+米"));
        assertNear(26.0601, 119.3801, map.getMarkers().get(0).getPosition().latitude, map.getMarkers().get(0).getPosition().longitude);

        field.setText("不存在的地方");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor(() -> "没有找到检索结果".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no result only toasts; the marker stays at the long-clicked point.
        assertNear(26.0601, 119.3801, map.getMarkers().get(0).getPosition().latitude, map.getMarkers().get(0).getPosition().longitude);
        field.setText("三坊七巷");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result's position is exact, hence the 1e-6 tolerance instead of assertNear's
        // 2e-4.
        AppRun.waitFor(() -> Math.abs(map.getMarkers().get(0).getPosition().latitude - 26.087) < 1e-6);
        assertNear(26.087, 119.293, map.getMapStatus().target.latitude, map.getMapStatus().target.longitude);

        click(picker, R.id.map_ok);
        // OK raises a choose_dialog; confirming it finishes the picker.
        dialogButton(picker, "choose_dialog", R.id.choose_btn_confirm);
        assertTrue(picker.isFinishing());
        String js = Shadows.shadowOf(page).getLastEvaluatedJavascript();
        // The page gets a rzObj.getLocation call whose JSON holds the picked point and the
        // searched text as address, all as strings.
        assertTrue(js, js.startsWith("javascript:rzObj.getLocation('") && js.contains("\"longitude\":\"119.293\"")
                && js.contains("\"latitude\":\"26.087\"") && js.contains("\"address\":\"三坊七巷\""));
    }

    @Test
    public void deniedPermissionKeepsDefaults() throws Exception {
        // Without permission the spots still load, from the position already held, so 16 markers
        // appear.
        keepsDefaults(false, 16);
    }

    @Test
    public void noNetworkKeepsDefaults() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        keepsDefaults(true, 1); // the http cache has no spots to give
    }

    /** The home tab at the last known (or built-in) position, not at the fix; markers: the user's and the spots. */
    private static void keepsDefaults(boolean grant, int markers) throws Exception {
        // Read before launch: whatever an earlier test left or the built-in values, which neither
        // a denied nor an offline launch may move.
        double lat = HomeTencentFragment.mLatitude, lng = HomeTencentFragment.mLongitude;
        Activity main = startHome(grant);
        TencentMap map = ((MapView) main.findViewById(R.id.fg_home_map)).getMap();
        AppRun.waitFor(() -> map.getMarkers().size() == markers);
        Marker me = map.getMarkers().get(0);
        assertEquals(-1, me.getTag());
        assertNear(lat, lng, me.getPosition().latitude, me.getPosition().longitude);
        assertNear(lat, lng, map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        // A delta of 0 asks for the very same doubles, so the fields must never have been written.
        assertEquals(lat, HomeTencentFragment.mLatitude, 0);
        assertEquals(lng, HomeTencentFragment.mLongitude, 0);
    }

    private static Activity startHome(boolean grant) throws Exception {
        // Reset on every launch so a far-away position set by an earlier test does not carry over.
        System.setProperty("stub.location.lat", "" + FIX_LAT);
        System.setProperty("stub.location.lng", "" + FIX_LNG);
        if (grant) {
            // Without this call the permissions stay denied, which deniedPermissionKeepsDefaults
            // needs.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        }
        Activity main = AppRun.toMain();
        // Called with null only to throw away starts made while launching.
        started(null);
        return main;
    }

    /** The last activity the app asked to start (earlier requests dropped); checks its class. */
    private static Intent started(Class<?> cls) {
        // The first call gives the most recent start; the loop then discards every older one.
        Intent last = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // most recent first
        }
        // With null the class check is skipped, so the result may be null.
        if (cls != null) {
            assertTrue("no " + cls.getSimpleName() + " started", last != null && last.getComponent().getClassName().equals(cls.getName()));
        }
        return last;
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // An always-true condition just runs the queued main-thread work once.
        AppRun.waitFor(() -> true);
    }

    private static void dialogButton(Activity activity, String tag, int button) throws Exception {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog must exist under the tag and be showing before its button is clicked.
        assertTrue(tag + " not shown", dialog != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(button).performClick();
        AppRun.waitFor(() -> true);
        // After the click and a main-loop run the fragment must no longer be added, showing the
        // button closed it.
        assertFalse(dialog.isAdded());
    }

    private static String token() {
        // An empty token means logged out; the login step waits for it to become non-empty.
        return APP.getAppComponent().getDataManager().getToken();
    }

    private static void assertNear(double lat, double lng, double actualLat, double actualLng) {
        // 2e-4 degrees of latitude is roughly 22 metres.
        assertEquals(lat, actualLat, 2e-4);
        assertEquals(lng, actualLng, 2e-4);
    }
}
