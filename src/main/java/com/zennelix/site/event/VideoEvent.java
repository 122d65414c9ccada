/*
 * Event carrying a video URL, a video id and an image URL, all set in the constructor and read
 * through getters only.
 */
package com.zennelix.site.event;

public class VideoEvent {
    private String videoUrl;
    private String videoId;
    private String urlImage;

    public VideoEvent(String videoUrl, String videoId, String urlImage) {
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.urlImage = urlImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
