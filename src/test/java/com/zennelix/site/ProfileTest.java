/*
 * Walks the profile screen end to end under Robolectric with native graphics: a freshly registered
 * user logs in, MineActivity opens from the side drawer, sex and birth date are set through picker
 * dialogs, the camera path is tried first without permissions and then against an unreachable
 * upload host, an album picture is uploaded, and the saved record is checked on the server and on
 * a new screen. The helpers find views by their text (find) or by type (lists) in a view tree, so
 * the test taps what a user sees. Every tap runs the main looper before the next, because later
 * clicks depend on it.
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zennelix.site.app.APP;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.event.MainLeftEvent;
import com.zennelix.site.mvp.ui.personal.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void profileShownEditedAndSaved() throws Exception {
        // "177" plus the last eight digits of the current millis, zero-padded, gives an
        // eleven-digit phone number that changes between runs.
        String phone = "177" + String.format("%08d", System.currentTimeMillis() % 100000000);
        AppRun.register(phone, "pass123", "老钓手");
        // logIn returns the main screen once the login has gone through.
        Activity main = AppRun.logIn(AppRun.toMain(), phone, "pass123");
        MineActivity mine = openMine(main);
        assertEquals("老钓手", text(mine, R.id.mine_et_nickname));
        assertEquals(phone, text(mine, R.id.mine_et_tel));
        // Before any choice the sex field shows its prompt text rather than a value.
        assertEquals("请选择性别", text(mine, R.id.mine_tv_sex));

        tap(mine.findViewById(R.id.mine_btn_sex));
        // The sex dialog has one list; pick taps the row whose adapter item equals the label.
        pick(ShadowDialog.getLatestDialog(), 0, "女");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("女", text(mine, R.id.mine_tv_sex));
        tap(mine.findViewById(R.id.mine_btn_birth));
        Dialog date = ShadowDialog.getLatestDialog();
        // The date dialog's lists are year, month and day in tree order, and the chosen values
        // come out zero-padded as 1990-05-09.
        pick(date, 0, "1990年");
        pick(date, 1, "5月");
        pick(date, 2, "9日");
        click(date.getWindow().getDecorView(), "确定");
        assertEquals("1990-05-09", text(mine, R.id.mine_tv_birth));

        // the camera row while its permissions are refused: the screen is told, the settings prompt is closed
        tap(mine.findViewById(R.id.mine_btn_thumb));
        // The latest popup is the avatar row's, and its camera row is found by its label.
        click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        // Camera and storage permissions are not granted yet, so the screen toasts and opens a
        // settings prompt.
        AppRun.waitFor(() -> "没有相机或读写权限".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the settings prompt closes it before the permissions are granted.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        AppRun.drain();

        // Granted now, so the next camera choice goes on to the capture intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the camera's picture while the network can't reach the upload host: the upload fails
        ProxySelector net = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "www.site.example".equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)))
                        : net.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        // The finally block puts the saved selector back even when an assertion fails, so later
        // uploads reach the host.
        try {
            Activity photo = choose(mine, "拍照");
            Intent capture = Shadows.shadowOf(photo).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // The camera result carries a red 400 x 600 bitmap in the "data" extra.
            Shadows.shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.RED)));
            // A failed upload shows the server-error toast, which is the only sign awaited here.
            AppRun.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(net);
        }
        ImageView thumb = mine.findViewById(R.id.mine_iv_thumb);

        // a picture from the album is uploaded and shown
        Activity photo = choose(mine, "从相册选择");
        Intent pickIntent = Shadows.shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // A blue PNG is written into the cache dir and handed back as a file URI, as a picked
        // album item would be.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(photo).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.waitFor(() -> "图片上传成功，点击保存信息才能修改头像".equals(ShadowToast.getTextOfLatestToast()));
        // The image is checked by colour at its centre, since it may be re-encoded on the way.
        AppRun.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable
                && blue(((BitmapDrawable) thumb.getDrawable()).getBitmap()));
        // the picture went through the compress step, which puts it in the media store
        assertTrue(ShadowLog.getLogsForTag("MediaStore").stream().noneMatch(l -> l.msg.contains("Failed to insert image")));

        ((TextView) mine.findViewById(R.id.mine_et_nickname)).setText("新昵称");
        ((TextView) mine.findViewById(R.id.mine_et_name)).setText("张三");
        ((TextView) mine.findViewById(R.id.mine_et_fix_tel)).setText("010-1234567");
        ((TextView) mine.findViewById(R.id.mine_et_qq)).setText("12345");
        ((TextView) mine.findViewById(R.id.mine_et_mail)).setText("a@b.example");
        tap(mine.findViewById(R.id.public_btn_bottom));
        // The wait needs a dialog other than the date one that is also showing, so an older dialog
        // left as latest cannot satisfy it.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("保存成功"));
        // The server's record for this token is read and its "profile" object checked.
        JsonObject user = new Gson().fromJson(StubServer.user(APP.getAppComponent().getDataManager().getToken()), JsonObject.class)
                .getAsJsonObject("profile");
        // The sex chosen by label in the dialog is stored as the code "2", and each field is
        // compared in the order of the keys.
        assertEquals(Arrays.asList("新昵称", "张三", "2", phone, "010-1234567", "a@b.example", "12345", "1990-05-09"),
                Arrays.asList("nickname", "name", "sex", "phone", "tel", "email", "qq", "birthday").stream()
                        .map(k -> user.get(k).getAsString()).collect(Collectors.toList()));
        // the avatar saved is the uploaded picture, cut to the 300 x 300 the screen asks for
        try (InputStream in = new URL(user.get("headimg").getAsString()).openStream()) {
            // The saved avatar is fetched from its headimg URL and decoded.
            Bitmap avatar = BitmapFactory.decodeStream(in);
            assertEquals(300, avatar.getWidth());
            // Blue rather than red shows the album picture, not the failed camera one, became the
            // avatar.
            assertTrue(blue(avatar));
        }
        // the saved user reads back the new values
        MineActivity again = openMine(main);
        // The new screen shows the sex as its label again, read back from the saved record.
        assertEquals(Arrays.asList("新昵称", "张三", "女", phone, "010-1234567", "a@b.example", "12345", "1990-05-09"),
                Arrays.asList(R.id.mine_et_nickname, R.id.mine_et_name, R.id.mine_tv_sex, R.id.mine_et_tel,
                        R.id.mine_et_fix_tel, R.id.mine_et_mail, R.id.mine_et_qq, R.id.mine_tv_birth).stream()
                        .map(id -> text(again, id)).collect(Collectors.toList()));
    }

    private static String text(Activity a, int id) {
        // Every view passed here is a TextView; the cast fails otherwise.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The centre pixel is blue (give or take the JPEG's noise). */
    private static boolean blue(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Thresholds of 200 and 60 leave room for the noise of a lossy re-encode around pure blue.
        return Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60;
    }

    private static Bitmap picture(int color) {
        // 400 x 600 is larger than 300 in both sides, so the avatar has to be cut.
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The avatar row's popup: the row of that label, then the PhotoActivity it starts. */
    private static Activity choose(MineActivity mine, String row) throws Exception {
        tap(mine.findViewById(R.id.mine_btn_thumb));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing before its rows are read.
        assertTrue(popup.isShowing());
        // two rows, one line between them
        assertEquals(3, ((ViewGroup) popup.getContentView().findViewById(R.id.menu_container)).getChildCount());
        // Both rows are TextViews found by label; AppRun.next then opens the activity the row
        // started.
        click(popup.getContentView(), row);
        return AppRun.next();
    }

    private static MineActivity openMine(Activity main) throws Exception {
        // The event is posted on RxBus, and the test waits until the drawer's avatar view exists
        // before tapping it.
        RxBus.getDefault().post(new MainLeftEvent());
        AppRun.waitFor(() -> main.findViewById(R.id.fg_home_left_iv_thumb) != null);
        tap(main.findViewById(R.id.fg_home_left_iv_thumb));
        return (MineActivity) AppRun.next();
    }

    /** Taps the row of that label in the picker's column number, as a finger would. */
    private static void pick(Dialog dialog, int column, String label) {
        // Lists are gathered depth-first in child order, so the column number follows that order;
        // a column past the last one throws.
        ListView list = lists(dialog.getWindow().getDecorView(), new ArrayList<>()).get(column);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // performItemClick with position and id both i reaches the list's item listener as
                // a tap on that row would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A label not in the column fails the test.
        throw new AssertionError("no " + label);
    }

    private static List<ListView> lists(View v, List<ListView> out) {
        if (v instanceof ListView) {
            // A ListView's own children are not searched.
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void click(View root, String text) throws InterruptedException {
        View v = find(root, text);
        // A missing text fails with its label rather than a null pointer.
        assertTrue("no " + text, v != null);
        tap(v);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only then). */
    private static void tap(View v) throws InterruptedException {
        v.performClick();
        // An always-true condition just runs the queued main-thread work once.
        AppRun.waitFor(() -> true);
    }

    private static View find(View v, String text) {
        // Only an exact match of the whole text counts, and the first view in depth-first order
        // wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        // No match anywhere in the tree gives null, which click turns into a failure.
        return null;
    }
}
