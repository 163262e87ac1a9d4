/*
 * Lets the user pick a city from a local LitePal table of cities, or take the city found by
 * location. The table is seeded from a bundled JSON file when it is empty, then loaded sorted by
 * letter into the adapter and grouped for the letter side bar. Typing in the input replaces the
 * list with a LIKE search on city name, and clearing it restores the full sorted list. isSearch is
 * shared by the activity and its adapter: while searching, letter headers are hidden and side-bar
 * jumps are ignored. A location callback fills the address text, and tapping that row returns the
 * located city as a CitySqlBean with RESULT_OK.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.sql.CitySqlBean;
import ralrorix.com.gongjiao.sql.DBUtils;
import ralrorix.com.gongjiao.utils.AddressMsgDialog;
import ralrorix.com.gongjiao.utils.LetterListView;
import ralrorix.com.gongjiao.utils.LocationUtils;
import ralrorix.com.gongjiao.utils.ProgressDialogUtil;

public class AddressActivity extends BaseActivity implements LetterListView.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, TextWatcher, LocationUtils.LocationListener {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.lv_bar)
    LetterListView lvBar;
    @BindView(R.id.tv_show_text)
    TextView tvShowText;
    @BindView(R.id.et_input)
    EditText input;
    @BindView(R.id.tv_address)
    TextView address;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    /**
     * True while the input holds non-blank text; the adapter keeps its own copy, passed in through
     * setData.
     */
    private boolean isSearch = false;
    Adapter adapter;
    List<CitySqlBean> all;
    LocationUtils locationUtils;
    /**
     * First city of each letter group, each carrying its position in all as index;
     * onTouchingLetterChanged scrolls to these positions.
     */
    public List<CitySqlBean> letterGroups = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        ivMenu.setVisibility(View.GONE);
        setImmerseLayout(llBar, 1);
        tvTitle.setText("城市定位");
        dialog = new AddressMsgDialog(this, new AddressMsgDialog.ClickListener() {
            @Override
            public void doConfirm() {
                finish();
            }
        });
        // The progress dialog stays up until a location arrives in onLocationListener, which
        // cancels it.
        ProgressDialogUtil.show(AddressActivity.this);
        lvBar.setOnTouchingLetterChangedListener(this, tvShowText);
        lvList.setOnItemClickListener(this);
        input.addTextChangedListener(this);
        // Fill the city table from the bundled JSON on first start
        CitySqlBean one = LitePal.findFirst(CitySqlBean.class);
        // findFirst returns null only for an empty table, so seeding runs once; a table that
        // already has rows is never reloaded from the JSON.
        if (one == null) {
            List<CitySqlBean> list = DBUtils.stringToList(DBUtils.getJson("dataaa.json", this), CitySqlBean.class);
            LitePal.saveAll(list);
        }
        // Sorting by letter is required: both getLetterGroups and the adapter's header rule assume
        // that equal letters sit next to each other.
        all = LitePal.order("letter").find(CitySqlBean.class);
        adapter = new Adapter();
        lvList.setAdapter(adapter);
        adapter.setData(all, isSearch);
        letterGroups = getLetterGroups(all);
        // The activity itself is passed in and implements LocationUtils.LocationListener, whose
        // callback is onLocationListener.
        locationUtils = new LocationUtils(this);
    }

    // Collects the first city of each letter group and stores its list position as index
    private List<CitySqlBean> getLetterGroups(List<CitySqlBean> list) {
        List<CitySqlBean> letterGroups = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setIndex(i);
                letterGroups.add(list.get(i));
            } else {
                // Letters are compared case-sensitively, so "a" and "A" form separate groups.
                // Example: letters a, a, b, c, c give groups at indexes 0, 2 and 3.
                if (!list.get(i).getLetter().equals(list.get(i - 1).getLetter())) {
                    list.get(i).setIndex(i);
                    letterGroups.add(list.get(i));
                }
            }
        }
        return letterGroups;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }


    @Override
    public void onTouchingLetterChanged(String s) {
        if (isSearch) {
            return;
        }
        // The stored letter is upper-cased before the exact comparison with s; the loop does not
        // stop at a match, so if two groups upper-case to the same letter, the later one sets the
        // selection.
        for (int i = 0; i < letterGroups.size(); i++) {
            if (letterGroups.get(i).getLetter().toUpperCase().equals(s)) {
                lvList.setSelection(letterGroups.get(i).getIndex());
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // getData() is whichever list is on screen, so while searching, i indexes the search
        // results rather than all.
        CitySqlBean bean = adapter.getData().get(i);
        // This is a substring test on the located text: a located text "AB" matches a city "A" and
        // closes the screen at once; any other city opens the dialog, whose confirm also finishes.
        if (address.getText().toString().trim().contains(bean.getCity())) {
            finish();
        } else {
            dialog.show();
        }

    }

    AddressMsgDialog dialog;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Blank or whitespace-only text hides the clear icon and restores the full sorted list,
        // which still holds its letter indexes.
        ivDelete.setVisibility(TextUtils.isEmpty(charSequence.toString().trim()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(charSequence.toString().trim())) {
            isSearch = false;
            adapter.setData(all, isSearch);
            return;
        }
        isSearch = true;
        // Runs a query on every change; for input "an" the pattern is "%an%". The query has no
        // order clause, and the adapter hides letter headers while isSearch is true.
        List<CitySqlBean> list = DataSupport.where("city like ?", "%" + charSequence.toString().trim() + "%").find(CitySqlBean.class);
        adapter.setData(list, isSearch);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public class Adapter extends BaseAdapter {
        private List<CitySqlBean> data = new ArrayList<>();
        private boolean isSearch = false;

        /**
         * Keeps the given list reference rather than a copy, then asks the ListView to redraw.
         */
        public void setData(List<CitySqlBean> data, boolean isSearch) {
            this.data = data;
            this.isSearch = isSearch;
            notifyDataSetChanged();
        }

        public List<CitySqlBean> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * Rows are read through getData() instead, as onItemClick does.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view;
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_address_layout, viewGroup, false);
                holder.title = view.findViewById(R.id.tv_title);
                holder.subtitle = view.findViewById(R.id.tv_subtitle);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            CitySqlBean bean = data.get(position);
            holder.subtitle.setText(bean.getCity());
            String s = bean.getLetter().toUpperCase();
            holder.title.setText(s);
            // The letter header shows only on the first item of each group and never while searching
            holder.title.setVisibility(isSearch || (position == 0 ? false : bean.getLetter().equals(data.get(position - 1).getLetter())) ? View.GONE : View.VISIBLE);

            return view;
        }
    }

    public class ViewHolder {
        TextView title;
        TextView subtitle;
    }

    @Override
    public void onLocationListener(BDLocation bdLocation) {
        // Both the first location and any retry from the address text end here.
        ProgressDialogUtil.cancel();
        location = bdLocation;
        // An empty city shows the failure text, which onViewClicked later checks word for word to
        // block returning a result.
        address.setText(TextUtils.isEmpty(bdLocation.getCity()) ? "定位失败请重新定位！" : bdLocation.getCity());
    }

    @OnClick({R.id.iv_delete, R.id.tv_address, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires onTextChanged with empty input, which restores the full
                // list.
                input.setText("");
                break;
            case R.id.tv_address:
                // Tapping the address text shows the progress dialog again and restarts location.
                ProgressDialogUtil.show(AddressActivity.this);
                locationUtils.locationClientStar();
                break;
            case R.id.ll_address:
                String title = address.getText().toString().trim();
                // The failure string must stay identical to the one set in onLocationListener, or
                // the check no longer blocks a failed location.
                if (title.equals("定位中") || title.equals("定位失败请重新定位！")) {
                    return;
                }
                Intent intent = new Intent();
                CitySqlBean citySqlBean = new CitySqlBean();
                // The result is built from the stored BDLocation, not from the shown text, and
                // only city and province are filled.
                citySqlBean.setCity(location.getCity());
                citySqlBean.setProvince(location.getProvince());
                intent.putExtra("CitySqlBean", citySqlBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Set in onLocationListener and read when the address row is tapped.
     */
    public BDLocation location;
}
