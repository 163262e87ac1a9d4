// Stand-in for AutoFlowLayout's FlowAdapter (the library is not served in a form that takes this code's
// support classes): one view per item of its list.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {

    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public abstract View getView(int position);
}
