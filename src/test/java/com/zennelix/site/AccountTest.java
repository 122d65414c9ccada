/*
 * Robolectric tests that walk through the account flows end to end: registering with an SMS code,
 * phone login, password reset, changing the password and logging out from the drawer, and WeChat
 * and QQ login. Each test drives the real screens by clicking views and dialog buttons and lets
 * the main looper run through AppRun.waitFor. It then checks the stored preferences (user_token
 * and the jpush alias) and the profile that stubserver.StubServer keeps. Phone numbers come from
 * the clock, so each run works with fresh accounts.
 */
package com.zennelix.site;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zennelix.site.mvp.ui.login.BackActivity;
import com.zennelix.site.mvp.ui.login.LoginActivity;
import com.zennelix.site.mvp.ui.login.RegisterActivity;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.personal.UpdatePsdActivity;
import com.zennelix.site.wxapi.WXEntryActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Activities, toasts, dialogs and preferences all run on Robolectric's Android inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * PWD is the password every test account is registered with. NEW_PWD is the one set by reset
     * and change, and before that it serves as a wrong password.
     */
    private static final String PWD = "fish123";
    private static final String NEW_PWD = "carp456";

    @Test
    public void registerWithSmsCode() throws Exception {
        Activity login = loginScreen();
        // From the login screen, R.id.login_message leads to the register screen.
        tap(login, R.id.login_message);
        Activity reg = AppRun.next();
        assertTrue(reg instanceof RegisterActivity);
        String phone = phone();

        TextView agreement = reg.findViewById(R.id.register_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertTrue(AppRun.texts(AppRun.next().getWindow().getDecorView()).contains("用户注册协议"));

        // Asking for a code with an empty phone field only shows a toast.
        tap(reg, R.id.register_btn_code_c);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TextView codeBtn = reg.findViewById(R.id.register_btn_code_c);
        List<String> countdown = new ArrayList<>();
        // Records every text the code button shows, to check that the countdown starts at 60 and
        // drops by one each second.
        codeBtn.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                countdown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        String code = sendCode(reg, R.id.register_input_tel, phone, R.id.register_btn_code_c);
        AppRun.waitFor(() -> countdown.size() > 1);
        assertEquals(Arrays.asList("60秒后重新获取", "59秒后重新获取"), countdown.subList(0, 2));

        // The code is right but the confirmation does not match. The toast is checked straight
        // after the tap, without waiting.
        fill(reg, R.id.register_et_code_c, code, R.id.register_input_psd, PWD, R.id.register_input_again_psd, PWD + "x");
        tap(reg, R.id.register_btn);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The confirmation is now correct but the code is wrong. The server's error shows as a
        // toast and no token is stored.
        fill(reg, R.id.register_et_code_c, wrong(code), R.id.register_input_again_psd, PWD);
        tap(reg, R.id.register_btn);
        waitToast("验证码错误");
        assertEquals("", token());

        fill(reg, R.id.register_et_code_c, code);
        tap(reg, R.id.register_btn);
        // Success shows the "rs" dialog. By then the token must be set, the push alias must equal
        // it and the server profile must hold this phone.
        AppRun.waitFor(() -> dialog(reg, "rs") != null);
        assertFalse(token().isEmpty());
        assertEquals(token(), alias());
        assertEquals(phone, profile().getString("phone"));
        // Confirming the dialog finishes the register screen.
        click(reg, "rs", R.id.choose_btn_confirm);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void phoneLogin() throws Exception {
        String phone = phone();
        Activity login = registered(phone);
        String regToken = token();
        // An empty phone is rejected with a toast even when a password is filled in.
        fill(login, R.id.login_input_tel, "", R.id.login_input_psd, PWD);
        tap(login, R.id.login_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A wrong password must leave the stored token as it was.
        fill(login, R.id.login_input_tel, phone, R.id.login_input_psd, NEW_PWD);
        tap(login, R.id.login_btn);
        waitToast("手机号或密码错误");
        assertEquals(regToken, token());

        Activity main = logIn(login, phone, PWD);
        // A successful login replaces the stored token.
        assertNotEquals(regToken, token());
        assertEquals(phone, profile().getString("phone"));
        assertTrue(main instanceof MainActivity);
        // the session the server answered stays out of the system log
        assertTrue(ShadowLog.getLogsForTag("Interceptor").stream().noneMatch(l -> l.msg.contains(token())));
    }

    @Test
    public void forgottenPassword() throws Exception {
        String phone = phone();
        Activity login = registered(phone);
        tap(login, R.id.login_forget);
        Activity back = AppRun.next();
        assertTrue(back instanceof BackActivity);
        // BackActivity uses the back_ view ids. A wrong code is tried first and fails.
        String code = sendCode(back, R.id.back_input_tel, phone, R.id.back_btn_code_c);
        fill(back, R.id.back_et_code_c, wrong(code), R.id.back_input_psd, NEW_PWD, R.id.back_input_again_psd, NEW_PWD);
        tap(back, R.id.back_btn);
        waitToast("验证码错误");
        fill(back, R.id.back_et_code_c, code);
        tap(back, R.id.back_btn);
        AppRun.waitFor(() -> dialog(back, "bd") != null);
        // Confirming the "bd" dialog finishes the reset screen; the test goes on with the login
        // screen it came from.
        click(back, "bd", R.id.choose_btn_confirm);
        assertTrue(back.isFinishing());

        // After the reset the old password fails and the new one logs in.
        fill(login, R.id.login_input_tel, phone, R.id.login_input_psd, PWD);
        tap(login, R.id.login_btn);
        waitToast("手机号或密码错误");
        assertTrue(logIn(login, phone, NEW_PWD) instanceof MainActivity);
    }

    @Test
    public void changePasswordFromDrawer() throws Exception {
        String phone = phone();
        Activity main = logIn(registered(phone), phone, PWD);
        // The update screen reuses the back_ view ids of the reset screen.
        Activity upd = drawerItem(main, R.id.fg_home_left_tv_update_password);
        assertTrue(upd instanceof UpdatePsdActivity);
        String code = sendCode(upd, R.id.back_input_tel, phone, R.id.back_btn_code_c);
        fill(upd, R.id.back_et_code_c, code, R.id.back_input_psd, NEW_PWD, R.id.back_input_again_psd, NEW_PWD);
        tap(upd, R.id.back_btn);
        AppRun.waitFor(() -> dialog(upd, "sd") != null);
        click(upd, "sd", R.id.choose_btn_confirm);
        assertTrue(upd.isFinishing());

        // After logging out, the login prompt is reached again from the same main screen.
        logOut(main);
        Activity login = loginScreen(main);
        fill(login, R.id.login_input_tel, phone, R.id.login_input_psd, PWD);
        tap(login, R.id.login_btn);
        waitToast("手机号或密码错误");
        assertTrue(logIn(login, phone, NEW_PWD) instanceof MainActivity);
    }

    @Test
    public void logoutFromDrawer() throws Exception {
        String phone = phone();
        Activity main = logIn(registered(phone), phone, PWD);
        logOut(main);
        // Logout clears the token and the stored user under rz_shop_user, and it closes the
        // drawer.
        assertEquals("", token());
        assertEquals("", prefs("user_shared_preference").getString("rz_shop_user", ""));
        assertFalse(((DrawerLayout) main.findViewById(R.id.main_drawer)).isDrawerOpen(Gravity.LEFT));
        // With the token gone, the avatar asks for a login again.
        assertTrue(loginScreen(main) instanceof LoginActivity);
    }

    /** Plays WeChat: installed, it takes the SDK's auth request and answers WXEntryActivity. */
    @Test
    public void weChatLogin() throws Exception {
        Activity login = loginScreen();
        // installWeChat makes the WeChat package resolvable, so the SDK sends its request as an
        // activity start.
        AppRun.installWeChat();

        tap(login, R.id.login_wx);
        // The SDK's request is the next activity started by the application. Its extras carry the
        // state and transaction that the response must repeat.
        Intent req = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = req.getStringExtra("_wxapi_sendauth_req_state");
        resp.transaction = req.getStringExtra("_wxapi_basereq_transaction");
        // The login button must send the state login_req.
        assertEquals("login_req", resp.state);

        // A cancelled answer leads to the failure toast.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        AppRun.weChatAnswers(WXEntryActivity.class, resp);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        // a login screen opened, rotated and closed before does not answer the WeChat account
        Robolectric.buildActivity(LoginActivity.class).setup().recreate().get().finish();
        // Errors that RxJava routes to its global handler are collected here. An answer delivered
        // to the finished login screen from above then fails the test instead of being lost.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        String nick = "wx" + phone();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The stub server issues an auth code bound to this nickname; the profile must come back
        // with that nickname.
        resp.code = stubserver.StubServer.wxCode(nick);
        AppRun.weChatAnswers(WXEntryActivity.class, resp);
        AppRun.waitFor(() -> !token().isEmpty());
        // reset puts back the default handler before the assertions run.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
        assertTrue(AppRun.next() instanceof MainActivity);
        assertEquals(token(), alias());
        assertEquals(nick, profile().getString("nickname"));
        assertTrue(profile().getString("headimg").startsWith("http"));
    }

    /** Plays QQ: answers the login request the stand-in started with the documented result intent. */
    @Test
    public void qqLogin() throws Exception {
        Activity login = loginScreen();
        ShadowActivity shadow = Shadows.shadowOf(login);
        tap(login, R.id.login_qq);
        // The QQ login is started for a result; the test answers it through the shadow activity.
        Intent req = shadow.getNextStartedActivityForResult().intent;
        // A cancelled result leads to the cancel toast.
        shadow.receiveResult(req, Activity.RESULT_CANCELED, null);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.login_qq);
        req = shadow.getNextStartedActivityForResult().intent;
        String nick = "qq" + phone();
        // openid and access_token differ on each run. The profile must end up with this nickname
        // and with figureurl_qq_2 as its headimg.
        JSONObject account = new JSONObject().put("openid", "Q" + System.nanoTime()).put("access_token", "T" + System.nanoTime())
                .put("expires_in", 7776000).put("nickname", nick).put("figureurl_qq_2", "http://qzapp.example/" + nick + ".png");
        // The account JSON arrives as a string under Tencent.KEY_RESPONSE.
        shadow.receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, account.toString()));
        AppRun.waitFor(() -> !token().isEmpty());
        assertTrue(AppRun.next() instanceof MainActivity);
        assertEquals(token(), alias());
        assertEquals(nick, profile().getString("nickname"));
        assertEquals(account.getString("figureurl_qq_2"), profile().getString("headimg"));
    }

    // ---- the way a user goes ----

    private static Activity loginScreen() throws Exception {
        Activity main = AppRun.toMain();
        // An always-true condition only lets pending main-looper work run before the avatar is
        // tapped.
        AppRun.waitFor(() -> true);
        return loginScreen(main);
    }

    /** Without a token the home avatar asks to log in; confirming opens LoginActivity. */
    private static Activity loginScreen(Activity main) throws Exception {
        tap(main, R.id.fg_home_iv_left);
        // The dialog is a fragment found by its tag, so the test polls until it has been added.
        AppRun.waitFor(() -> dialog(main, "token_dialog") != null);
        click(main, "token_dialog", R.id.choose_btn_confirm);
        Activity login = AppRun.next();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Registers phone with PWD on the server; the login screen. */
    private static Activity registered(String phone) throws Exception {
        AppRun.register(phone, PWD, "钓友");
        return loginScreen();
    }

    /**
     * Fills in the form and taps login, then waits for the login screen to finish. It checks that
     * the token changed and the push alias followed it, and returns the screen that opened next.
     */
    private static Activity logIn(Activity login, String phone, String pwd) throws Exception {
        fill(login, R.id.login_input_tel, phone, R.id.login_input_psd, pwd);
        String before = token();
        tap(login, R.id.login_btn);
        // The login screen finishing is the signal of success; a failed login keeps it open.
        AppRun.waitFor(() -> login.isFinishing());
        assertNotEquals(before, token());
        assertEquals(token(), alias());
        return AppRun.next();
    }

    /** The avatar with a token opens the drawer; the item's screen is opened. */
    private static Activity drawerItem(Activity main, int item) throws Exception {
        tap(main, R.id.fg_home_iv_left);
        // Waits until the drawer item's view can be found before tapping it.
        AppRun.waitFor(() -> main.findViewById(item) != null);
        tap(main, item);
        return AppRun.next();
    }

    /**
     * Opens the drawer, taps logout and confirms the choose_dialog.
     */
    private static void logOut(Activity main) throws Exception {
        tap(main, R.id.fg_home_iv_left);
        AppRun.waitFor(() -> main.findViewById(R.id.fg_home_left_tv_out_login) != null);
        tap(main, R.id.fg_home_left_tv_out_login);
        click(main, "choose_dialog", R.id.choose_btn_confirm);
    }

    /** Types the phone, asks for the code and reads it off the phone that gets the SMS. */
    private static String sendCode(Activity activity, int telId, String phone, int btnId) throws Exception {
        fill(activity, telId, phone);
        tap(activity, btnId);
        // The disabled button marks the start of the countdown. Only after that is the code read
        // from the stub server.
        AppRun.waitFor(() -> !activity.findViewById(btnId).isEnabled());
        String code = stubserver.StubServer.lastCode(phone);
        // SMS codes have six digits.
        assertEquals(6, code.length());
        return code;
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // Returns null until a fragment with that tag has been added, which the waitFor conditions
        // depend on.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void click(Activity activity, String tag, int id) throws Exception {
        // Looks up the view inside the dialog fragment's own layout, not in the activity.
        dialog(activity, tag).getView().findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /** A tap, then the main looper runs (ButterKnife's debouncing takes the next tap only after that). */
    private static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppRun.waitFor(() -> true);
    }

    /**
     * Arguments alternate an Integer view id and a String text. An odd count throws on the last
     * missing text.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static void waitToast(String text) throws Exception {
        // Only the latest toast is compared, so a toast shown after the expected one hides it.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String wrong(String code) {
        // Any six-digit string other than the real code: 000000, or 111111 when 000000 is the
        // code.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static String phone() {
        // Example: nanoTime 12345678901234 gives 12345678901 microseconds, mod 10^8 gives
        // 45678901, and the number is 13745678901. The digits repeat every 100 seconds.
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String token() {
        // An empty string means logged out; every token check compares against it.
        return prefs("user_shared_preference").getString("user_token", "");
    }

    private static String alias() {
        // This alias must equal the token after each login.
        return prefs("jpush").getString("alias", "");
    }

    private static JSONObject profile() throws Exception {
        // Reads the profile that the stub server keeps for the current token.
        return new JSONObject(stubserver.StubServer.user(token())).getJSONObject("profile");
    }
}
