/*
 * Sends cloud search, detail and reverse-geocode requests over HTTP and delivers the parsed
 * results to a registered CloudListener. Each request method records the request kind, decides
 * whether the token is added, builds the signed URL with signUrl and passes it to send. send
 * issues an asynchronous GET with a ResponseCallback, which routes success to parseResponse and
 * failure to reportFailure, posting to the main-thread handler when needed. Both of those pick the
 * listener method by requestType. The listener is set and called under the same lock.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

	// guards access to the listener
	protected final Lock lock = new ReentrantLock();
	private CloudListener listener;
	// posts responses to the main thread
	Handler handler;
	// kind of the pending request: 10001 search, 10002 detail, 10003 reverse geocode
	private int requestType;
	// last raw response body
	String response;
	// append the auth token to the url
	private boolean withToken;
	// append the signature to the url
	private boolean withSign;
	private AsyncHttpClient httpClient;

	public a() {
		this.withToken = true;
		this.withSign = true;
		this.httpClient = new AsyncHttpClient();
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Delivers an empty result of the pending request's kind with the given status: -3 for a
	 * network error, 1 for any other HTTP error, -4 when no auth token exists. While requestType
	 * is still 0, before any request, no listener method is called.
	 */
	void reportFailure(int status) {
		switch(this.requestType) {
		case 10001:
			CloudSearchResult csr = new CloudSearchResult();
			this.lock.lock();

			try {
				this.listener.onGetSearchResult(csr, status);
			} finally {
				this.lock.unlock();
			}

			return;
		case 10002:
			DetailSearchResult dsr = new DetailSearchResult();
			this.lock.lock();

			try {
				this.listener.onGetDetailSearchResult(dsr, status);
			} finally {
				this.lock.unlock();
			}

			return;
		case 10003:
			CloudRgcResult rgcr = new CloudRgcResult();
			this.lock.lock();

			try {
				this.listener.onGetCloudRgcResult(rgcr, status);
			} finally {
				this.lock.unlock();

			}
		}

	}

	final boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	private boolean send(String url) {
		if (url == null) {
			return false;
		} else {
			// Returning true only means the GET was queued; the result arrives later through
			// ResponseCallback.
			this.httpClient.get(url, new ResponseCallback(this));
			return true;
		}
	}

	/**
	 * Returns null for a null or empty URL, so send then returns false. The URL must already carry
	 * a query string, because every parameter is appended with '&'.
	 */
	private String signUrl(String url) {
		if (url != null && !url.equals("")) {
			String authToken = HttpClient.getAuthToken();
			if (authToken == null) {
				this.reportFailure(-4);
				return null;
			} else {
				if (this.withToken) {
					url = url + "&token=" + AppMD5.encodeUrlParamsValue(authToken);
				}

				url = url + HttpClient.getPhoneInfo();
				if (this.withSign) {
					// The hash covers the whole encoded query, including the token and phone info
					// appended above. The sign parameter is added afterwards, so it is not part of
					// what is hashed.
					String sign = Uri.parse(url).buildUpon().build().getEncodedQuery();
					String sign_md5 = AppMD5.getSignMD5String(sign);
					url = url + "&sign=" + sign_md5;
				}

				return url;
			}
		} else {
			return null;
		}
	}

	/**
	 * Invalid JSON is only logged, and the listener is not called. A parse error inside a result
	 * is also logged, but the partly filled result is still delivered with its own status field.
	 */
	final void parseResponse(String json) {
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException ex) {
			ex.printStackTrace();
			return;
		}

		switch(this.requestType) {
		case 10001:
			CloudSearchResult csr = new CloudSearchResult();

			try {
				csr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.lock.lock();

			try {
				this.listener.onGetSearchResult(csr, csr.status);
			} finally {
				this.lock.unlock();
			}

			return;
		case 10002:
			DetailSearchResult dsr = new DetailSearchResult();

			try {
				dsr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.lock.lock();

			try {
				this.listener.onGetDetailSearchResult(dsr, dsr.status);
			} finally {
				this.lock.unlock();
			}

			return;
		case 10003:
			CloudRgcResult cr = new CloudRgcResult();

			try {
				cr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.lock.lock();

			try {
				this.listener.onGetCloudRgcResult(cr, cr.status);
			} finally {
				this.lock.unlock();
			}
		}

	}

	@Override
	public void a(CloudListener listener) {
		this.lock.lock();
		this.listener = listener;
		this.lock.unlock();
	}

	@Override
	public boolean a(String url) {
		// requestType is a single field that is read when the response arrives, so it decides
		// which listener method runs. Search and detail requests leave the token out; reverse
		// geocode in c adds it.
		this.requestType = 10001;
		this.withToken = false;
		url = this.signUrl(url);
		return this.send(url);
	}

	@Override
	public boolean b(String url) {
		this.requestType = 10002;
		this.withToken = false;
		url = this.signUrl(url);
		return this.send(url);
	}

	@Override
	public boolean c(String url) {
		this.requestType = 10003;
		this.withToken = true;
		url = this.signUrl(url);
		return this.send(url);
	}
}
