/*
 * A generic wrapper that Gson fills for every answer; data takes the type declared by the service
 * method and is null when the JSON has none.
 */
package com.rallalio.mylibrary.net;

/**
 * The server's answer: code 1 is success, any other code a failure whose msg tells why.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
