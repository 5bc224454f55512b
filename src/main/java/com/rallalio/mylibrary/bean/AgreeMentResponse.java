package com.rallalio.mylibrary.bean;

/**
 * get-agreement: the URLs of the two agreement pages.
 */
public class AgreeMentResponse {

    private String user_agreement;
    private String privacy_policy;

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }
}
