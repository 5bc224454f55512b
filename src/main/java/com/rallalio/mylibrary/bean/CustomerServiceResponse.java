package com.rallalio.mylibrary.bean;

/**
 * get-customer-service: the customer service QQ number.
 */
public class CustomerServiceResponse {

    private String info;

    public String getInfo() {
        return info;
    }
}
