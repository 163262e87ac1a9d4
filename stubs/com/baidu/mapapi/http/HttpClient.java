// Stand-in for the Baidu map SDK's HttpClient (the SDK is not served here): reply callback, error states,
// device query parameters and the licence token, which this stand-in never grants.
package com.baidu.mapapi.http;

import android.os.Build;

import com.baidu.mapsdkplatform.comjni.util.AppMD5;

public class HttpClient {

    public enum HttpStateError {
        NETWORK_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    /** The device parameters appended to a request's query, starting with '&'. */
    public static String getPhoneInfo() {
        return "&os=android&sv=" + Build.VERSION.SDK_INT
                + "&mb=" + AppMD5.encodeUrlParamsValue(Build.MODEL);
    }

    /** Baidu's licence check: no licence is held here, so there is never a token. */
    public static String getAuthToken() {
        return null;
    }
}
