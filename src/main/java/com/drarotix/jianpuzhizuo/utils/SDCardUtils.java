/*
 * Saves and loads whole files on external storage as byte arrays. isMounted gates both operations:
 * when storage is not mounted, saving returns false and loading returns null. saveFileIntoSDCard
 * builds its path from getSDPath plus a relative folder. getFileFromSDCard uses the path exactly
 * as given, so a reader must pass the full path, not the relative one used to save.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardUtils {
    /**
     * 判断SDCard是否存在[当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     *
     * @return boolean
     */
    public static boolean isMounted() {
        // Only MEDIA_MOUNTED counts; storage mounted read-only reports a different state and
        // returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SDCard的目录路径功能
     *
     * @return String
     */
    public static String getSDPath() {
        String sdcardPath = "";
        if (isMounted()) {
            sdcardPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            // 注意：该方法得到的是 File.separator + "system"
            sdcardPath = Environment.getRootDirectory().getAbsolutePath();
        }
        return sdcardPath;
    }

    /**
     * 保存文件到sdcard rootpath+filepath
     *
     * @param data
     * @param filepath
     * @param filename
     * @return boolean
     */
    public static boolean saveFileIntoSDCard(byte[] data, String filepath,
                                             String filename) {
        boolean saved = false;
        if (!isMounted()) {
            return saved;
        }
        BufferedOutputStream bos = null;
        try {
            String path = getSDPath() + File.separator + filepath;
            File file = new File(path);
            // The result of mkdirs is not checked; if creation fails, the FileOutputStream below
            // throws and the catch leaves the result false.
            if (!file.exists())// 如果文件夹不存在则创建文件夹
                file.mkdirs();
            // An existing file with the same name is overwritten, not appended to.
            bos = new BufferedOutputStream(new FileOutputStream(new File(file,
                    filename)));
            bos.write(data, 0, data.length);
            bos.flush();
            // Set only after write and flush both succeed; an error during close is printed but
            // does not change the result.
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;

    }

    /**
     * 从sdcard读取文件，返回byte[]
     *
     * @param filepath
     * @return
     */
    public static byte[] getFileFromSDCard(String filepath) {
        if (!isMounted()) {
            return null;
        }
        File file = new File(filepath);
        if (!file.exists())// 文件不存在
            return null;
        ByteArrayOutputStream ostream = null;
        BufferedInputStream in = null;
        try {
            ostream = new ByteArrayOutputStream();
            in = new BufferedInputStream(new FileInputStream(file));
            int len = 0;
            // The file is copied in 8 KB chunks into an in-memory stream, so the whole file ends
            // up in memory at once.
            byte[] buf = new byte[8 * 1024];
            while ((len = in.read(buf)) != -1) {
                ostream.write(buf, 0, len);
                ostream.flush();
            }
            // The finally block still runs after this return and closes both streams.
            return ostream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                    ostream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when reading threw an exception.
        return null;
    }
}
