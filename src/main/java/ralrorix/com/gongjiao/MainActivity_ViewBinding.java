/*
 * Binds MainActivity's pager, tab bar and top bar fields to views found by id, either under the
 * window's decor view or under a given root view. Each lookup throws if the view is missing or has
 * the wrong type. unbind sets the fields back to null.
 */
package ralrorix.com.gongjiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.utils.CustomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view cannot be found or cast.
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.ct_tab, "field 'tab'", CustomTabLayout.class);
    target.llbar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPager = null;
    target.tab = null;
    target.llbar = null;
  }
}
