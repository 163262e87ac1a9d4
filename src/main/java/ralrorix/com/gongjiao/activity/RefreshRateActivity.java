/*
 * Lets the user pick one of three refresh modes, stored as 0, 1 or 2. initView marks the current
 * choice from the process-wide Constant.REFRESH_DATE. onViewClicked maps the tapped row to its
 * number and writes it both to that static field and, through putInt, to SharedPreferences. It
 * then moves the single visible check icon to the chosen row.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.R;

public class RefreshRateActivity extends BaseActivity {


    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shoudong)
    ImageView ivShoudong;
    @BindView(R.id.ll_soudong)
    LinearLayout llSoudong;
    @BindView(R.id.ll_10)
    LinearLayout ll10;
    @BindView(R.id.ll_15)
    LinearLayout ll15;
    @BindView(R.id.iv_10)
    ImageView iv10;
    @BindView(R.id.iv_15)
    ImageView iv15;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_rate;
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void initView() {
        setImmerseLayout(llBar, 1);
        tvTitle.setText("刷新频率");
        // Exactly one of the three icons is visible when REFRESH_DATE is 0, 1 or 2; any other
        // value hides all three.
        ivShoudong.setVisibility(Constant.REFRESH_DATE == 0 ? View.VISIBLE : View.GONE);
        iv10.setVisibility(Constant.REFRESH_DATE == 1 ? View.VISIBLE : View.GONE);
        iv15.setVisibility(Constant.REFRESH_DATE == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.ll_soudong, R.id.ll_10, R.id.ll_15})
    public void onViewClicked(View view) {
        // Starts at 0, so an id outside the three cases would fall back to the first option; only
        // the three bound rows reach this method.
        int rate = 0;
        switch (view.getId()) {
            case R.id.ll_soudong:
                rate = 0;
                break;
            case R.id.ll_10:
                rate = 1;
                break;
            case R.id.ll_15:
                rate = 2;
                break;
        }
        // Setting the static field makes the choice visible at once to other code in the process,
        // while putInt keeps it across restarts.
        Constant.REFRESH_DATE = rate;
        putInt(rate);
        ivShoudong.setVisibility(rate == 0 ? View.VISIBLE : View.GONE);
        iv10.setVisibility(rate == 1 ? View.VISIBLE : View.GONE);
        iv15.setVisibility(rate == 2 ? View.VISIBLE : View.GONE);

    }

    public void putInt(int rate) {
        SharedPreferences preferences = getSharedPreferences("GONG_JIAO", MODE_PRIVATE);
        //存储数据到sp
        SharedPreferences.Editor edit = preferences.edit();//获取编辑器
        // The preferences file and the key are both named "GONG_JIAO"; apply updates the in-memory
        // copy at once and writes to disk in the background.
        edit.putInt("GONG_JIAO", rate);
        edit.apply();
    }
}
