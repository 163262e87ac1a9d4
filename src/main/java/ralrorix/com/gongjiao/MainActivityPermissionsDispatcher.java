/*
 * Runs MainActivity's permission flow for fine location and external storage under request code 0.
 * A check calls onNeed if both permissions are held, onShowRationale if the system advises an
 * explanation, and otherwise asks the system for them. The result handler calls onNeed when every
 * permission is granted, and onRecordNeverAskAgain when a denial comes with no rationale due.
 */
package ralrorix.com.gongjiao;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ONNEED = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONNEED = 0;

  private MainActivityPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new MainActivityOnNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onNeed();
      } else {
        // A denial with no rationale due means the user blocked future prompts. A denial with a
        // rationale due does nothing here, and the next resume asks again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
          target.onRecordNeverAskAgain();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity through a weak reference, so a pending request does not keep a destroyed
   * activity alive; proceed does nothing once the activity is gone.
   */
  private static final class MainActivityOnNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private MainActivityOnNeedPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
    }
  }
}
