/*
 * Lists the routes the user searched before, reloaded from the database each time the fragment
 * resumes, and shows the empty placeholder when there are none. Tapping a row opens route planning
 * again with its start and end addresses. The delete icon removes that record by its joined key
 * and reloads the list. The views arrive through the @BindView fields, and the adapter exists only
 * after initView, so onResume fills the list only once that has run.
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

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.RoutePlanningActivity;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.sql.RouteHistorySQL;

/**
 * 线路：查询过的路线记录
 */
public class RouteFragment extends LazyLoadFragment {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    Adapter adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_route;
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height puts the bar's content below the status bar.
        llBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        adapter = new Adapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * No lazy loading is needed here, because the list is refreshed in onResume instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against a resume that comes before initView has created the adapter.
        if (adapter != null) {
            adapter.setData(DBUtils.getRouteHistory());
        }
    }

    /**
     * Holds the shown records and keeps the empty placeholder in step with them.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<RouteHistorySQL> data = new ArrayList<>();

        /**
         * Replaces the list outright and shows llEmpty only when it is empty. For example, after
         * the last record is deleted, size is 0 and the placeholder becomes VISIBLE.
         */
        void setData(List<RouteHistorySQL> data) {
            this.data = data;
            llEmpty.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_history_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The record is final so the listeners below capture this row's record. They are set
            // again on every bind, so a recycled holder never keeps an old record.
            final RouteHistorySQL history = data.get(position);
            // The row text is the start, an arrow, then the end, for example "A ➝ B".
            holder.title.setText(history.getStarAddress() + " ➝ " + history.getEnterAddress());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutePlanningActivity.starRoute(getActivity(), history.getStarAddress(), history.getEnterAddress());
                }
            });
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the joined start-and-end key, then rereads everything so that
                    // positions and the placeholder both update.
                    DBUtils.delRouteHistorySQL(history.getStarAndEnter());
                    setData(DBUtils.getRouteHistory());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Caches the row's three views so that binding does not search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView del;
            LinearLayout layout;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                del = itemView.findViewById(R.id.iv_del);
                layout = itemView.findViewById(R.id.ll_layout);
            }
        }
    }
}
