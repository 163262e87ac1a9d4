/*
 * Shows one of three lists read from the local database through DBUtils, chosen by the "index"
 * argument: 0 uses bus collection records, 1 uses site records that carry a PoiInfo, and 2 uses
 * line records with start and end addresses. initSQLData turns the records into DATA rows, and
 * LineAdapter displays them; the row layout, the tap target and the delete call all switch on the
 * same indexType. The list is rebuilt from the database in initView, in onResume, in initClear and
 * after each delete tap, and mData is only ever replaced, never edited in place.
 */
package ralrorix.com.gongjiao.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.BusStationActivity;
import ralrorix.com.gongjiao.activity.RoutePlanningActivity;
import ralrorix.com.gongjiao.activity.VehicleDetailsActivity;
import ralrorix.com.gongjiao.sql.BusCollectionSQL;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.sql.LineCollectionSQL;
import ralrorix.com.gongjiao.sql.SiteCollectionSQL;

public class LineDetailsFragment extends LazyLoadFragment {
    /**
     * Mode read from the "index" argument in initView. 0, 1 and 2 each pick a record type; any
     * other value gets the fallback title but an empty list, because initSQLData has no matching
     * case.
     */
    private int indexType = 0;
    /**
     * Rows currently shown. Each initSQLData result replaces this list and is handed to the
     * adapter, whose getItemCount reads this field rather than its own copy.
     */
    public List<DATA> mData = new ArrayList<DATA>();
    private LineAdapter adapter;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_line_details;
    }
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData() {

    }
    /**
     * One display row, with fields filled by mode: name always, mode 0 adds subTitle, searchData
     * and direction, mode 1 adds subTitle and p, and mode 2 adds searchData and both addresses.
     */
    public class DATA {
        public String name;
        public String subTitle;
        public String searchData;//搜索
        public PoiInfo p;
        public int direction;
        public String starAddress;
        public String enterAddress;

        public PoiInfo getP() {
            return p;
        }

        public void setP(PoiInfo p) {
            this.p = p;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public String getStarAddress() {
            return starAddress;
        }

        public void setStarAddress(String starAddress) {
            this.starAddress = starAddress;
        }

        public String getEnterAddress() {
            return enterAddress;
        }

        public void setEnterAddress(String enterAddress) {
            this.enterAddress = enterAddress;
        }

        public String getSearchData() {
            return searchData;
        }

        public void setSearchData(String searchData) {
            this.searchData = searchData;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    @Override
    protected void initView() {
        // getArguments() must be set for this call; a Bundle without the "index" key reads as 0,
        // the bus mode.
        indexType = getArguments().getInt("index");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LineAdapter();
        rvList.setAdapter(adapter);
        switch (indexType){
            case 0:
                tvTitle.setText("公交列表");
                break;
            case 1:
                tvTitle.setText("车站列表");
                break;
            default:
                tvTitle.setText("线路列表");
                break;
        }
        // First load; later reloads go through onResume, initClear or a delete tap.
        mData = initSQLData();
        adapter.setData(mData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is only created in initView, so a resume before the view is set up skips the
        // reload instead of dereferencing null.
        if(adapter!=null){
            mData = initSQLData();
            adapter.setData(mData);
        }
    }

    /**
     * Public hook that forces a reload from the database, with the same null guard as onResume.
     */
    public void initClear(){
        if(adapter!=null){
            mData = initSQLData();
            adapter.setData(mData);
        }
    }
    //从数据库拉数据
    private List<DATA> initSQLData(){
        // This local list shadows the field; callers assign the result to the field themselves.
        List<DATA> mData = new ArrayList<DATA>();
        switch (indexType){
            case 0:
                List<BusCollectionSQL> allBusCollection = DBUtils.getAllBusCollection();
                for (int i = 0; i < allBusCollection.size(); i++) {
                    DATA data = new DATA();
                    BusCollectionSQL busCollectionSQL = allBusCollection.get(i);
                    data.setName(busCollectionSQL.name);
                    // The two ends are joined with an arrow, so start "A" and end "B" give "A ➝
                    // B". starAndEnter is kept as searchData because the delete tap passes it to
                    // delBusCollection.
                    data.setSubTitle(busCollectionSQL.starAddress+" ➝ "+busCollectionSQL.enterAddress);
                    data.setSearchData(busCollectionSQL.starAndEnter);
                    data.setDirection(busCollectionSQL.direction);
                    mData.add(data);
                }
                break;
            case 1:
                List<SiteCollectionSQL> allSiteCollectionSQL = DBUtils.getAllSiteCollectionSQL();
                for (int i = 0; i < allSiteCollectionSQL.size(); i++) {
                    SiteCollectionSQL siteCollectionSQL = allSiteCollectionSQL.get(i);
                    // The stored PoiInfo supplies both the subtitle (its address) and the object
                    // later passed to BusStationActivity.
                    PoiInfo poiInfo = siteCollectionSQL.getJson();
                    DATA data = new DATA();
                    data.setName(siteCollectionSQL.getName());
                    data.setSubTitle(poiInfo.address);
                    data.setP(poiInfo);
                    mData.add(data);
                }
                break;
            case 2:
                List<LineCollectionSQL> allLineCollection = DBUtils.getAllLineCollection();
                for (int i = 0; i < allLineCollection.size(); i++) {
                    DATA data = new DATA();
                    LineCollectionSQL lineCollectionSQL = allLineCollection.get(i);
                    // Line rows get no subtitle: the arrow-joined addresses become the title, and
                    // the separate addresses are kept for starting route planning.
                    data.setName(lineCollectionSQL.getStarAddress()+" ➝ "+lineCollectionSQL.getEnterAddress());
                    data.setSearchData(lineCollectionSQL.getStarAndEnter());
                    data.setStarAddress(lineCollectionSQL.getStarAddress());
                    data.setEnterAddress(lineCollectionSQL.getEnterAddress());
                    mData.add(data);
                }
                break;
        }
        return mData;
    }

    /**
     * Inner class, so it can read indexType, call initSQLData, and reach the fragment's llEmpty
     * and mData.
     */
    public class LineAdapter extends RecyclerView.Adapter<LineAdapter.ViewHolder>{
        private List<DATA> data = new ArrayList<>();
        @NonNull
        @Override
        public LineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LineAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.item_details_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LineAdapter.ViewHolder viewHolder, int i) {
            // Final so that the click listeners created below capture this row's data.
            final DATA d = data.get(i);
            viewHolder.title.setText(d.name);
            viewHolder.tvContent.setText(d.subTitle);
            // Mode 0 shows the subtitle in tvContent and mode 1 shows it in subtitle. In other
            // modes, INVISIBLE keeps tvContent's space while GONE removes subtitle's; both views
            // get the same text either way.
            viewHolder.tvContent.setVisibility(indexType == 0 ? View.VISIBLE:View.INVISIBLE);
            viewHolder.subtitle.setVisibility(indexType == 1 ? View.VISIBLE:View.GONE);
            viewHolder.subtitle.setText(d.getSubTitle());
            // In mode 2 the title gets weight 1, so it takes the free width of the row's
            // LinearLayout. indexType is fixed for the fragment, so recycled views never need this
            // undone.
            if(indexType == 2){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                viewHolder.title.setLayoutParams(params);
            }
            // A row tap opens the screen for the mode: bus details by name and direction, the
            // station for the stored PoiInfo, or route planning between the two addresses.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (indexType) {
                        case 0://公交详情
                            VehicleDetailsActivity.starThis(getActivity(), d.name, "", d.direction);
                            break;
                        case 1://车站
                            BusStationActivity.starThis(getActivity(), d.p);
                            break;
                        case 2://路线
                            RoutePlanningActivity.starRoute(getActivity(), d.getStarAddress(), d.getEnterAddress());
                            break;
                    }
                }
            });
            // The icon tap deletes the backing record: bus and line records by their starAndEnter
            // key, site records by name.
            viewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (indexType) {
                        case 0://公交详情
                            DBUtils.delBusCollection(d.getSearchData());
                            break;
                        case 1://车站
                            DBUtils.delSiteCollectionSQL(d.getName());
                            break;
                        case 2://路线
                            DBUtils.delLineHistorySQL(d.getSearchData());
                            break;
                    }
                    // Re-reading the whole table, rather than removing one item, keeps the rows in
                    // step with the database and also updates the empty view.
                    mData = initSQLData();
                    adapter.setData(mData);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's mData; this matches data because every setData call in the
            // fragment receives mData.
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView title,tvContent,subtitle;
            LinearLayout layout;
            ImageView ivCollect;
            public ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);
                subtitle = itemView.findViewById(R.id.tv_subtitle);
                layout = itemView.findViewById(R.id.ll_layout);
                ivCollect = itemView.findViewById(R.id.iv_collect);
            }
        }

        /**
         * Replaces the list, shows llEmpty only when the list is empty, and redraws all rows.
         */
        public void setData(List<DATA> data) {
            this.data = data;
            llEmpty.setVisibility(data.size() == 0 ? View.VISIBLE:View.GONE);
            notifyDataSetChanged();
        }
    }

    @Override
    public void fetchData() {

    }
}
