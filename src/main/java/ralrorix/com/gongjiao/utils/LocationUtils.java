/*
 * The generic constructor accepts one object that is both a Context and a LocationListener and
 * passes it as each; the other constructor takes them separately. The client is built from the
 * application context and starts at once. locationClientStar asks the running client for another
 * fix, which again arrives in onReceiveLocation.
 */
package ralrorix.com.gongjiao.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.sql.AddressSql;

/**
 * 定位：创建即开始定位，每次定位结果保存为唯一一条 AddressSql，再交给监听者
 */
public class LocationUtils extends BDAbstractLocationListener {
    private LocationClient locationClient;
    private LocationListener listener;

    public <T extends Context & LocationListener> LocationUtils(T context) {
        this(context, context);
    }

    public LocationUtils(Context context, LocationListener listener) {
        this.listener = listener;
        // Uses the application context so the client does not keep a short-lived Activity.
        locationClient = new LocationClient(context.getApplicationContext());
        // Registration comes before start, so this object is already listening when fixes begin.
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    public void locationClientStar() {
        locationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Rows are cleared before the new one is saved, so readers of AddressSql find only this
        // fix.
        DataSupport.deleteAll(AddressSql.class);
        AddressSql addressSql = new AddressSql();
        addressSql.setCity(bdLocation.getCity());
        addressSql.setStr(bdLocation.getAddrStr());
        addressSql.setLatitude(bdLocation.getLatitude());
        addressSql.setLongitude(bdLocation.getLongitude());
        addressSql.setRadius(bdLocation.getRadius());
        addressSql.save();
        // The listener is called after the save, so it can already read the stored row.
        listener.onLocationListener(bdLocation);
    }

    public interface LocationListener {
        void onLocationListener(BDLocation bdLocation);
    }
}
