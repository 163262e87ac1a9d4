// Stand-in for the Baidu location SDK's LocationClient (a device stand-in; the SDK is not served here and
// needs native code): the fix comes from the settings file location.properties and reaches the listeners
// later on the main looper, after start() and after each requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        requestLocation();
    }

    public void requestLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Properties p = new Properties();
                try (InputStreamReader in = new InputStreamReader(
                        LocationClient.class.getResourceAsStream("location.properties"), StandardCharsets.UTF_8)) {
                    p.load(in);
                } catch (Exception e) {
                    throw new IllegalStateException("location.properties unreadable", e);
                }
                BDLocation fix = new BDLocation(Double.parseDouble(p.getProperty("latitude")),
                        Double.parseDouble(p.getProperty("longitude")), Float.parseFloat(p.getProperty("radius")),
                        p.getProperty("city"), p.getProperty("province"), p.getProperty("address"));
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            }
        });
    }
}
