// Stand-in for the Baidu map SDK's AppMD5 (the SDK is not served here): URL encoding and MD5 signing.
package com.baidu.mapsdkplatform.comjni.util;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class AppMD5 {

    public static String encodeUrlParamsValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of the UTF-8 text (null counts as empty), as lowercase hex. */
    public static String getSignMD5String(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
