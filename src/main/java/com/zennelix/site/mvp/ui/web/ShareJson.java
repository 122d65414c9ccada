/*
 * Read-only holder for a share's title, text, page link and image link. It has no setters or
 * constructor, so its values arrive only by field-writing deserialization and are otherwise null.
 */
package com.zennelix.site.mvp.ui.web;

/**
 * 网页 goshare 传来的分享数据
 */
public class ShareJson {
    private String title;
    private String content;
    private String url;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
