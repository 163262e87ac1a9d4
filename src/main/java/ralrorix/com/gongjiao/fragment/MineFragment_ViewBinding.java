/*
 * Binds MineFragment's views for ButterKnife. The constructor stores four display views in the
 * fragment's fields. It gives four row views debouncing click listeners that all forward to the
 * fragment's onViewClicked with the clicked view. unbind may run once; it nulls the fields and
 * detaches the listeners.
 */
package ralrorix.com.gongjiao.fragment;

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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove the row listeners.
   */
  private View viewShuaxin;
  private View viewFankui;
  private View viewGengxin;
  private View viewFenxiang;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    // Throws if the id is missing from source. All four rows share one handler, so onViewClicked
    // must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_shuaxin, "method 'onViewClicked'");
    viewShuaxin = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after another until the
    // main thread's next pass, so a fast double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "method 'onViewClicked'");
    viewFankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gengxin, "method 'onViewClicked'");
    viewGengxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "method 'onViewClicked'");
    viewFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;

    // The listeners capture the fragment, so detaching them keeps the views from holding on to it.
    viewShuaxin.setOnClickListener(null);
    viewShuaxin = null;
    viewFankui.setOnClickListener(null);
    viewFankui = null;
    viewGengxin.setOnClickListener(null);
    viewGengxin = null;
    viewFenxiang.setOnClickListener(null);
    viewFenxiang = null;
  }
}
