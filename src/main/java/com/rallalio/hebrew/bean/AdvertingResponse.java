package com.rallalio.hebrew.bean;

/**
 * advertising: the start-up ad's image and the page it links to.
 */
public class AdvertingResponse {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
