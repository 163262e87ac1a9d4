package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

/**
 * The cloud search client: a listener for the results, then search, detail and reverse-geocode
 * requests, each taking its request url and telling whether it was sent.
 */
public interface ICloudCenter {

	void a(CloudListener listener);

	boolean a(String url);

	boolean b(String url);

	boolean c(String url);
}
