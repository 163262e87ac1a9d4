/*
 * Fills a RouteFragment's three @BindView fields, the bar, the list and the empty placeholder,
 * from its layout. Each uses a required typed lookup that throws if the id is missing. unbind
 * nulls them again exactly once. The fragment's initView uses these fields to pad llBar and to
 * attach the adapter to rvList.
 */
package ralrorix.com.gongjiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

public class RouteFragment_ViewBinding implements Unbinder {
  private RouteFragment target;

  @UiThread
  public RouteFragment_ViewBinding(RouteFragment target, View source) {
    this.target = target;

    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.rvList = null;
    target.llEmpty = null;
  }
}
