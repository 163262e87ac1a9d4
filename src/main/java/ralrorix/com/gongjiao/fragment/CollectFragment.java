/*
 * Collection page that places three LineDetailsFragment children in its layout, one per container,
 * telling them apart by the "index" argument 0, 1 or 2.
 */
package ralrorix.com.gongjiao.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;

/**
 * 收藏：公交、车站、线路三个列表上下排列
 */
public class CollectFragment extends LazyLoadFragment {
    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView() {
        llBar.setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        // Children stay in the child fragment manager while this fragment lives, so they are added
        // only while the first container is empty. Otherwise a rebuilt view would get a second
        // set.
        if (getChildFragmentManager().findFragmentById(R.id.fl_bus) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_bus, newLineDetails(0))
                    .add(R.id.fl_site, newLineDetails(1))
                    .add(R.id.fl_line, newLineDetails(2))
                    .commit();
        }
    }

    private LineDetailsFragment newLineDetails(int index) {
        LineDetailsFragment fragment = new LineDetailsFragment();
        Bundle bundle = new Bundle();
        // Index 0 goes to the bus container, 1 to the site container and 2 to the line container.
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void fetchData() {

    }
}
