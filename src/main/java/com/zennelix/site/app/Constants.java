/*
 * Holds storage paths and the host allow-list for in-app web pages. The paths are computed when
 * the class first loads, so APP.onCreate must have run by then; otherwise APP.getInstance() is
 * null.
 */
package com.zennelix.site.app;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class Constants {
    // 网络缓存
    public static final String PATH_CACHE = APP.getInstance().getCacheDir().getAbsolutePath() + File.separator + "NetCache";

    private static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zennelix";
    // 安装包下载
    public static final String DOWNLOAD_DIR = PATH_SDCARD + File.separator + "download";
    // 拍照、压缩图片
    public static final String PHOTO_DIR = PATH_SDCARD + File.separator + "photo";
    // 录制的小视频和封面
    public static final String VIDEO_DIR = PATH_SDCARD + File.separator + "video";

    // 网页内允许继续打开的本站域名
    private static final String[] WHITE_LIST_HOSTS = {
            "www.zennelix.com",
            "www.shop.example",
            "www.shop-site.example",
            "www.shop-portal.example",
            "www.site.example",
            "www.site-host.example",
            "www.angler.example",
            "www.angler-site.example",
            "www.angler-portal.example",
            "www.anglerhub.example",
            "m.partner-site.example"
    };

    /**
     * Matches the URL's host against the list exactly, ignoring case; a subdomain, or a URL with
     * no host such as a relative path, gives false.
     */
    public static boolean checkWhiteListUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String white : WHITE_LIST_HOSTS) {
            if (white.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }
}
