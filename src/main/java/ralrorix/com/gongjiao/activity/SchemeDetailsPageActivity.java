/*
 * Shows a list of route schemes, passed in by intent, in two pagers that stay on the same page. A
 * banner carousel shows one summary card per scheme, and a fragment ViewPager shows each scheme's
 * details. When either pager selects a page, its listener moves the other pager to the same
 * position. Each listener checks the current item first, so the two updates do not trigger each
 * other without end. The intent supplies the list under DATA_ and the starting position under
 * INDEX, and the menu icon opens the map screen.
 */
package ralrorix.com.gongjiao.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.Ben.ResultData;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.adapter.SchemeDetailsAdapter;

public class SchemeDetailsPageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
  public static final String DATA_ = "DATA_";
  public static final String INDEX = "INDEX_";
  private List<ResultData> schemes;
  @BindView(R.id.iv_menu)
  ImageView ivMenu;
  @BindView(R.id.ll_bar)
  LinearLayout llBar;
  @BindView(R.id.mv_banner)
  MZBannerView mvBanner;
  @BindView(R.id.vp_pager)
  ViewPager vpPager;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  private ViewPager bannerViewPager;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_scheme_details_page;
  }

  @Override
  protected void initView() {
    setImmerseLayout(llBar, 1);
    ivMenu.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.tv_fanganxiangqing);
    Intent intent = getIntent();
    schemes = (List<ResultData>) intent.getSerializableExtra(DATA_);
    // If no INDEX extra was sent, the details pager starts at page 0.
    int index = intent.getIntExtra(INDEX, 0);
    mvBanner.setIndicatorRes(R.mipmap.ic_circular2_plan, R.mipmap.ic_circular_plan);
    vpPager.setAdapter(new SchemeDetailsAdapter(getSupportFragmentManager(), schemes));
    vpPager.addOnPageChangeListener(this);
    mvBanner.setPages(schemes, new MZHolderCreator() {
      @Override
      public MZViewHolder createViewHolder() {
        return new BannerViewHolder();
      }
    });
    // The banner's inner pager is kept in a field so this activity's own onPageSelected can drive
    // it.
    bannerViewPager = mvBanner.getViewPager();
    bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Moving vpPager fires the activity's onPageSelected. That call finds the banner already
        // at this position and stops, which ends the round trip.
        if (position != vpPager.getCurrentItem()) {
          vpPager.setCurrentItem(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // This runs after both listeners are attached, so a non-zero index also moves the banner
    // through onPageSelected. With index 0 no callback fires, and both pagers are already at 0.
    vpPager.setCurrentItem(index);
  }

  public class BannerViewHolder implements MZViewHolder<ResultData> {

    private TextView fangan, shijian, shifazhan, zongdian, details;
    private LinearLayout layout;

    @Override
    public View createView(Context context) {
      View inflate = LayoutInflater.from(context).inflate(R.layout.item_route_layout, null);
      fangan = inflate.findViewById(R.id.tv_fangan);
      shijian = inflate.findViewById(R.id.tv_shijian);
      shifazhan = inflate.findViewById(R.id.tv_shifazhan);
      zongdian = inflate.findViewById(R.id.tv_zongdian);
      details = inflate.findViewById(R.id.tv_details);
      layout = inflate.findViewById(R.id.ll_layout);
      return inflate;
    }

    @Override
    public void onBind(Context context, int i, ResultData resultData) {
      // Reads the item from schemes at position i, not from the resultData argument.
      ResultData data = schemes.get(i);
      fangan.setText(data.title);
      shijian.setText(data.date);
      details.setText(data.details);
      List<String> station = data.getStation();
      // Joins the stations into one line. For example, [A, B, C] becomes "A ➝ B ➝ C". An empty
      // list leaves the text as it was.
      for (int j = 0; j < station.size(); j++) {
        if (j == 0) {
          shifazhan.setText(station.get(j));
        } else {
          shifazhan.setText(shifazhan.getText().toString() + " ➝ " + station.get(j));
        }
      }

    }
  }

  @Override
  protected void getBroadcast(Context context, Intent intent) {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // This mirrors the banner listener: a swipe on the details pager moves the banner, and the
    // check stops the echo.
    if (position != bannerViewPager.getCurrentItem()) {
      bannerViewPager.setCurrentItem(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @OnClick(R.id.iv_menu)
  public void onViewClicked() {
    MapActivity.starMapActivity(this);
  }

}
