package com.rallalio.mylibrary.bean;

/**
 * A login's answer: the session token and the user's name.
 */
public class LoginResponse {

    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
