/*
 * Plans public transport between a start and a destination with Baidu's RoutePlanSearch and lists
 * the returned plans. initView reads both endpoints from the intent extras and loads the first
 * stored AddressSql for the city. It then registers routeListener and runs initSearch when both
 * ends are set. The mass-transit result arrives in routeListener, is turned into ResultData by
 * intResult and handed to Adapter; tapping a plan opens SchemeDetailsPageActivity with the whole
 * list and its index. Endpoints can be swapped, replaced through MyLocationActivity results or
 * saved as a favourite line via DBUtils, and mSearch is released in onDestroy.
 */
package ralrorix.com.gongjiao.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.PriceInfo;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.Ben.ResultData;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.AddressSql;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.utils.DateUtils1;
import ralrorix.com.gongjiao.utils.ProgressDialogUtil;

/**
 * 线路规划
 */
public class RoutePlanningActivity extends BaseActivity {
    /**
     * Request codes for MyLocationActivity; onActivityResult uses them to decide whether the
     * picked place becomes the destination (QU_NA) or the start (WO_DE_WEI_ZHI).
     */
    private static final int QU_NA = 101;
    private static final int WO_DE_WEI_ZHI = 102;
    /**
     * Intent extra keys for the start and end place names, filled by starRoute and read once in
     * initView.
     */
    public final static String DATA_KAISHI_WEIZHI = "DATA_KAISHI_WEIZHI";
    public final static String DATA_JIESHU_WEIZHI = "DATA_JIESHU_WEIZHI";
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_ic_title)
    TextView tvIcTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_wodeweizhi)
    TextView tvWodeweizhi;
    @BindView(R.id.iv_weizhiqiehuan)
    ImageView ivWeizhiqiehuan;
    @BindView(R.id.iv_kaishiguihua)
    ImageView ivKaishiguihua;
    @BindView(R.id.tv_quna)
    TextView tvQuna;
    @BindView(R.id.iv_qiehuan)
    ImageView ivQiehuan;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right_menu)
    LinearLayout llRightMenu;
    /**
     * Stays null when no address is stored; initSearch checks it before every search.
     */
    public AddressSql first;

    //初始化 路线方案  service
    private RoutePlanSearch mSearch;
    /**
     * Current start and destination names; either may be the literal "我的位置", which initSearch
     * replaces with first's stored text.
     */
    private String mShiFaDi;
    private String mZongDian;
    private Adapter adapter;


    /**
     * Launch helper; a null or empty value for either end opens the screen without running a
     * search.
     */
    public static void starRoute(FragmentActivity activity, String start, String end) {
        Intent intent = new Intent(activity, RoutePlanningActivity.class);
        intent.putExtra(DATA_KAISHI_WEIZHI, start);
        intent.putExtra(DATA_JIESHU_WEIZHI, end);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_planning;
    }


    @Override
    protected void initView() {
        tvIcTitle.setText("线路规划");
        // The dialog opened here is closed either by the early return below or by the search
        // result in routeListener.
        ProgressDialogUtil.show(this);
        setImmerseLayout(llBar, 1);
        Intent intent = getIntent();
        initRecyclerView();
        mShiFaDi = intent.getStringExtra(DATA_KAISHI_WEIZHI);
        mZongDian = intent.getStringExtra(DATA_JIESHU_WEIZHI);
        // Only the first stored address is read. It supplies the city for both route nodes and the
        // text used for "我的位置"; until the first fix has stored one, initSearch only says so.
        first = DataSupport.findFirst(AddressSql.class);
        initTitle();
        // The search object and its listener must exist before initSearch, which reuses them for
        // every later search.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(routeListener);
        if (TextUtils.isEmpty(mShiFaDi) || TextUtils.isEmpty(mZongDian)) {
            ProgressDialogUtil.cancel();
            return;
        }
        initSearch(false);
    }

    /**
     * toast only decides whether to open the progress dialog; initView has already opened one, so
     * it passes false.
     */
    private void initSearch(boolean toast) {
        if (toast) ProgressDialogUtil.show(this);
        if (first == null) {
            ProgressDialogUtil.cancel();
            showTT("定位失败请重新定位！");
            return;
        }
        // Both nodes use the city of the stored address, so start and end are always looked up in
        // the same city.
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(first.getCity(), mShiFaDi.equals("我的位置") ? first.getStr() : mShiFaDi);
        PlanNode enNode = PlanNode.withCityNameAndPlaceName(first.getCity(), mZongDian.equals("我的位置") ? first.getStr() : mZongDian);
        // The pair is written to route history before the request is sent, whether or not a route
        // is found.
        DBUtils.setRouteHistory(mShiFaDi, mZongDian);
        mSearch.masstransitSearch(new MassTransitRoutePlanOption().from(stNode).to(enNode));
    }


    private void initTitle() {
        tvTitle.setText(R.string.tv_chuxingfangan);
        llRightMenu.setVisibility(View.VISIBLE);
        ivQiehuan.setVisibility(View.GONE);
        // An empty start is displayed as "我的位置" while mShiFaDi itself stays empty until a later
        // step copies the text.
        tvWodeweizhi.setText(TextUtils.isEmpty(mShiFaDi) ? "我的位置" : mShiFaDi);
        tvQuna.setText(mZongDian);
        ivGuanzhu.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
    }

    /**
     * 路线规划监听器
     */
    private OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult routeLines) {

        }

        // masstransitSearch is the only query this screen sends, so only this callback does any
        // work; the dialog is closed after the list is filled.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult routeLines) {
            adapter.setData(intResult(routeLines.getRouteLines()));
            ProgressDialogUtil.cancel();
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    /**
     * Sends the current value of the end being edited under "KEY_"; the chosen place comes back
     * under "DATA_" in onActivityResult.
     */
    private void starMyLocationA(int requestCode) {
        Intent intent = new Intent(this, MyLocationActivity.class);
        intent.putExtra("KEY_", requestCode == QU_NA ? mZongDian : mShiFaDi);
        startActivityForResult(intent, requestCode);
    }

    /**
     * No case in the switch below matches R.id.ll_right_menu, so a click on that view does nothing
     * here.
     */
    @OnClick({R.id.iv_guanzhu, R.id.ll_right_menu, R.id.iv_weizhiqiehuan, R.id.iv_kaishiguihua, R.id.tv_quna, R.id.tv_wodeweizhi})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_guanzhu:
                if (TextUtils.isEmpty(mShiFaDi) || TextUtils.isEmpty(mZongDian)) {
                    showTT("请先选择线路！");
                    return;
                }
                // Toggles the saved line, then reads the stored state back so the star icon
                // matches what DBUtils holds.
                DBUtils.lineCollectBusData(mShiFaDi, mZongDian);
                v.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
                break;
            // Swaps the displayed texts, not the fields, so a shown "我的位置" becomes a real field
            // value: start "我的位置" and end "A" become start "A" and end "我的位置". No search starts
            // until iv_kaishiguihua is tapped.
            case R.id.iv_weizhiqiehuan:
                String trim = tvWodeweizhi.getText().toString().trim();
                String trim2 = tvQuna.getText().toString().trim();
                mZongDian = trim;
                mShiFaDi = trim2;
                tvQuna.setText(mZongDian);
                tvWodeweizhi.setText(mShiFaDi);
                ivGuanzhu.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
                break;
            case R.id.iv_kaishiguihua:
                if (TextUtils.isEmpty(mShiFaDi) || TextUtils.isEmpty(mZongDian)) {
                    showTT("请先选择目的地！");
                    return;
                }
                ivGuanzhu.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
                initSearch(true);
                break;
            case R.id.tv_quna:
                starMyLocationA(QU_NA);
                break;
            case R.id.tv_wodeweizhi:
                starMyLocationA(WO_DE_WEI_ZHI);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both ends and the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case QU_NA:
                // An empty start is searched as the "我的位置" that initTitle shows for it.
                if (TextUtils.isEmpty(mShiFaDi)) mShiFaDi = tvWodeweizhi.getText().toString();
                mZongDian = data.getStringExtra("DATA_");
                tvQuna.setText(mZongDian);
                ivGuanzhu.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
                initSearch(true);
                break;
            case WO_DE_WEI_ZHI:
                mShiFaDi = data.getStringExtra("DATA_");
                tvWodeweizhi.setText(mShiFaDi);
                // A new start alone does not search; the destination must be set too.
                if (TextUtils.isEmpty(mZongDian)) return;
                initSearch(true);
                ivGuanzhu.setSelected(DBUtils.isLineCollectBusData(mShiFaDi, mZongDian));
                break;
        }
    }


    /**
     * 集合 方案
     **/

    private List<ResultData> intResult(List<MassTransitRouteLine> routeLines) {
        // A null route list shows a message and yields an empty list, which makes setData show the
        // empty view.
        if (routeLines == null) {
            showTT("未找到合适的线路！");
            return new ArrayList<>();
        }
        ArrayList<ResultData> resultData = new ArrayList<>();
        for (int i = 0; i < routeLines.size(); i++) {
            ResultData data = new ResultData();
            data.setQidian(mShiFaDi);
            data.setZhongdian(mZongDian);
            // Plans are numbered from 1, so the third line gets "方案3".
            data.setTitle("方案" + (i + 1));
            MassTransitRouteLine routeLine = routeLines.get(i);
            // The route duration is turned into display text by DateUtils1.getTime.
            data.setDate(DateUtils1.getTime(routeLine.getDuration()));
            // Each inner list is one leg of the journey. A leg becomes one TypeBen, and its steps
            // are alternatives for that leg.
            List<List<MassTransitRouteLine.TransitStep>> newSteps = routeLine.getNewSteps();

            List<PriceInfo> priceInfo = routeLine.getPriceInfo();
            double jiage = 0.0;
            // The fare is the sum of the ticket prices of every price entry, in 元.
            for (int j = 0; j < priceInfo.size(); j++) {
                jiage += priceInfo.get(j).getTicketPrice();
            }
            ArrayList<String> shifazhan = new ArrayList<>();
            ArrayList<ResultData.TypeBen> typeBens = new ArrayList<>();
            DecimalFormat df = new DecimalFormat("#,###.#");
            int bushu = 0;
            int num = 0;
            for (int n = 0; n < newSteps.size(); n++) {
                ResultData.TypeBen typeBen = new ResultData.TypeBen();
                List<MassTransitRouteLine.TransitStep> transitSteps = newSteps.get(n);
                String allbus = "";
                for (int j = 0; j < transitSteps.size(); j++) {
                    MassTransitRouteLine.TransitStep transitStep = transitSteps.get(j);
                    int vehileType = transitStep.getVehileType().getInt();
                    // The type is overwritten by every step, so the leg keeps the type of its last
                    // step.
                    typeBen.setType(vehileType);

                    transitStep.getWayPoints();
                    // Only the first step's start point is recorded for the leg.
                    if (j == 0) {
                        ArrayList<ResultData.LatLngBen> lngBens = new ArrayList<>();
                        LatLng startLocation = transitStep.getStartLocation();
                        lngBens.add(new ResultData.LatLngBen(startLocation.latitude, startLocation.longitude));
                        typeBen.setLngBens(lngBens);
                    }

                    switch (vehileType) {
                        // 公交
                        case 3:
                            BusInfo busInfo = transitStep.getBusInfo();
                            // Bus names within one leg are joined with "/", so "1路" then "2路"
                            // gives "1路/2路". The stop count and name come only from the first
                            // step, and only that count is added to num.
                            if (j == 0) {
                                allbus = busInfo.getName();
                            } else {
                                allbus += "/" + busInfo.getName();
                            }
                            if (j == 0) {
                                num += busInfo.getStopNum();
                                typeBen.setName(busInfo.getName());
                                typeBen.setNumber(busInfo.getStopNum());
                            }
                            typeBen.setAllBusNumber(allbus);
                            break;
                        // 步行
                        case 5:
                            // Every walking step's distance adds into bushu, while the leg itself
                            // keeps the distance of its last walking step.
                            bushu += transitStep.getDistance();
                            typeBen.setName("步行");
                            typeBen.setDistance(transitStep.getDistance());
                            break;
                    }
                }

                // Only legs with a bus add a station entry, so the list the adapter chains holds
                // one text per bus leg.
                if (!TextUtils.isEmpty(allbus))
                    shifazhan.add(allbus);
                typeBens.add(typeBen);
            }
            String s;

            // Walks of 1000 m or more switch to kilometres with one decimal: 1530 becomes "1.5公里",
            // while 850 stays "850m".
            if (bushu >= 1000)
                s = df.format(bushu / 1000.0) + "公里";
            else
                s = bushu + "m";

            // The pattern drops a zero fraction, so a 2.0 fare prints as "2元", giving a line such
            // as "12站  •  2元  •  步行1.5公里".
            data.setDetails(num + "站  •  " + df.format(jiage) + "元  •  步行" + s);
            data.setStation(shifazhan);
            data.setTypeBens(typeBens);
            resultData.add(data);
        }
        return resultData;
    }


    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<ResultData> items = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_route_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            final ResultData resultData = items.get(position);

            holder.fangan.setText(resultData.title);
            holder.details.setText(resultData.details);
            holder.shijian.setText(resultData.date);
            List<String> shifazhan = resultData.getStation();
            // The bus groups are chained with " ➝ "; a plan with none (walking only) shows no chain.
            holder.shifazhan.setText("");
            for (int j = 0; j < shifazhan.size(); j++) {
                if (j == 0)
                    holder.shifazhan.setText(shifazhan.get(j));
                else
                    holder.shifazhan.setText(holder.shifazhan.getText().toString() + " ➝ " + shifazhan.get(j));
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RoutePlanningActivity.this, SchemeDetailsPageActivity.class);
                    // The whole plan list is passed along with the tapped index, so the detail
                    // screen can show any plan from it.
                    intent.putExtra("DATA_", (Serializable) items);
                    intent.putExtra("INDEX_", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the list rather than appending to it. null counts as empty, and an empty list
         * shows llEmpty in place of the rows.
         */
        public void setData(List<ResultData> resultData) {
            if (resultData == null) resultData = new ArrayList<>();
            this.items = resultData;
            llEmpty.setVisibility(resultData.size() == 0 ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView fangan;
            TextView shijian;
            TextView shifazhan;
            TextView zongdian;
            TextView details;
            LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                fangan = itemView.findViewById(R.id.tv_fangan);
                shijian = itemView.findViewById(R.id.tv_shijian);
                shifazhan = itemView.findViewById(R.id.tv_shifazhan);
                zongdian = itemView.findViewById(R.id.tv_zongdian);
                details = itemView.findViewById(R.id.tv_details);
                layout = itemView.findViewById(R.id.ll_layout);
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Releases the search object before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

}
