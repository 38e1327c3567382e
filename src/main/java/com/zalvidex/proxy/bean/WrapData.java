/*
 * Generic Gson envelope for a reply whose payload has type T, with its status taken from the key
 * "code" or "result".
 */
package com.zalvidex.proxy.bean;

import com.google.gson.annotations.SerializedName;

public class WrapData<T> {
    @SerializedName(value = "code", alternate = "result")
    private int code;
    private T data;

    /**
     * Only 200 counts as success; a reply lacking both keys leaves code at 0.
     */
    public boolean isSuccessed() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WrapData{" +
                "data=" + data +
                ", code=" + code +
                '}';
    }

}
