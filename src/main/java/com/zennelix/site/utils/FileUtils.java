package com.zennelix.site.utils;

import android.webkit.MimeTypeMap;

public class FileUtils {

    /**
     * The MIME type that the URL's file extension names, or null for an unknown one.
     */
    public static String getFileMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
