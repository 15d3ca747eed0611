/*
 * Debug console printing that the isOpen flag can silence as a whole.
 */
package com.drarotix.jianpuzhizuo.utils;

public class SystemUtil {
    private static boolean isOpen = true;

    public static void print(String mesage) {
        if (isOpen) {
            System.out.println(mesage);
        }
    }

    public static void splite(String sampleStr) {
        if (!isOpen) return;
        if (sampleStr == null || sampleStr.length() == 0) {
            return;
        }
        if (sampleStr.length() <= 1024) {
            System.out.println("##########" + sampleStr);
            return;
        }

        // Long strings print in 1024-character slices, each with the marker prefix; a
        // 2500-character string prints 1024, 1024, then 452 characters.
        while (sampleStr.length() > 1024) {
            System.out.println("##########" + sampleStr.substring(0, 1024));
            sampleStr = sampleStr.substring(1024);
        }
        System.out.println("##########" + sampleStr);
    }

}
