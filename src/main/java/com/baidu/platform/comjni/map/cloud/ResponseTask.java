package com.baidu.platform.comjni.map.cloud;

/**
 * Hands a reply body that arrived off the main thread to the client on the main looper.
 */
class ResponseTask implements Runnable {
	final ResponseCallback callback;
	private final String result;

	ResponseTask(ResponseCallback callback, String result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		// Goes through callback.client, so the task always reports to the client the callback was
		// created with.
		this.callback.client.parseResponse(this.result);
	}
}
