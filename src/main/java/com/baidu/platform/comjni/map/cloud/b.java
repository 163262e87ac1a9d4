package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
	final a a;

	b(a outer) {
		this.a = outer;
	}

	@Override
	public void onFailed(HttpClient.HttpStateError error) {
		// -3 for network errors, 1 for every other HTTP failure.
		int state = -3;
		if (error != HttpClient.HttpStateError.NETWORK_ERROR) {
			state = 1;
		}

		if (this.a.a()) {
			this.a.a(state);
		} else {
			// Off the main thread, the failure is handed to the main looper like a response.
			final int status = state;
			this.a.g.post(new Runnable() {
				@Override
				public void run() {
					b.this.a.a(status);
				}
			});
		}
	}

	@Override
	public void onSuccess(String result) {
		// Keeps the raw body before dispatch so it is available even if parsing fails.
		this.a.h = result;
		if (this.a.a()) {
			this.a.f(result);
		} else {
			// Off the main thread, the response is handed to the main looper so that listener
			// callbacks always run on the UI thread.
			c mResponseTask = new c(this, result);
			this.a.g.post(mResponseTask);
		}

	}
}
