/*
 * Home page that finds bus stops near the device. initRefresh() asks LocationUtils for a location,
 * and the callback shows the city and runs a nearby search for "公交站" within 1500 metres. The reply
 * fills the list, and the empty view shows when nothing comes back. A refresh requested before the
 * view exists is remembered and replayed from initData(). Tapping the city opens AddressActivity,
 * whose picked city name replaces the one shown; the search bar opens SearchActivity, and tapping
 * a row opens BusStationActivity for that stop.
 */
package ralrorix.com.gongjiao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.AddressActivity;
import ralrorix.com.gongjiao.activity.BusStationActivity;
import ralrorix.com.gongjiao.activity.SearchActivity;
import ralrorix.com.gongjiao.sql.CitySqlBean;
import ralrorix.com.gongjiao.utils.LocationUtils;

/**
 * 首页：定位城市、附近车站、搜索入口
 */
public class HomeFragment extends LazyLoadFragment implements LocationUtils.LocationListener {
    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int CITY = 103;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Created on the first refresh and reused afterwards.
     */
    LocationUtils locationUtils;
    Adapter adapter;
    /**
     * 视图创建前收到的刷新请求，等视图创建后执行
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        llBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        adapter = new Adapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Replays a refresh that was requested before the adapter existed.
        if (isRefresh) initRefresh();
    }

    /**
     * Left empty because loading is driven by initRefresh() rather than by visibility.
     */
    @Override
    public void fetchData() {

    }

    public void initRefresh() {
        // The adapter is set in initView(), so null means the view is not built yet, and the
        // request is only flagged.
        if (adapter == null) {
            isRefresh = true;
            return;
        }
        isRefresh = false;
        // The first call creates LocationUtils with this fragment as its listener; later calls
        // restart the same client through locationClientStar().
        if (locationUtils == null) {
            locationUtils = new LocationUtils(getActivity(), this);
        } else {
            locationUtils.locationClientStar();
        }
    }

    @Override
    public void onLocationListener(BDLocation bdLocation) {
        // A location can arrive after the view is destroyed, when the bound fields are null, and
        // is then ignored.
        if (tvCity == null) return;
        tvCity.setText(bdLocation.getCity());
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The stop list replaces the adapter's data, and setData() turns a null list into
                // an empty one.
                if (adapter != null) adapter.setData(poiResult.getAllPoi());
            }

            // Detail and indoor replies are not used by this search.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // Searches by keyword around the reported coordinates with a radius of 1500 metres, and
        // the results arrive in onGetPoiResult above.
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword("公交站")
                .location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).radius(1500));
    }

    @OnClick({R.id.tv_city, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(getActivity(), AddressActivity.class), CITY);
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is read; the picked city replaces the
        // located one on screen without a new search.
        if (requestCode == CITY && resultCode == Activity.RESULT_OK) {
            CitySqlBean city = (CitySqlBean) data.getSerializableExtra("CitySqlBean");
            tvCity.setText(city.getCity());
        }
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<PoiInfo> data = new ArrayList<>();

        void setData(List<PoiInfo> data) {
            // Null is swapped for an empty list so getItemCount() stays valid, and the empty view
            // shows exactly when there are no stops.
            this.data = data == null ? new ArrayList<PoiInfo>() : data;
            llEmpty.setVisibility(this.data.size() == 0 ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_circuit_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final PoiInfo poiInfo = data.get(position);
            holder.title.setText(poiInfo.name);
            holder.subTitle.setText(poiInfo.address);
            // The listener is set again on every bind, so a recycled row opens the stop it
            // currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusStationActivity.starThis(getActivity(), poiInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, subTitle;
            LinearLayout layout;

            /**
             * Row views are looked up once here and reused on each bind.
             */
            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                subTitle = itemView.findViewById(R.id.tv_subtitle);
                layout = itemView.findViewById(R.id.ll_layout);
            }
        }
    }
}
