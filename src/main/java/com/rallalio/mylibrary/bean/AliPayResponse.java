/*
 * Gson fills this answer with the order_info string for an Alipay payment.
 */
package com.rallalio.mylibrary.bean;

public class AliPayResponse {

    private String order_info;

    public String getOrder_info() {
        return order_info;
    }
}
