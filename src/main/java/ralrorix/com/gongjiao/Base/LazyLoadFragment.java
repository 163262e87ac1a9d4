/*
 * Fragment base that inflates and binds its layout, runs initView() and then initData(), and calls
 * fetchData() each time the page becomes visible once its view exists. Visibility can be reported
 * before or after the view is built, so two places check it: onActivityCreated handles a page that
 * is already visible, and setUserVisibleHint handles later switches.
 */
package ralrorix.com.gongjiao.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载：页面对用户可见且视图已创建时调用 fetchData()，每次可见都会调用
 */
public abstract class LazyLoadFragment extends Fragment {
    private Unbinder unbinder;
    private boolean isViewCreated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResourceId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        // The flag is set only after initView() and initData(), so a hint that arrives earlier
        // does not fetch; onActivityCreated then covers that case.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            fetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is reset so hints that arrive while the view is gone skip fetchData() until the
        // view is rebuilt.
        isViewCreated = false;
        unbinder.unbind();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void fetchData();

    public void showTT(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public int getStatusBarHeight(Context context) {
        return BaseActivity.getStatusBarHeight(context);
    }
}
