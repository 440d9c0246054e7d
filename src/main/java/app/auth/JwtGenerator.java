/*
 * Builds a three-part token string: Gson serializes a header and a payload made of the time in
 * seconds, a random UUID and a fixed secret, then each JSON string is Base64-encoded with
 * whitespace removed, and SignUtil.sign receives the dot-joined parts plus the signing key.
 */
package app.auth;

import android.util.Base64;

import app.util.SignUtil;

import cn.evmerix.data.http.secret.bean.HeaderBean;
import cn.evmerix.data.http.secret.bean.PayloadBean;

import com.google.gson.Gson;

import java.util.UUID;

public class JwtGenerator {

    public static final String payloadSecret = "YOUR_PAYLOAD_SECRET";

    public static final String signingKey = "YOUR_SIGNING_KEY";

    // Builds "header.payload.sign", where sign is computed over "header.payload" plus the signing key
    public static final String createToken() {
        UUID uuid = UUID.randomUUID();
        HeaderBean headerBean = new HeaderBean("md5", "jwt");
        // Integer division drops the milliseconds, so 12345678 ms becomes 12345 s.
        PayloadBean payloadBean = new PayloadBean(System.currentTimeMillis() / 1000, uuid.toString(), payloadSecret);
        String header = new Gson().toJson(headerBean);
        String payload = new Gson().toJson(payloadBean);
        header = Base64.encodeToString(header.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps long output and ends it with a newline, and this removes those line
        // breaks.
        header = header.replaceAll("[\\s*\t\n\r]", "");

        payload = Base64.encodeToString(payload.getBytes(), Base64.DEFAULT);
        payload = payload.replaceAll("[\\s*\t\n\r]", "");

        String jwtSignature = header + "." + payload;
        return jwtSignature + "." + SignUtil.sign(jwtSignature + signingKey);
    }
}
