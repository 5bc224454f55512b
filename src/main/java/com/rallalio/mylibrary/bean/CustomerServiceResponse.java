/*
 * Gson fills this answer with a single info string for customer service.
 */
package com.rallalio.mylibrary.bean;

public class CustomerServiceResponse {

    private String info;

    public String getInfo() {
        return info;
    }
}
