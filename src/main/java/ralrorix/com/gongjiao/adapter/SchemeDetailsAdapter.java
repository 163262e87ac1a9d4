/*
 * Pages through a list of transit plans, one StationDetailsFragment per plan, and each fragment
 * receives its plan as the serializable argument "DATA".
 */
package ralrorix.com.gongjiao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import ralrorix.com.gongjiao.Ben.ResultData;
import ralrorix.com.gongjiao.fragment.StationDetailsFragment;

/**
 * 方案详情：每个方案一页
 */
public class SchemeDetailsAdapter extends FragmentPagerAdapter {
    private List<ResultData> data;

    public SchemeDetailsAdapter(FragmentManager fm, List<ResultData> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on every call, but the pager asks only for pages it does not
        // already hold.
        StationDetailsFragment fragment = new StationDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", data.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
