package com.evvirel.shoppingguide.net;

/**
 * 接口的通用应答：status为0表示成功
 */
public class ApiResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
