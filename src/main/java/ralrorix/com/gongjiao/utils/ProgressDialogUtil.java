/*
 * Keeps one ProgressDialog in a static field. show first dismisses any current dialog through
 * cancel, then creates and shows a new one that a tap outside does not close. Both methods touch
 * dialogs, so they run on the UI thread.
 */
package ralrorix.com.gongjiao.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框：同一时间只显示一个
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even if the dialog was already hidden, so a later cancel does
        // nothing.
        dialog = null;
    }
}
