package ralrorix.com.gongjiao;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ralrorix.com.gongjiao.utils.ExitEditorDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 检测更新 row against the update server (python3 http.server on 127.0.0.1:8765, as README says). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * A fresh directory for each test, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server serve last started, or null when none is running.
     */
    private Process server;

    @After
    public void stop() throws Exception {
        // serve calls this too, so only one process holds port 8765 at a time. It waits up to 10 s
        // for the process to exit and free the port.
        if (server != null) {
            server.destroy();
            server.waitFor(10, TimeUnit.SECONDS);
            server = null;
        }
    }

    private void serve(File dir) throws Exception {
        stop();
        // python3 must be on the PATH. stderr is merged into stdout and both are discarded, so no
        // unread pipe can fill up and stall the server.
        server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1",
                "--directory", dir.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Ready once a connection to the port is accepted. try-with-resources closes the probe
        // socket again.
        waitFor(() -> {
            try (Socket s = new Socket("127.0.0.1", 8765)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Twenty seconds in all. The condition is checked before each 50 ms sleep and looper run,
        // so one that already holds returns at once. Past the deadline the test fails with "timed
        // out".
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void checkUntilToast(MainActivity main, String text) throws Exception {
        // Waits until the latest toast shows exactly this text.
        main.findViewById(R.id.ll_gengxin).performClick();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Storage refused, then refused with a rationale due: each time the dialog that points to settings. */
    @Test
    public void updateWithoutStoragePermissionPointsToSettings() {
        // Only location is granted, so the update check meets a missing storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_gengxin).performClick();
        // Delivers a denial (-1) for request code 1 straight to the page's fragment.
        main.adapter.getItem(3).onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        // on a device the page resumes right after the result
        main.adapter.getItem(3).onResume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains("升级APP需要打开手机读写权限"));
        // The second attempt checks the same dialog reference, so it expects this one dialog to be
        // shown again rather than a new one.
        dialog.findViewById(R.id.tv_left).performClick();

        // The rationale flag is set for the second attempt.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_gengxin).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateRowReportsFailureUpToDateAndNewerVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();

        // No server is listening on 8765 yet, so the check must fail.
        checkUntilToast(main, "检测更新失败，请稍后再试");

        // A reply the app must treat as not newer: the "已是最新版本" toast and no dialog.
        File same = tmp.newFolder();
        Files.write(new File(same, "version.json").toPath(),
                "{\"versionCode\": 2, \"versionName\": \"1.0.1\", \"url\": \"x.apk\"}".getBytes("UTF-8"));
        serve(same);
        checkUntilToast(main, "已是最新版本");
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // Resolved against the working directory. The expected reply offers 1.0.2 and the APK.
        serve(new File("stubs/update-server"));
        main.findViewById(R.id.ll_gengxin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitEditorDialog && dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("发现新版本1.0.2"));
        // 更新: the file is downloaded and handed to the installer
        dialog.findViewById(R.id.tv_right).performClick();
        // Waits until the download finishes and an activity is started. That intent must carry the
        // APK MIME type, and the saved gongjiao.apk must not be empty.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "gongjiao.apk").length() > 0);
    }
}
