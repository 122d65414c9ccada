/*
 * Checks the version-update flow against StubServer, which is told the version code and name to
 * report. A higher code brings an update offer when the main screen starts; confirming it shows a
 * progress dialog and starts VersionUpdateService, which the test runs itself, and the file it
 * downloads must match the server's APK byte for byte before an install intent is started. A code
 * equal to the app's own gives a tip instead of an offer. When a plain file stands at the download
 * folder's path, the progress closes and no install intent follows. The finally block sets the
 * server back to 2 and "1.1.0".
 */
package com.zennelix.site;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zennelix.site.app.Constants;
import com.zennelix.site.component.RxBus;
import com.zennelix.site.core.version.VersionUpdateService;
import com.zennelix.site.event.MainLeftEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerVersionDownloadsSameIsUpToDate() throws Exception {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Granting storage up front keeps a permission request from coming before the download.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StubServer.start();
        // Code 2 is above the app's own, whose name the drawer row shows as 1.0.0, so an offer is
        // expected.
        StubServer.setVersion(2, "1.1.0");
        try {
            AppCompatActivity main = (AppCompatActivity) AppRun.toMain();
            // The offer appears with no user action once the main screen is up.
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("version_dialog") != null);
            Dialog offer = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("version_dialog")).getDialog();
            assertEquals("是否要更新到最新版本v1.1.0", ((TextView) offer.findViewById(R.id.choose_tv_msg)).getText().toString());
            offer.findViewById(R.id.choose_btn_confirm).performClick();
            // After confirming, the latest dialog is the download progress.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());

            // Android runs the service the app asked for (Robolectric only records it)
            Intent start = app.getNextStartedService();
            assertEquals(VersionUpdateService.class.getName(), start.getComponent().getClassName());
            // startCommand(0, 1) runs the recorded intent with no flags and start id 1.
            Robolectric.buildService(VersionUpdateService.class, start).create().startCommand(0, 1);
            // The progress dialog closes when the download ends.
            AppRun.waitFor(() -> !progress.isShowing());
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK's path is the download folder plus the last segment of the install intent's
            // URI; its bytes must equal what the server serves for version 1.1.0.
            File apk = new File(Constants.DOWNLOAD_DIR, install.getData().getLastPathSegment());
            try (InputStream in = new URL("http://www.shop.example/apk/site_1.1.0.apk").openStream()) {
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
            }

            // the drawer's row asks again: the server's code is the app's own, nothing to offer
            StubServer.setVersion(1, "1.0.0");
            RxBus.getDefault().post(new MainLeftEvent());
            // The drawer's fragment is only inflated after the event, so the test waits for the
            // row to exist.
            AppRun.waitFor(() -> main.findViewById(R.id.fg_home_left_tv_version_update) != null);
            TextView row = main.findViewById(R.id.fg_home_left_tv_version_update);
            assertEquals("版本更新（当前版本 1.0.0）", row.getText().toString());
            row.performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tip_dialog") != null);
            Dialog tip = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tip_dialog")).getDialog();
            assertEquals("当前是最新版本：v1.0.0，无需更新", ((TextView) tip.findViewById(R.id.dialog_message)).getText().toString());
            // With an equal code the earlier offer is gone and no new one is shown.
            assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("version_dialog"));

            // a file stands where the download folder goes: the APK can't be created, the progress closes
            StubServer.setVersion(2, "1.1.0");
            // The folder is emptied and deleted, then a plain file is created at its path, so the
            // APK cannot be written there.
            File dir = new File(Constants.DOWNLOAD_DIR);
            for (File f : dir.listFiles()) {
                f.delete();
            }
            assertTrue(dir.delete() && dir.createNewFile());
            row.performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("version_dialog") != null);
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("version_dialog")).getDialog()
                    .findViewById(R.id.choose_btn_confirm).performClick();
            ProgressDialog failed = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(failed.isShowing());
            // Runs the service for this second request in the same way as the first.
            Robolectric.buildService(VersionUpdateService.class, app.getNextStartedService()).create().startCommand(0, 1);
            AppRun.waitFor(() -> !failed.isShowing());
            // Every activity start still queued is checked, and none of them may be an install
            // (ACTION_VIEW).
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_VIEW, next.getAction());
            }
            // Removes the file so the download folder can be created again later.
            assertTrue(dir.delete());
        } finally {
            StubServer.setVersion(2, "1.1.0");
        }
    }
}
