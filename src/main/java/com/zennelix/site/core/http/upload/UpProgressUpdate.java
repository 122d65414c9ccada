package com.zennelix.site.core.http.upload;

public interface UpProgressUpdate {
    /** Begin upload. **/
    void begin();
    /** upload success. **/
    void success(String path, boolean onDestroy);
    /** upload error. **/
    void error(String errorMsg);
}
