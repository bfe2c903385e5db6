/*
 * Holds one clip's video location, set once at construction and read only through its getter.
 */
package com.cytenix.sports.football.cricket;

/**
 * One highlight clip: the location of its video.
 */
public class highlightsModel {
    private String url;

    public highlightsModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
