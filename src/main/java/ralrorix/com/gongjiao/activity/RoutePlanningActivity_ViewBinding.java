/*
 * Binds the route-planning activity's views into its fields and wires their clicks, then releases
 * them on unbind. The constructor looks up each required view by id and casts it to the field's
 * type. Six clickable views get debouncing listeners that all forward to the same
 * target.onViewClicked(View). Those six views are also kept in this object's own fields, so that
 * unbind can detach their listeners later. unbind clears everything and can run only once, because
 * a second call throws.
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

public class RoutePlanningActivity_ViewBinding implements Unbinder {
  private RoutePlanningActivity target;

  /**
   * These six fields are kept only so unbind can remove the click listeners set on these views.
   * The target's own fields are nulled separately.
   */
  private View guanzhuView;
  private View rightMenuView;
  private View wodeweizhiView;
  private View qunaView;
  private View weizhiqiehuanView;
  private View kaishiguihuaView;

  @UiThread
  public RoutePlanningActivity_ViewBinding(RoutePlanningActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanningActivity_ViewBinding(final RoutePlanningActivity target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQiehuan = Utils.findRequiredViewAsType(source, R.id.iv_qiehuan, "field 'ivQiehuan'", ImageView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and the method only for that error message.
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    guanzhuView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable post has run on the main thread. This holds across all bound views, not only this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same method with the clicked view, so the activity must tell
        // them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_menu, "field 'llRightMenu' and method 'onViewClicked'");
    target.llRightMenu = Utils.castView(view, R.id.ll_right_menu, "field 'llRightMenu'", LinearLayout.class);
    rightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvIcTitle = Utils.findRequiredViewAsType(source, R.id.tv_ic_title, "field 'tvIcTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_wodeweizhi, "field 'tvWodeweizhi' and method 'onViewClicked'");
    target.tvWodeweizhi = Utils.castView(view, R.id.tv_wodeweizhi, "field 'tvWodeweizhi'", TextView.class);
    wodeweizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quna, "field 'tvQuna' and method 'onViewClicked'");
    target.tvQuna = Utils.castView(view, R.id.tv_quna, "field 'tvQuna'", TextView.class);
    qunaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weizhiqiehuan, "field 'ivWeizhiqiehuan' and method 'onViewClicked'");
    target.ivWeizhiqiehuan = Utils.castView(view, R.id.iv_weizhiqiehuan, "field 'ivWeizhiqiehuan'", ImageView.class);
    weizhiqiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kaishiguihua, "field 'ivKaishiguihua' and method 'onViewClicked'");
    target.ivKaishiguihua = Utils.castView(view, R.id.iv_kaishiguihua, "field 'ivKaishiguihua'", ImageView.class);
    kaishiguihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanningActivity target = this.target;
    // A null target means unbind already ran. Clearing it on the next line is what makes a second
    // call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.tvTitle = null;
    target.ivQiehuan = null;
    target.ivGuanzhu = null;
    target.llRightMenu = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.tvIcTitle = null;
    target.rvList = null;
    target.tvWodeweizhi = null;
    target.tvQuna = null;
    target.ivWeizhiqiehuan = null;
    target.ivKaishiguihua = null;
    target.llEmpty = null;

    // Removing each listener drops the anonymous instance that captures target, so the view no
    // longer holds on to the activity.
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
    rightMenuView.setOnClickListener(null);
    rightMenuView = null;
    wodeweizhiView.setOnClickListener(null);
    wodeweizhiView = null;
    qunaView.setOnClickListener(null);
    qunaView = null;
    weizhiqiehuanView.setOnClickListener(null);
    weizhiqiehuanView = null;
    kaishiguihuaView.setOnClickListener(null);
    kaishiguihuaView = null;
  }
}
