package ralrorix.com.gongjiao.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * One shared progress dialog: show(Context) puts it up on that screen (a second show on the same
 * screen keeps the one already there), cancel() closes it.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;
    private static WeakReference<Context> owner = new WeakReference<>(null);

    public static void show(Context context) {
        if (context == null || isGone(context)) return;
        if (dialog != null && dialog.isShowing() && owner.get() == context) return;
        // a dialog of another or finished screen is replaced
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        owner = new WeakReference<>(context);
        dialog.show();
    }

    public static void cancel() {
        if (dialog == null) return;
        Context context = owner.get();
        try {
            if (dialog.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // the owner's window is already gone
        }
        dialog = null;
        owner = new WeakReference<>(null);
    }

    private static boolean isGone(Context context) {
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
