/*
 * Holds an ad's image address and the page address that is opened when the ad is tapped.
 */
package com.rallalio.hebrew.bean;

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
