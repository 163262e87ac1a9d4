/*
 * Assigns the RecyclerView with id rv_list in a StationDetailsFragment's layout to its rvList
 * field, and clears it in unbind, which refuses to run twice.
 */
package ralrorix.com.gongjiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

/**
 * Binds the row list of a StationDetailsFragment.
 */
public class StationDetailsFragment_ViewBinding implements Unbinder {
  private StationDetailsFragment target;

  @UiThread
  public StationDetailsFragment_ViewBinding(StationDetailsFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rv_list or if that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
