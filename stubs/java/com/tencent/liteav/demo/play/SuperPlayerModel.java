// Stand-in for the Tencent SuperPlayer's SuperPlayerModel: what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
}
