package com.drarotix.jianpuzhizuo.utils;

import android.os.Environment;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from its URL into the app's pictures folder on a worker thread. The listener
 * gets the file's path on that thread once the file is complete; a failed download is only
 * logged and the listener is not called.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread() {
            @Override
            public void run() {
                // Can be null when external storage is unavailable; mkdirs then throws inside the
                // try, and the failure is only logged.
                File dir = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Keeps the last path segment, drops any query or fragment, and strips every
                // character except letters, digits, "_", "." and "-". For example, "a%20b.png?x=1"
                // gives "a20b.png".
                String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*|[^\\w.-]", "");
                // A name without a dot gets a timestamp name instead.
                if (!name.contains(".")) name = System.currentTimeMillis() + ".jpg";
                File file = new File(dir, name);
                try {
                    dir.mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // A file with the same name is overwritten. Both streams are closed before the
                    // listener runs.
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    } finally {
                        conn.disconnect();
                    }
                    // Reached only after the whole body is written.
                    listener.getDownPath(file.getAbsolutePath());
                } catch (Exception e) {
                    SystemUtil.print("######downPic failed:" + e);
                }
            }
        }.start();
    }
}
