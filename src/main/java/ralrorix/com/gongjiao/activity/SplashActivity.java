/*
 * Gates the app's entry on runtime permissions before it opens MainActivity. onCreate first loads
 * the stored refresh setting into Constant.REFRESH_DATE. On releases newer than Oreo it opens
 * MainActivity at once; otherwise it hands off to SplashActivityPermissionsDispatcher. The
 * dispatcher calls back into the annotated methods: onNeed on a grant, showDeniedForPermissions on
 * a denial, onShowRationale when a rationale is due. A denial offers the app's settings page.
 * secondTime records when settings was opened, so onResume can ask again after the user returns.
 */
package ralrorix.com.gongjiao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import ralrorix.com.gongjiao.Base.Constant;
import ralrorix.com.gongjiao.MainActivity;
import ralrorix.com.gongjiao.R;
import ralrorix.com.gongjiao.utils.ExitEditorDialog;

@RuntimePermissions
public class SplashActivity extends AppCompatActivity {

    /**
     * Zero means the settings page was not opened; otherwise it holds the time of doConfirm in
     * milliseconds, cleared by onResume before the recheck.
     */
    long secondTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("-------------", "1111");
        setContentView(R.layout.activity_splash);
        // Later read by VehicleDetailsActivity to choose its auto-refresh period, so it must be
        // loaded before any screen that uses it.
        Constant.REFRESH_DATE = getInt();
        // Only SDK levels above Oreo skip the dispatcher entirely; Oreo itself and older go
        // through the permission check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        } else {
            SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
        }

    }


    /**
     * Reads key GONG_JIAO from the private preferences file of the same name; 0 is returned when
     * nothing was stored.
     */
    public int getInt() {
        SharedPreferences preferences = getSharedPreferences("GONG_JIAO", MODE_PRIVATE);
        return preferences.getInt("GONG_JIAO", 0);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForPermissions() {
        showExitEditorDialog();
    }

    /**
     * Created on the first denial and reused, so later denials show the same dialog instance
     * again.
     */
    ExitEditorDialog locationHintDialog;

    private void showExitEditorDialog() {
        if (locationHintDialog == null)
            locationHintDialog = new ExitEditorDialog(this, "权限提示!", "打开", "取消",
                    "此应用需要打开定位、存储、电话权限，否则部分功能将无法正常使用，是否打开？", new ExitEditorDialog.ClickListener() {

                @Override
                public void doConfirm() {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // API 9 and newer open this package's system app-details page through a
                    // package: URI. Lower levels target the settings app's InstalledAppDetails
                    // activity with the package name as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", SplashActivity.this.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings",
                                "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName",
                                SplashActivity.this.getPackageName());
                    }
                    startActivity(intent);
                    // Stamping the time arms the recheck in onResume; without it, returning from
                    // settings would leave the splash screen waiting.
                    secondTime = System.currentTimeMillis();
                }

                @Override
                public void doCancel() {
                    // Declining closes the splash screen, so the app does not continue without the
                    // permissions.
                    finish();
                }
            });
        locationHintDialog.show();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result must reach the dispatcher, or neither onNeed nor the denial dialog would run
        // after the system prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the settings screen (more than a second after it was opened) asks
        // again; onCreate has already asked, and returning with the grant made proceeds to onNeed.
        if (secondTime != 0 && (System.currentTimeMillis() - secondTime) > 1000) {
            secondTime = 0;
            // If the user granted everything in settings, this goes straight to onNeed; otherwise
            // it asks again or shows the rationale path.
            SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
        }
    }


    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeed() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(PermissionRequest request) {
        // No explanation is shown; the system request is simply made again.
        request.proceed();
    }

}
