/*
 * Puts the RecyclerView found by id in a MyLocationFragment's layout into its rvList field at
 * construction, and clears that field in unbind, which may run only once.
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
 * Binds the suggestion list of a MyLocationFragment.
 */
public class MyLocationFragment_ViewBinding implements Unbinder {
  private MyLocationFragment target;

  @UiThread
  public MyLocationFragment_ViewBinding(MyLocationFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocationFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
