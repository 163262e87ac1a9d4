// Stand-in for the Baidu map SDK's AsyncHttpClient (the SDK is not served here): a GET on a worker thread.
package com.baidu.mapapi.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class AsyncHttpClient {

    /** Body to onSuccess; NETWORK_ERROR for an I/O failure, SERVER/REQUEST_ERROR for HTTP 5xx/4xx. */
    public void get(final String url, final HttpClient.ProtoResultCallback callback) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (code >= 400) {
                        conn.disconnect();
                        callback.onFailed(code >= 500 ? HttpClient.HttpStateError.SERVER_ERROR
                                : HttpClient.HttpStateError.REQUEST_ERROR);
                        return;
                    }
                    Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                    body = in.hasNext() ? in.next() : "";
                    in.close();
                    conn.disconnect();
                } catch (IOException e) {
                    callback.onFailed(HttpClient.HttpStateError.NETWORK_ERROR);
                    return;
                }
                callback.onSuccess(body);
            }
        }, "AsyncHttpClient");
        worker.setDaemon(true);
        worker.start();
    }
}
