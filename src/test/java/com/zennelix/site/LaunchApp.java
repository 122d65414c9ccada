package com.zennelix.site;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the app from its launcher, follows the screens it opens
 * until one stays, and shows what is on screen (its texts, and target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity top = AppRun.launch();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppRun.waitFor(() -> true);
            Thread.sleep(50);
            if (top.isFinishing()) {
                top = AppRun.next();
            }
        }
        AppRun.waitFor(() -> true);
        File png = new File("target/screen.png");
        AppRun.screenshot(top, png);
        System.out.println("On screen: " + top.getClass().getName());
        System.out.println("Texts: " + AppRun.texts(top.getWindow().getDecorView()));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
