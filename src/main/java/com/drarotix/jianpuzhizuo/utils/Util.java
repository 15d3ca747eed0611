package com.drarotix.jianpuzhizuo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

    /**
     * Downloads and decodes a picture; blocks, so call it off the main thread. Null when the
     * download or the decoding fails.
     */
    public static Bitmap getbitmap(String imageUri) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
            // The stream closes before finally disconnects, on success and on failure alike.
            try (InputStream in = conn.getInputStream()) {
                // Data that is not a picture decodes to null, which is returned as is.
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
