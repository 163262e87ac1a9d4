/*
 * Map screen that centres on the saved location. initData reads the first stored AddressSql row,
 * zooms to level 16, moves the centre there and adds a marker. The activity forwards its resume,
 * pause and destroy calls to the MapView, and the back icon closes the screen.
 */
package ralrorix.com.gongjiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.AddressSql;

/**
 * 地图：显示当前定位
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapView)
    MapView mapView;

    public static void starMapActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MapActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        setImmerseLayout(llBar, 1);
        tvTitle.setText("地图");
        mapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        AddressSql addressSql = DataSupport.findFirst(AddressSql.class);
        // With no saved address, the map keeps its default view and gets no marker.
        if (addressSql == null) return;
        LatLng position = new LatLng(addressSql.getLatitude(), addressSql.getLongitude());
        BaiduMap map = mapView.getMap();
        // Zoom and centre are applied as two separate status updates; the second changes only the
        // centre.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
        map.addOverlay(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_map)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is released before the base class unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    /**
     * Because this binds iv_back, the base class finds a listener already set and adds no default
     * of its own.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
