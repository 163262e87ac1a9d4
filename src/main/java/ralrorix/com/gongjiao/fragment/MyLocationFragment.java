/*
 * Shows place-name suggestions as a tappable list inside MyLocationActivity and hands the chosen
 * name back to it. The host activity is captured in onAttach. initView builds the adapter and
 * loads any suggestions the activity already holds, and later results arrive through initRefresh.
 * Tapping a row calls the activity's finsh with that suggestion's key.
 */
package ralrorix.com.gongjiao.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.MyLocationActivity;

public class MyLocationFragment extends LazyLoadFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Null until initView runs; initRefresh ignores calls made before then.
     */
    SearchAdapter adapter;
    MyLocationActivity activity;

    @Override
    protected void initData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_location;
    }

    @Override
    protected void initView() {

        adapter = new SearchAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // suggestions that arrived before this page was built
        if (activity.mRes != null) initRefresh(activity.mRes.getAllSuggestions());
    }

    /**
     * Drops a null list, and drops calls that arrive before initView has built the adapter. Such a
     * list is not kept, so it appears only if initView later finds it in activity.mRes.
     */
    public void initRefresh(List<SuggestionResult.SuggestionInfo> res) {
        if (res != null && adapter != null) {
            adapter.setData(res);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to MyLocationActivity; attaching it to any other host throws
        // ClassCastException.
        activity = (MyLocationActivity) context;
    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
        private List<SuggestionResult.SuggestionInfo> data= new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return  new ViewHolder(getLayoutInflater().inflate(R.layout.item_circuit_layout,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.initView(data.get(i));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Keeps the caller's list itself, not a copy, and redraws every row.
         */
        public void setData(List<SuggestionResult.SuggestionInfo> res) {
            data=res;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            LinearLayout layout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // The subtitle is hidden and the title's compound drawables are removed, so each
                // row shows only the suggestion's name.
                itemView.findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
                tvTitle=itemView.findViewById(R.id.tv_title);
                layout=itemView.findViewById(R.id.ll_layout);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            public void initView(SuggestionResult.SuggestionInfo s) {
                // String.valueOf turns a null key into the text "null", both on screen and in what
                // finsh receives.
                tvTitle.setText(String.valueOf(s.key));
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finsh(String.valueOf(s.key) );
                    }
                });
            }
        }


    }
}
