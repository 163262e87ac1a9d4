/*
 * Wires MapForChoosingFragment's mapView and llBack fields to views found by id in the inflated
 * layout, failing with a message that names the field if a view is missing or has the wrong type.
 * unbind nulls both fields and the stored target, and a second call throws IllegalStateException.
 */
package ralrorix.com.gongjiao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import ralrorix.com.gongjiao.R;

public class MapForChoosingFragment_ViewBinding implements Unbinder {
  private MapForChoosingFragment target;

  @UiThread
  public MapForChoosingFragment_ViewBinding(MapForChoosingFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapForChoosingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.llBack = null;
  }
}
