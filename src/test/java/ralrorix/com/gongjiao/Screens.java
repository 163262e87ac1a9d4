/*
 * Turns a view tree into the texts a user would read, one per line in depth-first child order, and
 * saves a window's drawing as a PNG under target/.
 */
package ralrorix.com.gongjiao;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: what a screen shows, as its visible texts and as a PNG in target/. */
public final class Screens {
    private Screens() {
    }

    public static String texts(View view) {
        // && binds tighter than ||, so hidden views are skipped, and so are laid-out views of zero
        // width, while views not yet laid out are still read.
        if (view.getVisibility() != View.VISIBLE || view.isLaidOut() && view.getWidth() == 0) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the window has no size yet, so png needs a laid-out screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
