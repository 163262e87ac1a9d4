/*
 * The constructor starts the check at once on a background thread: it fetches the version file
 * from the base held in update_url and hands the parsed object to check on the UI thread. When the
 * server's code is higher than the installed one, confirming the dialog starts download on another
 * thread. That thread saves the file and opens it for installation through the FileProvider. get
 * does the HTTP reads for both steps, and toast lets either worker thread report.
 */
package ralrorix.com.gongjiao.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ralrorix.com.gongjiao.BuildConfig;
import ralrorix.com.gongjiao.R;

/**
 * 检测更新：向更新服务器读取 version.json（versionCode、versionName、url），比本机新则提示下载安装
 */
public class UpdateUtils {
    private Activity activity;
    /**
     * When false, the up-to-date case stays silent; failures are toasted either way.
     */
    private boolean isToast;
    /**
     * File names are appended directly to this base, so it must end with a path separator.
     */
    private String server;

    public UpdateUtils(Activity activity, boolean isToast) {
        this.activity = activity;
        this.isToast = isToast;
        this.server = activity.getString(R.string.update_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network access and JSON parsing happen here, off the UI thread. Any failure,
                    // including a non-200 status from get or bad JSON, ends in the toast below.
                    final JSONObject version = new JSONObject(new String(get(server + "version.json"), "UTF-8"));
                    // check shows a dialog, so it is posted back to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check(version);
                        }
                    });
                } catch (Exception e) {
                    toast("检测更新失败，请稍后再试");
                }
            }
        }).start();
    }

    private void check(final JSONObject version) {
        // optInt reads a missing or non-numeric versionCode as 0, so that case counts as not
        // newer. Likewise, a server code of 12 against an installed 12 is not newer.
        if (version.optInt("versionCode") <= BuildConfig.VERSION_CODE) {
            if (isToast) toast("已是最新版本");
            return;
        }
        new ExitEditorDialog(activity, "发现新版本" + version.optString("versionName"), "更新", "取消",
                version.optString("content", "是否下载并安装新版本？"), new ExitEditorDialog.ClickListener() {
            @Override
            public void doConfirm() {
                download(version.optString("url"));
            }

            @Override
            public void doCancel() {
            }
        }).show();
    }

    private void download(final String name) {
        toast("正在下载新版本…");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes to the app-specific external Downloads folder under a fixed name, so
                    // each download overwrites the last one.
                    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "gongjiao.apk");
                    OutputStream out = new FileOutputStream(file);
                    // get holds the whole body in memory before it is written.
                    out.write(get(server + name));
                    out.close();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The file is shared as a content URI from the FileProvider whose authority is
                    // the package name plus ".fileprovider"; the manifest must declare a provider
                    // with that authority.
                    intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                            "application/vnd.android.package-archive");
                    // Grants the receiving app read access to the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    toast("下载失败，请稍后再试");
                }
            }
        }).start();
    }

    /**
     * Returns the full body. It throws IOException for any status other than 200 and on timeouts:
     * 5 s to connect and 10 s waiting on a read.
     */
    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The connection is closed in every case, including when the status check throws.
            connection.disconnect();
        }
    }

    /**
     * Posts to the UI thread, because both worker threads call this.
     */
    private void toast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
