package com.zennelix.site;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.ArrayMap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zennelix.site.app.APP;
import com.zennelix.site.core.DataManager;
import com.zennelix.site.core.bean.response.BaseResponse;
import com.zennelix.site.core.bean.response.LoginResponse;
import com.zennelix.site.core.bean.response.UserResponse;
import com.zennelix.site.utils.encode.EncryptTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private static DataManager dataManager() throws Exception {
        AppRun.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof APP);
        assertSame(RuntimeEnvironment.getApplication(), APP.getInstance());
        return APP.getAppComponent().getDataManager();
    }

    @Test
    public void preferencesThroughTheAppGraph() throws Exception {
        DataManager dm = dataManager();
        assertFalse(dm.getSplash());
        assertFalse(dm.getUserSplash());
        assertEquals("", dm.getToken());
        assertEquals("", dm.getRzShopUser("nickname"));

        dm.saveToken("t-1");
        dm.saveRzShopUser("{\"nickname\":\"钓友\",\"focusCount\":\"3\",\"headimg\":null}");
        dm.saveSplash(true);
        dm.saveUserSplash();
        assertEquals("t-1", dm.getToken());
        assertEquals("钓友", dm.getRzShopUser("nickname"));
        assertEquals("3", dm.getRzShopUser("focusCount"));
        assertEquals("", dm.getRzShopUser("headimg"));
        assertEquals("", dm.getRzShopUser("noSuchField"));

        dm.clearUserData();
        assertEquals("", dm.getToken());
        assertEquals("", dm.getRzShopUser("nickname"));
        assertTrue(dm.getSplash());
        assertTrue(dm.getUserSplash());
    }

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), APP.getInstance());
        ApplicationInfo info = APP.getInstance().getApplicationInfo();
        Context themed = new ContextThemeWrapper(APP.getInstance(), info.theme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                continue;
            }
            n++;
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(themed), false);
            } catch (RuntimeException e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), n > 0 && failed.isEmpty());
        // XSFragment's @OnClick names this id by its number
        assertEquals(2131230877, R.id.fg_home_tv_search_top);
    }

    @Test
    public void registerLoginAndReadTheUserBack() throws Exception {
        DataManager dm = dataManager();
        APP app = APP.getInstance();
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        String pwd = EncryptTool.encryptMD5ToString("core-pwd");

        app.setArrayMap(true, "api", "sendSms", "phone", phone, "type", 1);
        assertEquals("0", dm.sendSms(app.getArrayMap()).blockingFirst().getResultcode());
        String code = StubServer.lastCode(phone);
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);

        app.setArrayMap(true, "api", "reg", "phone", phone, "code", wrong, "pwd", pwd, "account", "core" + phone);
        LoginResponse refused = dm.reg(app.getArrayMap()).blockingFirst();
        assertNotEquals("0", refused.getResultcode());
        assertEquals("验证码错误", refused.getResultmsg());

        // a request keeps its own parameters while the next request's are being filled in
        app.setArrayMap(true, "api", "reg", "phone", phone, "code", code, "pwd", pwd, "account", "core" + phone);
        Observable<LoginResponse> reg = dm.reg(app.getArrayMap());
        app.setArrayMap(true, "api", "loginPhone", "phone", phone, "pwd", pwd);
        LoginResponse registered = reg.blockingFirst();
        assertEquals(registered.getResultmsg(), "0", registered.getResultcode());
        assertEquals(phone, registered.getData().getUser().getPhone());

        LoginResponse login = dm.loginPhone(app.getArrayMap()).blockingFirst();
        assertEquals("0", login.getResultcode());
        String token = login.getData().getToken();
        assertFalse(token.isEmpty());

        ArrayMap<String, Object> home = new ArrayMap<>();
        home.put("api", "user_home");
        home.put("token", token);
        UserResponse user = dm.userInfo(home).blockingFirst();
        assertEquals("0", user.getResultcode());
        assertEquals(phone, user.getData().getUser().getPhone());
        assertEquals("core" + phone, user.getData().getUser().getNickname());

        home.put("token", token + "x");
        BaseResponse expired = dm.userInfo(home).blockingFirst();
        assertEquals("40107", expired.getResultcode());
    }
}
