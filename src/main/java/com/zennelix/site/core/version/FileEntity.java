/*
 * Serializable so it can travel in Intent extras between the service and the download threads; the
 * name and URL are fixed at construction, while the length can be set once the server reports the
 * size.
 */
package com.zennelix.site.core.version;

import java.io.Serializable;

/**
 * 下载的文件：保存的文件名、地址，以及服务器报的长度
 */
public class FileEntity implements Serializable {
    private int id;
    private String fileName;
    private String url;
    /**
     * An int count of bytes, so it tops out just under 2 GiB.
     */
    private int length;
    private int finished;

    public FileEntity(int id, String fileName, String url, int length, int finished) {
        this.id = id;
        this.fileName = fileName;
        this.url = url;
        this.length = length;
        this.finished = finished;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
