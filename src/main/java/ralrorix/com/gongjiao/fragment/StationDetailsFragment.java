/*
 * Lays out a transit route as a list: an origin row, one row per leg, and a destination row, with
 * bus legs filled in with the stops the bus passes. fetchData builds the rows from the ResultData
 * passed in the arguments under "DATA". initBusInfo then resolves bus legs one at a time: it
 * starts a POI search for the first unresolved bus row and returns. The POI callback calls
 * initBuseLine, and initBuseLine's outcomes call initBusInfo again. When no bus row is left to
 * search, the rows go to the adapter and the progress dialog closes, so the list stays empty until
 * then.
 */
package ralrorix.com.gongjiao.fragment;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.Ben.ResultData;
import ralrorix.com.gongjiao.Ben.StationDetailsBen;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.utils.ProgressDialogUtil;

public class StationDetailsFragment extends LazyLoadFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    Adapter adapter;
    /**
     * Row model shared by fetchData, initBusInfo and initBuseLine; the adapter only receives it
     * once every bus row is resolved or given up.
     */
    ArrayList<StationDetailsBen> mData = new ArrayList<>();
    /**
     * Formats a latitude with no grouping, up to ten fraction digits and no trailing zeros, so
     * 24.5000 becomes "24.5". getStationIndex compares stops in this form.
     */
    DecimalFormat format = new DecimalFormat("###.##########");
    /**
     * Created for the first bus row and reused for every later one, with its listener replaced
     * each time; destroyed in onDestroy.
     */
    PoiSearch poiSearch;

    @Override
    protected void initData() {

    }

    @Override
    public void fetchData() {
        // The dialog is closed by initBusInfo once every bus leg is resolved or given up.
        ProgressDialogUtil.show(getActivity());
        // A fresh list on every fetch, so rows from an earlier fetch are not kept.
        mData = new ArrayList<>();
        ResultData data = (ResultData) getArguments().getSerializable("DATA");

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        List<ResultData.TypeBen> typeBens = data.getTypeBens();

        // Row types read by the adapter: 0 origin, 1 walk, 2 bus, 3 destination.
        StationDetailsBen origin = new StationDetailsBen();
        origin.setType(0);
        origin.setName(data.getQidian());
        mData.add(origin);

        for (int i = 0; i < typeBens.size(); i++) {
            StationDetailsBen row = new StationDetailsBen();
            ResultData.TypeBen typeBen = typeBens.get(i);
            // Every row keeps its leg's coordinates; initBuseLine reads the first of them to find
            // the stop where the listed stops begin.
            row.setLngBens(typeBen.getLngBens());

            // Leg types 1, 2, 4 and 5 become walk rows showing their distance. Type 3 becomes a
            // bus row carrying the line name, all line numbers and how many stops to list. A leg
            // of any other type is still added, with whatever type a new StationDetailsBen has.
            switch (typeBen.getType()) {
                case 1:
                case 2:
                case 4:
                case 5:
                    row.setType(1);
                    row.setName(typeBen.getDistance());

                    break;
                case 3:
                    row.setType(2);

                    row.setName(typeBen.getName());

                    row.setAllName(typeBen.getAllBusNumber());
                    row.setAllNumber(typeBen.getNumber());

                    break;

            }
            mData.add(row);
        }

        StationDetailsBen destination = new StationDetailsBen();
        destination.setType(3);
        destination.setName(data.getZhongdian());
        mData.add(destination);

        // The adapter starts with its own empty list; initBusInfo hands it mData at the end.
        adapter = new Adapter();
        rvList.setAdapter(adapter);


        initBusInfo();
    }

    void initBusInfo() {
        for (int i = 0; i < mData.size(); i++) {
            StationDetailsBen s = mData.get(i);
            // getStation is read without a null check, so every row must return a list here.
            final List<String> station = s.getStation();
            // A row whose station search ends without a match keeps an empty station list; once
            // initBuseLine has given it up (indexType over 2) it is not searched again.
            if (s.getType() == 2 && station.size() == 0 && s.getIndexType() <= 2) {
                if (poiSearch == null) {
                    poiSearch = PoiSearch.newInstance();
                }

                // The listener is replaced each time because it captures this row s. Only one POI
                // search is outstanding at a time, since the method returns right after starting
                // it.
                poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                    @Override
                    public void onGetPoiResult(PoiResult poiResult) {
                        s.setResult(poiResult);
                        initBuseLine(s, 0);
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
                });

                // Searches by the row's name in a single fixed city; initBuseLine looks up bus
                // lines in the same city.
                PoiCitySearchOption option = new PoiCitySearchOption().city("厦门").keyword(s.getName());

                poiSearch.searchInCity(option);

                // Returning stops the scan. A callback later re-enters initBusInfo, which rescans
                // from row 0 and skips rows already filled or given up.
                return;
            }
        }
        // Reached only when no bus row is left to search, including when the route has no bus legs
        // at all.
        adapter.setData(mData);
        ProgressDialogUtil.cancel();
    }

    /**
     * Returns the index of the first stop whose formatted latitude equals latitude, or -1. Only
     * latitude is compared.
     */
    private int getStationIndex(String latitude, List<BusLineResult.BusStation> stations) {

        for (int i = 0; i < stations.size(); i++) {
            LatLng location = stations.get(i).getLocation();
            // A stop at 24.47900 formats as "24.479", so the leg's latitude string must be written
            // the same way to match.
            String s = format.format(location.latitude);
            if (latitude.equals(s)) {
                return i;
            }
        }

        return -1;
    }

    private void initBuseLine(StationDetailsBen s, int i) {
        // A new BusLineSearch for each attempt; its callback destroys it before reading the
        // result.
        BusLineSearch mBusLineSearch = BusLineSearch.newInstance();
        mBusLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
            @Override
            public void onGetBusLineResult(BusLineResult busLineResult) {
                mBusLineSearch.destroy();
                // The row's first coordinate marks where the stop list should start; it is matched
                // against the line's stops by latitude only.
                ResultData.LatLngBen latLngBen = s.getLngBens().get(0);
                List<BusLineResult.BusStation> stations = busLineResult.getStations();
                int start = getStationIndex(latLngBen.getLatitude(), stations);
                if (start == -1) {
                    // After the retry limit, or with no second POI to retry on, initBusInfo is
                    // entered before the result is cleared, and the row keeps no stops.
                    if (s.getIndexType() > 2 || s.getResult().getAllPoi().size() < 2) {
                        s.setIndexType(3);
                        initBusInfo();
                        s.setResult(null);
                    } else {
                        // Retry: indexType counts attempts, and the next search uses the second
                        // POI. Once indexType passes 2, the branch above gives the row up.
                        s.setIndexType(s.getIndexType() + 1);
                        initBuseLine(s, 1);
                    }

                    return;
                }

                // Collects stop titles from the matched stop onward until allNumber titles are
                // taken or the line ends. For example, start 3, allNumber 4 and ten stops gives
                // stops 3 to 6.
                List<String> data = new ArrayList<>();
                for (int i = start; i < stations.size(); i++) {
                    if (data.size() == s.getAllNumber()) {
                        break;
                    }
                    data.add(stations.get(i).getTitle());
                }
                // Direction and stops are saved on the row; a non-empty stop list marks it done,
                // so the next initBusInfo skips it.
                s.setOrientation(busLineResult.getLineDirection());
                s.setStation(data);
                initBusInfo();
            }
        });
        // With no POI result the row is given up and keeps no stops; the other rows go on.
        if (s.getResult() == null || s.getResult().getAllPoi() == null || s.getResult().getAllPoi().size() <= 0) {
            s.setIndexType(3);
            initBusInfo();
            return;
        }

        // A retry reads index 1; it is only made when the result has a second POI.
        PoiInfo poiInfo = s.getResult().getAllPoi().get(i);
        // The bus line is fetched by the chosen POI's uid, in the same city as the stop search.
        mBusLineSearch.searchBusLine((new BusLineSearchOption()
                .city("厦门")
                .uid(poiInfo.uid)));

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        // Only the shared PoiSearch is destroyed here; each BusLineSearch destroys itself when its
        // result arrives.
        if (poiSearch != null) poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_station_details;
    }

    /**
     * Picks a layout by the row's type. A type outside 0 to 3 falls back to the origin layout both
     * when creating and when binding.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<StationDetailsBen> data = new ArrayList<>();


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            switch (i) {
                case 0:
                    return new ViewHolder0(getLayoutInflater().inflate(R.layout.item_station_details_qidian_layout, viewGroup, false));
                case 1:
                    return new ViewHolder1(getLayoutInflater().inflate(R.layout.item_buxing_layout, viewGroup, false));
                case 2:
                    return new ViewHolder2(getLayoutInflater().inflate(R.layout.item_station_gongjiao_layout, viewGroup, false));
                case 3:
                    return new ViewHolder3(getLayoutInflater().inflate(R.layout.item_station_details_zongdian_layout, viewGroup, false));
            }
            return new ViewHolder0(getLayoutInflater().inflate(R.layout.item_station_details_qidian_layout, viewGroup, false));
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case 0:
                    ((ViewHolder0) viewHolder).initView(data.get(i));
                    break;
                case 1:
                    ((ViewHolder1) viewHolder).initView(data.get(i));
                    break;
                case 2:
                    ((ViewHolder2) viewHolder).initView(data.get(i));
                    break;
                case 3:
                    ((ViewHolder3) viewHolder).initView(data.get(i));
                    break;
                default:
                    ((ViewHolder0) viewHolder).initView(data.get(i));
                    break;

            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public void setData(ArrayList<StationDetailsBen> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView buxing;

            public ViewHolder1(View itemView) {
                super(itemView);
                buxing = itemView.findViewById(R.id.tv_buxingjuli);
            }

            public void initView(StationDetailsBen data) {
                // An empty distance means the leg needs no walk and is shown with a fixed label;
                // otherwise the distance follows a walking prefix.
                buxing.setText(TextUtils.isEmpty(data.getName()) ? "同站换乘" : "步行" + data.getName());
            }
        }


        public class ViewHolder0 extends RecyclerView.ViewHolder {
            TextView qidian;

            public ViewHolder0(View itemView) {
                super(itemView);
                qidian = itemView.findViewById(R.id.tv_qidian);
            }

            public void initView(StationDetailsBen data) {
                qidian.setText(data.getName());
            }
        }
    }

    /**
     * Bus row: a nested list of the leg's stops, built anew with a fresh Adapter1 on every bind.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        RecyclerView rvList;

        public ViewHolder2(View itemView) {
            super(itemView);
            rvList = itemView.findViewById(R.id.rv_item_list);
        }

        public void initView(StationDetailsBen data) {
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            // getStation gives the full stop list, and getTwoStation gives the list Adapter1 shows
            // first.
            rvList.setAdapter(new Adapter1(data.getStation(), data.getAllName(), data.getOrientation(), data.getTwoStation()));
        }
    }

    public class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView tvZongDian;

        public ViewHolder3(View itemView) {
            super(itemView);
            tvZongDian = itemView.findViewById(R.id.tv_zongdian);

        }

        public void initView(StationDetailsBen data) {
            tvZongDian.setText(data.getName());
        }
    }

    /**
     * Lists a bus leg's stops and switches between two lists: station is what is shown, allStation
     * is the full list from the search, and twoStation is the first list shown. Row 0 also carries
     * tags for the line name, direction and stop count.
     */
    class Adapter1 extends RecyclerView.Adapter<Adapter1.ViewHolder> {

        List<String> station = new ArrayList<>();
        List<String> twoStation = new ArrayList<>();
        List<String> allStation = new ArrayList<>();
        String allName;
        String fangxiang;

        public Adapter1(List<String> station, String allName, String fangxiang, List<String> twoStation) {
            this.allStation = station;
            this.allName = allName;
            this.twoStation = twoStation;
            this.fangxiang = fangxiang;

            // Starts on twoStation. A null list shows as empty, and with no row 0 there is no tag
            // to expand it.
            setData(twoStation);
        }

        void setData(List<String> d) {
            station = d == null ? new ArrayList<String>() : d;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_station_gongjiao_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Only row 0 shows the header with the tags. The first and last stops get the larger
            // text size; with one stop, row 0 is both.
            viewHolder.title.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            viewHolder.zhandian.setTextSize(TypedValue.COMPLEX_UNIT_PX, (i == station.size() - 1 || i == 0) ? getResources().getDimension(R.dimen.sp_5) : getResources().getDimension(R.dimen.sp_4));
            viewHolder.zhandian.setText(station.get(i));
            if (i == 0) {
                final List<String> data = new ArrayList<>();
                data.add(allName);
                data.add(fangxiang);
                data.add(allStation.size() + "站");

                // Rows are recycled, so old tags are cleared before the three new ones are added.
                viewHolder.flLayout.clearViews();
                viewHolder.flLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View itemView) {
                        // the station-count tag toggles between the short and the full station list
                        if (position == 2 && allStation.size() > 2) {
                            // setData redraws row 0 as well, rebuilding the tags, so the count
                            // tag's selected state follows the list shown.
                            setData(station.size() == allStation.size() ? twoStation : allStation);
                        }
                    }
                });
                viewHolder.flLayout.setAdapter(new FlowAdapter(data) {
                    @Override
                    public View getView(int i) {
                        // data always holds three items, so the default branch only matters if a
                        // higher index is asked for, and then it returns another name tag.
                        switch (i) {
                            case 0:
                                View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_tv1_layout, null);
                                ((TextView) inflate.findViewById(R.id.tv_suoyouzhandian)).setText(allName);
                                return inflate;
                            case 1:
                                View inflate1 = getActivity().getLayoutInflater().inflate(R.layout.item_tv2_layout, null);
                                ((TextView) inflate1.findViewById(R.id.tv_fangxiang)).setText(fangxiang);
                                return inflate1;
                            case 2:
                                View inflate2 = getActivity().getLayoutInflater().inflate(R.layout.item_tv3_layout, null);
                                ((TextView) inflate2.findViewById(R.id.tv_zongshu)).setText(allStation.size() + "站");

                                // Selected while the full list is shown.
                                inflate2.setSelected(station.size() == allStation.size());
                                return inflate2;

                        }
                        View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_tv1_layout, null);
                        ((TextView) inflate.findViewById(R.id.tv_suoyouzhandian)).setText(allName);
                        return inflate;

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return station.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView shang;
            TextView xia;
            TextView zhandian;
            LinearLayout title;
            AutoFlowLayout flLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                shang = itemView.findViewById(R.id.tv_shang);
                xia = itemView.findViewById(R.id.tv_xia);
                zhandian = itemView.findViewById(R.id.tv_zhandian);
                title = itemView.findViewById(R.id.ll_title);
                flLayout = itemView.findViewById(R.id.afl_cotent);
            }
        }
    }
}
