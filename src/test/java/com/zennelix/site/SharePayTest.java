/*
 * Tests the web page's sharing and payment bridge under Robolectric: sharing by clipboard, WeChat
 * and QQ through the share dialog, WeChat Pay through the SDK's request, and Alipay through
 * PayTask, each followed by the page the app opens next. Every test enters through page(), which
 * launches MainActivity once per test instance, taps the home tab's fishing button and opens the
 * resulting WebActivity. The page's JsAndJavaInteractive bridge is then called directly, as the
 * page script would. Started intents are read from the application's shadow, passing over those
 * without a component, and WeChat's answers come back through its entry activities.
 */
package com.zennelix.site;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennelix.site.mvp.ui.main.MainActivity;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.act.WebActivity;
import com.zennelix.site.wxapi.WXEntryActivity;
import com.zennelix.site.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharePayTest {

    /**
     * LINK and IMG are placed in SHARE, so the asserts compare each destination against the same
     * values the page sent.
     */
    private static final String LINK = "http://www.anglerhub.example/webapp06/fish_detail.aspx?id=7";
    private static final String IMG = "http://www.site.example/img/share7.png";
    private static final String SHARE = "{\"title\":\"好钓点\",\"content\":\"周末一起去\",\"url\":\"" + LINK
            + "\",\"imgUrl\":\"" + IMG + "\"}";
    private static final String RETURN_URL = "http://www.shop-site.example/webapp06/order_paid.aspx?id=9";
    private static final String QUIT_URL = "http://www.shop-site.example/webapp06/order_unpaid.aspx?id=9";
    /**
     * The order JSON carries the signed string and the two pages the app opens after paying or
     * quitting.
     */
    private static final String ALI_ORDER = "{\"alipySignUrlStr\":\"app_id=1&biz_content=order9&sign=x\","
            + "\"returnUrl\":\"" + RETURN_URL + "\",\"quitUrl\":\"" + QUIT_URL + "\"}";

    /**
     * Kept across page() calls in one test, so the same MainActivity can be checked as still
     * running after the pay screens close.
     */
    private MainActivity main;

    /** From the app's start: the home tab's fishing button opens a web page, whose bridge is returned. */
    private WebActivity page() throws Exception {
        // Only the first page() call in a test launches the app; later calls reuse the running
        // main screen.
        if (main == null) {
            main = (MainActivity) AppRun.toMain();
            AppRun.waitFor(() -> main.findViewById(R.id.fg_home_btn_fishing) != null);
        }
        main.findViewById(R.id.fg_home_btn_fishing).performClick();
        return (WebActivity) next();
    }

    /** The next activity the app started, opened; permission requests the screens made are passed over. */
    private static Activity next() throws Exception {
        Intent intent;
        do {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is skipped; when none is left the assertion fails
            // instead of returning null.
            assertTrue("no activity started", intent != null);
        } while (intent.getComponent() == null);
        return AppRun.open(Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static JsAndJavaInteractive bridge(Activity web) {
        WebView view = web.findViewById(R.id.activity_web);
        // "android" is the name under which the page's script reaches the bridge.
        return (JsAndJavaInteractive) Shadows.shadowOf(view).getJavascriptInterface("android");
    }

    private static void shareVia(WebActivity web, int button) {
        shareVia(web, button, SHARE);
    }

    /** The page asks to share; the dialog it opens gets the button clicked. */
    private static void shareVia(WebActivity web, int button, String share) {
        // The web activity's own started list is emptied so later reads see only what the dialog
        // button starts.
        while (Shadows.shadowOf(web).getNextStartedActivity() != null) {
            // only what the click starts is looked at
        }
        bridge(web).goshare(share);
        // Idling the main looper completes the dialog fragment's commit before it is looked up by
        // tag.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("share_dialog");
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(button).performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A null tag shows the dialog removed itself after the button.
        assertNull("the dialog closes", web.getSupportFragmentManager().findFragmentByTag("share_dialog"));
    }

    /** The request the SDK sent to the WeChat app (after the thumbnail loaded or failed), permission asks skipped. */
    private static Bundle sentToWeChat() throws Exception {
        // The one-element array lets the lambda store the intent; each poll drops starts without a
        // component until one with a component arrives.
        Intent[] sent = new Intent[1];
        AppRun.waitFor(() -> (sent[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && sent[0].getComponent() != null);
        // The request must go to the WeChat package, not to another app.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        return sent[0].getExtras();
    }

    /** Opens the page the app asked for: the URL its web view loaded. */
    private static String openedPage() throws Exception {
        Activity next = next();
        assertTrue(next instanceof WebActivity);
        // The page is judged by the URL its web view last loaded.
        return Shadows.shadowOf((WebView) next.findViewById(R.id.activity_web)).getLastLoadedUrl();
    }

    @Test
    public void shareFromThePage() throws Exception {
        WebActivity web = page();
        // The copy button puts the shared link on the clipboard.
        shareVia(web, R.id.share_copy);
        ClipboardManager cm = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // WeChat: the SDK finds no signed WeChat app here, so the app says so and sends nothing.
        shareVia(web, R.id.share_wx_friend);
        // Both WeChat scenes give the same toast when the app is absent.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        shareVia(web, R.id.share_wx_circle);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Neither scene started anything while WeChat was absent.
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());

        // Installed: the page goes to a friend with the loaded picture as thumbnail, to the
        // timeline without one when the picture fails to load.
        AppRun.installWeChat();
        shareVia(web, R.id.share_wx_friend);
        // The request is rebuilt from the extras the SDK put on the intent.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(Arrays.asList(LINK, "好钓点", "周末一起去"), Arrays.asList(
                ((WXWebpageObject) req.message.mediaObject).webpageUrl, req.message.title, req.message.description));
        // The picture at IMG loaded, so the request carries thumbnail bytes.
        assertTrue(req.message.thumbData.length > 0);
        // The ".missing" suffix makes the picture fail to load, so the timeline message goes
        // without a thumbnail.
        shareVia(web, R.id.share_wx_circle, SHARE.replace(IMG, IMG + ".missing"));
        req = new SendMessageToWX.Req(sentToWeChat());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(LINK, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNull(req.message.thumbData);

        // QQ missing: refused with the code's message, nothing started.
        shareVia(web, R.id.share_qq);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with that name is enough for the QQ check to pass.
        Shadows.shadowOf(web.getPackageManager()).installPackage(qq);
        shareVia(web, R.id.share_qq);
        Intent toQQ = Shadows.shadowOf(web).getNextStartedActivity();
        // A friend share and a Qzone share use different actions, and Qzone takes the image as a
        // string list.
        assertEquals("com.tencent.qq.action.SHARE_TO_QQ", toQQ.getAction());
        assertEquals(Arrays.asList("好钓点", "周末一起去", LINK, IMG), Arrays.asList(toQQ.getStringExtra("title"),
                toQQ.getStringExtra("summary"), toQQ.getStringExtra("targetUrl"), toQQ.getStringExtra("imageUrl")));
        shareVia(web, R.id.share_qq_circle);
        Intent toQzone = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals("com.tencent.qq.action.SHARE_TO_QZONE", toQzone.getAction());
        assertEquals(LINK, toQzone.getStringExtra("targetUrl"));
        assertEquals(new ArrayList<>(Arrays.asList(IMG)), toQzone.getStringArrayListExtra("imageUrl"));

        // WeChat answers a share: WXEntryActivity shows the result and closes.
        Activity entry = AppRun.weChatAnswers(WXEntryActivity.class, new SendMessageToWX.Resp());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        SendMessageToWX.Resp refused = new SendMessageToWX.Resp();
        // ERR_USER_CANCEL takes the failure branch and its toast.
        refused.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        AppRun.weChatAnswers(WXEntryActivity.class, refused);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPay() throws Exception {
        // The order's fields are checked one by one against the PayReq the SDK sends.
        String order = "{\"appid\":\"YOUR_WECHAT_APP_ID\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx9\","
                + "\"noncestr\":\"n9\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s9\"}";
        WebActivity web = page();
        bridge(web).weChatPay(order);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Without WeChat the app toasts and closes the page at once.
        assertTrue(web.isFinishing());

        // Installed: the page's order goes to WeChat; its failed answer opens the failure page
        // and closes the screens above MainActivity.
        AppRun.installWeChat();
        // A new page on the same main screen, now with WeChat installed.
        web = page();
        bridge(web).weChatPay(order);
        PayReq req = new PayReq();
        req.fromBundle(sentToWeChat());
        assertEquals(Arrays.asList("YOUR_WECHAT_APP_ID", "1900000109", "wx9", "n9", "1700000000", "Sign=WXPay", "s9"),
                Arrays.asList(req.appId, req.partnerId, req.prepayId, req.nonceStr, req.timeStamp, req.packageValue, req.sign));
        // While WeChat's answer is pending the page stays open.
        assertFalse(web.isFinishing());
        PayResp failed = new PayResp();
        // ERR_COMM is a failed payment, which opens the failure page.
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        Activity entry = AppRun.weChatAnswers(WXPayEntryActivity.class, failed);
        assertTrue(openedPage().startsWith(com.zennelix.site.app.HtmlParams.PAY_FAIL));
        // The web page and the entry activity close; MainActivity stays open.
        assertTrue(web.isFinishing() && entry.isFinishing());
        assertFalse(main.isFinishing());

        // A default PayResp has errCode 0, which opens the success page.
        AppRun.weChatAnswers(WXPayEntryActivity.class, new PayResp());
        assertTrue(openedPage().startsWith(com.zennelix.site.app.HtmlParams.PAY_SUCCESS));
    }

    @Test
    public void aliPayUnpaidOpensTheQuitPage() throws Exception {
        WebActivity web = page();
        bridge(web).aliPay(ALI_ORDER);
        // Without PaidPayTask the SDK's answer does not mark the order paid, so the quit page
        // opens with the token query appended as shown.
        AppRun.waitFor(web::isFinishing);
        assertEquals(QUIT_URL + "&token=1", openedPage());
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aliPayPaidOpensTheReturnPage() throws Exception {
        WebActivity web = page();
        bridge(web).aliPay(ALI_ORDER);
        // With the shadow in place the app reads the order as paid and opens the return page.
        AppRun.waitFor(web::isFinishing);
        assertEquals(RETURN_URL + "&token=1", openedPage());
    }

    /** The test alone makes Alipay answer paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }
}
