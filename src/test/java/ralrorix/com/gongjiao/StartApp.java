package ralrorix.com.gongjiao;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ralrorix.com.gongjiao.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host: the user's grant of the runtime permissions, the launcher
 * activity, its intent followed into the main screen, the main looper run; prints what the main screen
 * shows and writes target/start.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Granted before any activity is built, so the run follows the path of a user who allowed
        // all three.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the splash's intent and never follows it; the main screen is
        // built from that intent by hand, so it gets the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted work before the screen is read, such as the stubbed location fix, which
        // reaches its listeners only through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + next.getComponent().getClassName() + " shows:\n" + Screens.texts(main));
        System.out.println("== screenshot: " + Screens.png(main, "start").getAbsolutePath());
    }
}
