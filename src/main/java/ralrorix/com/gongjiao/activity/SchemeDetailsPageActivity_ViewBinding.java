/*
 * Binds five views of the scheme details layout into SchemeDetailsPageActivity's fields. iv_menu
 * is the only clickable one, and its debounced clicks go to the activity's no-argument
 * onViewClicked. unbind nulls those fields, removes the listener, and throws if it is called a
 * second time.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhouwei.mzbanner.MZBannerView;

import ralrorix.com.gongjiao.R;

public class SchemeDetailsPageActivity_ViewBinding implements Unbinder {
  private SchemeDetailsPageActivity target;

  /**
   * Kept only so unbind can detach the menu click listener.
   */
  private View menuView;

  @UiThread
  public SchemeDetailsPageActivity_ViewBinding(SchemeDetailsPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchemeDetailsPageActivity_ViewBinding(final SchemeDetailsPageActivity target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mvBanner = Utils.findRequiredViewAsType(source, R.id.mv_banner, "field 'mvBanner'", MZBannerView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchemeDetailsPageActivity target = this.target;
    // The target is cleared right after this check, so every later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.mvBanner = null;
    target.vpPager = null;

    menuView.setOnClickListener(null);
    menuView = null;
  }
}
