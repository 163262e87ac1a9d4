/*
 * Looks up three required views in a LineDetailsFragment's layout, casts them and stores them in
 * its fields; unbind nulls those fields again. No click handling is attached.
 */
package ralrorix.com.gongjiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

/**
 * Binds the list, its empty placeholder and the title of a LineDetailsFragment.
 */
public class LineDetailsFragment_ViewBinding implements Unbinder {
  private LineDetailsFragment target;

  @UiThread
  public LineDetailsFragment_ViewBinding(LineDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDetailsFragment target = this.target;
    // A null target means unbind already ran, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked spent before the fields are cleared.
    this.target = null;

    target.rvList = null;
    target.llEmpty = null;
    target.tvTitle = null;
  }
}
