/*
 * Keeps one text file, newJp.txt in the app's internal files directory, and every method rebuilds
 * its path through getPath from the application context. creatNewFile makes the file. saveTxt
 * appends to it only once it exists, while saveToFile replaces its whole content in UTF-8. getTxt
 * streams it back line by line to a callback, and deleteTxt removes it. Errors are printed and
 * swallowed instead of thrown, except in creatNewFile, which passes IOException on.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.util.Log;

import com.drarotix.jianpuzhizuo.manager.BaseApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class JpTxtUtil {
    public static String folder = "dtjp";

    public static String fileName = "newJp.txt";

    /**
     * Returns true when the file already existed or was just created. Returns false when the
     * parent directory could not be made or createNewFile reports that no file was created.
     */
    public static boolean creatNewFile(Context context) throws IOException {
        boolean flag = true;
        String filePath = getPath();
        File file = new File(filePath);
        File pfile = file.getParentFile();
        if (!pfile.exists()) {
            if (!pfile.mkdirs()) {
                return false;
            }
        }
        file = new File(filePath);
        if (!file.exists()) {
            flag = file.createNewFile();
        }
        return flag;
    }

    /**
     * Appends prefix followed by line, in that order, to the existing file. Returns false without
     * creating anything when the file is absent, so creatNewFile must run first.
     */
    public static boolean saveTxt(String line, String prefix) {
        String path = getPath();
        File file = new File(path);
        if(file.exists()){
            BufferedWriter bw = null;

            try {
                Log.i("","#######str:"+line);
                // The true flag opens the file in append mode, so earlier content stays. The
                // writer uses the platform default charset and adds no line break, so callers must
                // put any separator in prefix.
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
                bw.write(prefix);
                bw.write(line);
                // The finally block still runs after this return, so close flushes the buffered
                // text before the caller sees true.
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != bw)
                    try {
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        return false;
    }

    public static void saveToFile(String str) {
        String path = getPath();
        File file = new File(path);
        SystemUtil.print("##############file:" + file.getAbsolutePath());
        // Without append mode the stream truncates or creates the file, so str becomes the whole
        // content even when the file did not exist before.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             OutputStreamWriter out = new OutputStreamWriter(fileOutputStream, "UTF-8")) {
            out.write(str);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTxt(TxtLocalChangeUtil.CallBack callBack) {
        String path = getPath();
        InputStreamReader inputStreamReader = getFileStream(path);
        if (inputStreamReader != null) {
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    // readLine strips the line terminator, so each callback gets the bare text; an
                    // empty file produces no callbacks.
                    callBack.getLineTxt(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
                SystemUtil.print("222222222222IOException:" + e);
            } finally {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    SystemUtil.print("222222222222IOException11111:" + e);
                }
            }
        }
        // The content is only delivered through the callback; the return value is the empty string
        // on every path, including a missing file.
        return "";
    }

    private static InputStreamReader getFileStream(String path) {
        try {
            if (path == null || "".equals(path))
                return null;
            // A missing file shows up here as FileNotFoundException and becomes null, which getTxt
            // treats as nothing to read.
            return new InputStreamReader(new FileInputStream(path), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteTxt() {
        String path = getPath();
        SystemUtil.print("#################deleteTxt:"+path);
        File file = new File(path);
        if (file.exists()) {
            // Returns true when there was nothing to delete, so a false result always means an
            // existing file could not be removed.
            return file.delete();
        }
        return true;
    }

    public static String getPath() {
        // The path depends only on the application's files directory and fileName, so every method
        // here addresses the same file.
        File filesDir = BaseApplication.getContext().getFilesDir();
        File file = new File(filesDir, fileName);
        return file.getAbsolutePath();
    }

}
