/*
 * Gson fills this login answer: the token, later sent as a request header, and the username.
 */
package com.rallalio.mylibrary.bean;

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
