/*
 * Builds the time strings and the SHA-256 signature for bank pay requests. getSign serializes the
 * request with Gson, sorts the fields and hashes them with the key.
 */
package com.elsanix.myframe.utils.cmb;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * 招行一网通: times and the request signature.
 */
public class CMBUtil {

    /** Request time, yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Order date, yyyyMMdd. */
    public static String getYWTOrderTime() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * SHA-256 (lower-case hex) of the reqData fields sorted by name as "k1=v1&k2=v2...", then
     * "&" and the merchant key the server gave.
     */
    public static String getSign(CMBPayReqData reqData, String key) {
        TreeMap<String, String> fields = new TreeMap<>();
        // Gson skips null fields by default, so only the fields that are set are signed.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(reqData).getAsJsonObject().entrySet()) {
            // TreeMap sorts by case-sensitive name, which gives agrNo, amount, branchNo, date,
            // dateTime, merchantNo, and so on.
            fields.put(entry.getKey(), entry.getValue().getAsString());
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        // Every pair ends in '&', so the key follows the last one directly: "…userID=u1&KEY".
        text.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // "%02x" prints each byte, including negative ones, as two hex digits, so the
                // result is 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
