package com.rallalio.mylibrary.bean;

/**
 * pay with pay_type alipay: the order string for the Alipay SDK.
 */
public class AliPayResponse {

    private String order_info;

    public String getOrder_info() {
        return order_info;
    }
}
