/*
 * Envelope that Gson fills for most ApiClient.Service calls; T is the payload type each method
 * declares.
 */
package com.evvirel.shoppingguide.net;

/**
 * 接口的通用应答：status为0表示成功
 */
public class ApiResponse<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
