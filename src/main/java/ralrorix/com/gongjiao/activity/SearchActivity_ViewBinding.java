/*
 * Binds the SearchActivity views to its fields and routes their clicks. The constructor looks up
 * each view by id under the given root, casts it and stores it on the activity. Four views (back,
 * search, delete and delete-history) get a debouncing listener that forwards to onViewClicked.
 * Those four views are also kept here so unbind can detach their listeners. unbind then clears
 * every bound field, and it may run only once per binding.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View viewIvBack;

  private View viewTvSearch;

  private View viewIvDel;

  private View viewIvDelLishi;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the window's decor view lets every id in the activity's whole content layout
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the error raised when no view with this id exists, so a
    // required view missing from the layout fails here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a rapid repeat click, so one tap reaches onViewClicked once;
    // the passed view lets that method switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvLishi = Utils.findRequiredViewAsType(source, R.id.tv_lishi, "field 'tvLishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del_lishi, "field 'ivDelLishi' and method 'onViewClicked'");
    target.ivDelLishi = Utils.castView(view, R.id.iv_del_lishi, "field 'ivDelLishi'", ImageView.class);
    viewIvDelLishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitlelishi = Utils.findRequiredViewAsType(source, R.id.ll_title_lishi, "field 'llTitlelishi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently running again, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etText = null;
    target.tvSearch = null;
    target.rvList = null;
    target.llBar = null;
    target.ivDel = null;
    target.llEmpty = null;
    target.tvLishi = null;
    target.ivDelLishi = null;
    target.llTitlelishi = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewIvDelLishi.setOnClickListener(null);
    viewIvDelLishi = null;
  }
}
