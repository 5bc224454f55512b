/*
 * Gson fills this answer with the user agreement and privacy policy texts, keyed by their JSON
 * names.
 */
package com.rallalio.mylibrary.bean;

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
