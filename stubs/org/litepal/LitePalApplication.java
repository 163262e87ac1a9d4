// Stand-in for LitePal's LitePalApplication (LitePal is not served here): the application class named in the
// manifest; it keeps the application Context in a static, where the stand-in ORM finds its database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    static void setContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal has no Context: name org.litepal.LitePalApplication in the"
                    + " manifest or call LitePal.initialize(Context)");
        }
        return sContext;
    }
}
