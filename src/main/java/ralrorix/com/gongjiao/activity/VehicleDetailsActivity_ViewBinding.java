/*
 * Fills twelve view fields of VehicleDetailsActivity from the given root and makes three icons
 * clickable. Each icon is stored both in a field of the activity and in a private field here, and
 * the private copy is used only to remove its listener later. Unbinding nulls every bound field
 * and marks itself done by clearing target, so a repeat call throws.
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

/**
 * Binds the line screen's views and routes the refresh, switch and follow icons to
 * target.onViewClicked(View); unbind() undoes both.
 */
public class VehicleDetailsActivity_ViewBinding implements Unbinder {
  private VehicleDetailsActivity target;

  private View qiehuanView;
  private View shuaxinView;
  private View guanzhuView;

  @UiThread
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailsActivity_ViewBinding(final VehicleDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.tvXianlu = Utils.findRequiredViewAsType(source, R.id.tv_xianlu, "field 'tvXianlu'", TextView.class);
    target.tvQishizhan = Utils.findRequiredViewAsType(source, R.id.tv_qishizhan, "field 'tvQishizhan'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The icon is found once as a plain view and then cast to ImageView for the field, so a layout
    // with another view type under this id fails here, and the message names the field.
    view = Utils.findRequiredView(source, R.id.iv_qiehuan, "field 'ivQiehuan' and method 'onViewClicked'");
    target.ivQiehuan = Utils.castView(view, R.id.iv_qiehuan, "field 'ivQiehuan'", ImageView.class);
    qiehuanView = view;
    // Each icon gets its own debouncing listener, and all of them call the same
    // onViewClicked(View), which has to tell the icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shuaxin, "field 'ivShuaxin' and method 'onViewClicked'");
    target.ivShuaxin = Utils.castView(view, R.id.iv_shuaxin, "field 'ivShuaxin'", ImageView.class);
    shuaxinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    guanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the fields above, these two must exist in the layout with the stated type, or binding
    // throws.
    target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.ll_right_menu, "field 'llRightMenu'", LinearLayout.class);
    target.tvZhongdian = Utils.findRequiredViewAsType(source, R.id.tv_zhongdian, "field 'tvZhongdian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    // A cleared target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBar = null;
    target.tvXianlu = null;
    target.tvQishizhan = null;
    target.tvJiage = null;
    target.tvShijian = null;
    target.rvList = null;
    target.ivQiehuan = null;
    target.ivShuaxin = null;
    target.ivGuanzhu = null;
    target.llRightMenu = null;
    target.tvZhongdian = null;

    // Detaching the listeners drops the icons' references to the activity.
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
    shuaxinView.setOnClickListener(null);
    shuaxinView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;
  }
}
