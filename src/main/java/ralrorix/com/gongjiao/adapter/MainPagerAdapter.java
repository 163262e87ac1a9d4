/*
 * Supplies the four main pages in a fixed order: home, route, collect and mine. The pages are
 * created once with the adapter, and getItem() returns the same instances.
 */
package ralrorix.com.gongjiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.fragment.CollectFragment;
import ralrorix.com.gongjiao.fragment.HomeFragment;
import ralrorix.com.gongjiao.fragment.MineFragment;
import ralrorix.com.gongjiao.fragment.RouteFragment;

/**
 * 首页四个页面：首页、线路、收藏、我的
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept in its own field so initRefresh() can reach the home page directly.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(homeFragment);
        fragments.add(new RouteFragment());
        fragments.add(new CollectFragment());
        fragments.add(new MineFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 重新定位并刷新附近车站
     */
    public void initRefresh() {
        // If the home page's view is not built yet, the request is remembered and runs once the
        // view exists.
        homeFragment.initRefresh();
    }
}
