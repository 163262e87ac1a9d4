/*
 * Hosts the main screen: a ViewPager of fragments from MainPagerAdapter, kept in step with a
 * custom tab bar, and a runtime request for fine location and external storage permissions. On
 * each resume the permission dispatcher checks them, and once they are held, onNeed tells the
 * adapter to refresh. If the user has chosen never to be asked again, a dialog offers the app
 * settings or closing. The checkPermissions flag pauses further checks until the user picks.
 * Pressing back twice within two seconds ends the process.
 */
package ralrorix.com.gongjiao;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.gongjiao.Base.BaseActivity;
import ralrorix.com.gongjiao.adapter.MainPagerAdapter;
import ralrorix.com.gongjiao.utils.CustomTabLayout;
import ralrorix.com.gongjiao.utils.ExitEditorDialog;

/**
 * The annotated methods below are called from MainActivityPermissionsDispatcher, not directly from
 * this class.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.ct_tab)
    CustomTabLayout tab;
    @BindView(R.id.ll_bar)
    LinearLayout llbar;
    MainPagerAdapter adapter;


    @Override
    protected void initView() {
        setImmerseLayout(llbar, 1);
    }

    /**
     * 动态权限申请
     **/
    @Override
    protected void onResume() {
        // While the never-ask-again dialog waits for the user (checkPermissions false), a resume
        // leaves it shown; otherwise, e.g. back from the settings screen, it is dropped and the
        // permissions are checked again.
        if (checkPermissions) {
            if (locationHintDialog != null)
                locationHintDialog.dismiss();
            MainActivityPermissionsDispatcher.onNeedWithPermissionCheck(MainActivity.this);
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBroadcast(Context mContext, Intent intent) {
    }

    @Override
    protected void initData() {
        // onNeed checks the adapter for null, so a grant reported before this line runs skips the
        // refresh.
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapter);
        // Pager and tabs are linked both ways: a swipe selects the matching tab, and tapping a tab
        // moves the pager.
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setSelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tab.setListener(new CustomTabLayout.OnSelectTabListener() {
            @Override
            public void onSelect(int position) {
                vpPager.setCurrentItem(position);
            }
        });
    }
    /**
     * Time of the last back press that showed the toast, in milliseconds. Because it starts at 0,
     * the first press always shows the toast, since the current time is far above 2000.
     */
    private double firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: presses at t and at t+1500 ms end the process. Presses at t and at t+2500 ms
        // show the toast again and make t+2500 the new firstTime.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {  //因为按下也会执行一次
                    double secondTime = System.currentTimeMillis();     //再次按下
                    if (secondTime - firstTime > 2000) {            //如果两次按键时间间隔大于2秒，则不退出
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();//提示用户
                        firstTime = secondTime;//更新firstTime
                        return true;
                    } else {//两次按键小于2秒时，退出应用
                        // The process ends at once, so the break and the super call after it never
                        // run.
                        System.exit(0);
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * exit dialog
     **/

    ExitEditorDialog locationHintDialog;

    /**
     * The dialog is built only once; later calls show the same instance again.
     */
    private void showExitEditorDialog() {
        if (locationHintDialog == null) {
            locationHintDialog = new ExitEditorDialog(MainActivity.this, "权限提示!", "打开", "退出", "此应用需要打开定位、存储权限，否则部分功能将无法正常使用，是否打开？",
                    new ExitEditorDialog.ClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent mIntent = new Intent();
                            // 大于等于9的，直接跳转到应用详情，小于9的，跳转到设置界面
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                mIntent.setAction(Intent.ACTION_VIEW);
                                mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            startActivity(mIntent);
                            // Re-enabling checks means the next onResume, such as the one after
                            // returning from the settings screen, dismisses this dialog and checks
                            // the permissions again.
                            checkPermissions = true;
                        }

                        @Override
                        public void doCancel() {
                            // Only this activity is finished, while the back-key path ends the
                            // whole process.
                            finish();
                        }
                    });
        }
        locationHintDialog.show();
    }

    /**
     * While false, permission results and the check on resume are skipped, so the never-ask-again
     * dialog is not triggered again and stays until the user picks.
     */
    public boolean checkPermissions = true;

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // While the never-ask-again dialog is waiting, results are ignored, so a late result
        // cannot show the dialog again or trigger a refresh.
        if (checkPermissions) {
            MainActivityPermissionsDispatcher.onRequestPermissionsResult(MainActivity.this, requestCode, grantResults);
        }
    }

    /**
     * Runs when both permissions are held, either straight away on resume or after the user grants
     * them.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeed() {
        if (adapter != null) {
            adapter.initRefresh();
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(PermissionRequest request) {
        // No explanation is shown; the request goes straight to the system permission dialog.
        request.proceed();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onRecordNeverAskAgain() {
        showExitEditorDialog();
        // Cleared after showing, so the resume that follows the system permission dialog does not
        // dismiss this dialog and ask again in a loop.
        checkPermissions = false;
    }
}
