/*
 * Gates MineFragment.onNeed behind the storage write permission. onNeedWithPermissionCheck calls
 * onNeed at once when the permission is granted, hands a request object to onShowRationale when
 * the system says to explain, or otherwise asks the system with request code 1.
 * onRequestPermissionsResult must receive the fragment's results; for code 1 it calls onNeed if
 * all results are granted, else showDeniedForPermissions.
 */
package ralrorix.com.gongjiao.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {

  private static final int REQUEST_ONNEED = 1;

  private static final String[] PERMISSION_ONNEED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void onNeedWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONNEED)) {
      target.onNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEED)) {
        target.onShowRationale(new MineFragmentOnNeedPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
      }
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEED:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onNeed();
        } else {
          target.showDeniedForPermissions();
        }
        break;
      // Other request codes are ignored here.
      default:
        break;
    }
  }

  /**
   * Holds the fragment weakly so a pending rationale does not keep it alive; proceed and cancel do
   * nothing once the fragment is gone.
   */
  private static final class MineFragmentOnNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<MineFragment> weakTarget;

    private MineFragmentOnNeedPermissionRequest(MineFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONNEED, REQUEST_ONNEED);
    }

    @Override
    public void cancel() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForPermissions();
    }
  }
}
