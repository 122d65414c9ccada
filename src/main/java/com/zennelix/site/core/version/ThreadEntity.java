/*
 * Progress of one download: the URL is fixed, finished changes through setFinished.
 */
package com.zennelix.site.core.version;

/**
 * 一个下载线程：下载地址和已下载的字节数
 */
public class ThreadEntity {
    private String url;
    /**
     * Zero for a new instance; an int, like FileEntity.length.
     */
    private int finished;

    public ThreadEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
