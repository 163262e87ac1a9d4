/*
 * Connects RefreshRateActivity's annotated fields to the views of its layout and routes clicks on
 * the three option rows to its onViewClicked. The constructor looks every view up under the source
 * view and assigns it into the activity. unbind later clears those fields and listeners, and may
 * run only once per binding.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

public class RefreshRateActivity_ViewBinding implements Unbinder {
  private RefreshRateActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View llSoudongView;
  private View ll10View;
  private View ll15View;

  @UiThread
  public RefreshRateActivity_ViewBinding(RefreshRateActivity target) {
    // With no source given, lookups run over the window's decor view, so the activity's content
    // view must already be set when this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshRateActivity_ViewBinding(final RefreshRateActivity target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A required view missing from the layout makes the lookup throw, and the quoted text names
    // the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.ll_soudong, "field 'llSoudong' and method 'onViewClicked'");
    target.llSoudong = Utils.castView(view, R.id.ll_soudong, "field 'llSoudong'", LinearLayout.class);
    llSoudongView = view;
    // Each of the three rows gets its own debouncing listener, and all of them forward the clicked
    // view to the same onViewClicked, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = Utils.castView(view, R.id.ll_10, "field 'll10'", LinearLayout.class);
    ll10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_15, "field 'll15' and method 'onViewClicked'");
    target.ll15 = Utils.castView(view, R.id.ll_15, "field 'll15'", LinearLayout.class);
    ll15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShoudong = Utils.findRequiredViewAsType(source, R.id.iv_shoudong, "field 'ivShoudong'", ImageView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv_10, "field 'iv10'", ImageView.class);
    target.iv15 = Utils.findRequiredViewAsType(source, R.id.iv_15, "field 'iv15'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshRateActivity target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.tvTitle = null;
    target.llSoudong = null;
    target.ll10 = null;
    target.ll15 = null;
    target.ivShoudong = null;
    target.iv10 = null;
    target.iv15 = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reference it after unbinding.
    llSoudongView.setOnClickListener(null);
    llSoudongView = null;
    ll10View.setOnClickListener(null);
    ll10View = null;
    ll15View.setOnClickListener(null);
    ll15View = null;
  }
}
