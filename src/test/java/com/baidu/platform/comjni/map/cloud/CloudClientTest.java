/*
 * Robolectric tests that register a CloudListener on an instance of a, call its a, b and c with
 * one query address, and feed replies and failures through ResponseCallback. They check which
 * callback fires with which status, and on which thread. Work from worker threads is posted to the
 * main looper, so each such test idles that looper before reading the log.
 */
package com.baidu.platform.comjni.map.cloud;

import android.os.Looper;

import com.baidu.mapapi.cloud.BaseCloudSearchResult;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.HttpClient.HttpStateError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The cloud search client's requests, replies and failures reach the listener. */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
    private static final String URL = "https://api.map.baidu.com/geosearch/v3/local?q=%E5%85%AC%E4%BA%A4&region=%E5%8E%A6%E9%97%A8";
    /**
     * Each entry is the callback kind and status. The " off main" tag makes a callback delivered
     * on the wrong thread show up in the string comparisons.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Results in arrival order, so the latest is at the end.
     */
    private final List<BaseCloudSearchResult> results = new ArrayList<>();

    private a client() {
        a client = new a();
        client.a(new CloudListener() {
            public void onGetSearchResult(CloudSearchResult r, int s) { got("search", r, s); }
            public void onGetDetailSearchResult(DetailSearchResult r, int s) { got("detail", r, s); }
            public void onGetCloudRgcResult(CloudRgcResult r, int s) { got("rgc", r, s); }
        });
        return client;
    }

    private void got(String kind, BaseCloudSearchResult r, int status) {
        // Compared with the main looper so the log records which thread delivered the callback.
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        calls.add(kind + " " + status + (main ? "" : " off main"));
        results.add(r);
    }

    @Test
    public void requestsAndRepliesReachTheirCallbacks() throws Exception {
        a client = client();
        assertFalse(client.a(URL));
        assertFalse(client.b(URL));
        assertFalse(client.c(URL));
        // The test expects each of the three calls to return false and to report status -4 at once
        // to its own callback, in call order.
        assertEquals("[search -4, detail -4, rgc -4]", calls.toString());

        client.a(URL);
        // Cleared after the call, so that call's own -4 entry is dropped and only the reply's
        // callback is checked.
        calls.clear();
        // After the call to a, this reply is expected at the search callback. Its status of 2
        // should appear both as the callback's status and in the result's status field.
        new ResponseCallback(client).onSuccess("{\"status\":2,\"contents\":[]}");
        assertEquals("[search 2]", calls.toString());
        assertEquals(2, results.get(results.size() - 1).status);

        client.c(URL);
        calls.clear();
        // A reply delivered from a worker thread is not expected yet: the log stays empty until
        // the main looper is idled. It then holds "rgc 0" without " off main".
        Thread worker = new Thread(() -> new ResponseCallback(client).onSuccess(
                "{\"status\":0,\"formatted_address\":\"厦门市思明区中山路步行街\"}"));
        worker.start();
        // Waits up to 10 s for the worker, so the empty check below comes after the worker has
        // run.
        worker.join(10000);
        assertEquals("[]", calls.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[rgc 0]", calls.toString());
    }

    @Test
    public void failuresGiveTheirStatusAndMalformedRepliesNothing() throws Exception {
        a client = client();
        client.a(URL);
        new ResponseCallback(client).onFailed(HttpStateError.NETWORK_ERROR);
        client.b(URL);
        new ResponseCallback(client).onFailed(HttpStateError.SERVER_ERROR);
        client.c(URL);
        new ResponseCallback(client).onFailed(HttpStateError.REQUEST_ERROR);
        // Non-JSON text is expected to produce no callback; the log below has no entry for it.
        new ResponseCallback(client).onSuccess("<html>not json");
        shadowOf(Looper.getMainLooper()).idle();
        // Each call first logs -4. Then NETWORK_ERROR maps to -3, while SERVER_ERROR and
        // REQUEST_ERROR both map to 1.
        assertEquals("[search -4, search -3, detail -4, detail 1, rgc -4, rgc 1]", calls.toString());

        // a failure reported on the HTTP worker reaches the listener on the main thread
        calls.clear();
        // The last call was c, so this failure is expected on the rgc callback, delivered on the
        // main thread.
        Thread worker = new Thread(() -> new ResponseCallback(client).onFailed(HttpStateError.NETWORK_ERROR));
        worker.start();
        worker.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[rgc -3]", calls.toString());
    }
}
