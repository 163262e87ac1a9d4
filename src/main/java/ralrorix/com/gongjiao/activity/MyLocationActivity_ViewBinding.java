/*
 * Binds MyLocationActivity's bar, text field and pager, and sends clicks on the back, search and
 * map views to its onViewClicked(View), which tells them apart by id. unbind() clears the fields,
 * detaches the listeners and can run only once.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

public class MyLocationActivity_ViewBinding implements Unbinder {
  private MyLocationActivity target;

  private View backView;
  private View searchView;
  /**
   * Each clickable view is kept in its own field so unbind() can remove its listener; this field
   * holds tv_map, not a MapView.
   */
  private View mapView;

  @UiThread
  public MyLocationActivity_ViewBinding(MyLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
    this.target = target;

    View view;
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    // One debouncing listener instance serves all three views and passes the clicked view on, so
    // the activity can switch on its id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    };
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
    mapView = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationActivity target = this.target;
    // Calling unbind() a second time throws here instead of clearing a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.etText = null;
    target.vpPager = null;

    // Listeners are removed so the views no longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    mapView.setOnClickListener(null);
    mapView = null;
  }
}
