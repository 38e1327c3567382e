/*
 * Holds three strings named iv, value and mac; getIv and getValue return theirs as bytes in the
 * platform default charset, while getMac returns its string unchanged.
 */
package com.zalvidex.proxy.bean;

public class EncryptObj {
    private String iv;
    private String value;
    private String mac;

    public EncryptObj(String iv, String value, String mac) {
        this.iv = iv;
        this.value = value;
        this.mac = mac;
    }

    public byte[] getIv() {
        return iv.getBytes();
    }

    public byte[] getValue() {
        return value.getBytes();
    }

    public String getMac() {
        return mac;
    }
}
