/*
 * Search screen that starts by listing saved search history from the local database. When the user
 * presses search, it asks Baidu's suggestion service for the typed keyword, limited to the city of
 * the first stored address, and shows the suggestions in place of the history. Tapping any row
 * saves it to history and runs a POI search in that row's city. The POI result then opens either
 * the vehicle details screen or route planning for that keyword. The adapter's isHistory flag
 * records which list is showing, so a tap refreshes the history only when history is on screen.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.AddressSql;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.sql.HistorySQL;
import ralrorix.com.gongjiao.utils.ProgressDialogUtil;

public class SearchActivity extends BaseActivity implements TextWatcher {

  @BindView(R.id.ll_bar)
  LinearLayout llBar;
  @BindView(R.id.tv_lishi)
  TextView tvLishi;
  @BindView(R.id.iv_del_lishi)
  ImageView ivDelLishi;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  @BindView(R.id.ll_title_lishi)
  LinearLayout llTitlelishi;
  @BindView(R.id.rv_list)
  RecyclerView rvList;

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.et_text)
  EditText etText;
  @BindView(R.id.iv_del)
  ImageView ivDel;
  @BindView(R.id.tv_search)
  TextView tvSearch;

  /**
   * Created in initView and destroyed in onDestroy.
   */
  private SuggestionSearch search;

  /**
   * History rows converted into suggestion objects, so the same adapter can show both history and
   * search results.
   */
  private List<SuggestionResult.SuggestionInfo> mHistory = new ArrayList<>();

  private SearchAdapter adapter;

  /**
   * First stored address row; its city limits the suggestion search, so until the first fix has
   * stored one the search button only says so.
   */
  private AddressSql first;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search;
  }

  @Override
  protected void initView() {
    ProgressDialogUtil.show(this);
    setImmerseLayout(llBar, 1);
    tvLishi.setText(R.string.tv_jilu);
    ivDelLishi.setVisibility(View.VISIBLE);
    ivDel.setVisibility(View.GONE);
    search = SuggestionSearch.newInstance();
    first = DataSupport.findFirst(AddressSql.class);
    rvList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SearchAdapter();
    rvList.setAdapter(adapter);
    // With no history rows, the screen shows the empty view and hides the history header.
    if (DBUtils.getHistorySQL().size() == 0) {
      llEmpty.setVisibility(View.VISIBLE);
      llTitlelishi.setVisibility(View.GONE);
    } else {
      llTitlelishi.setVisibility(View.VISIBLE);
      llEmpty.setVisibility(View.GONE);
      tvLishi.setText(R.string.tv_jilu);
      ivDelLishi.setVisibility(View.VISIBLE);
      mHistory = initHistory();
      adapter.setData(mHistory, true);
    }
    etText.addTextChangedListener(this);
    ProgressDialogUtil.cancel();
  }

  @Override
  protected void getBroadcast(Context context, Intent intent) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void onDestroy() {
    search.destroy();
    super.onDestroy();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // The clear button shows only when the trimmed text is non-empty, so input of only spaces
    // hides it.
    int length = charSequence.toString().trim().length();
    ivDel.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }

  /**
   * A null result or a null list is ignored, and whatever list is showing stays. Otherwise the
   * header switches to the results label, the delete-history icon is hidden, and isHistory becomes
   * false.
   */
  OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
      if (result == null || result.getAllSuggestions() == null) {
        return;
      }
      List<SuggestionResult.SuggestionInfo> allSuggestions = result.getAllSuggestions();
      llEmpty.setVisibility(View.GONE);
      llTitlelishi.setVisibility(View.VISIBLE);
      tvLishi.setText(R.string.tv_jieguo);
      ivDelLishi.setVisibility(View.GONE);
      adapter.setData(allSuggestions, false);
    }
  };

  private void starRoutePlanning(String text) {
    RoutePlanningActivity.starRoute(SearchActivity.this, "我的位置", text);
  }

  private void poi(String s) {
    // The listener is set on every call, even when the city check below stops the request.
    search.setOnGetSuggestionResultListener(listener);
    // first is read once, in initView. An address stored later is not seen until this activity is
    // created again.
    if (first == null) {
      showTT("定位失败请重新定位！");
      return;
    }
    search.requestSuggestion(new SuggestionSearchOption().keyword(s).city(first.getCity()));
  }

  @OnClick({R.id.iv_back, R.id.iv_del, R.id.iv_del_lishi, R.id.tv_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_del:
        // Reloads history from the database rather than reusing mHistory, so entries saved by
        // earlier taps also appear.
        etText.setText("");
        mHistory = initHistory();
        if (mHistory.size() == 0) {
          llEmpty.setVisibility(View.VISIBLE);
          llTitlelishi.setVisibility(View.GONE);
        } else {
          llEmpty.setVisibility(View.GONE);
          llTitlelishi.setVisibility(View.VISIBLE);
          tvLishi.setText(R.string.tv_jilu);
          ivDelLishi.setVisibility(View.VISIBLE);
          adapter.setData(mHistory, true);
        }

        break;
      case R.id.iv_del_lishi:
        llTitlelishi.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        // Empties the in-memory list and the whole history table. The adapter receives the same
        // now-empty list.
        mHistory.clear();
        DataSupport.deleteAll(HistorySQL.class);
        adapter.setData(mHistory, true);
        break;
      case R.id.tv_search:
        String s = etText.getText().toString().trim();
        // Blank or whitespace-only input sends no request.
        if (!TextUtils.isEmpty(s)) {
          poi(s);
        }
        break;
    }
  }

  public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<SuggestionResult.SuggestionInfo> data = new ArrayList<>();

    /**
     * True while the list shows history. Only then does a completed row tap reload the history.
     */
    private boolean isHistory = true;

    @NonNull
    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ViewHolder(getLayoutInflater().inflate(R.layout.item_circuit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAdapter.ViewHolder holder, int position) {
      SuggestionResult.SuggestionInfo info = data.get(position);
      holder.initView(info);
    }


    @Override
    public int getItemCount() {
      return data.size();
    }

    public void setData(List<SuggestionResult.SuggestionInfo> data, boolean isHistory) {
      // Keeps the caller's list as given, with no copy, so later changes to mHistory also change
      // what the adapter holds.
      this.data = data;
      this.isHistory = isHistory;
      notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      TextView tvTitle;
      LinearLayout layout;

      public ViewHolder(@NonNull View itemView) {
        super(itemView);
        // The shared row layout is reused here without its subtitle and without any compound
        // drawables on the title.
        itemView.findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
        tvTitle = itemView.findViewById(R.id.tv_title);
        layout = itemView.findViewById(R.id.ll_layout);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }

      public void initView(SuggestionResult.SuggestionInfo d) {
        // String.valueOf shows a null key as the text "null".
        tvTitle.setText(String.valueOf(d.key));
        layout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ProgressDialogUtil.show(SearchActivity.this);
            // The entry is saved before the search runs, so it is kept even if the POI search
            // fails.
            DBUtils.saveHistorySQL(d);
            PoiSearch poiSearch = PoiSearch.newInstance();
            PoiCitySearchOption queryParams = new PoiCitySearchOption().city(d.city).keyword(d.key);
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
              @Override
              public void onGetPoiResult(PoiResult poiResult) {
                // The search object is destroyed in this callback. The detail and indoor callbacks
                // only close the dialog.
                poiSearch.destroy();
                // On an error there is no navigation, but the history refresh and dialog cancel
                // below still run.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                  // Only the first POI is checked. For example, the key "K1路" with an empty
                  // street_id opens vehicle details. "K1", or any key whose first POI has a
                  // street_id, opens route planning.
                  String street_id = poiResult.getAllPoi().get(0).street_id;
                  if (TextUtils.isEmpty(street_id)) {
                    String s = d.key;
                    if (s.length() > 0) {
                      // a keyword ending in "路" opens the line's vehicle details
                      String substring = s.substring(s.length() - 1, s.length());
                      if (substring.equals("路")) {
                        VehicleDetailsActivity.starThis(SearchActivity.this, d.key, "", 0);
                      } else {
                        starRoutePlanning(d.key);
                      }
                    } else {
                      starRoutePlanning(d.key);
                    }
                  } else {
                    starRoutePlanning(d.key);
                  }
                }
                // When history is showing, it is reloaded so the entry just saved appears.
                if (isHistory) {
                  mHistory = initHistory();
                  adapter.setData(mHistory, true);
                }
                ProgressDialogUtil.cancel();
              }

              @Override
              public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                ProgressDialogUtil.cancel();
              }

              @Override
              public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                ProgressDialogUtil.cancel();
              }

              @Override
              public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                ProgressDialogUtil.cancel();
              }
            });
            poiSearch.searchInCity(queryParams);
          }
        });
      }
    }
  }

  public ArrayList<SuggestionResult.SuggestionInfo> initHistory() {
    // Copies seven fields of each stored history row into a new SuggestionInfo, keeping the order
    // DBUtils returns. An empty table gives an empty list.
    ArrayList<SuggestionResult.SuggestionInfo> his = new ArrayList<>();
    List<HistorySQL> historySQL = DBUtils.getHistorySQL();
    for (int i = 0; i < historySQL.size(); i++) {
      HistorySQL sql = historySQL.get(i);
      SuggestionResult.SuggestionInfo sugg = new SuggestionResult.SuggestionInfo();
      sugg.setAddress(sql.getAddress());
      sugg.setCity(sql.getCity());
      sugg.setDistrict(sql.getDistrict());
      sugg.setPt(sql.getPt());
      sugg.setKey(sql.getKey());
      sugg.setTag(sql.getTag());
      sugg.setUid(sql.getUid());
      his.add(sugg);
    }
    return his;
  }
}
