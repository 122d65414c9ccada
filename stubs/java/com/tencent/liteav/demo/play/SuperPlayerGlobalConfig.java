// Stand-in for the Tencent SuperPlayer's SuperPlayerGlobalConfig: settings shared by every player.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig sInstance = new SuperPlayerGlobalConfig();

    /** Whether quitting may leave the video playing in a floating window (the stand-in has none). */
    public boolean enableFloatWindow = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return sInstance;
    }
}
