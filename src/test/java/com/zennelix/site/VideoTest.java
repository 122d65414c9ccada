/*
 * Exercises the web page's short-video features through the "android" JavaScript bridge of a
 * WebActivity. The bridge's menu leads to RecordVideoActivity (item 0) or to VideoListActivity
 * (item 1). A finished upload reaches the page as a script starting "rzObj.appFileVideo(", and the
 * tests split it on single quotes: index 1 is the video URL, 3 the cover URL and 5 a name
 * contained in the video URL. The fields web and page are set by openPage and read by pickFromMenu
 * and appFileVideo, so each test calls openPage first. MediaStoreProvider supplies the rows a
 * gallery query sees, and the tests also cover recordings that are too short, run in the
 * background, fail, or lose a permission.
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zennelix.site.app.Constants;
import com.zennelix.site.mvp.ui.web.JsAndJavaInteractive;
import com.zennelix.site.mvp.ui.web.act.RecordVideoActivity;
import com.zennelix.site.mvp.ui.web.act.VideoListActivity;
import com.zennelix.site.mvp.ui.web.act.VideoPlayerActivity;
import com.zennelix.site.mvp.ui.web.act.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Set by openPage; pickFromMenu looks up the menu dialog in this screen's fragment manager.
     */
    private WebActivity web;
    private ShadowWebView page;

    /** Main screen, home map's "fishing" button opens a WebActivity; the page's bridge is returned. */
    private JsAndJavaInteractive openPage() throws Exception {
        // All four permissions are granted so the screens open without prompts; one test later
        // takes some back.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity main = AppRun.toMain();
        AppRun.waitFor(() -> main.findViewById(R.id.fg_home_btn_fishing) != null);
        main.findViewById(R.id.fg_home_btn_fishing).performClick();
        web = (WebActivity) AppRun.next();
        page = Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_web));
        return (JsAndJavaInteractive) page.getJavascriptInterface("android");
    }

    /** The page's goTakeSmallVideo menu, item picked as the user taps it: the screen it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> pickFromMenu(JsAndJavaInteractive js, int item) throws Exception {
        // The empty-string call shows a list dialog tagged "menu_video"; the item is clicked with
        // the view its own adapter builds.
        js.goTakeSmallVideo("");
        AppRun.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("menu_video") != null);
        DialogFragment menu = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("menu_video");
        ListView list = ((AlertDialog) menu.getDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Turns the started intent into a running screen through setup, with the class read from
        // the intent's component; the cast to T is unchecked.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    /**
     * Advances the main looper's clock, running any timers due in that span; this is how recording
     * time passes.
     */
    private static void idleFor(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static List<String> videoFiles() {
        // list returns null when the folder does not exist, and an empty list is used then, so a
        // diff against a later listing still works.
        String[] names = new File(Constants.VIDEO_DIR).list();
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    private String appFileVideo() {
        // Only the latest evaluated script counts, so this returns null while something else was
        // evaluated last.
        String js = page.getLastEvaluatedJavascript();
        return js != null && js.startsWith("rzObj.appFileVideo(") ? js : null;
    }

    /** An 8 s MP4 in the app's files folder, indexed by the media scanner. */
    private static File indexedVideo() throws Exception {
        // Writes a small MP4 file into the app's external files folder and registers the provider
        // under MediaStore.AUTHORITY. The inserted row carries the path and DURATION 8000 ms,
        // which the list shows as "00:08".
        File movie = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        Files.write(movie.toPath(), ByteBuffer.allocate(44).putInt(8).putInt(0x66747970).putInt(36)
                .putInt(0x6d6f6f76).putInt(28).putInt(0x6d766864).putInt(0).putLong(0).putInt(1000).putInt(8000).array());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, movie.getAbsolutePath());
        row.put(MediaStore.Video.Media.DURATION, 8000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return movie;
    }

    private static byte[] get(String url) throws Exception {
        // Reads the whole body served at the URL, so it can be compared byte for byte with a local
        // file.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void recordCompressUploadReachesPageAndPlays() throws Exception {
        ActivityController<RecordVideoActivity> screen = pickFromMenu(openPage(), 0);
        RecordVideoActivity rec = screen.get();
        List<String> before = videoFiles();
        rec.findViewById(R.id.iv_video_start).performClick();
        // After 6.2 s the clock shows "00:06" and the bar shows 10, which is 6 s of a 60 s
        // maximum.
        idleFor(6200);
        assertEquals("00:06", ((TextView) rec.findViewById(R.id.tv_video_time)).getText().toString());
        assertEquals(10, ((ProgressBar) rec.findViewById(R.id.pb_video_progress)).getProgress());
        // The camera is switched during the recording, then another second passes before stopping.
        rec.findViewById(R.id.iv_video_camera).performClick();
        idleFor(1000);
        rec.findViewById(R.id.iv_video_stop).performClick();
        AppRun.waitFor(() -> appFileVideo() != null);
        // the clip and its cover share one name; the compressed copy is what was published
        List<String> made = videoFiles();
        made.removeAll(before);
        assertEquals(made.toString(), 3, made.size());
        String clip = made.stream().filter(n -> n.matches("\\d+\\.mp4")).findFirst().get();
        assertTrue(made.contains(clip.replace(".mp4", ".png")));
        String compressed = made.stream().filter(n -> n.startsWith("TXVideo_")).findFirst().get();
        // Splitting the script on single quotes puts the quoted arguments at the odd indexes.
        String[] args = appFileVideo().split("'");
        assertArrayEquals(Files.readAllBytes(new File(Constants.VIDEO_DIR, compressed).toPath()), get(args[1]));
        // the cover (over 500 KB) is sent as a smaller JPEG
        byte[] cover = get(args[3]);
        // The cover URL serves an image that decodes to a bitmap taller than it is wide.
        Bitmap frame = BitmapFactory.decodeByteArray(cover, 0, cover.length);
        assertTrue(frame.getHeight() > frame.getWidth());
        assertTrue(args[1].contains(args[5]));
        assertTrue(rec.isFinishing());
        // The screen is torn down so its recording state cannot leak into the player part.
        screen.pause().stop().destroy();

        // the page plays the uploaded video
        ((JsAndJavaInteractive) page.getJavascriptInterface("android")).goVodPlayer(args[1]);
        VideoPlayerActivity player = (VideoPlayerActivity) AppRun.next();
        ViewGroup view = player.findViewById(R.id.super_player);
        // The player's first child is a VideoView given the uploaded URL, and clicking its second
        // child closes the player.
        assertEquals(args[1], Shadows.shadowOf((VideoView) view.getChildAt(0)).getVideoURIString());
        view.getChildAt(1).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void recordingShorterThan5sIsRefusedAndStopsItselfAt60s() throws Exception {
        JsAndJavaInteractive js = openPage();
        ActivityController<RecordVideoActivity> screen = pickFromMenu(js, 0);
        RecordVideoActivity rec = screen.get();
        List<String> before = videoFiles();
        rec.findViewById(R.id.iv_video_start).performClick();
        // Stopping after 3 s shows "finish_dialog"; confirming it closes the screen.
        idleFor(3000);
        rec.findViewById(R.id.iv_video_stop).performClick();
        AppRun.waitFor(() -> rec.getSupportFragmentManager().findFragmentByTag("finish_dialog") != null);
        DialogFragment tip = (DialogFragment) rec.getSupportFragmentManager().findFragmentByTag("finish_dialog");
        assertEquals("录制时间不足5s", ((TextView) tip.getDialog().findViewById(R.id.choose_tv_msg)).getText().toString());
        tip.getDialog().findViewById(R.id.choose_btn_confirm).performClick();
        assertTrue(rec.isFinishing());
        screen.pause().stop().destroy();
        idleFor(1000);
        // A second after teardown no file was added and no script reached the page.
        assertEquals(before, videoFiles());
        assertNull(appFileVideo());

        ActivityController<RecordVideoActivity> screen2 = pickFromMenu(js, 0);
        RecordVideoActivity again = screen2.get();
        again.findViewById(R.id.iv_video_start).performClick();
        // 65 s is past the limit: the clock stops at "01:00", the bar is full, the usual three
        // files appear and the screen closes itself.
        idleFor(65000);
        assertEquals("01:00", ((TextView) again.findViewById(R.id.tv_video_time)).getText().toString());
        assertEquals(100, ((ProgressBar) again.findViewById(R.id.pb_video_progress)).getProgress());
        assertEquals(3, videoFiles().size() - before.size());
        AppRun.waitFor(again::isFinishing);
        screen2.pause().stop().destroy();
    }

    @Test
    public void recordingPausesInBackgroundAndGoesOnOnReturn() throws Exception {
        ActivityController<RecordVideoActivity> screen = pickFromMenu(openPage(), 0);
        RecordVideoActivity rec = screen.get();
        rec.findViewById(R.id.iv_video_start).performClick();
        // 3 s are recorded before the screen is stopped for 2 s, with no upload dialog meanwhile,
        // and 3.2 s after it resumes. The clock shows "00:06", so the time in the background is
        // not counted.
        idleFor(3000);
        // the user sends the app to the background for a while and comes back
        screen.pause().stop();
        idleFor(2000);
        assertNull(rec.getSupportFragmentManager().findFragmentByTag("up_dialog"));
        screen.restart().resume();
        idleFor(3200);
        assertEquals("00:06", ((TextView) rec.findViewById(R.id.tv_video_time)).getText().toString());
        rec.findViewById(R.id.iv_video_stop).performClick();
        AppRun.waitFor(() -> appFileVideo() != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void failedRecordingShowsItsMessageAndNoCompressDialog() throws Exception {
        ActivityController<RecordVideoActivity> screen = pickFromMenu(openPage(), 0);
        RecordVideoActivity rec = screen.get();
        // the storage can't take the clip: a file stands where the video folder goes
        File dir = new File(Constants.VIDEO_DIR);
        for (String name : videoFiles()) {
            new File(dir, name).delete();
        }
        dir.delete();
        dir.getParentFile().mkdirs();
        Files.write(dir.toPath(), new byte[0]);
        rec.findViewById(R.id.iv_video_start).performClick();
        // 6 s is past the 5 s minimum, so only the storage failure can stop the result.
        idleFor(6000);
        rec.findViewById(R.id.iv_video_stop).performClick();
        idleFor(1000);
        // Deleting the blocking file must succeed, which also restores the folder path for later
        // tests.
        assertTrue(dir.delete());
        // The failure shows a toast and no "up_dialog".
        assertNull(rec.getSupportFragmentManager().findFragmentByTag("up_dialog"));
        assertNotNull(ShadowToast.getLatestToast());
        screen.pause().stop().destroy();
    }

    /**
     * Counts every fragment with the tag, so a duplicate dialog is caught rather than hidden by
     * findFragmentByTag.
     */
    private static long count(android.support.v4.app.FragmentActivity screen, String tag) {
        return screen.getSupportFragmentManager().getFragments().stream().filter(f -> tag.equals(f.getTag())).count();
    }

    @Test
    public void refusedPermissionIsAskedOnceAndItsDialogClosesTheScreen() throws Exception {
        JsAndJavaInteractive js = openPage();
        ActivityController<RecordVideoActivity> screen = pickFromMenu(js, 0);
        RecordVideoActivity rec = screen.get();
        // the user takes the camera permission back in the settings, returns and refuses the prompt
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        screen.pause().stop().restart().resume();
        screen.pause().resume();
        idleFor(500);
        assertEquals(1, count(rec, "close_dialog"));
        DialogFragment close = (DialogFragment) rec.getSupportFragmentManager().findFragmentByTag("close_dialog");
        close.getDialog().findViewById(R.id.choose_btn_confirm).performClick();
        assertTrue(rec.isFinishing());
        screen.pause().stop().destroy();

        // The same check is run on the list screen after READ_EXTERNAL_STORAGE is refused; its tag
        // is checked exactly as written.
        ActivityController<VideoListActivity> list = pickFromMenu(js, 1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.pause().stop().restart().resume();
        list.pause().resume();
        idleFor(500);
        assertEquals(1, count(list.get(), "close__dialog"));
    }

    /** The device's media store: the rows its media scanner put in, answered to any projection. */
    public static class MediaStoreProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the requested columns. Each stored row gives the value for each
            // column, or null where it has none. Selection, arguments and order are ignored, so
            // every inserted row is returned.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows are appended in order, and the returned Uri ends with the new row count, for
            // example 1 for the first insert.
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever removed or changed, so the rows last as long as this provider
            // instance.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickLocalVideoFailedUploadThenUpload() throws Exception {
        // a device where the app has recorded nothing yet, with a video indexed by the media scanner;
        // its decoder gives a frame
        for (String name : videoFiles()) {
            new File(Constants.VIDEO_DIR, name).delete();
        }
        new File(Constants.VIDEO_DIR).delete();
        File movie = indexedVideo();
        // The retriever gives a 32×32 frame for this path at time 1, so the picked video has a
        // frame for its cover.
        ShadowMediaMetadataRetriever.addFrame(movie.getAbsolutePath(), 1, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));

        ActivityController<VideoListActivity> screen = pickFromMenu(openPage(), 1);
        VideoListActivity list = screen.get();
        RecyclerView grid = list.findViewById(R.id.v_list_rv);
        // The grid is read after the screen goes through a pause and resume.
        screen.pause().resume();
        AppRun.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The single item shows the indexed duration of 8000 ms as "00:08".
        assertEquals(Arrays.asList("00:08"), AppRun.texts(grid));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<String> before = videoFiles();
        list.findViewById(R.id.v_btn_confirm).performClick();
        // the compressed file disappears from storage before it is published
        while (list.getSupportFragmentManager().findFragmentByTag("upload_video_dialog") == null) {
            if (Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        for (String name : videoFiles()) {
            if (name.startsWith("TXVideo_")) {
                assertTrue(new File(Constants.VIDEO_DIR, name).delete());
            }
        }
        // The upload fails with the "上传失败" toast: a ".jpg" cover was left in the folder, no script
        // reached the page and the screen stays open.
        AppRun.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(videoFiles().stream().anyMatch(n -> n.endsWith(".jpg")));
        assertNull(appFileVideo());
        assertFalse(list.isFinishing());

        // A second confirm publishes the video.
        list.findViewById(R.id.v_btn_confirm).performClick();
        AppRun.waitFor(() -> appFileVideo() != null);
        List<String> made = videoFiles();
        made.removeAll(before);
        // Of the new ".jpg" files, the greatest name in string order is taken as the cover, and
        // the bytes at the cover URL must match it.
        String cover = made.stream().filter(n -> n.endsWith(".jpg")).max(String::compareTo).get();
        assertArrayEquals(Files.readAllBytes(new File(Constants.VIDEO_DIR, cover).toPath()), get(appFileVideo().split("'")[3]));
        assertTrue(list.isFinishing());
    }

    @Test
    public void pickedVideoWithNoFrameIsUploadedWithoutCover() throws Exception {
        // the decoder gives no frame of this video
        indexedVideo();

        VideoListActivity list = this.<VideoListActivity>pickFromMenu(openPage(), 1).get();
        RecyclerView grid = list.findViewById(R.id.v_list_rv);
        AppRun.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewById(R.id.v_btn_confirm).performClick();
        AppRun.waitFor(() -> appFileVideo() != null);
        assertEquals("", appFileVideo().split("'")[3]);
        assertTrue(list.isFinishing());
    }
}
