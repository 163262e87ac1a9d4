/*
 * Horizontal strip of four text tabs inflated from item_tab_layout, in which this code keeps one
 * tab marked selected at a time. The tabs are held in views in order, indexes 0 to 3. mPosition
 * holds the selected index and starts at 0, matching the tab that init marks selected. User clicks
 * and setSelectTab both move the selection, but only clicks notify the OnSelectTabListener.
 */
package ralrorix.com.gongjiao.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.gongjiao.R;

public class CustomTabLayout extends LinearLayout {
    private int mPosition;
    private List<View> views = new ArrayList<>();
    private OnSelectTabListener listener;

    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // returned view is this layout itself and the find calls search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_layout,this);
        views = new ArrayList<>();
        TextView textView1 = view.findViewById(R.id.tv_tab1);
        TextView textView2 = view.findViewById(R.id.tv_tab2);
        TextView textView3 = view.findViewById(R.id.tv_tab3);
        TextView textView4 = view.findViewById(R.id.tv_tab4);
        views.add(textView1);
        views.add(textView2);
        views.add(textView3);
        views.add(textView4);
        textView1.setOnClickListener(getOnClickListener());
        textView2.setOnClickListener(getOnClickListener());
        textView3.setOnClickListener(getOnClickListener());
        textView4.setOnClickListener(getOnClickListener());
        views.get(0).setSelected(true);
    }
    /**
     * Changes the selection from code without calling the listener. position must be 0 to 3, or
     * views.get throws. Selecting the current index returns early; otherwise the tab would be set
     * and then cleared right away.
     */
    public void setSelectTab(int position){
        if (mPosition == position)return;
        views.get(position).setSelected(true);
        views.get(mPosition).setSelected(false);
        mPosition = position;
    }

    /**
     * Each call creates a new listener, but all of them share the views and mPosition of this
     * layout. A click maps the view id to its index, so tv_tab3 gives 2, and an id that is not
     * listed leaves position at 0.
     */
    public OnClickListener getOnClickListener(){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = 0;
                switch (v.getId()){
                    case R.id.tv_tab1:
                        position = 0;
                        break;
                    case R.id.tv_tab2:
                        position = 1;
                        break;
                    case R.id.tv_tab3:
                        position = 2;
                        break;
                    case R.id.tv_tab4:
                        position = 3;
                        break;
                }
                // A click on the tab that is already selected does nothing and is not reported.
                if (position == mPosition)return;
                views.get(position).setSelected(true);
                views.get(mPosition).setSelected(false);
                mPosition = position;
                if (listener != null){
                    listener.onSelect(mPosition);
                }
            }
        };
    }

    public OnSelectTabListener getListener() {
        return listener;
    }

    public void setListener(OnSelectTabListener listener) {
        this.listener = listener;
    }

    public interface OnSelectTabListener{
        void onSelect(int position);
    }
}
