/*
 * Builds the signed query map that every request in these files sends. params Base64-encodes the
 * route under r and each value, leaving keys as given. sign then copies everything into a
 * key-sorted map, hashes the joined pairs plus the package name, and adds the hash under sign. Any
 * change to key order, value encoding or joined text changes the resulting sign.
 */
package com.evvirel.shoppingguide.net;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数编码与签名：参数值Base64(URL安全)编码；sign为按键排序的"k=v&"串加应用包名的MD5。
 */
public class RequestEncoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * UTF-8 bytes with the URL-safe alphabet (- and _ instead of + and /), no line breaks and no
     * trailing = padding, so the result fits in a query string unescaped.
     */
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(UTF8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * 接口route与键值对参数，编码并签名
     */
    public static Map<String, String> params(Context context, String route, String... keyValues) {
        // keyValues is read in pairs, key then value: params(ctx, "collect/list", "token", t)
        // yields keys r and token. A repeated key keeps its last value, and a key named r replaces
        // the route.
        Map<String, Object> params = new HashMap<>();
        params.put("r", encode(route));
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], encode(keyValues[i + 1]));
        }
        return sign(params, context);
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        // A TreeMap orders keys by natural String order, which fixes the order of the signed text
        // however the incoming map iterates; the caller's map is left unchanged.
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text null, which is then both signed and
            // sent.
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // For keys r and token the text becomes r=<v1>&token=<v2>& and the last pair keeps its
            // trailing &.
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The package name follows the final & directly, with no separator of its own.
        text.append(context.getPackageName());
        // sign is added only after hashing, so it is not part of its own input.
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
                // b & 0xff maps the signed byte to 0..255, so -1 prints as ff instead of a
                // sign-extended value; %02x pads to two digits, giving 32 lowercase hex characters
                // for the 16-byte digest.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform is required to provide MD5, so this path is not expected; the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
