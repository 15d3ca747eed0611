/*
 * Reads text assets bundled with the app through the Context's AssetManager. getString returns the
 * whole file, getSearchFilterBean splits that text on '=', and getLoalSetting reads the file again
 * line by line. Read errors are printed and never thrown, so callers get partial or empty results.
 */
package com.drarotix.jianpuzhizuo.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetUtil {

    private AssetUtil(){
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String getString(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName)))) {
            String line;
            // Each line gets a trailing newline, so a non-empty result always ends in '\n'; the
            // trimming in getSearchFilterBean removes it.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static List<String> getSearchFilterBean(String fileName, Context context) {
        List<String> mFilterLists = new ArrayList<>();
        String mContent = getString(fileName, context);
        if (!TextUtils.isEmpty(mContent)) {
            // Pieces are trimmed but empty ones are kept: "a= b\n" yields ["a", "b"], and "a==b"
            // yields ["a", "", "b"].
            for (int i = 0; i < mContent.split("=").length; i++) {
                SystemUtil.print("#############content:" + mContent.split("=")[i]);
                mFilterLists.add(mContent.split("=")[i].trim());
            }
        }
        return mFilterLists;
    }

    public static List<String> getLoalSetting(String fileName, Context context) {
        List<String> localLists = new ArrayList<>();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName)))) {
            String line = "";
            while ((line = bf.readLine()) != null) {
                // Blank lines are skipped, but lines holding only spaces are kept untrimmed.
                if (!TextUtils.isEmpty(line)) {
                    localLists.add(line);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localLists;
    }

}
