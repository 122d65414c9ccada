package com.zennelix.site;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the app from its launcher and shows what is on screen (the
 * activity, its texts, a PNG). On a first launch it shows the guide, then turns to its last page
 * and taps skip as a person would, and shows the main screen (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity top = AppRun.launch();
        show(top, "target/guide.png");
        View skip = top.findViewById(R.id.splash_skip);
        ((ViewPager) top.findViewById(R.id.splash_pager)).setCurrentItem(2);
        AppRun.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        top = AppRun.next();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppRun.waitFor(() -> true);
            Thread.sleep(50);
        }
        show(top, "target/screen.png");
    }

    private static void show(Activity top, String picture) throws Exception {
        File png = new File(picture);
        AppRun.screenshot(top, png);
        System.out.println("On screen: " + top.getClass().getName());
        System.out.println("Texts: " + AppRun.texts(top.getWindow().getDecorView()));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
