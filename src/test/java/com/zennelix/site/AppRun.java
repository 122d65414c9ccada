package com.zennelix.site;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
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
}
