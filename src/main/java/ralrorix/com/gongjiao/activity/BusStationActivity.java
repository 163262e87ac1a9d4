/*
 * Shows one bus station received as a PoiInfo extra: its name as the title, a follow toggle stored
 * through DBUtils, and a list of the bus lines read from the station's address. Tapping a line
 * opens VehicleDetailsActivity with that line and the station name. A two-field route form starts
 * with the destination set to the station name. The fields can be swapped, each can be replaced
 * through MyLocationActivity for a result, and the start button passes both texts to
 * RoutePlanningActivity. The activity expects the DATA_ extra, which starThis sets.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.DBUtils;

public class BusStationActivity extends BaseActivity {


    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_ic_title)
    TextView tvIcTitle;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.tv_tab_name)
    TextView tvTabName;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_kaishiguihua)
    ImageView kaishiguihua;
    /**
     * Request codes for MyLocationActivity; onActivityResult uses them to decide which field gets
     * the returned text.
     */
    private static final int QU_NA = 101;
    @BindView(R.id.tv_wodeweizhi)
    TextView tvWodeweizhi;
    @BindView(R.id.tv_quna)
    TextView tvQuna;
    @BindView(R.id.ll_right_menu)
    LinearLayout llRightMenu;
    @BindView(R.id.iv_qiehuan)
    ImageView iv_qiehuan;
    private static final int WO_DE_WEI_ZHI = 102;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_station;
    }

    @Override
    protected void initView() {
        setImmerseLayout(llBar, 1);
        ivDel.setVisibility(View.GONE);
        iv_qiehuan.setVisibility(View.GONE);
        ivGuanzhu.setVisibility(View.VISIBLE);
        llRightMenu.setVisibility(View.VISIBLE);
        // There is no null check here, so the activity must be started with a PoiInfo under DATA_,
        // as starThis does.
        poiInfo = getIntent().getParcelableExtra(DATA_);
        // The follow icon's selected state shows whether this station name is already stored.
        ivGuanzhu.setSelected(DBUtils.isSiteCollectionSQL(poiInfo.getName()));
        tvTitle.setText(poiInfo.name);
        // The station's address holds its bus lines separated by ';'
        objects = Arrays.asList(poiInfo.address.split(";"));
        tvTabName.setText("公交线路");
        // The destination starts as the station name; the origin field keeps the text it has in
        // the layout.
        tvQuna.setText(poiInfo.getName());
        tvQuna.setTextColor(getResources().getColor(R.color.black_666));
    }

    @Override
    protected void initData() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new CirCuitAdapter());
    }


    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    public static final String DATA_ = "data_";
    PoiInfo poiInfo;
    /**
     * Bus line names from the station address; for example "1;2;" gives ["1", "2"], because split
     * drops trailing empty strings, and an address with no ';' gives a single row.
     */
    List<String> objects = new ArrayList<>();

    public static void starThis(FragmentActivity context, PoiInfo poiInfo) {
        Intent intent = new Intent(context, BusStationActivity.class);
        intent.putExtra(DATA_, poiInfo);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_guanzhu, R.id.tv_wodeweizhi, R.id.tv_quna, R.id.iv_weizhiqiehuan, R.id.iv_kaishiguihua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_guanzhu:
                // After collectSiteData, the stored state is read back, so the icon reflects
                // whatever that call saved or removed.
                DBUtils.collectSiteData(poiInfo.getName(), new Gson().toJson(poiInfo));
                view.setSelected(DBUtils.isSiteCollectionSQL(poiInfo.getName()));
                break;
            case R.id.iv_kaishiguihua:
                // Passes the texts as currently shown, including any swap or MyLocationActivity
                // result.
                RoutePlanningActivity.starRoute(this, tvWodeweizhi.getText().toString(), tvQuna.getText().toString());
                break;
            case R.id.iv_weizhiqiehuan:
                // Swaps the two field texts through temporaries read before either field is
                // written.
                String wodeweizhi = tvWodeweizhi.getText().toString();
                String quna = tvQuna.getText().toString();
                tvWodeweizhi.setText(quna);
                tvQuna.setText(wodeweizhi);
                break;
            case R.id.tv_quna:
                starMyLocationA(QU_NA, tvWodeweizhi.getText().toString(), tvQuna.getText().toString());
                break;
            case R.id.tv_wodeweizhi:
                starMyLocationA(WO_DE_WEI_ZHI, tvWodeweizhi.getText().toString(), tvQuna.getText().toString());
                break;
        }
    }

    /**
     * Sends the text of the field being edited as KEY_; the default branch falls back to the
     * origin text, though the shown callers only pass QU_NA or WO_DE_WEI_ZHI.
     */
    private void starMyLocationA(int requestCode, String WOdeweizhi, String quna) {
        Intent intent = new Intent(this, MyLocationActivity.class);
        String key;
        switch (requestCode) {
            case QU_NA:
                key = quna;
                break;
            case WO_DE_WEI_ZHI:
                key = WOdeweizhi;
                break;
            default:
                key = WOdeweizhi;
                break;
        }
        intent.putExtra("KEY_", key);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes a field; a cancelled pick leaves both texts as they were, and the
        // text is read from the "DATA_" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QU_NA:
                    tvQuna.setText(data.getStringExtra("DATA_"));
                    break;
                case WO_DE_WEI_ZHI:
                    tvWodeweizhi.setText(data.getStringExtra("DATA_"));
                    break;
            }
        }
    }

    class CirCuitAdapter extends RecyclerView.Adapter<CirCuitAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_circuit_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Each row shows just the line name with a bus icon on its left; the subtitle is
            // hidden.
            holder.title.setText(objects.get(position));
            holder.title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_bus_plan), null, null, null);
            holder.subTitle.setVisibility(View.GONE);
            // The listener is created again on every bind and uses the final position captured
            // here.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BusStationActivity.this, VehicleDetailsActivity.class);
                    intent.putExtra("DATA_XIANLU", objects.get(position));
                    intent.putExtra("DATA_DANGQIANWEIZHI", poiInfo.name);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView title, subTitle;
            LinearLayout layout;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                subTitle = itemView.findViewById(R.id.tv_subtitle);
                title = itemView.findViewById(R.id.tv_title);
                layout = itemView.findViewById(R.id.ll_layout);
            }
        }
    }
}
