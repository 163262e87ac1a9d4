/*
 * Receives the outcome of one asynchronous HTTP GET sent by the cloud client and hands it back to
 * that client on the main thread. When the callback already runs there, the client is called
 * directly; otherwise the work is posted through the client's handler.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class ResponseCallback extends HttpClient.ProtoResultCallback {
	final a client;

	ResponseCallback(a client) {
		this.client = client;
	}

	@Override
	public void onFailed(HttpClient.HttpStateError error) {
		// Network errors are reported with status -3, and every other HTTP error state becomes 1.
		int state = -3;
		if (error != HttpClient.HttpStateError.NETWORK_ERROR) {
			state = 1;
		}

		if (this.client.isMainThread()) {
			this.client.reportFailure(state);
		} else {
			// Off the main thread, the failure is handed to the main looper like a response.
			final int status = state;
			this.client.handler.post(new Runnable() {
				@Override
				public void run() {
					ResponseCallback.this.client.reportFailure(status);
				}
			});
		}
	}

	@Override
	public void onSuccess(String result) {
		// The raw body is stored on the client before parsing, on whichever thread this runs.
		this.client.response = result;
		if (this.client.isMainThread()) {
			this.client.parseResponse(result);
		} else {
			this.client.handler.post(new ResponseTask(this, result));
		}

	}
}
