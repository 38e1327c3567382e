package com.zalvidex.proxy.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.zalvidex.proxy.ZalviDexKeyStore;
import com.zalvidex.proxy.bean.EncryptObj;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the server's encrypted payload: base64 of the JSON {iv, value, mac}, where iv and value
 * are base64, mac is the hex HMAC-SHA256 of iv followed by value, and value is AES-256-CBC
 * under ZalviDexKeyStore's key.
 */
public class Decoder {

    public static String decode(String payload) throws GeneralSecurityException {
        String json = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
        EncryptObj obj = new Gson().fromJson(json, EncryptObj.class);
        byte[] key = ZalviDexKeyStore.getZalviDexKey().getBytes(StandardCharsets.UTF_8);

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        mac.update(obj.getIv());
        byte[] expected = mac.doFinal(obj.getValue());
        if (!MessageDigest.isEqual(String.format("%064x", new BigInteger(1, expected)).getBytes(StandardCharsets.UTF_8),
                String.valueOf(obj.getMac()).getBytes(StandardCharsets.UTF_8))) {
            throw new GeneralSecurityException("MAC is invalid");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Base64.decode(obj.getIv(), Base64.DEFAULT)));
        return new String(cipher.doFinal(Base64.decode(obj.getValue(), Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
