/*
 * Wires BusStationActivity's bound fields and its single click handler to views found under a
 * source view, in the way ButterKnife does. The follow icon, the start-planning icon, both route
 * fields and the swap icon each get a DebouncingOnClickListener that calls onViewClicked, which
 * tells them apart by view id. The swap icon has a listener but no field. All five clicked views
 * are kept here, so unbind can detach their listeners after the activity's fields have been
 * nulled.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

public class BusStationActivity_ViewBinding implements Unbinder {
  private BusStationActivity target;

  private View ivGuanzhuClick;

  private View ivKaishiguihuaClick;

  private View tvWodeweizhiClick;

  private View tvQunaClick;

  private View ivWeizhiqiehuanClick;

  @UiThread
  public BusStationActivity_ViewBinding(BusStationActivity target) {
    // Uses the window's decor view as the source, so it only finds views once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusStationActivity_ViewBinding(final BusStationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvIcTitle = Utils.findRequiredViewAsType(source, R.id.tv_ic_title, "field 'tvIcTitle'", TextView.class);
    View view;
    // The same view serves as both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    ivGuanzhuClick = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_kaishiguihua, "field 'kaishiguihua' and method 'onViewClicked'");
    target.kaishiguihua = Utils.castView(view, R.id.iv_kaishiguihua, "field 'kaishiguihua'", ImageView.class);
    ivKaishiguihuaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodeweizhi, "field 'tvWodeweizhi' and method 'onViewClicked'");
    target.tvWodeweizhi = Utils.castView(view, R.id.tv_wodeweizhi, "field 'tvWodeweizhi'", TextView.class);
    tvWodeweizhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quna, "field 'tvQuna' and method 'onViewClicked'");
    target.tvQuna = Utils.castView(view, R.id.tv_quna, "field 'tvQuna'", TextView.class);
    tvQunaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.ll_right_menu, "field 'llRightMenu'", LinearLayout.class);
    target.iv_qiehuan = Utils.findRequiredViewAsType(source, R.id.iv_qiehuan, "field 'iv_qiehuan'", ImageView.class);
    // The swap icon is required only for its click, so it is found without a cast and stored only
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_weizhiqiehuan, "method 'onViewClicked'");
    ivWeizhiqiehuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvIcTitle = null;
    target.ivGuanzhu = null;
    target.tvTabName = null;
    target.ivDel = null;
    target.rvList = null;
    target.kaishiguihua = null;
    target.tvWodeweizhi = null;
    target.tvQuna = null;
    target.llRightMenu = null;
    target.iv_qiehuan = null;

    // Listeners are removed through the kept view references, since the activity's fields are
    // already null here, and the swap icon has no field at all.
    ivGuanzhuClick.setOnClickListener(null);
    ivGuanzhuClick = null;
    ivKaishiguihuaClick.setOnClickListener(null);
    ivKaishiguihuaClick = null;
    tvWodeweizhiClick.setOnClickListener(null);
    tvWodeweizhiClick = null;
    tvQunaClick.setOnClickListener(null);
    tvQunaClick = null;
    ivWeizhiqiehuanClick.setOnClickListener(null);
    ivWeizhiqiehuanClick = null;
  }
}
