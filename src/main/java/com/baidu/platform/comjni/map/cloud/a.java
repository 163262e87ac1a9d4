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

/**
 * Issues cloud search, detail and reverse-geocode requests and delivers each result to the
 * registered CloudListener on the main thread.
 */
public class a implements ICloudCenter {

	// guards access to the listener
	protected final Lock a = new ReentrantLock();
	private CloudListener c;
	// posts responses to the main thread
	Handler g;
	// kind of the pending request: 10001 search, 10002 detail, 10003 reverse geocode
	private int b;
	// last raw response body
	String h;
	// append the auth token to the url
	private boolean d;
	// append the signature to the url
	private boolean e;
	private AsyncHttpClient f;

	public a() {
		this.d = true;
		this.e = true;
		this.f = new AsyncHttpClient();
		Looper mainLooper = Looper.getMainLooper();
		this.g = new Handler(mainLooper);
	}

	/**
	 * Reports a failure with an empty result of the pending kind; status -4 means no auth token,
	 * -3 a network error, 1 any other HTTP failure.
	 */
	void a(int status) {
		switch(this.b) {
		// The char literals here equal 10001, 10002 and 10003, the kinds set by the request
		// methods.
		case '\u2711':
			CloudSearchResult csr = new CloudSearchResult();
			this.a.lock();

			try {
				// The listener is not null-checked, so a listener must be registered before any
				// request is issued.
				this.c.onGetSearchResult(csr, status);
			} finally {
				this.a.unlock();
			}

			return;
		case '\u2712':
			DetailSearchResult dsr = new DetailSearchResult();
			this.a.lock();

			try {
				this.c.onGetDetailSearchResult(dsr, status);
			} finally {
				this.a.unlock();
			}

			return;
		case '\u2713':
			CloudRgcResult rgcr = new CloudRgcResult();
			this.a.lock();

			try {
				this.c.onGetCloudRgcResult(rgcr, status);
			} finally {
				this.a.unlock();

			}
		}

	}

	/**
	 * True when called on the main thread, so a response can be handled inline instead of posted.
	 */
	final boolean a() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * A null url means building it failed (and any failure was already reported), so nothing is
	 * sent.
	 */
	private boolean d(String url) {
		if (url == null) {
			return false;
		} else {
			this.f.get(url, new b(this));
			return true;
		}
	}

	/**
	 * Adds the optional token, the phone info and then the signature; the signature must come last
	 * because it is computed over every query parameter before it.
	 */
	private String e(String url) {
		if (url != null && !url.equals("")) {
			String authToken = HttpClient.getAuthToken();
			if (authToken == null) {
				this.a(-4);
				return null;
			} else {
				if (this.d) {
					url = url + "&" + "token=" + AppMD5.encodeUrlParamsValue(authToken);
				}

				url = url + HttpClient.getPhoneInfo();
				if (this.e) {
					// Example: for "q=a&token=x" plus the phone info, the MD5 of that whole
					// encoded query becomes the sign value.
					String sign = Uri.parse(url).buildUpon().build().getEncodedQuery();
					String sign_md5 = AppMD5.getSignMD5String(sign);
					url = url + "&" + "sign=" + sign_md5;
				}

				return url;
			}
		} else {
			return null;
		}
	}

	/**
	 * Parses the body and notifies the listener for the pending kind; malformed JSON produces no
	 * callback at all.
	 */
	final void f(String json) {
		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException ex) {
			ex.printStackTrace();
			return;
		}

		switch(this.b) {
		case '\u2711':
			CloudSearchResult csr = new CloudSearchResult();

			try {
				// A partial parse failure still delivers the result, carrying whatever status was
				// parsed.
				csr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.a.lock();

			try {
				this.c.onGetSearchResult(csr, csr.status);
			} finally {
				this.a.unlock();
			}

			return;
		case '\u2712':
			DetailSearchResult dsr = new DetailSearchResult();

			try {
				dsr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.a.lock();

			try {
				this.c.onGetDetailSearchResult(dsr, dsr.status);
			} finally {
				this.a.unlock();
			}

			return;
		case '\u2713':
			CloudRgcResult cr = new CloudRgcResult();

			try {
				cr.parseFromJSON(jsonObject);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			this.a.lock();

			try {
				this.c.onGetCloudRgcResult(cr, cr.status);
			} finally {
				this.a.unlock();
			}
		}

	}

	@Override
	public void a(CloudListener listener) {
		this.a.lock();
		this.c = listener;
		this.a.unlock();
	}

	/**
	 * Search and detail requests are sent without the token; only reverse geocode sends it.
	 */
	@Override
	public boolean a(String url) {
		// The kind is stored in a single field, so a new request before the previous reply arrives
		// makes that reply be parsed as the new kind.
		this.b = 10001;
		this.d = false;
		url = this.e(url);
		return this.d(url);
	}

	@Override
	public boolean b(String url) {
		this.b = 10002;
		this.d = false;
		url = this.e(url);
		return this.d(url);
	}

	@Override
	public boolean c(String url) {
		this.b = 10003;
		this.d = true;
		url = this.e(url);
		return this.d(url);
	}
}
