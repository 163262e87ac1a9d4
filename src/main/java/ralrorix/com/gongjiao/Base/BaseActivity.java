/*
 * Base for the app's screens. onCreate sets the subclass layout, binds its views, gives the title
 * bar's back icon a default close action, and then calls initView() and initData() in that order,
 * so both can use bound views. onDestroy releases the bindings before the base teardown. The
 * status-bar height helper is static so the fragment base can share it.
 */
package ralrorix.com.gongjiao.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ralrorix.com.gongjiao.R;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs before the back-icon check below, so a subclass that wires iv_back through
        // @OnClick already has a listener and keeps its own handler.
        unbinder = ButterKnife.bind(this);
        // 标题栏返回键：页面没有自己处理时关闭页面
        View back = findViewById(R.id.iv_back);
        // A layout without iv_back returns null here and gets no default action.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getBroadcast(Context context, Intent intent);

    /**
     * 沉浸式状态栏：标题栏上方留出状态栏的高度
     */
    protected void setImmerseLayout(View view, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The top padding is the status-bar height times type: 1 pushes the bar below the
            // translucent status bar, and 0 leaves it at the top. Below KitKat nothing changes.
            view.setPadding(view.getPaddingLeft(), getStatusBarHeight(this) * type,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the dimension was not found, so the height falls back to 0
        // pixels.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showTT(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
