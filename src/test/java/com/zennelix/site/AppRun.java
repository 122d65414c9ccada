package com.zennelix.site;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Test helper: starts the app as Android does and follows the screens it opens. */
public final class AppRun {

    private AppRun() {
    }

    /** The manifest's LAUNCHER activity, created and resumed under the manifest's Application. */
    public static Activity launch() throws Exception {
        stubserver.StubServer.start();
        // A new process starts with ButterKnife's click debounce open; Robolectric keeps the static
        // from the previous test but drops the re-enable it had posted.
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertTrue("no launcher activity", !found.isEmpty());
        Class<?> cls = Class.forName(found.get(0).activityInfo.name);
        return open(cls, main.setClassName(RuntimeEnvironment.getApplication(), cls.getName()));
    }

    /** Starts the app and skips the first-launch guide: the MainActivity it opens. */
    public static Activity toMain() throws Exception {
        Activity splash = launch();
        splash.findViewById(R.id.splash_skip).performClick();
        return next();
    }

    /** Creates, starts and resumes the activity for the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Class<?> cls, Intent intent) {
        return Robolectric.buildActivity((Class<T>) cls, intent).setup().get();
    }

    /** The next activity the app asked to start, opened; fails when none was asked for. */
    public static Activity next() throws Exception {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null && intent.getComponent() != null);
        return open(Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Drops the starts asked for so far (permission requests, pickers): they are not the one looked for next. */
    public static void drain() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Runs the main looper until the condition holds, waiting for the app's io threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The texts a person sees in the view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Plays an installed WeChat app: the package signed as the open SDK's isWXAppInstalled() checks. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // where WeChat takes payments; the SDK refuses to send a PayReq without it
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.wallet.pay.PayEntryActivity");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Plays the WeChat app answering through the open SDK's channel: the app's entry activity gets the answer. */
    public static Activity weChatAnswers(Class<?> entry, BaseResp resp) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent sent;
        do {
            sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue("no answer started", sent != null);
        } while (sent.getComponent() == null || !entry.getName().equals(sent.getComponent().getClassName()));
        return open(entry, sent);
    }

    /** Lays the activity's window out at phone size and draws it into a PNG. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** WeChat's signing certificate, which the open SDK checks on the installed WeChat app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Another phone registers on the server: SMS code, then the MD5 of the password as the app sends it. */
    public static void register(String phone, String pwd, String nickname) throws Exception {
        stubserver.StubServer.start();
        post("api=sendSms&type=1&phone=" + phone);
        String code = stubserver.StubServer.lastCode(phone);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8))));
        String answer = post("api=reg&phone=" + phone + "&code=" + code + "&pwd=" + md5 + "&account=" + URLEncoder.encode(nickname, "UTF-8"));
        assertTrue(answer, answer.contains("\"resultcode\":\"0\""));
    }

    /** A new user registered on the server, logged in through the screens. */
    public static Activity logIn(Activity main) throws Exception {
        String phone = "137" + (10000000 + new Random().nextInt(89999999));
        register(phone, "123456", "钓友");
        return logIn(main, phone, "123456");
    }

    /** Logs in through the screens: the fifth tab's login prompt, then the login screen; the main screen it opens. */
    public static Activity logIn(Activity main, String phone, String pwd) throws Exception {
        FragmentActivity host = (FragmentActivity) main;
        ((BottomNavigationView) main.findViewById(R.id.main_bnv_menu)).setSelectedItemId(R.id.action_5);
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("token_dialog") != null);
        drain();
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("token_dialog")).getDialog()
                .findViewById(R.id.choose_btn_confirm).performClick();
        Activity login = next();
        ((TextView) login.findViewById(R.id.login_input_tel)).setText(phone);
        ((TextView) login.findViewById(R.id.login_input_psd)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        return next();
    }

    private static String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.shop.example/ifs/interface.ashx").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
