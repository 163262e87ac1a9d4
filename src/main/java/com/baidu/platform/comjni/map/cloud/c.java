package com.baidu.platform.comjni.map.cloud;

/**
 * Hands a reply body that arrived off the main thread to the client on the main looper.
 */
class c implements Runnable {
	final b a;
	private final String b;

	c(b callback, String result) {
		this.a = callback;
		this.b = result;
	}

	@Override
	public void run() {
		this.a.a.f(this.b);
	}
}
