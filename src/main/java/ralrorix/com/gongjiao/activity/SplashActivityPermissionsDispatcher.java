/*
 * Drives SplashActivity's permission request for location, phone state and storage.
 * onNeedWithPermissionCheck goes straight to onNeed when all are held. Otherwise it either offers
 * a rationale request or asks the system directly. The system's answer comes back through
 * onRequestPermissionsResult, matched by REQUEST_ONNEED.
 */
package ralrorix.com.gongjiao.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Routes the runtime permission flow for SplashActivity: onNeed on grant,
 * showDeniedForPermissions on denial.
 */
final class SplashActivityPermissionsDispatcher {
  /**
   * Only results carrying this code are handled; any other request code falls through unhandled.
   */
  private static final int REQUEST_ONNEED = 2;

  private static final String[] PERMISSION_ONNEED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      // The rationale object defers the system request until the activity calls proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new SplashActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
        // Every entry in grantResults must be a grant; one denial among the three routes to the
        // denial dialog.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeed();
        } else {
          target.showDeniedForPermissions();
        }
        break;
      default:
        break;
    }
  }

  private static final class SplashActivityOnNeedPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets a pending request outlive a finished activity without holding it;
     * proceed and cancel then do nothing.
     */
    private final WeakReference<SplashActivity> weakTarget;

    private SplashActivityOnNeedPermissionRequest(SplashActivity target) {
      this.weakTarget = new WeakReference<SplashActivity>(target);
    }

    @Override
    public void proceed() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      SplashActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermissions();
    }
  }
}
