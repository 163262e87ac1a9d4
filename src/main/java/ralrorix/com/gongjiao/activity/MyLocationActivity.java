/*
 * Place picker with two pages, a list and a map, both fed by one suggestion search. initData
 * registers the listener and fires a first search with the keyword passed as "KEY_", and the
 * search button repeats the search with the edited text. Each reply is stored in mRes and handed
 * to both pages. A page ends the picker through finsh(), which returns the name as "DATA_" with
 * RESULT_OK; back() moves from the map page to the list.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.fragment.MapForChoosingFragment;
import ralrorix.com.gongjiao.fragment.MyLocationFragment;
import ralrorix.com.gongjiao.sql.AddressSql;

/**
 * 选择地点：列表与地图两页，选中的名称通过 "DATA_" 返回
 */
public class MyLocationActivity extends BaseActivity {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    /**
     * Holds the latest suggestion reply and is replaced on each reply.
     */
    public SuggestionResult mRes;
    private MyLocationFragment myLocationFragment = new MyLocationFragment();
    private MapForChoosingFragment mapForChoosingFragment = new MapForChoosingFragment();
    private SuggestionSearch search;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_location;
    }

    @Override
    protected void initView() {
        setImmerseLayout(llBar, 1);
        etText.setText(getIntent().getStringExtra("KEY_"));
        // Position 0 is the list page and any other position is the map page; the count is fixed
        // at two.
        vpPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? myLocationFragment : mapForChoosingFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    protected void initData() {
        search = SuggestionSearch.newInstance();
        // Replies arrive asynchronously, so the pages are refreshed here rather than in
        // initSearch().
        search.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                mRes = result;
                myLocationFragment.initRefresh(result.getAllSuggestions());
                mapForChoosingFragment.initRefresh(result.getAllSuggestions());
            }
        });
        initSearch();
    }

    private void initSearch() {
        String s = etText.getText().toString().trim();
        AddressSql first = DataSupport.findFirst(AddressSql.class);
        // No request is made for a blank keyword or before any address is saved, since the city
        // comes from the first AddressSql row. In that case the pages keep their previous
        // contents.
        if (TextUtils.isEmpty(s) || first == null) return;
        search.requestSuggestion(new SuggestionSearchOption().keyword(s).city(first.getCity()));
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                initSearch();
                break;
            case R.id.tv_map:
                // Shows the map page, which receives the same suggestions as the list.
                vpPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 地图页返回列表页
     */
    public void back() {
        vpPager.setCurrentItem(0);
    }

    /**
     * The picked name goes back to the caller under "DATA_", and the picker closes.
     */
    public void finsh(String name) {
        Intent intent = new Intent();
        intent.putExtra("DATA_", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
