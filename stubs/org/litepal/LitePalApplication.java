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

    public static Context getContext() {
        // Null before onCreate in this stub; LitePal throws instead.
        return sContext;
    }
}
