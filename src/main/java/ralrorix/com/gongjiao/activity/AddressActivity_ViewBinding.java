/*
 * Wires AddressActivity's bound fields and its single click handler to views found under a source
 * view, in the way ButterKnife does. Each required view is looked up by id and cast to the field
 * type. The delete icon, the address text and the address row all route through a
 * DebouncingOnClickListener to onViewClicked, which tells them apart by view id. Those three views
 * are also kept here, so that unbind can detach their listeners after the activity's fields have
 * been nulled.
 */
package ralrorix.com.gongjiao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.utils.LetterListView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View ivDeleteClick;

  private View addressClick;

  private View llAddressClick;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the source, so it only finds views once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    View view;
    // The same view serves as both a field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteClick = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.lvBar = Utils.findRequiredViewAsType(source, R.id.lv_bar, "field 'lvBar'", LetterListView.class);
    target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShowText'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.tv_address, "field 'address'", TextView.class);
    addressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.ivDelete = null;
    target.lvList = null;
    target.lvBar = null;
    target.tvShowText = null;
    target.input = null;
    target.address = null;
    target.llAddress = null;

    // Listeners are removed through the kept view references, since the activity's fields are
    // already null at this point.
    ivDeleteClick.setOnClickListener(null);
    ivDeleteClick = null;
    addressClick.setOnClickListener(null);
    addressClick = null;
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
  }
}
