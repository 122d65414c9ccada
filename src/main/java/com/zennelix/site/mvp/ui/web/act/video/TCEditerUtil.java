/*
 * Builds an output path for a processed video and creates its folder if needed. File names use the
 * current millisecond, so two calls in the same millisecond get the same path.
 */
package com.zennelix.site.mvp.ui.web.act.video;

import com.zennelix.site.app.Constants;

import java.io.File;

/**
 * 视频编辑的工具方法
 */
public class TCEditerUtil {

    /**
     * 压缩后视频的输出路径：Constants.VIDEO_DIR/TXVideo_<毫秒>.mp4
     */
    public static String generateVideoPath() {
        File dir = new File(Constants.VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
