/*
 * Shows one bus line's stations for a chosen direction, marking the user's current stop. initView
 * reads the line name, stop and direction from the intent and calls initRefresh. initRefresh runs
 * a Baidu POI search for the line name in the stored city. poiListener keeps that result in
 * mResult and calls initSearch, which picks a POI uid by direction and starts a BusLineSearch.
 * busLineListener then fills the adapter and the header. isFirstDirection, mResult and mBusline
 * are shared across these callbacks. A Handler reruns initRefresh periodically between onResume
 * and onPause.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.AddressSql;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.utils.DateUtils1;
import ralrorix.com.gongjiao.utils.ProgressDialogUtil;

public class VehicleDetailsActivity extends BaseActivity {
    public static final String DATA_DANGQIANWEIZHI = "DATA_DANGQIANWEIZHI";
    public static final String DATA_XIANLU = "DATA_XIANLU";
    public static final String DATA_DIRECTION = "DATA_DIRECTION";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_xianlu)
    TextView tvXianlu;
    @BindView(R.id.tv_qishizhan)
    TextView tvQishizhan;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    public Adapter adapter;
    @BindView(R.id.iv_qiehuan)
    ImageView ivQiehuan;
    @BindView(R.id.iv_shuaxin)
    ImageView ivShuaxin;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.ll_right_menu)
    LinearLayout llRightMenu;
    public String station;//当前车站
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongdian;
    public PoiResult mResult;
    public String mXianLu;
    private String mXianlu;
    public boolean isFirstDirection = true;//是否为第一个方向

    /**
     * The direction is stored as an int extra; initView treats 0, or a missing extra, as the first
     * direction and anything else as the second.
     */
    public static void starThis(FragmentActivity thisContext, String xianlu, String weizhi, int mDirection) {
        Intent intent = new Intent(thisContext, VehicleDetailsActivity.class);
        intent.putExtra(DATA_XIANLU, xianlu);
        intent.putExtra(DATA_DANGQIANWEIZHI, weizhi);
        intent.putExtra(DATA_DIRECTION, mDirection);
        thisContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_details;
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the city POI search result is used; the detail and indoor callbacks are left empty.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            mResult = result;
            // Passing the field keeps the direction in effect, so a refresh re-searches the
            // direction being shown.
            initSearch(isFirstDirection);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    private AddressSql first;

    @Override
    protected void initView() {
        final Intent intent = getIntent();
        setImmerseLayout(llBar, 1);
        isFirstDirection = getIntent().getIntExtra(DATA_DIRECTION, 0) == 0;
        // Takes the city for the searches from the first stored AddressSql row; until the first
        // fix has stored one, initRefresh only says so.
        first = DataSupport.findFirst(AddressSql.class);
        tvTitle.setText(intent.getStringExtra(DATA_XIANLU));
        station = intent.getStringExtra(DATA_DANGQIANWEIZHI);
        mXianlu = intent.getStringExtra(DATA_XIANLU);
        adapter = new Adapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        initRefresh();
    }

    /**
     * False right after initRefresh, whose dialog is already showing; initSearch uses it to show
     * the dialog only for its second and later calls.
     */
    private boolean searchedSinceRefresh = false;
    private PoiSearch mPoiSearch;
    private BusLineSearch mBuslineSearch;
    private Handler handler = new Handler();
    // 按刷新频率定时刷新：1 每10秒，2 每15秒，0 只用刷新按钮
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            initRefresh();
            // The runnable re-posts itself, so it keeps firing until onPause removes it; any value
            // other than 1 gives 15000 ms, e.g. 3 waits 15 seconds.
            handler.postDelayed(this, Constant.REFRESH_DATE == 1 ? 10000 : 15000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Scheduling uses postDelayed, so the first automatic refresh comes one period after
        // resuming, not immediately.
        if (Constant.REFRESH_DATE != 0)
            handler.postDelayed(refresh, Constant.REFRESH_DATE == 1 ? 10000 : 15000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onDestroy() {
        // Both searches are released before the activity is torn down, since their listeners point
        // back into it.
        if (mPoiSearch != null) mPoiSearch.destroy();
        if (mBuslineSearch != null) mBuslineSearch.destroy();
        super.onDestroy();
    }

    public void initRefresh() {
        searchedSinceRefresh = false;
        if (first == null) {
            showTT("定位失败请重新定位！");
            return;
        }
        ProgressDialogUtil.show(this);

        // The search of the last refresh is released before a new one starts.
        if (mPoiSearch != null) mPoiSearch.destroy();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // The line name is used as the POI keyword; the line's uid comes from this result, not
        // from the intent.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(first.getCity())
                .keyword(mXianlu));


    }

    @OnClick({R.id.iv_shuaxin, R.id.iv_qiehuan, R.id.iv_guanzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shuaxin:
                initRefresh();
                break;
            case R.id.iv_qiehuan:

                // Switching direction reuses mResult without a new POI search; with no result yet,
                // it only flips the flag and closes the dialog.
                initSearch(!isFirstDirection);
                break;
            case R.id.iv_guanzhu:
                if (mBusline == null) return;
                List<BusLineResult.BusStation> stations = mBusline.getStations();
                if (stations == null || stations.size() <= 1) return;
                // The last argument mirrors the intent's encoding: 0 for the first direction, 1
                // for the second. mXianLu is non-null by now because initTitleBar has run for this
                // mBusline.
                DBUtils.collectBusData(mXianLu,
                        stations.get(0).getTitle(), stations.get(stations.size() - 1).getTitle(),
                        (!isFirstDirection ? 1 : 0));
                // The icon state is read back from storage after the write, so it shows what is
                // actually stored for this start/end pair.
                view.setSelected(DBUtils.isCollectBusData(
                        stations.get(0).getTitle(), stations.get(stations.size() - 1).getTitle()));
                break;
        }
    }

    private BusLineResult mBusline;
    OnGetBusLineSearchResultListener busLineListener = new OnGetBusLineSearchResultListener() {
        @Override
        public void onGetBusLineResult(BusLineResult busLineResult) {
            // The dialog is closed before the null checks, so an empty or failed line result does
            // not leave it showing.
            ProgressDialogUtil.cancel();
            mBusline = busLineResult;
            if (mBusline == null || busLineResult.getStations() == null) return;


            List<BusLineResult.BusStation> stations = busLineResult.getStations();

            for (int i = 0; i < stations.size(); i++) {
                // The adapter keeps this list itself, not a copy, and redraws all rows.
                adapter.setData(stations);
            }

            initTitleBar();
        }
    };


    private void initTitleBar() {
        llRightMenu.setVisibility(View.VISIBLE);
        // The menu becomes visible before the null check, so refresh, switch and follow appear
        // even without line details.
        mXianLu = getIntent().getStringExtra(DATA_XIANLU);
        tvXianlu.setText(mXianLu);
        if (mBusline == null) return;

        List<BusLineResult.BusStation> stations = mBusline.getStations();
        // The start→end text and follow state need both ends, so a line with zero or one station
        // keeps the previous header text.
        if (stations != null && stations.size() > 1) {
            tvQishizhan.setText(stations.get(0).getTitle() + " ➝ " + stations.get(stations.size() - 1).getTitle());
            ivGuanzhu.setSelected(DBUtils.isCollectBusData(
                    stations.get(0).getTitle(), stations.get(stations.size() - 1).getTitle()));
        }
        tvJiage.setText("票价:" + mBusline.getBasePrice() + "元");
        tvShijian.setText("首:" + DateUtils1.getHHMM(mBusline.getStartTime())
                + "   "
                + "末:" + DateUtils1.getHHMM(mBusline.getEndTime()));
    }

    private void initSearch(boolean isFirstDirection) {
        // Trace: initRefresh shows the dialog and resets the flag; the POI callback's call skips
        // showing it and sets the flag; a later direction switch shows it again.
        if (searchedSinceRefresh) ProgressDialogUtil.show(this);
        searchedSinceRefresh = true;

        this.isFirstDirection = isFirstDirection;

        // With no POI result there is no line to show, so the progress dialog is closed. A line
        // found in one direction only shows that direction either way.
        if (mResult == null || mResult.getAllPoi() == null) {
            ProgressDialogUtil.cancel();
            return;
        }
        if (mBuslineSearch != null) mBuslineSearch.destroy();
        mBuslineSearch = BusLineSearch.newInstance();
        mBuslineSearch.setOnGetBusLineSearchResultListener(busLineListener);
        mBuslineSearch.searchBusLine(
                new BusLineSearchOption()
                        .city(first.getCity())

                        .uid(mResult.getAllPoi()
                                .get(!isFirstDirection && mResult.getAllPoi().size() > 1 ? 1 : 0)
                                .uid)
        );
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<BusLineResult.BusStation> data = new ArrayList<>();

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Adapter.ViewHolder(getLayoutInflater()
                    .inflate(R.layout.item_station_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
            holder.tvStation.setText(data.get(position).getTitle());
            holder.tvPosition.setText(position + 1 + "");
            // Only rows whose title equals the stop from the intent get the marker and selected
            // state; other rows keep the marker's space but hide it.
            holder.ivWeiZi.setVisibility(station.equals(data.get(position).getTitle()) ?
                    View.VISIBLE : View.INVISIBLE);
            holder.llLayout.setSelected(station.equals(data.get(position).getTitle()));
            // The connector above is hidden on the first row and the one below on the last row; a
            // single-station line hides both.
            holder.shang.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.xia.setVisibility(position == data.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setData(List<BusLineResult.BusStation> busStations) {
            data = busStations;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivWeiZi;
            TextView tvPosition;
            TextView tvStation;
            TextView xia;
            TextView shang;
            LinearLayout llLayout;

            ViewHolder(View view) {
                super(view);
                this.ivWeiZi = view.findViewById(R.id.iv_weizhi);
                this.tvPosition = view.findViewById(R.id.tv_position);
                this.tvStation = view.findViewById(R.id.tv_station);
                this.xia = view.findViewById(R.id.tv_xia);
                this.shang = view.findViewById(R.id.tv_shang);
                this.llLayout = view.findViewById(R.id.ll_layout);
            }
        }
    }
}
