/*
 * Shows a map for picking a place. initView fixes the map's look and zoom. fetchData places a
 * marker at the first stored AddressSql location; if the host activity holds a suggestion search
 * result, initRefresh then replaces all overlays with one titled marker per suggestion that has
 * coordinates. Tapping such a marker hands its key back to the host through finsh. The host must
 * be a MyLocationActivity: the fragment reads its mRes and calls its back() and finsh(). MapView
 * lifecycle calls are forwarded from the fragment's own lifecycle.
 */
package ralrorix.com.gongjiao.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.MyLocationActivity;
import ralrorix.com.gongjiao.sql.AddressSql;

public class MapForChoosingFragment extends LazyLoadFragment {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    BaiduMap map;
    /**
     * Host set in onAttach; the cast there fails for any other host type.
     */
    MyLocationActivity activity;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_map_for_choosing;
    }

    @Override
    protected void initView() {
        map = mapView.getMap();
        // The location layer is switched on while its configuration (follow mode, direction shown,
        // custom icon) is applied, then switched off again further down.
        map.setMyLocationEnabled(true);
        MyLocationConfiguration currentLocationOption = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true,
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_route));
        map.setMyLocationConfiguration(currentLocationOption);
        //限定放大级别
        map.setMaxAndMinZoomLevel(15, 5);
        //设置放大级别
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        map.setMyLocationEnabled(false);
        //去掉放大与缩小button
        mapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control delegates to the host.
                activity.back();
            }
        });
    }

    @Override
    public void fetchData() {
        Log.d("--------------","---------------");
        // Only the first stored AddressSql row is used; with none, nothing is drawn and the
        // suggestion markers are skipped too.
        AddressSql addressSql = DataSupport.findFirst(AddressSql.class);
        if(addressSql==null){
            return;
        }
        LatLng position = new LatLng(addressSql.getLatitude(), addressSql.getLongitude());
        // 设置定位数据
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(addressSql.getRadius())
                .direction(1000)
                .latitude(addressSql.getLatitude())
                .longitude(addressSql.getLongitude()).build();
        // The location data takes its accuracy from the stored radius, and a separate marker with
        // its own icon is added at the same point.
        map.setMyLocationData(myLocationData);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_map);
        OverlayOptions options = new MarkerOptions().position(position).icon(descriptor);
        map.addOverlay(options);
        // Without a search result on the host, only the location marker stays. With one,
        // initRefresh clears the map, so the marker just added is removed.
        if(activity.mRes==null){
            return;
        }
        initRefresh(activity.mRes.getAllSuggestions());
    }

    public void initRefresh(List<SuggestionResult.SuggestionInfo> mResData){
        // map is null until initView runs, so any refresh before then is ignored.
        if(mResData==null||map==null){
            return;
        }
        // Clearing first removes every earlier overlay, including the location marker from
        // fetchData, so repeated refreshes never stack markers.
        map.clear();
        boolean isFitst = true;//中心标记
        for (int i = 0; i < mResData.size(); i++) {
            final SuggestionResult.SuggestionInfo suggestionInfo = mResData.get(i);
            if(suggestionInfo.getPt()==null){
                continue;
            }
            // Only the first suggestion that has coordinates recenters the map. With entry 0
            // lacking a point and entry 1 having one, entry 0 is skipped above and the map centers
            // on entry 1.
            if(isFitst){
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(suggestionInfo.getPt().latitude, suggestionInfo.getPt().longitude));
                //更新地图状态
                map.animateMapStatus(update);
                isFitst = false;
            }
            View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_layout,null);
            TextView title = markerView.findViewById(R.id.tv_title);
            title.setText(suggestionInfo.key);
            Bundle extraMarker = new Bundle();
            // The suggestion is stored under "DATA_" so the click listener can read its key back
            // from the marker.
            extraMarker.putParcelable("DATA_",suggestionInfo);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
            // zIndex follows list order, so later suggestions draw above earlier ones.
            OverlayOptions options = new MarkerOptions().position(suggestionInfo.getPt())
                    .icon(descriptor)
                    .zIndex(i)
                    .draggable(true)
                    .extraInfo(extraMarker)
                    .title(suggestionInfo.key);
            Marker marker = (Marker) map.addOverlay(options);
            marker.setExtraInfo(extraMarker);
        }

        //给marker添加点击事件
        map.setOnMarkerClickListener(listener);
    }
    /**
     * One listener is shared by all suggestion markers; returning false leaves the map's default
     * marker handling in place.
     */
    BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle bundle = marker.getExtraInfo();
            SuggestionResult.SuggestionInfo suggestionInfo = bundle.getParcelable("DATA_");
            if(activity!=null){
                activity.finsh(suggestionInfo.key);
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map view is released before the fragment's view is destroyed.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MyLocationActivity) context;
    }
}
