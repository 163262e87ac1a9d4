/*
 * Builds the settings page. The title bar is trimmed to a title and padded below the status bar,
 * and four entries open the refresh-rate screen, check for updates, share the app as text or open
 * its store listing. The update check needs storage write permission and goes through
 * MineFragmentPermissionsDispatcher. A grant constructs UpdateUtils, while a denial or a cancelled
 * rationale ends in a dialog that can open the app's system settings. The dialog and toSetting are
 * shared with onResume, which closes the dialog after a visit to settings.
 */
package ralrorix.com.gongjiao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.gongjiao.Base.LazyLoadFragment;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.activity.RefreshRateActivity;
import ralrorix.com.gongjiao.utils.ExitEditorDialog;
import ralrorix.com.gongjiao.utils.UpdateUtils;

@RuntimePermissions
public class MineFragment extends LazyLoadFragment {
    /**
     * Request code used when the dialog opens the settings screen.
     */
    public final static int SETTING = 111;
    UpdateUtils updateUtils;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {

    }
    ExitEditorDialog permissionDialog;
    @Override
    protected void initView() {
        ivMenu.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.tv_yonghushezhi);
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        llBar.setPadding(0,getStatusBarHeight(getContext()),0,0);
    }

    @Override
    public void fetchData() {

    }

    @OnClick({R.id.ll_shuaxin,R.id.ll_gengxin,R.id.ll_fenxiang,R.id.ll_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shuaxin://刷新时间
                startActivity(new Intent(getActivity(),RefreshRateActivity.class));
                break;
            case R.id.ll_gengxin://检测更新
                // Runs onNeed at once when the permission is already granted. Otherwise the
                // dispatcher takes the rationale path or requests the permission, and the request
                // finishes in onRequestPermissionsResult.
                MineFragmentPermissionsDispatcher.onNeedWithPermissionCheck(this);
                break;
            case R.id.ll_fenxiang://分享
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_SUBJECT, "APP推荐");
                intent1.putExtra(Intent.EXTRA_TEXT, "【"+getString(R.string.app_name)+"】帮帮公交，随时随地伴您出行，快来使用吧！");
                // The chooser lists the apps that accept plain-text shares; the subject and text
                // are fixed strings.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent1, "分享APP给好友"));
                break;
            case R.id.ll_fankui://反馈
                // startActivity throws when no app handles the market URI, and the catch turns
                // that into a message instead of a crash.
                try {
                    Uri uri = Uri.parse("market://details?id=com.palm.bus");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    showTT(getString(R.string.tv_weizhaodaoshichang));
                }
                break;
        }
    }
    /**
     * A plain denial leads to the same dialog as never-ask-again.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForPermissions() {
        onRecordNeverAskAgain();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void onRecordNeverAskAgain() {

        // The dialog is created once and reused, and it is shown only when not already visible, so
        // repeated denials never stack dialogs.
        if(permissionDialog==null){
            permissionDialog =
                    new ExitEditorDialog(getActivity(), "权限提示!", "打开", "取消", "升级APP需要打开手机读写权限，是否打开？", new ExitEditorDialog.ClickListener() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The settings screen opened is the one for the package named here.
                            intent.setData(Uri.fromParts("package", "com.palm.bus", null));
                            startActivityForResult(intent, SETTING);
                            toSetting = true;
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
        }
        if(!permissionDialog.isShowing()){
            permissionDialog.show();
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded to the dispatcher, which checks the request code and calls onNeed
        // or showDeniedForPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method

        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onNeed() {
        // Constructing UpdateUtils with the activity is the whole granted action; the instance is
        // kept in the field.
        updateUtils = new UpdateUtils(getActivity(), true);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onShowRationale(PermissionRequest request) {
        // The rationale is never shown. Cancelling calls showDeniedForPermissions, so this path
        // also ends in the settings dialog.
        request.cancel();
    }
    /** Set when 打开 opens the settings screen, so only that return closes the dialog. */
    boolean toSetting = false;
    @Override
    public void onResume() {
        // On return from settings the dialog is closed so it does not stay over the page; a
        // permission result that has just shown it is followed by a resume that keeps it.
        if(permissionDialog!=null&&toSetting){
            toSetting = false;
            permissionDialog.dismiss();
        }
        super.onResume();
    }
}
